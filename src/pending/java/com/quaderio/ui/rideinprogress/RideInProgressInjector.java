package com.quaderio.ui.rideinprogress;

import T2.c_2;

import d3.e_2;

/**
 * Entry point that lets the component graph inject a RideInProgressFragment's members.
 */
@b3.a_2(topLevelClass = RideInProgressFragment.class)
@e_2
@dagger.hilt.e_2(c_2.class)
public interface RideInProgressInjector {
    /**
     * Called once per fragment instance from the Hilt base class when it attaches.
     */
    void injectRideInProgressFragment(RideInProgressFragment rideInProgressFragment);
}
