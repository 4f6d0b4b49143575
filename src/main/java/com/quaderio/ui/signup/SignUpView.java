package com.quaderio.ui.signup;

import org.jetbrains.annotations.NotNull;

public interface SignUpView {

  void abortSignUp();

  void showAbortDialog(boolean isLoading);

  /**
   * The position is the navigation destination to open.
   */
  void navigateToStepAsClient(boolean isEnabled, int position);

  void navigateToStep(int title);

  void showMessageRes(int message);

  void showReferrerDialog(int title);

  /**
   * The destination is passed as an int resource id (errorMessage) together with both flags.
   */
  void navigateToStepWithVehicle(boolean accepted, boolean enabled, int errorMessage);

  void showFieldError(@NotNull SignUpError error, int message);

  void navigateToNextStep();

  /**
   * Identifies which form field showFieldError should mark. The constants are matched by identity.
   */
  enum SignUpError {
    ERROR_NAME,
    ERROR_PHONE,
    ERROR_RG,
    ERROR_CPF,
    ERROR_BIRTH_DATE,
    ERROR_CITY,
    ERROR_GENDER,
    ERROR_MODEL,
    ERROR_YEAR,
    ERROR_LICENSE_PLATE,
    ERROR_GOV_LICENSE,
    ERROR_RNV,
    ERROR_SERVICE,
    ERROR_COLOR,
    ERROR_EMAIL,
    ERROR_PASSWORD,
    ERROR_PASSWORD_CONFIRM,
    ERROR_REFERRER,
    ERROR_CNH_NUMBER,
    ERROR_PAYMENT_METHODS
  }
}
