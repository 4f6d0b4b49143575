/*
 * Checks the permissions and settings the app relies on, and shows dialogs that send the user to
 * the matching system screen. isAnyPermissionMissing runs the individual checks in a fixed order
 * and stops at the first one that reports missing. Several checks mix system state with flags kept
 * in SessionManager (autostart, Zen alert shown, specific overlay asked), so their answers depend
 * on what earlier user actions recorded. Overlay checks handle low-RAM devices separately. On
 * devices matched by DeviceUtils.isXiaomiDevice, they also consult DeviceUtils.getOpStatus.
 * Exact-alarm and Zen-mode checks are not part of isAnyPermissionMissing and are called
 * separately.
 */
package com.quaderio.core

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import com.judemanutd.autostarter.AutoStartPermissionHelper
import com.quaderio.R
import com.quaderio.utils.DeviceUtils
import com.quaderio.utils.DeviceUtils.PermissionState

/**
 * Verifica estado de todas as permissões (localização, notificação,
 * overlay, autostart, exact alarm) e exibe diálogos de configuração.
 */
object PermissionManager {

    private const val DEFAULT_VALUE = 0
    private const val LOG_TAG = "PermissionManager"

    /**
     * Verifica se alguma permissão está faltando
     */
    fun isAnyPermissionMissing(context: Context): Boolean {
        Log.d(LOG_TAG, "isMissingPermission: true auto start")
        // The checks short-circuit in this order: location, notification, autostart, overlay, then
        // the device-specific one. Once one is true, the later checks and their logs do not run.
        return when {
            isLocationPermissionMissing(context) -> true
            isNotificationPermissionMissing(context) -> true
            isAutostartPermissionMissing(context) -> {
                Log.d(LOG_TAG, "isMissingPermission: true auto start")
                true
            }
            isOverlayPermissionMissing(context) -> {
                Log.d(LOG_TAG, "isMissingPermission: true overlay")
                true
            }
            isXiaomiPermissionMissing(context) -> {
                Log.d(LOG_TAG, "isMissingPermission: true xiaomi specific permission")
                true
            }
            else -> false
        }
    }

    /**
     * Verifica se a permissão de localização está faltando
     */
    fun isLocationPermissionMissing(context: Context): Boolean {
        // Background location is checked only from Q upward. Fine and coarse are both required, so
        // any one of the three being denied reports missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        return false
    }

    /**
     * Verifica se a permissão de notificação está faltando
     */
    private fun isNotificationPermissionMissing(context: Context): Boolean {
        // Below TIRAMISU there is no runtime notification permission, so this always reports not
        // missing there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Verifica se a permissão de overlay está faltando
     */
    fun isOverlayPermissionMissing(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice

        // On a low-RAM device this returns false whatever canDrawOverlays says, so overlay is
        // never reported missing there.
        return !isLowRamDevice && !Settings.canDrawOverlays(context)
    }

    /**
     * Verifica se a permissão de autostart está faltando
     */
    fun isAutostartPermissionMissing(context: Context): Boolean {
        // Missing only when the helper reports an autostart setting on this device and
        // SessionManager has not recorded it. The flag is app-stored, not read from the system.
        return AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(
            context
        ) && !SessionManager.getInstance().isAutoStartPermission
    }

    /**
     * Verifica se permissão de exact alarm está faltando (Android 12+)
     */
    fun isExactAlarmPermissionMissing(context: Context): Boolean {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Below S exact alarms need no grant. Short-circuiting keeps canScheduleExactAlarms from
        // being called on those versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
    }

    /**
     * Exibe diálogo para configurar permissão de exact alarm
     */
    fun showExactAlarmDialog(context: Context) {
        // Does nothing below S. The dialog cannot be cancelled, so only OK closes it, opening the
        // exact-alarm settings screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_warning_24)
                .setTitle(R.string.warn_title)
                .setMessage(R.string.exact_alarm_permission_description)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                    context.startActivity(
                        Intent(
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            android.net.Uri.parse("package:${context.packageName}")
                        )
                    )
                }
                .show()
        }
    }

    /**
     * Verifica se está em modo Zen (Não Perturbe)
     */
    private fun isInZenMode(context: Context): Boolean {
        // When "zen_mode" is absent the default 0 is used; 0 means Do Not Disturb is off.
        val mode = Settings.Global.getInt(
            context.contentResolver, "zen_mode", DEFAULT_VALUE
        )
        Log.d(LOG_TAG, "isInZenMode:${mode != 0}")
        // Any non-zero zen_mode value counts as Do Not Disturb being on.
        return mode != 0
    }

    /**
     * Verifica se deve mostrar alerta do modo Zen
     */
    fun shouldShowZenModeAlert(context: Context): Boolean {
        // All three must hold: Do Not Disturb is on, overlay is not granted, and the alert has not
        // been acknowledged. The flag set by showZenModeAlert's OK button keeps this false
        // afterwards.
        return isInZenMode(context) && !isOverlayPermissionGranted(context) &&
            !SessionManager.getInstance().isZenModeAlertIsShowed
    }

    /**
     * Exibe alerta do modo Zen
     */
    fun showZenModeAlert(context: Context) {
        Log.d(LOG_TAG, "openZenModeAlert:")
        // Not cancelable, so the dialog ends only through OK, which stores the flag that
        // shouldShowZenModeAlert reads.
        AlertDialog.Builder(context)
            .setIcon(R.drawable.ic_warning_24)
            .setTitle(R.string.dialog_zen_mode_title)
            .setMessage(R.string.dialog_zen_mode_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                SessionManager.getInstance().isZenModeAlertIsShowed = true
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Verifica se o overlay está concedido
     */
    fun isOverlayPermissionGranted(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice

        // Low-RAM devices are reported as not granted before any other check runs.
        if (isLowRamDevice) {
            return false
        }

        // On matching devices a known op status tightens the rule: both canDrawOverlays and
        // ENABLED are required. NO_INFO falls through to canDrawOverlays alone.
        if (DeviceUtils.isXiaomiDevice()) {
            val xiaomiPermissionState = DeviceUtils.getOpStatus(
                10021, context
            )
            if (xiaomiPermissionState != PermissionState.NO_INFO) {
                return Settings.canDrawOverlays(context) &&
                    xiaomiPermissionState == PermissionState.ENABLED
            }
        }

        return Settings.canDrawOverlays(context)
    }

    /**
     * Verifica se a permissão específica dos dispositivos Xiaomi está faltando
     */
    fun isXiaomiPermissionMissing(context: Context): Boolean {
        return if (!DeviceUtils.isXiaomiDevice()) {
            false
        } else {
            // NO_INFO counts as missing until SessionManager records that the user was asked.
            // DISABLED is always missing, and every other state is not.
            when (DeviceUtils.getOpStatus(10021, context)) {
                PermissionState.NO_INFO ->
                    !SessionManager.getInstance().isSpecificPermissionOverlayAsked
                PermissionState.DISABLED -> true
                else -> false
            }
        }
    }

    /**
     * Verifica se a permissão específica dos dispositivos Xiaomi está habilitada
     */
    fun isXiaomiPermissionEnabled(context: Context): Boolean {
        // Non-matching devices always give false here, unlike the missing check, which also gives
        // false for them.
        return if (!DeviceUtils.isXiaomiDevice()) {
            false
        } else {
            val xiaomiPermissionState = DeviceUtils.getOpStatus(10021, context)
            // True only when the op status is ENABLED.
            xiaomiPermissionState != PermissionState.NO_INFO &&
                xiaomiPermissionState == PermissionState.ENABLED
        }
    }
}
