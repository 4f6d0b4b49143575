/*
 * Gives every presenter a coroutine scope and default observer hooks. CapabilityManager calls the
 * observer methods; network and location events are passed on to onNetworkConnectionChanged and
 * onLocationModeChanged, while airplane-mode and time-tick events stop here. The scope lasts from
 * construction until onDestroy cancels its job, and coroutines launched after that are cancelled
 * at once.
 */
package base

import com.quaderio.core.CapabilityManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the screen presenters. Its coroutines run on the IO dispatcher, since presenters call
 * Parse synchronously inside `launch` and switch to the main thread through runOnMainDispatcher;
 * the supervisor job keeps one failed call from cancelling the others until onDestroy.
 * Screens register the presenter with CapabilityManager.addObserver, and the hardware events are
 * forwarded to the open hooks below, which do nothing unless a presenter overrides them.
 */
abstract class BasePresenter : CoroutineScope, CapabilityManager.CapabilityObserver {
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * Forwards to the open hook, so subclasses override onNetworkConnectionChanged rather than the
     * interface method.
     */
    override fun onNetworkStateChanged(isConnected: Boolean, airplaneMode: Boolean) {
        onNetworkConnectionChanged(isConnected, airplaneMode)
    }

    override fun onLocationStateChanged(locationEnabled: Boolean, locationEnabledHighAccuracyMode: Boolean) {
        onLocationModeChanged(locationEnabled, locationEnabledHighAccuracyMode)
    }

    override fun onAirplaneModeChanged(airplaneMode: Boolean) {}

    override fun onTimeTick() {}

    open fun onNetworkConnectionChanged(isConnected: Boolean, airplaneMode: Boolean) {}

    open fun onLocationModeChanged(locationEnabled: Boolean, highAccuracyEnabled: Boolean) {}

    open fun onVisibilityChanged(visible: Boolean, animate: Boolean) {}

    open fun onResume() {}

    /**
     * Cancels every coroutine the presenter started, so no late result reaches a destroyed view.
     */
    open fun onDestroy() {
        // This is the CoroutineScope cancel, which reaches the job through coroutineContext; the
        // presenter cannot launch work again after it.
        cancel()
    }
}
