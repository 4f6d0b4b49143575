package com.quaderio.ui.reportincident;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for reporting an incident; showDefaultMessage shows a fallback toast.
 */
public interface ReportIncidentView {
    void showDefaultMessage();
    void showMessage(@NotNull String message);
}
