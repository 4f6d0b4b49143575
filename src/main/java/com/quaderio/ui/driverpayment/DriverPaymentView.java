/*
 * Screen contract that shows either a load error or a non-null payment option.
 */
package com.quaderio.ui.driverpayment;

import org.jetbrains.annotations.NotNull;

public interface DriverPaymentView {

    void showLoadError();

    void showPaymentOption(@NotNull PaymentOption paymentOption);
}
