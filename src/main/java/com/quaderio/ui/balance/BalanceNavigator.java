package com.quaderio.ui.balance;

import org.jetbrains.annotations.NotNull;

public interface BalanceNavigator {
    void showReportError();

    /**
     * The report url must be non-null.
     */
    void openReport(@NotNull String url);
}
