/*
 * Hilt entry point installed in the fragment component. RadarFragmentBase casts its component to
 * this interface and calls inject to fill a RidesRadarFragment's fields.
 */
package com.quaderio.ui.radar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RidesRadarFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface RadarFragmentInjector {
    void inject(RidesRadarFragment fragment);
}
