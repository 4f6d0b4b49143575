/*
 * Immutable string key/value pair with data-class equality and copying.
 */
package com.quaderio.data

data class CustomField(
    val key: String,
    val value: String,
)
