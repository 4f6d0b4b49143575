/*
 * Shows the app's preference screen and copies the user's choices into the shared SessionManager
 * singleton. Clicks arrive in onPreferenceTreeClick, which branches on the preference key. Some
 * branches flip a stored flag, some copy a switch's checked state, and some open the system
 * ringtone picker or a dialog listing map apps. Ringtone picks return through onActivityResult by
 * request code. A map app chosen in the dialog goes through onAppSelected to GpsAppPresenter,
 * which saves it and calls back dismissAppPicker. onViewCreated sets the enabled state of
 * dependent preferences from the stored flags, clears flags that conflict, and checks whether
 * biometrics are available for the fingerprint option.
 */
package com.quaderio.ui.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView

import com.quaderio.R
import com.quaderio.core.PermissionManager
import com.quaderio.core.SessionManager
import com.quaderio.ui.adapters.AppListAdapter
import com.quaderio.ui.gpshelp.GpsHelpActivity
import com.quaderio.utils.DeviceUtils
import com.quaderio.utils.runIfActive

class SettingsFragment :
    PreferenceFragmentCompat(),
    AppListAdapter.AppSelectionListener, SettingsView {

    /**
     * Built with this fragment as its view when the fragment is constructed; after saving a
     * choice, the presenter calls back only dismissAppPicker.
     */
    private val gpsAppPresenter = GpsAppPresenter(this)
    /**
     * Null until the map app list is first shown, and replaced each time it is shown again, so
     * dismissAppPicker closes only the latest dialog.
     */
    private var appPickerDialog: Dialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)

        val ListPrefTheme = findPreference<ListPreference>(getString(R.string.options_theme))
        // Because applyThemeChoice returns true, the list preference accepts the change and also
        // keeps the new value itself.
        ListPrefTheme?.setOnPreferenceChangeListener { preference: Preference?, newValue: Any? -> applyThemeChoice(preference, newValue) }

        val sessionManager = SessionManager.getInstance()
        sessionManager.optionsTheme = sessionManager.optionsTheme
        Log.d(TAG, "ListPreference Option Theme = ${sessionManager.optionsTheme}")
    }

    /**
     * Finds where the chosen value sits among the list's values and saves the entry label at that
     * position. For example, a value at index 1 saves entries[1]. For any other preference type,
     * the change is accepted and nothing is saved.
     */
    private fun applyThemeChoice(preference: Preference?, newValue: Any?): Boolean {
        if (preference is ListPreference) {
            // Stores the label of the chosen entry, not its value
            val index = preference.findIndexOfValue(newValue.toString())
            val entry = preference.getEntries()[index]
            SessionManager.getInstance().optionsTheme = entry.toString()
        }
        return true
    }


    /**
     * Each handled key returns true, so the super call at the end runs only for keys not listed
     * here.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        Log.d(TAG, "onPreferenceTreeClick:")
        when (preference?.getKey()) {
            SCREEN_LOCK_KEY -> {
                val sessionManager = SessionManager.getInstance()
                sessionManager.isScreenLock = !sessionManager.isScreenLock
                val rideRequestPreference = findPreference<Preference>(RIDE_REQUEST_ON_SCREEN_LOCKED_KEY)
                // Ride requests on a locked screen stay off while screen lock is on. If the lock
                // goes from false to true, the ride-request flag and its switch are cleared and
                // the switch is greyed out. Turning the lock back to false enables the switch
                // again but leaves it off.
                if (sessionManager.isScreenLock) {
                    sessionManager.isRideRequestOnScreenLocked = false
                    (rideRequestPreference as SwitchPreferenceCompat).setChecked(false)
                }
                rideRequestPreference?.setEnabled(!sessionManager.isScreenLock)
                return true
            }

            RIDE_REQUEST_ON_SCREEN_LOCKED_KEY -> {
                SessionManager.getInstance().run {
                    // Flips the stored flag; no other preference here depends on it.
                    isRideRequestOnScreenLocked = !isRideRequestOnScreenLocked
                }
                return true
            }

            DEFAULT_RIDE_ALERT_KEY -> {
                val switchPrefDefaultRideAlert = preference as SwitchPreferenceCompat
                // Checked means the built-in alert, so the stored new-ride tone becomes the
                // "default" marker that the picker branch and onActivityResult also use.
                // Unchecking keeps whatever tone was stored before.
                if (switchPrefDefaultRideAlert.isChecked())
                    SessionManager.getInstance().run {
                        ringtoneNewRide = "default"
                    }

                // The custom new-ride tone can be picked only while the built-in alert is off;
                // onViewCreated applies the same rule when the screen opens.
                findPreference<Preference>(RINGTONE_NEW_RIDE_KEY)?.let { preference ->
                    preference.setEnabled(!switchPrefDefaultRideAlert.isChecked())
                }
                return true
            }
            AVAILABLE_POST_TAXIMETER_KEY -> {
                val availablePostTaximeter = SessionManager.getInstance()
                availablePostTaximeter.isAvailablePostTaximeter = !availablePostTaximeter.isAvailablePostTaximeter
                return true
            }
            RINGTONE_NEW_RIDE_KEY -> {
                // The action and extras are the values of RingtoneManager's picker constants. The
                // picker offers a Default entry, and its result returns under
                // RINGTONE_NEW_RIDE_REQUEST_CODE.
                val newRideIntent = Intent("android.intent.action.RINGTONE_PICKER").run {
                    putExtra(
                        "android.intent.extra.ringtone.TYPE",
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    putExtra(
                        "android.intent.extra.ringtone.SHOW_DEFAULT",
                        true
                    )
                    val uri = SessionManager.getInstance().ringtoneNewRide
                    // Null, empty and the "default" marker all mean no custom tone, so nothing is
                    // parsed. Any other stored string is parsed as a URI and passed so the picker
                    // can mark it as current.
                    if (uri.isNullOrEmpty() || uri == "default") {
                        putExtra(
                            "android.intent.extra.ringtone.EXISTING_URI",
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                    } else {
                        putExtra(
                            "android.intent.extra.ringtone.EXISTING_URI",
                            Uri.parse(uri)
                        )
                    }
                    this
                }
                startActivityForResult(newRideIntent, RINGTONE_NEW_RIDE_REQUEST_CODE)
                return true
            }
            RINGTONE_RIDE_CANCEL_KEY -> {
                val rideCancelIntent = Intent("android.intent.action.RINGTONE_PICKER").run {
                    putExtra(
                        "android.intent.extra.ringtone.TYPE",
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    putExtra(
                        "android.intent.extra.ringtone.SHOW_DEFAULT",
                        true
                    )
                    val uri = SessionManager.getInstance().ringtoneRideCancel
                    // Unlike the new-ride tone, only null or empty count as unset here. This
                    // matches the empty string that onActivityResult stores when the picker
                    // returns no URI.
                    if (uri.isNullOrEmpty()) {
                        putExtra(
                            "android.intent.extra.ringtone.EXISTING_URI",
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                    } else {
                        putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(uri))
                    }
                    this
                }
                startActivityForResult(rideCancelIntent, RINGTONE_RIDE_CANCEL_REQUEST_CODE)
                return true
            }

            GPS_HELP_KEY -> {
                startActivity(Intent(context, GpsHelpActivity::class.java))
                return true
            }

            VOICE_ALERTS_KEY -> {
                val enabled = SessionManager.getInstance()
                // Flips the stored voice alert flag through its getter and setter rather than
                // reading the switch.
                enabled.setVoiceAlertIsEnable(!enabled.getIsVoiceAlertEnable())
                return true
            }

            DEFAULT_GPS_APP_KEY -> {
                // Any activity that can view a geo: URI counts as a map app; MATCH_ALL lists them
                // without the default-only filter.
                val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="))
                val packageManager = context?.packageManager
                // Without a context there is no package manager, so the list is empty and the
                // branch below returns early.
                val apps = packageManager?.queryIntentActivities(
                    mapsIntent,
                    PackageManager.MATCH_ALL
                ) ?: emptyList()

                // When no app matches, a toast says so (only if a context exists) and no dialog
                // opens.
                if (apps.isEmpty()) {
                    context?.let {  Toast.makeText(it, getString(R.string.no_gps_app_available), Toast.LENGTH_LONG).show() }
                    return true
                }

                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_list, null)
                val builder = AlertDialog.Builder(context).setView(dialogView)

                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.app_view)
                // The adapter gets the resolved activities and reports a tapped row to
                // onAppSelected on this fragment.
                recyclerView.adapter = AppListAdapter(apps, this)

                builder.setTitle(R.string.select_app)
                // The dialog is kept so dismissAppPicker can dismiss it once an app is chosen.
                appPickerDialog = builder.create().apply {
                    show()
                }
                return true
            }

            ACTIVE_SWIPE_BUTTON_KEY -> {
                val sessionManager = SessionManager.getInstance()
                // Copies the switch's checked state instead of toggling the stored flag.
                sessionManager.isActiveSwipeButton = (preference as SwitchPreferenceCompat).isChecked()
                return true
            }
            BUBBLE_BUTTON_KEY -> {

                // The switch is unchecked only when the overlay permission is missing, and that
                // check runs through runIfActive on the context. Nothing about the bubble setting
                // is written to SessionManager here, and nothing happens without a context.
                context?.let {
                    it.runIfActive {
                        if (PermissionManager.isOverlayPermissionMissing(it)) {
                            (preference as SwitchPreferenceCompat).setChecked(false)
                        }
                    }
                }

                return true
            }
            FINGERPRINT_UNLOCK_KEY -> {
                val sessionManager = SessionManager.getInstance()
                // Stores the switch state; checkBiometricAvailability enables this preference when
                // biometrics can be used.
                sessionManager.isFingerprintEnable = (preference as SwitchPreferenceCompat).isChecked()
                return true
            }

        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onAppSelected(app: ResolveInfo) {
        // A row without activityInfo passes a null package, which the presenter stores as is
        // before the dialog closes.
        gpsAppPresenter.setDefaultGpsApp(app.activityInfo?.packageName)
    }

    override fun dismissAppPicker() {
        // Does nothing if the picker was never opened.
        appPickerDialog?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the two ringtone request codes, and only when the returned data carries a
        // picked-URI extra. Any other result goes to the default handler, and the result code is
        // not checked.
        if ((requestCode == RINGTONE_RIDE_CANCEL_REQUEST_CODE
                    || requestCode == RINGTONE_NEW_RIDE_REQUEST_CODE) && (data != null)
            &&
            (data.hasExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
        ) {
            @Suppress("DEPRECATION")
            val uri: Uri? =
                data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // A null URI (the picker's silent choice) is stored differently for each tone. The
            // cancel tone gets an empty string and the new-ride tone gets the "default" marker,
            // the same values each picker branch treats as unset.
            if (requestCode == RINGTONE_RIDE_CANCEL_REQUEST_CODE) {
                SessionManager.getInstance().ringtoneRideCancel =
                    if (uri != null) uri.toString() else ""
            } else {
                SessionManager.getInstance().ringtoneNewRide =
                    if (uri != null) uri.toString() else "default"
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionManager = SessionManager.getInstance()
        // Same rule as the default-alert click: with the built-in alert on, the custom new-ride
        // tone cannot be picked.
        if (sessionManager.isDefaultRideAlert)
            findPreference<Preference>(RINGTONE_NEW_RIDE_KEY)?.setEnabled(false)

        val screenLock = findPreference<Preference>(SCREEN_LOCK_KEY)
        val rideRequestOnScreenLocked = findPreference<Preference>(RIDE_REQUEST_ON_SCREEN_LOCKED_KEY)

        // If the checked app op is not ENABLED, both lock-related options are disabled and their
        // flags are cleared.
        if (DeviceUtils.isXiaomiDevice()) {
            val state = DeviceUtils.getOpStatus(10020, requireContext())
            if (state != DeviceUtils.PermissionState.ENABLED) {
                rideRequestOnScreenLocked?.setEnabled(false)
                screenLock?.setEnabled(false)
                sessionManager.run {
                    isRideRequestOnScreenLocked = false
                    isScreenLock = false
                }
            }
        }

        // Applies the click handler's rule when the screen opens: with screen lock on, ride
        // requests on a locked screen are cleared and greyed out. If the device check above
        // already cleared the lock flag, this block is skipped, since that check has already
        // disabled and cleared the ride-request option.
        if (sessionManager.isScreenLock) {
            rideRequestOnScreenLocked?.setEnabled(false)
            sessionManager.run {
                isRideRequestOnScreenLocked = false
            }
        }
        checkBiometricAvailability()
    }

    /**
     * Checks if the biometric authentication is available.
     */
    private fun checkBiometricAvailability() {
        // Uses the application context and does nothing while the fragment has no activity.
        activity?.applicationContext?.let { context ->
            // Obtain a reference to the fingerprintUnlock
            val fingerprintPreference = findPreference<Preference>(FINGERPRINT_UNLOCK_KEY)
            val biometricManager = BiometricManager.from(context)
            // On API 30 and above it asks for strong biometrics or the device credential; older
            // versions use the no-argument check.
            val canAuthenticate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
            } else {
                biometricManager.canAuthenticate()
            }
            // Only BIOMETRIC_SUCCESS enables the fingerprint preference. Every other result only
            // logs, leaving the preference as the resource set it.
            when (canAuthenticate) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    Log.d(TAG, "The app can authenticate using biometrics.")
                    // Enable the Fingerprint Preference
                    fingerprintPreference?.setEnabled(true)
                }

                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    Log.e(TAG, "No biometric features available on this device.")
                }

                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    Log.e(TAG, "Biometric features are not currently available.")
                }

                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    Log.e(TAG, "The user has not associated any biometric credentials to his account.")
                }

                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    Log.e(TAG,"The user can't authenticate because the specified options are incompatible with the current Android version.")
                }

                else -> {
                    Log.e(TAG, "Unknown event.")
                }
            }
        }



    }

    companion object {
        /**
         * Each key is compared with the clicked preference's key or passed to findPreference, so
         * it must equal a key in the preferences resource for its handling to run.
         */
        private const val SCREEN_LOCK_KEY = "screenLock"
        private const val RIDE_REQUEST_ON_SCREEN_LOCKED_KEY = "rideRequestOnScreenLocked"
        private const val RINGTONE_NEW_RIDE_KEY = "ringtoneNewRide"
        private const val DEFAULT_GPS_APP_KEY = "defaultGpsApp"
        private const val GPS_HELP_KEY = "gpsHelp"
        /**
         * These codes tell the two ringtone picker results apart in onActivityResult, so they must
         * differ from each other.
         */
        private const val RINGTONE_RIDE_CANCEL_REQUEST_CODE = 13
        private const val RINGTONE_NEW_RIDE_REQUEST_CODE = 14
        private const val TAG = "SettingsFragment"
        private const val ACTIVE_SWIPE_BUTTON_KEY = "activeSwipeButton"
        private const val RINGTONE_RIDE_CANCEL_KEY = "ringtoneRideCancel"
        private const val BUBBLE_BUTTON_KEY = "bubbleButton"
        private const val DEFAULT_RIDE_ALERT_KEY = "defaultRideAlert"
        private const val AVAILABLE_POST_TAXIMETER_KEY = "availablePostTaximeter"
        private const val VOICE_ALERTS_KEY = "voiceAlerts"
        private const val FINGERPRINT_UNLOCK_KEY = "fingerprintUnlock"

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}
