package com.quaderio.ui.signup.finishsteps;

import com.quaderio.ui.signup.SignUpView;

import org.jetbrains.annotations.NotNull;

/**
 * Signup view for the final steps: the registration message (text or resource) and the contact phone.
 */
public interface FinishStepsView extends SignUpView {
    void showMessageResource(int messageResource);

    void showMessage(@NotNull String message);

    void showPhoneNumber(@NotNull String phone);
}
