package com.quaderio.ui.signup;

import org.jetbrains.annotations.NotNull;

public interface SignUpView {

  void showBirthDatePicker();

  void setLoadingState(boolean isLoading);

  /**
   * The position selects which field is enabled or disabled.
   */
  void setFieldEnabled(boolean isEnabled, int position);

  void setStepTitle(int title);

  void showMessageRes(int message);

  void showToastRes(int title);

  /**
   * The error message is passed as an int resource id together with both states.
   */
  void setTermsState(boolean accepted, boolean enabled, int errorMessage);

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
