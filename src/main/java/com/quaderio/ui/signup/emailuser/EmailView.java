package com.quaderio.ui.signup.emailuser;

import com.quaderio.ui.signup.SignUpView;

import org.jetbrains.annotations.NotNull;

/**
 * Signup step view that fills in an email already on file and reports a failed signup.
 */
public interface EmailView extends SignUpView{

    void onSignUpFailed();

    void setEmail(@NotNull String email);
}
