package com.quaderio.ui.credits;

import com.quaderio.core.DriverRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the credit history, the balance, a loading state and an empty state.
 */
public interface CreditsView {

    void showLoading();

    void showCredits(@NotNull final List<DriverRepository.CreditLog> credits);

    void setBalance(double creditsTotal);

    /**
     * The message may be null, so implementations must cope with having no text.
     */
    void showMessage(@Nullable String message);

    void showEmpty();
}
