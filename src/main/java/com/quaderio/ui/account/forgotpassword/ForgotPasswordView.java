/*
 * Callbacks a forgot-password screen implements; errors arrive as a message resource id.
 */
package com.quaderio.ui.account.forgotpassword;

public interface ForgotPasswordView {
    void navigateToMain();

    void showErrorMessage(int messageRes);

    void showCodeSent();

    void showLoading();

    void showRecoveryDialog();
}
