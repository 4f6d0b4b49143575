/*
 * Tracks device capabilities (validated network, airplane mode and the GPS and network location
 * providers) in one process-wide instance, and passes every change on to a shared set of
 * CapabilityObserver. getInstance builds and initializes that instance on the first call that has
 * a context. init registers a NetworkConnectivityCallback, whose onConnectionChanged keeps the
 * network flag current, and reads airplane mode and the location providers once. start registers
 * the same instance as a receiver for time, airplane and provider broadcasts, which onReceive
 * routes to handlers that update the cached flags and notify each observer.
 */
package com.quaderio.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings
import android.util.Log
import java.net.NetworkInterface
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * ✅ Monitorar TODOS os EstadoS do Hardware (Rede, GPS, Modo Avião, etc)
 */
class CapabilityManager: BroadcastReceiver(), NetworkConnectivityCallback.NetworkObserver, CoroutineScope {
    /**
     * Parent job of the IO-dispatcher scope; as a SupervisorJob, one failing child coroutine does
     * not cancel the others.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    companion object{
        private const val TAG = "CapabilityManager"
        /**
         * Set once, by the first getInstance call that passes a context, and never cleared.
         */
        private var instance: CapabilityManager? = null
        /**
         * Lives in the companion, so observers can be added before the instance exists. Being a
         * set, a repeated add is ignored and notifications follow insertion order.
         */
        private val observers: MutableSet<CapabilityObserver> = mutableSetOf()

        /**
         * Only the first call needs a context; later calls ignore it and return the same instance.
         * If the very first call has no context, it throws Error rather than returning null.
         */
        fun getInstance(context: Context? = null): CapabilityManager {
            if (instance == null) {
                context?.let {
                    instance = CapabilityManager()
                    instance?.init(context)
                } ?: run {
                    throw Error("Providers")
                }
            }
            return instance!!
        }

        fun addObserver(capabilityObserver: CapabilityObserver) {
            observers.add(capabilityObserver)
        }

        fun removeObserver(capabilityObserver: CapabilityObserver) {
            observers.remove(capabilityObserver)
        }

        /**
         * Keeps start and stop paired: the receiver is registered at most once and unregistered
         * only while registered. Android throws IllegalArgumentException when unregistering a
         * receiver that is not registered.
         */
        private var registered = false

