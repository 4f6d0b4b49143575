package com.quaderio.ui.account.forgotpasswordsms;

import org.jetbrains.annotations.NotNull;

public interface ForgotPasswordSmsView {
    /**
     * Takes a resource id; showErrorWithCode carries text and a code instead.
     */
    void showErrorRes(int messageRes);

    void setButtonEnabled(boolean enabled);

    void showMessageRes(int messageRes);

    void showErrorWithCode(@NotNull String message, int code);

    void resendCode();

    void goBack();
}
