/*
 * Callbacks for a bank account screen; showAccount may receive a null account alongside the bank
 * list, while showEditAccount's account is marked non-null.
 */
package com.quaderio.ui.bankaccount;

import com.quaderio.data.Bank;
import com.quaderio.data.BankAccount;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BankAccountView {
    void showEmptyBankAccount(@NotNull String gateway);

    void showLoadError();

    void showError();

    void navigateBack();

    void showBanks(@NotNull List<Bank> banks);

    void showAccount(@Nullable BankAccount account, @NotNull List<Bank> banks);

    void showEditAccount(@NotNull BankAccount account);
}
