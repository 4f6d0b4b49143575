package com.quaderio.ui.driverpayment

/**
 * What the payment web page needs to act for the driver: the Taxista id and the Parse session
 * token of the logged-in user.
 */
data class PaymentOption(
    val driverId: String,
    val sessionToken: String?
)
