/*
 * Distinguishes the two account roles, driver and passenger.
 */
package com.quaderio.data

enum class UserType {
    DRIVER,
    PASSENGER
}
