package com.quaderio.ui.balance;

import l4.l_2;

public interface BalanceNavigator {
    void openDetails();

    /**
     * Message text must be non-null.
     */
    void showMessage(@l_2 String message);
}
