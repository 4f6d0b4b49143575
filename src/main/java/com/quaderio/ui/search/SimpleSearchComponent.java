/*
 * Declares the activity-component entry point that SimpleSearchBaseActivity.injectActivity casts
 * its component to, in order to fill a SimpleSearchActivity's fields.
 */
package com.quaderio.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SimpleSearchActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SimpleSearchComponent {
  void inject(SimpleSearchActivity view);
}
