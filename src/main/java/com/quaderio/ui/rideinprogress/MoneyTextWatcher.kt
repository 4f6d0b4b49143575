/*
 * Mirrors each edit of a numeric input into a TextView as a price formatted with the fragment's
 * currency; only onTextChanged does any work. Unparseable text shows zero and puts an error
 * message on the layout.
 */
package com.quaderio.ui.rideinprogress

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.utils.DistanceFormatter

class MoneyTextWatcher(
    private val textView: TextView,
    private val fragment: RideInProgressFragment,
    private val layout: TextInputLayout
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Log.d("RideInProgressFragment", "$s")
        if (s.isNullOrBlank() || s == ".") {
            textView.text = DistanceFormatter.formatPriceWithCents(
                0.0,
                fragment.currency
            )
            layout.isErrorEnabled = false
        } else {
            try {
                textView.text = DistanceFormatter.formatPriceWithCents(
                    s.toString().toDouble(),
                    fragment.currency
                )
                layout.isErrorEnabled = false
            } catch (e: Exception) {
                e.printStackTrace()
                textView.text = DistanceFormatter.formatPriceWithCents(
                    0.0,
                    fragment.currency
                )
                layout.error = fragment.getString(R.string.rideinprogress_price_error_too_big)
            }
        }
    }

}
