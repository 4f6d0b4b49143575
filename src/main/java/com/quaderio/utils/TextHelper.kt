/*
 * Stateless helpers: linkify reads a styled string's spans and adds a click span over the one that
 * matches, and removeAccents normalises text for comparison.
 */
package com.quaderio.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import java.text.Normalizer

/**
 * Text helpers for styled resource strings and for matching typed names.
 */
object TextHelper {

    interface OnLinkClickListener {
        fun onClick(url: String)
    }

    /**
     * Makes the styled part of the text that contains target (e.g. the bold "terms of use" for
     * "use") a link that hands link to the listener. Text without such a part comes back unlinked;
     * the TextView still needs LinkMovementMethod for taps to arrive.
     */
    fun linkify(
        target: String,
        text: SpannedString,
        @Suppress("UNUSED_PARAMETER") context: Context,
        link: String,
        listener: OnLinkClickListener
    ): SpannableString {
        val result = SpannableString(text)
        // Any span type counts, and the first span whose text contains target wins. result keeps
        // the original spans, copied from text.
        val span = text.getSpans(0, text.length, Any::class.java).firstOrNull {
            text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(target, ignoreCase = true)
        } ?: return result
        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(link)
            }
        }, text.getSpanStart(span), text.getSpanEnd(span), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Strips diacritics, e.g. "São João" becomes "Sao Joao".
     */
    fun removeAccents(text: String): String {
        // NFD splits each accented letter into its base letter and combining marks, and \p{Mn}
        // then removes those marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
    }
}
