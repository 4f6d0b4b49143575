/*
 * Derives short codes from this app's package name and signing certificates. getAppSignatureHashes
 * reads the package name from the wrapped context and fetches the signatures through the
 * package-manager call for the API level. It turns each signature into an 11-character code by
 * hashing "<package> <signature hex>" with SHA-256. The result has one entry per signature whose
 * hash succeeded, in the order the package manager returns them, and is empty when the signatures
 * can't be read.
 */
package com.quaderio.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SimInfoProvider(ctx: Context) : ContextWrapper(ctx) {
    companion object {
        val TAG = SimInfoProvider::class.java.simpleName
        private const val ALGORITHM = "SHA-256"
        private const val HASH_BYTES = 9
        private const val HASH_PREFIX_LENGTH = 11
    }

    private fun getSignatures(packageName: String, context: Context): List<Signature> {
        return try {
            when {
                // From API 28 on, several signers yield the current APK signers. A single signer
                // yields its certificate history, which includes earlier keys after a key
                // rotation.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val info = context.packageManager
                        .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo = info.signingInfo!!
                    if (signingInfo.hasMultipleSigners()) {
                        // Multiple keys, pick all signatures from the certificate
                        signingInfo.apkContentsSigners.map { it }
                    } else {
                        // One key, pick the signing certificate history
                        signingInfo.signingCertificateHistory.map { it }
                    }
                }

                else -> {
                    val info =
                        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    info.signatures!!.map { it }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun computeHash(packageName: String, signature: String): String? {
        val appInfo = "$packageName $signature"

        try {
            val messageDigest = MessageDigest.getInstance(ALGORITHM)
            messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))

            // Secure hash the package name and signature
            val hashSignature = messageDigest.digest()

            // A SHA-256 digest is 32 bytes, and only the first 9 are kept.
            val truncatedHash = hashSignature.copyOfRange(0, HASH_BYTES)

            // Encode with the selected base64 encoding
            val base64Hash = Base64.encodeToString(truncatedHash, Base64.NO_PADDING or Base64.NO_WRAP)
            // Nine bytes encode to exactly 12 Base64 characters, and NO_PADDING with NO_WRAP adds
            // no trailing '=' or newline, so taking 11 gives a fixed-length code.
            val truncatedBase64Hash = base64Hash.substring(0, HASH_PREFIX_LENGTH)
            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, truncatedBase64Hash))
            return truncatedBase64Hash
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e)
        }
        return null
    }

    fun getAppSignatureHashes(): ArrayList<String> {
        val appCodes = ArrayList<String>()
        try {
            val packageName = packageName!!
            val signatures = getSignatures(packageName, applicationContext)

            for (signature in signatures) {
                val hash = computeHash(packageName, signature.toCharsString())
                if (hash != null) {
                    appCodes.add(String.format("%s", hash))
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to find package to obtain hash.", e)
        }
        return appCodes
    }
}
