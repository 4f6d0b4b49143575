/*
 * Holds one order's fields, each nullable with a null default, and reports whether it is signed.
 */
package com.quaderio.data

data class Order(
    val idOrder: String? = null,
    val clientName: String? = null,
    val phoneNumber: String? = null,
    val description: String? = null,
    val productPrice: String? = null,
    val isToReturnToTheOrigin: Boolean? = null,
    val receiverSignal: ReceiverSignal? = null
) {

    fun isSigned(): Boolean {
        // A missing signal counts as unsigned.
        return receiverSignal?.signed ?: false
    }
}
