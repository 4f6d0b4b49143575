package com.quaderio.ui.account.forgotpassword;

public interface ForgotPasswordView {
    void hideLoading();

    /**
     * Takes a resource id, not text.
     */
    void showErrorMessage(int messageRes);

    void showCodeSent();

    void showLoading();

    void navigateBack();
}
