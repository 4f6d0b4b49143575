/*
 * Screen contract for the diagnostic list: it shows every item or a single item, a verification
 * summary and an exit dialog, and closes the screen.
 */
package com.quaderio.ui.diagnostic;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DiagnosticView {

    void closeScreen();

    void showItem(@NotNull DiagnosticPresenter.Diagnostic diagnostic);

    void showSummary(@NotNull DiagnosticPresenter.VerificationStatus status);

    void showItems(@NotNull List<DiagnosticPresenter.Diagnostic> diagnostics);

    void showExitDialog();
}
