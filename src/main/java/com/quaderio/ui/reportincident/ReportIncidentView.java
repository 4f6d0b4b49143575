package com.quaderio.ui.reportincident;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for reporting an incident; close ends the screen.
 */
public interface ReportIncidentView {
    void close();
    void showError(@NotNull String message);
}
