package com.quaderio.ui.account.changepassword;

import org.jetbrains.annotations.NotNull;

public interface ChangePasswordView {
    void showPasswordChanged(@NotNull String userPhone);

    /**
     * Carries a message string resource id along with the error key.
     */
    void showErrorWithCode(@NotNull String error, int messageRes);
}
