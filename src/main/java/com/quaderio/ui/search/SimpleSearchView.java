/*
 * Declares the screen callbacks for a place search. Through them the screen receives results, an
 * empty state, errors passed as int ids, the search type and a chosen place.
 */
package com.quaderio.ui.search;

import com.quaderio.data.Place;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface SimpleSearchView {

  void showResults(@NotNull ArrayList<Place> places);

  /**
   * Takes the configured search type, e.g. "AUTOCOMPLETE_GOOGLE".
   */
  void setupSearchType(@NotNull String type);

  void showErrorRes(int messageId);

  void showEmptyState();

  void selectPlace(@NotNull Place place);
}
