package com.quaderio.ui.signup.datauser;

import com.quaderio.data.PaymentMethod;
import com.quaderio.ui.signup.SignUpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataUserView extends SignUpView {

  void removeSelectedPaymentAt(int progress);

  void showGenderField();

  void openDatePicker();

  void resetPaymentMethods();

  /**
   * Either link may be null, for example when the config has none.
   */
  void showTermsLinks(@Nullable String city, @Nullable String state);

  void showPaymentMethodsLoadError(@NotNull String birthDate);

  /**
   * Takes the phone number as literal text.
   */
  void showPhone(@NotNull String message);

  void showLoadError();

  void showErrorMessage(int message);

  void showPaymentMethods(@NotNull List<PaymentMethod> methods);

  void showSelectedPayment(@NotNull PaymentMethod method);

  /**
   * The first two values may be null, while the third may not.
   */
  void showPassengerData(@Nullable String city, @Nullable String state,
      @NotNull String address, int refCode);
}
