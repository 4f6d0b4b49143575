package com.quaderio.ui.credits;

import com.quaderio.core.DriverRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the credit history, the balance, a load error and an empty state.
 */
public interface CreditsView {

    void showLoadError();

    void showCredits(@NotNull final List<DriverRepository.CreditLog> credits);

    void setBalance(double creditsTotal);

    /**
     * The address may be null when there is no recharge page.
     */
    void showRechargeButton(@Nullable String address);

    void showEmpty();
}
