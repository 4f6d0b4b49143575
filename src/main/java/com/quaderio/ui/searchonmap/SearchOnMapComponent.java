/*
 * Declares the activity-component entry point that SearchOnMapBaseActivity.injectActivity casts
 * to, in order to inject a SearchOnMap activity.
 */
package com.quaderio.ui.searchonmap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchOnMap.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchOnMapComponent {
  void inject(SearchOnMap view);
}
