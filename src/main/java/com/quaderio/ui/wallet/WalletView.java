package com.quaderio.ui.wallet;

import com.quaderio.data.BankAccount;
import com.quaderio.data.WalletLog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WalletView {

    void showLogError();

    void updateBalance(double amountPriced, double grossValue,
                       boolean withdrawEnabled);

    void showEmptyLogs();

    void showAccountDetails(@NotNull BankAccount bankAccount);

    /**
     * A null url means the city has no recharge page.
     */
    void setRechargeUrl(@Nullable String url);

    void showToast(int messageRes);

    /**
     * Either argument may be null.
     */
    void showBankAccountSummary(@Nullable BankAccount bankAccount, @Nullable String bankName);

    void showError();

    void showMessage(int messageRes);

    void showWarning(int warningRes);

    void showWithdrawSuccess();

    /**
     * The list must be non-null even when empty; logsEnded is true once the last page was read.
     */
    void showWalletLogs(@NotNull ArrayList<WalletLog> logs, boolean logsEnded);

    void showLogDetails(@NotNull WalletPresenter.LogDetails logDetails);
}
