package com.quaderio.ui.bankaccount;

import com.quaderio.data.Bank;
import com.quaderio.data.BankAccount;

import java.util.List;

import l4.l_2;
import l4.m_2;

public interface BankAccountView {
    void showError(@l_2 String message);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showBanks(@l_2 List<Bank> banks);

    void showSaved();

    /**
     * The account may be null, while the bank list must be non-null.
     */
    void showAccount(@m_2 BankAccount account, @l_2 List<Bank> banks);

    void showDeleted();

    /**
     * Takes an account that must be non-null, unlike showAccount.
     */
    void showEditAccount(@l_2 BankAccount account);
}
