/*
 * Gives every permission screen its own constant, so code can compare and switch on which screen
 * applies.
 */
package com.quaderio.ui.permissions

/**
 * The permission screens PermissionActivity walks the driver through, one entry per screen.
 */
enum class PermissionType {
    BATTERY,
    LOCATION,
    NOTIFICATION,
    AUTO_START,
    OVERLAY,
    XIAOMI
}
