/*
 * Screen contract for the ratings list and its empty state.
 */
package com.quaderio.ui.ratings;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RatingsView {
    void showEmptyState2();
    void showRatings(@NotNull List<RatingsActivity.Rating> ratings);
}
