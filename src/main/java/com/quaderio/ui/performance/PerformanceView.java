/*
 * Screen contract for the performance screen, which shows a loading state and a list of driver
 * logs.
 */
package com.quaderio.ui.performance;

import com.quaderio.data.DriverLog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PerformanceView {
    void showDriverLogs(@NotNull List<DriverLog> logs);
    void showLoading();
}
