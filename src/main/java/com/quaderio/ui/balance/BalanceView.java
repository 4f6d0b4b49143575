package com.quaderio.ui.balance;

public interface BalanceView {
    /**
     * Takes a flag, alongside a separate showIncomeReportMenu call.
     */
    void showPages(boolean walletEnable);

    void showIncomeReportMenu();
}
