/*
 * Holds a client's device type and app version, either may be null.
 */
package com.quaderio.data

data class ClientInstallation(
    val deviceType: String?,
    val appVersion: String?,
)
