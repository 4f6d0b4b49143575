/*
 * Reads and drives a four-field PIN entry found inside the given view. pinCode joins the four
 * fields' text in order. watchCompletion adds watchers that move focus forward when a field gets
 * text and back when one is emptied. On the fourth field, the callback runs once the joined PIN is
 * four characters long. Field lookups use !!, so a view missing any of the four ids throws.
 */
package com.quaderio.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.quaderio.R

class PinCodeView(val view: View) {
    /**
     * Computed on each read, so it reflects the current text. For example, fields holding 1, 2, 3
     * and 4 give "1234".
     */
    val pinCode: String
        get() {
            val field1Text: Editable? =
                view.findViewById<TextInputEditText>(R.id.pin_enter_field_1)!!.text
            val field2Text: Editable? =
                view.findViewById<TextInputEditText>(R.id.pin_enter_field_2)!!.text
            val field3Text: Editable? =
                view.findViewById<TextInputEditText>(R.id.pin_enter_field_3)!!.text
            val field4Text: Editable? =
                view.findViewById<TextInputEditText>(R.id.pin_enter_field_4)!!.text
            return "$field1Text$field2Text$field3Text$field4Text"
        }

    /**
     * Each watcher is given its neighbouring fields, so focus moves from field to field as the
     * user types or deletes.
     */
    fun watchCompletion(completedCallback: () -> Unit) {
        val field1 = view.findViewById<TextInputEditText>(R.id.pin_enter_field_1)!!
        val field2 = view.findViewById<TextInputEditText>(R.id.pin_enter_field_2)!!
        val field3 = view.findViewById<TextInputEditText>(R.id.pin_enter_field_3)!!
        val field4 = view.findViewById<TextInputEditText>(R.id.pin_enter_field_4)!!

        field1.addTextChangedListener(FirstFieldWatcher(field1, field2))
        field2.addTextChangedListener(SecondFieldWatcher(field2, field3, field1))
        field3.addTextChangedListener(ThirdFieldWatcher(field3, field4, field2))
        field4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(editable: Editable) {
                // Any change that leaves the joined PIN short of four sends focus to the third
                // field. For example, "123" plus an emptied fourth field gives length 3.
                if (pinCode.length == 4) completedCallback.invoke()
                else {
                    field3.requestFocus()
                }
            }

        })

    }

    class FirstFieldWatcher(
        private val current: TextInputEditText,
        private val next: TextInputEditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * The first field has no previous field, so emptying it leaves focus where it is.
         */
        override fun afterTextChanged(editable: Editable) {
            if (current.length() != 0) {
                next.requestFocus()
            }
        }
    }

    class SecondFieldWatcher(
        private val current: TextInputEditText,
        private val next: TextInputEditText,
        private val previous: TextInputEditText,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * A non-empty field moves focus on, and an empty one moves it back, so deleting repeatedly
         * walks focus toward the first field.
         */
        override fun afterTextChanged(editable: Editable) {
            if (current.length() > 0) {
                next.requestFocus()
            } else previous.requestFocus()
        }
    }

    class ThirdFieldWatcher(
        private val current: TextInputEditText,
        private val next: TextInputEditText,
        private val previous: TextInputEditText,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * Same rule as SecondFieldWatcher, applied between the second and fourth fields.
         */
        override fun afterTextChanged(editable: Editable) {
            if (current.length() > 0) {
                next.requestFocus()
            } else previous.requestFocus()
        }
    }
}
