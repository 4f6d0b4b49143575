package com.quaderio.ui.balance;

public interface BalanceView {
    /**
     * Takes a flag, alongside a separate hideLoading call.
     */
    void setLoading(boolean loading);

    void hideLoading();
}
