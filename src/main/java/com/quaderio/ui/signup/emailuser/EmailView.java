package com.quaderio.ui.signup.emailuser;

import com.quaderio.ui.signup.SignUpView;

import org.jetbrains.annotations.NotNull;

/**
 * Signup step view that reports either a completed signup or an email error.
 */
public interface EmailView extends SignUpView{

    void onSignupSuccess();

    void showEmailError(@NotNull String emailAlreadyExists);
}
