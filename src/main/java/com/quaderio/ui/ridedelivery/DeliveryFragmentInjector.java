/*
 * Hilt entry point in the fragment component. DeliveryFragmentBase casts its component to this
 * interface and calls inject to fill a DeliveryFragment's fields.
 */
package com.quaderio.ui.ridedelivery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeliveryFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DeliveryFragmentInjector {
    void inject(DeliveryFragment fragment);
}
