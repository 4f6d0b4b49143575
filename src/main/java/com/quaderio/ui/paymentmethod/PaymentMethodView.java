package com.quaderio.ui.paymentmethod;

import com.quaderio.data.PaymentMethod;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for payment methods and the driver's Pix key.
 */
public interface PaymentMethodView {
    void showPixKeyRequired();
    void showPixMessage(int messageRes);
    void showPixKeySaved();
    void showSaveMessage(int messageRes);
    void setPhonePixKeyAllowed(boolean visible);
    void showLoadError();
    void showPixKey(@NotNull String pixKey, @NotNull String typePixKey);
    void showEmptyState();
    void copyPixKey(@NotNull String pixKey);
    /**
     * disablePaymentMethods holds the ids of the methods that cannot be disabled.
     */
    void showPaymentMethods(@NotNull ArrayList<PaymentMethod> methods, @NotNull ArrayList<String> disablePaymentMethods);
    void updatePaymentMethods(@NotNull ArrayList<PaymentMethod> methods);
}
