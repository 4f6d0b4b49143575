package com.quaderio.ui.signup.datauser;

import com.quaderio.data.PaymentMethod;
import com.quaderio.ui.signup.SignUpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataUserView extends SignUpView {

  void setStepProgress(int progress);

  void navigateToDocs();

  void openDatePicker();

  void showCityPicker();

  /**
   * Either value may be null, for example before a city has been chosen.
   */
  void setCityState(@Nullable String city, @Nullable String state);

  void setBirthDate(@NotNull String birthDate);

  /**
   * Takes literal text, whereas the other error methods take resource ids.
   */
  void showNameError(@NotNull String message);

  void navigateToVehicle();

  void showErrorMessage(int message);

  void showPaymentMethods(@NotNull List<PaymentMethod> methods);

  void showSelectedPayment(@NotNull PaymentMethod method);

  /**
   * The city and state may be null, while the address may not.
   */
  void showLocationInfo(@Nullable String city, @Nullable String state,
      @NotNull String address, int refCode);
}
