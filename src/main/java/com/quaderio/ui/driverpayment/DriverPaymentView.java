package com.quaderio.ui.driverpayment;

import org.jetbrains.annotations.NotNull;

public interface DriverPaymentView {

    void showLoading();

    void showPaymentOption(@NotNull PaymentOption paymentOption);
}
