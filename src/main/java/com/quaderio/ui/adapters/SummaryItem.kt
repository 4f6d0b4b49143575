/*
 * One summary row: label and info are string resource ids, and value is text.
 */
package com.quaderio.ui.adapters

import androidx.annotation.StringRes

data class SummaryItem(@StringRes val label: Int, @StringRes val info: Int, val value: String)
