package com.quaderio.ui.account.forgotpasswordsms;

import org.jetbrains.annotations.NotNull;

public interface ForgotPasswordSmsView {
    /**
     * Takes the code that was sent; showErrorWithCode carries text and a code instead.
     */
    void showCodeSent(int messageRes);

    void setPassenger(boolean enabled);

    void setSmsAttempts(int messageRes);

    void showErrorWithCode(@NotNull String message, int code);

    void openChangePassword();

    void showCodeStep();
}
