package com.quaderio.ui.wallet;

import com.quaderio.data.BankAccount;
import com.quaderio.data.WalletLog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WalletView {

    void showLoading();

    void showBalance(double amountPriced, double grossValue,
                     boolean withdrawEnabled);

    void showEmptyWallet();

    void showAccountDetails(@NotNull BankAccount bankAccount);

    /**
     * Takes text that may be null; showErrorRes takes a resource id instead.
     */
    void showError(@Nullable String message);

    void showErrorRes(int errorMessage);

    /**
     * Either argument may be null.
     */
    void showBankAccount(@Nullable BankAccount bankAccount, @Nullable String errorMessage);

    void hideRefresh();

    void showMessageRes(int txtWalletWithdrawSuccess);

    void showTab(int tabToShow);

    void clearForm();

    /**
     * The list must be non-null even when empty.
     */
    void showLogs(@NotNull ArrayList<WalletLog> logs, boolean hasMoreLogs);

    void showDialog(@NotNull WalletPresenter.LogDetails logDetails);
}
