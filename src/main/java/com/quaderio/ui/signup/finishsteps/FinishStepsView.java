package com.quaderio.ui.signup.finishsteps;

import com.quaderio.ui.signup.SignUpView;

import org.jetbrains.annotations.NotNull;

/**
 * Signup view for the final steps, with separate error and info messages.
 */
public interface FinishStepsView extends SignUpView {
    void showStep(int step);

    void showErrorMessage(@NotNull String errorMessage);

    void showInfoMessage(@NotNull String message);
}
