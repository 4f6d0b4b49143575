package com.quaderio.ui.balance;

import org.jetbrains.annotations.NotNull;

public interface BalanceNavigator {
    void openDetails();

    /**
     * Message text must be non-null.
     */
    void showMessage(@NotNull String message);
}
