/*
 * Hilt entry point in the activity component. MainActivityBase casts its generated component to
 * this type and calls inject once to fill MainActivity's members.
 */
package com.quaderio.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects {@link MainActivity}.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface MainActivityComponent {
  void inject(MainActivity mainActivity);
}
