package com.quaderio.ui.signup.datauser;

import com.quaderio.data.PaymentMethod;
import com.quaderio.ui.signup.SignUpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataUserView extends SignUpView {

  void removeSelectedPaymentAt(int position);

  void showGenderField();

  void openDatePicker();

  void resetPaymentMethods();

  /**
   * Either link may be null, for example when the config has none.
   */
  void showTermsLinks(@Nullable String termsOfUseLink, @Nullable String termsOfPrivacyLink);

  void showPaymentMethodsLoadError(@NotNull String cityId);

  /**
   * Takes the phone number as literal text.
   */
  void showPhone(@NotNull String phone);

  void showLoadError();

  void showErrorMessage(int messageCode);

  void showPaymentMethods(@NotNull List<PaymentMethod> methods);

  void showSelectedPayment(@NotNull PaymentMethod method);

  /**
   * The first two values may be null, while the third may not.
   */
  void showPassengerData(@Nullable String cpf, @Nullable String name,
      @NotNull String phone, int gender);
}
