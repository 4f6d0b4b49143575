package com.quaderio.ui.signup;

import org.jetbrains.annotations.NotNull;

public interface SignUpView {

  void abortSignUp();

  void showAbortDialog(boolean showMessage);

  /**
   * The stepCode is the navigation destination to open.
   */
  void navigateToStepAsClient(boolean isClient, int stepCode);

  void navigateToStep(int stepCode);

  void showMessageRes(int messageCode);

  void showReferrerDialog(int messageCode);

  /**
   * The destination is passed as an int resource id (stepCode) together with both flags.
   */
  void navigateToStepWithVehicle(boolean isClient, boolean isBike, int stepCode);

  void showFieldError(@NotNull SignUpError fieldError, int messageCode);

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
