package com.quaderio.ui.partnersession;

import com.quaderio.data.Partners;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for the partner list, with a separate empty state instead of an empty list.
 */
public interface PartnerSessionView {
    void showEmptyState();
    void showPartners(@NotNull List<Partners> partners);
}
