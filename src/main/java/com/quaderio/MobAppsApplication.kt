/*
 * Prepares the process in a fixed order when the app starts: Hilt injection through the
 * superclass, then the session, capability monitoring and the Room database, then Parse, remote
 * logging keyed by the Parse installation, and notification channels. After that, a lifecycle
 * callback counts started activities in the companion. isAppInForeground reads that count, and its
 * changes to and from zero are broadcast locally. WorkManager pulls its configuration from this
 * class, so it also depends on injection having run.
 */
package com.quaderio

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.hilt.work.HiltWorkerFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import com.parse.Parse
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.SessionManager
import com.quaderio.data.BillingSystem
import com.quaderio.data.BookedRaces
import com.quaderio.data.Campaign
import com.quaderio.data.CampaignProgress
import com.quaderio.data.City
import com.quaderio.data.DriverLog
import com.quaderio.data.Notification
import com.quaderio.data.Partners
import com.quaderio.data.Service
import com.quaderio.data.Wallet
import com.quaderio.data.WalletLog
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.services.logging.LoggingManager
import javax.inject.Inject

/**
 * Sets up what every screen, service and push handler expects before it runs, and tells whether
 * one of the app's activities is on screen. The Hilt root: Hilt_MobAppsApplication fills
 * [workerFactory].
 */
class MobAppsApplication : Hilt_MobAppsApplication(), Configuration.Provider {

    /**
     * Filled by the superclass's injection at the start of onCreate; it is lateinit, so reading it
     * earlier throws.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /** WorkManager builds its workers (the @HiltWorker ServiceIntegrity) through Hilt's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Must stay first: it runs the Hilt injection that fills workerFactory.
        super.onCreate()
        SessionManager.init(this)
        CapabilityManager.getInstance(this)
        AppRoomDatabase.get(this)
        // Runs before the logging set-up below, which reads the current Parse installation and so
        // needs Parse initialised.
        initParse()
        // Remote logs are kept per device (its Parse installation, which the driver's row points to).
        LoggingManager.getInstance().initialize(ParseInstallation.getCurrentInstallation().installationId)
        AppNotificationManager.createNotificationChannels(this)
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    /**
     * The server, application id and client key are read from the manifest's meta-data, so a build
     * or a test can point the app at another server. Subclasses must be registered before
     * initialize.
     */
    private fun initParse() {
        ParseObject.registerSubclass(BillingSystem::class.java)
        ParseObject.registerSubclass(BookedRaces::class.java)
        ParseObject.registerSubclass(Campaign::class.java)
        ParseObject.registerSubclass(CampaignProgress::class.java)
        ParseObject.registerSubclass(City::class.java)
        ParseObject.registerSubclass(DriverLog::class.java)
        ParseObject.registerSubclass(Notification::class.java)
        ParseObject.registerSubclass(Partners::class.java)
        ParseObject.registerSubclass(Service::class.java)
        ParseObject.registerSubclass(Wallet::class.java)
        ParseObject.registerSubclass(WalletLog::class.java)
        // metaData holds the manifest's meta-data entries only because GET_META_DATA is requested.
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // The local datastore enabled here is what ParseRide's pin, unpin and fromPin queries
        // need.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(settings.getString("com.quaderio.PARSE_APPLICATION_ID"))
                .clientKey(settings.getString("com.quaderio.PARSE_CLIENT_KEY"))
                .server(settings.getString("com.quaderio.PARSE_SERVER_URL"))
                .enableLocalDataStore()
                .build()
        )
    }

    /**
     * Counts started activities. Going from none to one, or back to none, is broadcast so the
     * foreground service hides or shows the bubble.
     */
    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // The postfix increment compares the old count. The first start (0 to 1) broadcasts
            // foreground, while a second activity starting during a transition (1 to 2) broadcasts
            // nothing.
            if (startedActivities++ == 0) broadcast("ACTION_APP_ON_FOREGROUND")
        }

        override fun onActivityStopped(activity: Activity) {
            // The prefix decrement compares the new count. When B stops after A has already
            // started (2 to 1), nothing is sent; only the last stop (1 to 0) broadcasts
            // background.
            if (--startedActivities == 0) broadcast("ACTION_APP_ON_BACKGROUND")
        }

        private fun broadcast(action: String) {
            // A local broadcast stays inside this process and reaches only receivers registered
            // with LocalBroadcastManager.
            LocalBroadcastManager.getInstance(this@MobAppsApplication).sendBroadcast(Intent(action))
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** Set once SplashActivity has set up the Facebook SDK; cleared by [resetSession]. */
        var isWorking = false

        /**
         * Kept in the companion so isAppInForeground can be read without the application instance;
         * only the lifecycle callbacks, which run on the main thread, change it.
         */
        private var startedActivities = 0

        fun isAppInForeground(): Boolean = startedActivities > 0

        /** After logout, so the next session sets the Facebook SDK up again from the splash screen. */
        fun resetSession() {
            isWorking = false
        }
    }
}
