package com.quaderio.ui.account.changepassword;

import l4.l_2;

public interface ChangePasswordView {
    void showError(@l_2 String message);

    /**
     * Carries a numeric code along with the message text.
     */
    void showErrorWithCode(@l_2 String message, int code);
}
