package com.quaderio.ui.riderequest;

import T2.c_2;

import d3.e_2;

/**
 * Entry point that lets the component graph inject a RideRequestFragment's members.
 */
@b3.a_2(topLevelClass = RideRequestFragment.class)
@e_2
@dagger.hilt.e_2(c_2.class)
public interface RideRequestInjector {
    void injectRideRequestFragment(RideRequestFragment rideRequestFragment);
}
