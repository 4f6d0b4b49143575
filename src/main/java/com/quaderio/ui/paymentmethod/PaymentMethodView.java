package com.quaderio.ui.paymentmethod;

import com.quaderio.data.PaymentMethod;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for payment methods; methods and labels are passed as parallel lists, so index
 * and position are meant to match both.
 */
public interface PaymentMethodView {
    void clearSelection();
    void highlightMethod(int index);
    void hideLoading();
    void removeMethod(int position);
    void setLoading(boolean visible);
    void showAddCardForm();
    void showAlert(@NotNull String title, @NotNull String message);
    void showEmptyState();
    void showMessage(@NotNull String msg);
    /**
     * Labels are expected to line up one-to-one with methods by index.
     */
    void showPaymentMethods(@NotNull ArrayList<PaymentMethod> methods, @NotNull ArrayList<String> labels);
    void updatePaymentMethods(@NotNull ArrayList<PaymentMethod> methods);
}
