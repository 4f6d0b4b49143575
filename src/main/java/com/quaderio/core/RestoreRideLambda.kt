/*
 * Suspends until RideManager.restoreCurrentRide finishes.
 */
package com.quaderio.core

suspend fun restoreRideLambda(){
    RideManager.restoreCurrentRide()
}
