package com.quaderio.ui.partnersession;

import com.quaderio.data.Partners;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for the partner list, with a load error shown as a toast.
 */
public interface PartnerSessionView {
    void showLoadError();
    void showPartners(@NotNull List<Partners> partners);
}
