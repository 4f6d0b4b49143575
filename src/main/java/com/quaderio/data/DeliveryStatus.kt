/*
 * Delivery states, each paired with its one-letter code in letter.
 */
package com.quaderio.data

enum class DeliveryStatus(val letter: String) {
    COLLECTED("G"),
    DELIVERED("D"),
    RETURNED("R"),
}
