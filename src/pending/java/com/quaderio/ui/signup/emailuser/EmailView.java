package com.quaderio.ui.signup.emailuser;

import com.quaderio.ui.signup.SignUpView;

import annotations.NonNull;

/**
 * Signup step view that reports either a completed signup or an email error.
 */
public interface EmailView extends SignUpView{

    void onSignupSuccess();

    void showEmailError(@NonNull String emailAlreadyExists);
}
