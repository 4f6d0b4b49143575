/*
 * Turns ConnectivityManager network callbacks into a single connected or disconnected signal for
 * one NetworkObserver. It keeps a list of networks reported as available, so a lost network
 * reports disconnection only once none remain. Capability changes and an unsatisfiable request
 * report directly.
 */
package com.quaderio.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

class NetworkConnectivityCallback(networkObserver: NetworkObserver) : ConnectivityManager.NetworkCallback() {

    companion object{
        private const val TAG = "NetworkManager"
    }

    private val observer = networkObserver
    /**
     * Networks from onAvailable that are not yet lost; onAvailable appends without checking for
     * duplicates.
     */
    private val networks = ArrayList<Network>()
    interface NetworkObserver {
        fun onConnectionChanged(isConnected: Boolean)
    }

    override fun onAvailable(network: Network) {
        Log.d(TAG,"onAvailable: The default network is now: $network")
        networks.add(network)
        Log.d(TAG, "networks Available-> $networks")

        observer.onConnectionChanged(true)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        Log.d(TAG,"onCapabilitiesChanged: The default network changed capabilities: $networkCapabilities")

        // The validated capability decides, so a network that is up but not yet validated reports
        // false.
        val isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        Log.d(TAG,"onCapabilitiesChanged: isConnected:$isConnected")
        observer.onConnectionChanged(isConnected)

        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    /**
     * Reports disconnected without touching the network list.
     */
    override fun onUnavailable() {
        observer.onConnectionChanged(false)
    }

    override fun onLost(network: Network) {
        Log.d(TAG,"onLost: The application no longer has a default network. The last default network was $network")
        networks.remove(network)
        Log.d(TAG, "onLost: lost: $network Available:$networks")
        // With two networks available, losing one keeps the connection; only losing the last one
        // reports false.
        if (networks.size == 0) {
            observer.onConnectionChanged(false)
        }
    }
}
