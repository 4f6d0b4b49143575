package com.quaderio.ui.paymentmethod;

import com.quaderio.data.PaymentMethod;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for payment methods and the driver's Pix key.
 */
public interface PaymentMethodView {
    void showPixKeyRequired();
    void showPixMessage(int index);
    void showPixKeySaved();
    void showSaveMessage(int position);
    void setPhonePixKeyAllowed(boolean visible);
    void showLoadError();
    void showPixKey(@NotNull String title, @NotNull String message);
    void showEmptyState();
    void copyPixKey(@NotNull String msg);
    /**
     * Labels are expected to line up one-to-one with methods by index.
     */
    void showPaymentMethods(@NotNull ArrayList<PaymentMethod> methods, @NotNull ArrayList<String> labels);
    void updatePaymentMethods(@NotNull ArrayList<PaymentMethod> methods);
}
