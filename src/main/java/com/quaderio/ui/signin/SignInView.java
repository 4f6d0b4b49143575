package com.quaderio.ui.signin;

import com.quaderio.data.AppConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface  SignInView {

  /**
   * Pre-fills the stored username and country.
   */
  void showCredentials(@NotNull String username, @NotNull String country);

  /**
   * The int arguments in this interface are string resource ids, except the field code of
   * showFieldError.
   */
  void showErrorRes(int message);

  void showCountries(@NotNull List<AppConfig.CountryConfig> countries);

  void showNeedBikeDialog(boolean isLoading);

  void showServerErrorDialog();

  void showPasswordField();

  void navigateToMain();

  /**
   * The title is the field code (1 password, 2 phone); the message is a resource id.
   */
  void showFieldError(int title, int message);

  void navigateToForgotPasswordEmail();

  void navigateToForgotPasswordSms();

  void navigateToRegister();

  void showSignUpProblemDialog();
}
