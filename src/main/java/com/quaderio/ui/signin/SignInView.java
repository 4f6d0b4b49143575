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
   * The int arguments in this interface are string resource ids.
   */
  void showErrorRes(int message);

  void showCountries(@NotNull List<AppConfig.CountryConfig> countries);

  void setLoading(boolean isLoading);

  void showProgress();

  void hideProgress();

  void dismissDialog();

  /**
   * Both title and message are resource ids.
   */
  void showStatusMessage(int title, int message);

  void navigateToVerification();

  void navigateToHome();

  void navigateToForgotPassword();

  void navigateToSignUp();
}
