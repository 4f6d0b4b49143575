package com.quaderio.ui.account.changepassword;

import org.jetbrains.annotations.NotNull;

public interface ChangePasswordView {
    void showPasswordChanged(@NotNull String message);

    /**
     * Carries a numeric code along with the message text.
     */
    void showErrorWithCode(@NotNull String message, int code);
}
