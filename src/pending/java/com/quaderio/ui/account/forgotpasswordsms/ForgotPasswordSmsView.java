package com.quaderio.ui.account.forgotpasswordsms;

import l4.l_2;

public interface ForgotPasswordSmsView {
    /**
     * Takes a resource id; showErrorWithCode carries text and a code instead.
     */
    void showErrorRes(int messageRes);

    void setButtonEnabled(boolean enabled);

    void showMessageRes(int messageRes);

    void showErrorWithCode(@l_2 String message, int code);

    void resendCode();

    void goBack();
}
