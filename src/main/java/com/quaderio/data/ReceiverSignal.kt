/*
 * Holds a receiver's name, document, optional note and whether it was signed.
 */
package com.quaderio.data

data class ReceiverSignal(
    val name: String,
    val document: String,
    val extraNote: String = "",
    val signed: Boolean = false,
)
