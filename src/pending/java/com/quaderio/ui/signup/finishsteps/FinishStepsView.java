package com.quaderio.ui.signup.finishsteps;

import com.quaderio.ui.signup.SignUpView;

import annotations.NonNull;

/**
 * Signup view for the final steps, with separate error and info messages.
 */
public interface FinishStepsView extends SignUpView {
    void showStep(int step);

    void showErrorMessage(@NonNull String errorMessage);

    void showInfoMessage(@NonNull String message);
}
