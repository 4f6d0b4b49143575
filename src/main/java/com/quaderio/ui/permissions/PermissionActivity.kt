/*
 * Guides the driver through a fixed list of permission screens. Each screen is explained and then
 * requested when its button is tapped. The `asked` set records what was already requested, and
 * `current` records what is on screen. Every return to the activity, whether from a system dialog
 * result or from a settings screen through `onResume`, calls `showNext`. `showNext` picks the
 * first entry that is neither asked nor granted, or closes the activity when none is left.
 */
package com.quaderio.ui.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.quaderio.R
import com.quaderio.core.PermissionManager
import com.quaderio.core.SessionManager
import com.quaderio.databinding.RequestPermissionBinding
import com.quaderio.utils.DeviceUtils

/**
 * Walks the driver through the permissions the app needs, one screen each in the order of
 * [PermissionListProvider], skipping those already granted; each is asked once per visit, then the
 * screen closes.
 */
class PermissionActivity : AppCompatActivity() {

    /**
     * Builds a new list on each call. Its order is the order the screens appear in. Entries are
     * left out where they don't apply, so `isMissing` is only asked about entries that are
     * actually in the list.
     */
    object PermissionListProvider : () -> ArrayList<PermissionType> {

        override fun invoke(): ArrayList<PermissionType> =
            arrayListOf<PermissionType>().apply {

                add(PermissionType.BATTERY)
                add(PermissionType.LOCATION)
                // `POST_NOTIFICATIONS` only exists as a runtime permission from API 33. On older
                // devices this entry is never added, so it is never checked.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(PermissionType.NOTIFICATION)

                add(PermissionType.AUTO_START)
                add(PermissionType.OVERLAY)

                if (DeviceUtils.isXiaomiDevice()) add(PermissionType.XIAOMI)
            }
    }

    private lateinit var binding: RequestPermissionBinding
    /**
     * Types already requested during this activity instance. `showNext` skips them even if they
     * are still denied, so each screen is offered once. This set isn't saved in the instance
     * state, so it starts empty again if the activity is recreated.
     */
    private val asked = HashSet<PermissionType>()
    /**
     * The type now on screen, or null before the first `showNext`. The button requests this type.
     */
    private var current: PermissionType? = null

    /**
     * Launchers are registered as property initializers so that they exist before the activity
     * reaches `STARTED`, which `registerForActivityResult` requires. Their callbacks read
     * `current` only later, when a result arrives.
     */
    private val runtimePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Background location can only be asked once the foreground location is granted.
        if (current == PermissionType.LOCATION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        ) {
            backgroundLocation.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else showNext()
    }
    private val backgroundLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { showNext() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRequestPermission.setText(R.string.permission_allow)
        binding.btnRequestPermission.setOnClickListener { current?.let { request(it) } }
        // In Do Not Disturb, a driver whose requests can't show over other apps may not hear them.
        if (PermissionManager.shouldShowZenModeAlert(this)) PermissionManager.showZenModeAlert(this)
    }

    /** Coming back from a settings screen shows the next permission still missing. */
    override fun onResume() {
        super.onResume()
        showNext()
    }

    private fun showNext() {
        // Takes the first type that is neither asked nor missing-free. For example, on API 32 with
        // battery optimization already off and location missing, the list runs battery, location,
        // auto-start, overlay, so location is shown. When nothing is left, `finish()` ends the
        // activity instead.
        val type = PermissionListProvider().firstOrNull { it !in asked && isMissing(it) } ?: return finish()
        current = type
        val (title, message) = when (type) {
            PermissionType.BATTERY -> R.string.permission_battery_title to R.string.permission_battery_message
            PermissionType.LOCATION -> R.string.permission_location_title to R.string.permission_location_message
            PermissionType.NOTIFICATION -> R.string.permission_notification_title to R.string.permission_notification_message
            PermissionType.AUTO_START -> R.string.permission_auto_start_title to R.string.permission_auto_start_message
            PermissionType.OVERLAY -> R.string.permission_overlay_title to R.string.permission_overlay_message
            PermissionType.XIAOMI -> R.string.permission_xiaomi_title to R.string.permission_xiaomi_message
        }
        binding.title.setText(title)
        binding.primaryText.setText(message)
    }

    /**
     * Reports whether each type still needs granting. Each type has its own check, and only
     * battery and notification are checked directly here.
     */
    private fun isMissing(type: PermissionType): Boolean = when (type) {
        PermissionType.BATTERY -> !getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(packageName)
        PermissionType.LOCATION -> PermissionManager.isLocationPermissionMissing(this)
        PermissionType.NOTIFICATION -> !granted(Manifest.permission.POST_NOTIFICATIONS)
        PermissionType.AUTO_START -> PermissionManager.isAutostartPermissionMissing(this)
        PermissionType.OVERLAY -> PermissionManager.isOverlayPermissionMissing(this)
        PermissionType.XIAOMI -> PermissionManager.isXiaomiPermissionMissing(this)
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Marks the type as asked before launching anything. That way, when the result callback or
     * `onResume` calls `showNext`, this type is skipped whatever the driver chose.
     */
    private fun request(type: PermissionType) {
        asked.add(type)
        val appUri = Uri.parse("package:$packageName")
        when (type) {
            PermissionType.LOCATION -> runtimePermissions.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            PermissionType.NOTIFICATION -> runtimePermissions.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            PermissionType.BATTERY -> startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, appUri))
            PermissionType.OVERLAY -> startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, appUri))
            PermissionType.AUTO_START -> {
                // The session flag is set before the settings screen opens, so it is recorded even
                // if the driver backs out without changing anything.
                SessionManager.getInstance().isAutoStartPermission = true
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appUri))
            }
            PermissionType.XIAOMI -> {
                SessionManager.getInstance().isSpecificPermissionOverlayAsked = true
                DeviceUtils.openPermissionSettings(this, REQUEST_XIAOMI)
            }
        }
    }

    companion object {
        private const val REQUEST_XIAOMI = 1
    }
}