        /**
         * Listens to the time, airplane-mode and location-provider broadcasts while the driver is
         * online; ACTION_TIME_TICK can only be registered at runtime. Registered on the application
         * context once, however often the foreground service calls this.
         */
        fun start(context: Context) {
            if (registered) return
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            }
            // Passing the context here also creates and initializes the instance when start is the
            // first caller.
            context.applicationContext.registerReceiver(getInstance(context), filter)
            registered = true
        }

        fun stop(context: Context) {
            if (!registered) return
            // Only the broadcast receiver is removed; the network callback registered in init
            // stays active.
            context.applicationContext.unregisterReceiver(getInstance(context))
            registered = false
        }
    }

    private var connectivityManager: ConnectivityManager? = null
    private lateinit var networkRequest: NetworkRequest

    // Network State
    private var airPlaneMode: Boolean = false
    /**
     * Starts false until the first network callback arrives. onConnectionChanged compares against
     * it to notify only on real changes.
     */
    private var isNetworkConnected: Boolean = false

    // Location State
    private var isLocationEnabled: Boolean = false
    /**
     * True only when both the GPS and network providers are enabled. It has no getter and reaches
     * observers only through onLocationStateChanged.
     */
    private var hasLocationHighAccuracyMode: Boolean = false

    fun isNetworkConnected(): Boolean {
        return this.isNetworkConnected
    }

    fun isWifiConnected(): Boolean {
        // Queried live from the active network rather than cached. Returns false when there is no
        // manager, no active network or no capabilities.
        return connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun isLocationEnabled(): Boolean {
        return this.isLocationEnabled
    }

    fun isAirplaneMode(): Boolean {
        return this.airPlaneMode
    }

    fun init(context: Context) {
        // Matches networks that have internet access and are validated, carried over either
        // cellular or Wi-Fi.
        networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback keeps this instance as its observer, so network events flow into
        // onConnectionChanged from now on.
        connectivityManager?.registerNetworkCallback(networkRequest, NetworkConnectivityCallback(this))

        // Unset settings default to 0, meaning off. After this, the flag follows the airplane
        // broadcast only while start's receiver is registered.
        airPlaneMode = Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        // Besides setting the location flags, this already notifies any observers added before
        // init.
        this.handleProvidersChanged(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG,"onReceive: action=${intent.action}")

        // Any other action is logged and ignored.
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                this.handleTimeTick()
            }
            Intent.ACTION_AIRPLANE_MODE_CHANGED -> {
                this.handleAirplaneModeChanged(intent)
            }
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                this.handleProvidersChanged(context)
            }
        }
    }

    /**
     * Turn ON/OFF Airplane
     */
    private fun handleAirplaneModeChanged(intent: Intent) {
        // The broadcast's "state" extra carries the new mode; a missing extra counts as off.
        // Observers are told on every broadcast, even when the value is unchanged.
        this.airPlaneMode = intent.extras?.getBoolean("state") ?: false
        Log.d(TAG,"handleAirplaneModeChangedAction: airplaneMode=${this.airPlaneMode}")

        observers.forEach { observer -> observer.onAirplaneModeChanged(this.airPlaneMode) }
    }

    /**
     * GPS Location - ON/OFF
     */
    private fun handleProvidersChanged(context: Context) {
        // If the service is unavailable, the flags keep their previous values, but observers are
        // still notified with them.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationManager?.let {
            // Follows GPS alone. For example, GPS off with the network provider on gives false for
            // both flags.
            this.isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            this.hasLocationHighAccuracyMode =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        Log.d(TAG,"handleProvidersChangedAction: locationEnabled=${this.isLocationEnabled} locationHighAccuracyMode=${this.hasLocationHighAccuracyMode}")
        observers.forEach { observer -> observer.onLocationStateChanged(this.isLocationEnabled, this.hasLocationHighAccuracyMode) }
    }

    /**
     * Triggers every 1 minute
     */
    private fun handleTimeTick() {
        Log.d(TAG,"handleTimeChangeAction")
        // Carries no state of its own; the tick is just forwarded to each observer.
        observers.forEach { observer -> observer.onTimeTick() }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        Log.d(TAG,"onNetworkConnectionChanged: isConnected:$isConnected")
        // Only a change from the stored value reaches observers. For example, true from
        // onAvailable followed by true from onCapabilitiesChanged notifies once. The cached
        // airplane flag is sent along.
        if (isConnected != isNetworkConnected) {
            observers.forEach { observer -> observer.onNetworkStateChanged(isConnected, this.airPlaneMode) }
        }
        // Stored after notifying, so an observer calling isNetworkConnected() during the callback
        // still sees the old value.
        isNetworkConnected = isConnected
    }

    /**
     * These setters overwrite the cached flags without notifying observers; the next broadcast or
     * network callback replaces them.
     */
    fun setLocationEnabled(locationEnabled: Boolean) {
        this.isLocationEnabled = locationEnabled
    }

    fun setNetworkConnected(networkConnected: Boolean) {
        this.isNetworkConnected = networkConnected
    }

    fun setAirplaneMode(mode: Boolean) {
        this.airPlaneMode = mode
    }

    fun getCurrentIp(): String{
        Log.d(TAG,"getCurrentIP")
        try {
            val networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in networkInterfaces) {
                val inetAddresses = Collections.list(networkInterface.inetAddresses)
                for (inetAddress in inetAddresses) {
                    if (!inetAddress.isLoopbackAddress) {
                        val ip = inetAddress.hostAddress
                        ip?.let {
                            val isIPv4 = ip.indexOf(':') < 0
                            if(isIPv4) return ip
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     ========================================================================
     OBSERVERS
     ========================================================================
     */

    interface CapabilityObserver{
        /**
         * Sent only when the validated state flips.
         */
        fun onNetworkStateChanged(isConnected: Boolean, airplaneMode: Boolean)
        fun onAirplaneModeChanged(airplaneMode: Boolean)
        /**
         * Sent at init and on every provider broadcast, changed or not.
         */
        fun onLocationStateChanged(locationEnabled: Boolean, locationEnabledHighAccuracyMode: Boolean)
        /**
         * Sent once per ACTION_TIME_TICK while start's receiver is registered.
         */
        fun onTimeTick()
    }
}
