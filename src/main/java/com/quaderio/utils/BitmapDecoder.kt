/*
 * Stateless helpers that each stand alone: a signing-certificate digest, a per-request SMS number
 * and a Base64 image decode.
 */
package com.quaderio.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.util.Log
import java.security.MessageDigest

/**
 * Decoding and identity helpers: Base64 images from the server, the app's signing key hash sent to
 * getIntegrationsConfig, and the per-request number sent with an SMS code.
 */
object BitmapDecoder {
    private const val TAG = "BitmapDecoder"

    /**
     * Base64 of the SHA-1 digest of the app's first signing certificate, the key hash the server
     * matches in getIntegrationsConfig. Null when the package info cannot be read, so the
     * integrations load is skipped.
     */
    fun getSigningKeyHash(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            // From API 28 the signer comes from signingInfo, while older releases read the
            // deprecated signatures array. On either path, a missing certificate ends in return
            // null.
            val signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners?.firstOrNull()
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    .signatures?.firstOrNull()
            } ?: return null
            // The certificate's encoded bytes are hashed. NO_WRAP keeps the Base64 on one line
            // with no trailing newline.
            val digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            Base64.encodeToString(digest, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e(TAG, "getLaunchId: ", e)
            null
        }
    }

    /**
     * The phone's digits followed by the current epoch milliseconds, so every SMS request carries
     * its own number.
     */
    fun generateNsu(phone: String): String {
        // Non-digits are dropped before the time is appended, so "12 34" at time 1000 gives
        // "12341000".
        return phone.filter { it.isDigit() } + System.currentTimeMillis()
    }

    /**
     * Decodes a Base64 image; null when the bytes are not an image.
     */
    fun decode(base64: String): Bitmap? {
        // Base64.decode throws IllegalArgumentException on malformed Base64, so only bytes that
        // are valid Base64 but not an image give null.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
