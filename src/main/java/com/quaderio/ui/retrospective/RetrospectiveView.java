package com.quaderio.ui.retrospective;

import android.net.Uri;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for a period retrospective with title, date range and photos.
 */
public interface RetrospectiveView {
    void showDateRange(@NotNull String startDate, @NotNull String endDate);
    void showEmptyState();
    void showError();

    void showPhotos(@NotNull ArrayList<Uri> photos);
    void showTitle(@NotNull String title);
}
