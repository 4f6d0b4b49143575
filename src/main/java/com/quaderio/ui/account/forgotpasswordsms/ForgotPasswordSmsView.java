package com.quaderio.ui.account.forgotpasswordsms;

import org.jetbrains.annotations.NotNull;

public interface ForgotPasswordSmsView {
    /**
     * Takes the code that was sent; showErrorWithCode carries an error key and a message resource instead.
     */
    void showCodeSent(int codeSent);

    void setPassenger(boolean isPassenger);

    void setSmsAttempts(int numberOfSmsSent);

    void showErrorWithCode(@NotNull String error, int messageRes);

    void openChangePassword();

    void showCodeStep();
}
