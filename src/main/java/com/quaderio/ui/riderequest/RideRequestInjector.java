/*
 * Hilt entry point in the fragment component; HiltRideRequestFragment.inject casts its component
 * to this type to inject the fragment.
 */
package com.quaderio.ui.riderequest;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RideRequestFragment.class)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(FragmentComponent.class)
public interface RideRequestInjector {
    void injectRideRequestFragment(RideRequestFragment rideRequestFragment);
}
