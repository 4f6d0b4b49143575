/*
 * Declares two map-screen callbacks: mark a found place, or report none.
 */
package com.quaderio.ui.searchonmap;

import com.quaderio.data.Place;

import org.jetbrains.annotations.NotNull;

public interface SearchOnMapView {

  void showPlaceMarker(@NotNull Place place);

  void showNoResults();
}
