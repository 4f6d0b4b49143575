package com.quaderio.ui.signin;

import com.quaderio.data.AppConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface  SignInView {

  /**
   * Offers credential recovery for the given phone and country.
   */
  void showCredentials(@NotNull String phone, @NotNull String countryIsoCode);

  /**
   * The int arguments in this interface are string resource ids, except the field code of
   * showFieldError.
   */
  void showErrorRes(int messageRes);

  void showCountries(@NotNull List<AppConfig.CountryConfig> countries);

  void showNeedBikeDialog(boolean isBike);

  void showServerErrorDialog();

  void showPasswordField();

  void navigateToMain();

  /**
   * The target is the field code (1 password, 2 phone); the messageRes is a resource id.
   */
  void showFieldError(int target, int messageRes);

  void navigateToForgotPasswordEmail();

  void navigateToForgotPasswordSms();

  void navigateToRegister();

  void showSignUpProblemDialog();
}
