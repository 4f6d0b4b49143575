/*
 * Holds an id and a display name, and toString prints both fields.
 */
package com.quaderio.utils

data class PickerDialogItem(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        return "PickerDialogItem(id=$id, name=$name)"
    }
}
