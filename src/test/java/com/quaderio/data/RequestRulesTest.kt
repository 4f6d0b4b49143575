/*
 * Tests two rules that need no back end. The first is InDriveConfig's price suggestions and manual
 * ceiling, built from percentage or fixed steps. The second is NetworkConnectivityCallback's
 * connected state, reported through its observer as networks appear, lose validation and are lost.
 */
package com.quaderio.data

import android.net.Network
import android.net.NetworkCapabilities
import com.quaderio.core.NetworkConnectivityCallback
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/** The rules the request and online jobs rest on: the in-drive price steps and what counts as connected. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {

    @Test
    fun inDriveSuggestionsAndManualCeilingFollowTheRidesConfig() {
        // Percentage steps of 10 and 20 on a fare of 50 suggest 55 and 60, and a 50 percent
        // ceiling allows up to 75.
        val percent = InDriveConfig(JSONObject().put("valueProgressionType", "percentage").put("valueProgression", JSONArray().put("10").put("20"))
            .put("maxManualFareType", "percentage").put("maxManualFareValue", "50"))
        assertEquals(listOf(55.0, 60.0), percent.getProgressions(50.0))
        assertEquals(75.0, percent.calculateMaxManualPrice(50.0), 1e-9)
        // A single fixed step of 5 is repeated, suggesting 55, 60 and 65, and the fixed ceiling
        // adds 20 to give 70.
        val fixed = InDriveConfig(JSONObject().put("valueProgressionType", "fixed").put("valueProgression", "5")
            .put("maxManualFareType", "fixed").put("maxManualFareValue", "20"))
        assertEquals(listOf(55.0, 60.0, 65.0), fixed.getProgressions(50.0))
        assertEquals(70.0, fixed.calculateMaxManualPrice(50.0), 1e-9)
        // A config without progression keys suggests nothing.
        assertEquals(emptyList<Double>(), InDriveConfig(JSONObject()).getProgressions(50.0))
    }

    @Test
    fun connectedWhileAnyValidatedNetworkRemains() {
        val heard = ArrayList<Boolean>()
        val callback = NetworkConnectivityCallback(object : NetworkConnectivityCallback.NetworkObserver {
            override fun onConnectionChanged(isConnected: Boolean) { heard.add(isConnected) }
        })
        val wifi: Network = ShadowNetwork.newInstance(1)
        val cellular: Network = ShadowNetwork.newInstance(2)
        callback.onAvailable(wifi)
        callback.onAvailable(cellular)
        callback.onLost(wifi)
        callback.onCapabilitiesChanged(cellular, ShadowNetworkCapabilities.newInstance())
        callback.onLost(cellular)
        // These five calls must yield exactly these four reports, ending disconnected once no
        // validated network is left.
        assertEquals(listOf(true, true, false, false), heard)
        // Adding a validated capability to cellular makes the latest report connected again.
        callback.onCapabilitiesChanged(cellular, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        assertEquals(true, heard.last())
    }
}
