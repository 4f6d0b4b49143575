/*
 * Hilt entry point in the fragment component; HiltRideInProgressFragment.inject casts its
 * component to this type to inject the fragment.
 */
package com.quaderio.ui.rideinprogress;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RideInProgressFragment.class)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(FragmentComponent.class)
public interface RideInProgressInjector {
    void injectRideInProgressFragment(RideInProgressFragment rideInProgressFragment);
}
