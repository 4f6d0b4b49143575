package com.quaderio.utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings

object DeviceUtils {
    private const val PERMISSION_EDITOR_ACTIVITY =
        "com.miui.permcenter.permissions.PermissionsEditorActivity"

    /** Intent action for opening app permission settings. */
    private const val MIUI_PERMISSION_ACTION = "miui.intent.action.APP_PERM_EDITOR"

    /** Package name for MIUI security center. */
    private const val MIUI_SECURITY_PACKAGE = "com.miui.securitycenter"

    /** Activity for fallback app permissions editor. */
    private const val APP_PERMISSION_EDITOR_ACTIVITY =
        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"

    /** Manufacturer identifier for Xiaomi devices. */
    private const val XIAOMI_MANUFACTURER = "xiaomi"

    /** Extra key for passing the package name to settings intents. */
    private const val EXTRA_PACKAGE_NAME = "extra_pkgname"

    /** Scheme for referencing packages via Intent URIs. */
    private const val PACKAGE_SCHEME = "package"

    /** Method name for checking app operations via reflection. */
    private const val CHECK_OP_METHOD_NAME = "checkOpNoThrow"

    /** Enum representing the state of an app operation permission. */
    enum class PermissionState {
        /** The operation is allowed. */
        ENABLED,

        /** The operation is not allowed. */
        DISABLED,

        /** No information available or unable to determine status. */
        NO_INFO
    }

    /**
     * The caller passes one of these as requestCode to openPermissionSettings.
     */
    const val REQUEST_CODE_FALLBACK = 10020

    const val REQUEST_CODE_EDITOR = 10021

    /**
     * Retrieves the status of an app operation for this app.
     *
     * @param op The identification number of the operation (constants of the `AppOpsManager` class)
     * @param context The app context in which the permissions are checked.
     * @return The status of the operation (`ENABLED`, `DISABLED`, or `NO_INFO`).
     */
    fun getOpStatus(op: Int, context: Context): PermissionState = try {
        // This may be null. Invoking an instance method on null throws, which ends in NO_INFO.
        val mgr = context.getSystemService(Context.APP_OPS_SERVICE)
        // The call goes through reflection. If the method is missing or invoke fails, the catch
        // returns NO_INFO.
        val method = AppOpsManager::class.java.getMethod(
            CHECK_OP_METHOD_NAME,
            Int::class.javaPrimitiveType, // op
            Int::class.javaPrimitiveType, // uid
            String::class.java // packageName
        )
        // checkOpNoThrow returns a mode, and 0 is AppOpsManager.MODE_ALLOWED. Every other mode,
        // such as ignored, errored or default, maps to DISABLED.
        val result = method.invoke(mgr, op, Process.myUid(), context.packageName) as Int == 0
        if (result) PermissionState.ENABLED else PermissionState.DISABLED
    } catch (e: Exception) {
        e.printStackTrace()
        PermissionState.NO_INFO
    }

    /**
     * Checks whether the current device is from Xiaomi.
     *
     * @return `true` if the device is Xiaomi, otherwise `false`.
     */
    fun isXiaomiDevice(): Boolean = XIAOMI_MANUFACTURER.equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * Opens the app's permission settings for the device.
     *
     * @param activity The activity used to start the settings screen.
     * @param requestCode The request code passed to the started activity.
     */
    fun openPermissionSettings(activity: Activity, requestCode: Int) {
        // startActivityForResult throws when no activity resolves the intent. That is caught here,
        // so the next candidate can be tried.
        fun tryWithIntent(intent: Intent, requestCode: Int): Boolean = try {
            activity.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            false
        }

        val primaryIntent = Intent(MIUI_PERMISSION_ACTION).apply {
            setClassName(MIUI_SECURITY_PACKAGE, PERMISSION_EDITOR_ACTIVITY)
            putExtra(EXTRA_PACKAGE_NAME, "com.example.rideapp")
        }

        // The order is the MIUI permissions editor, then the MIUI app permissions editor, then the
        // generic app details screen. Each is tried only if the one before could not start.
        if (tryWithIntent(primaryIntent, requestCode)) return

        val fallbackIntent = Intent(MIUI_PERMISSION_ACTION).apply {
            setClassName(MIUI_SECURITY_PACKAGE, APP_PERMISSION_EDITOR_ACTIVITY)
            putExtra(EXTRA_PACKAGE_NAME, "com.example.rideapp")
        }

        if (tryWithIntent(fallbackIntent, requestCode)) return

        val genericIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts(PACKAGE_SCHEME, "com.example.rideapp", null)
        }
        // The last resort is not guarded, so any exception here reaches the caller.
        activity.startActivityForResult(genericIntent, requestCode)
    }
}
