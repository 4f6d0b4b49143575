/*
 * Formats digit strings with '#'-placeholder masks for CPF, phone and CNPJ numbers, either as a
 * one-shot function or through TextWatchers that reformat an EditText while the user types. Each
 * watcher writes back to its EditText from inside onTextChanged, which fires onTextChanged again.
 * Each watcher therefore keeps state to recognise that nested call and skip it.
 */
package com.quaderio.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object MaskUtils {

    const val CPF_MASK = "###.###.###-##"
    const val PHONE_MASK = "(##)#####-####"
    const val CNPJ_MASK = "##.###.###/####-##"

    /**
     * Each '#' takes the next input character if one is left, while separators are always copied.
     * So applyMask("12345678901", CPF_MASK) gives "123.456.789-01", and applyMask("123", CPF_MASK)
     * gives "123..-".
     */
    fun applyMask(input: String, mask: String) : String {

        var result = ""
        var idx = 0
        for (char in mask) {
            if (char == '#') {
                if (idx < input.length)
                    result += input[idx]
                idx++
            } else
                result += char
        }
        return result

    }

    /**
     * The watcher writes its result into ediTxt, so it belongs on that same EditText.
     */
    fun createMaskWatcher(mask: String, ediTxt: EditText): TextWatcher {

        class MaskTextWatcher : TextWatcher {

            /**
             * Digits from the last accepted change; comparing lengths tells typing apart from
             * deleting.
             */
            var lastText: String = ""

            var selfEdit = false

            override fun beforeTextChanged(value: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(value: CharSequence, start: Int, before: Int, count: Int) {
                val text = stripNonDigits(value.toString())

                if (selfEdit) {
                    lastText = text
                    selfEdit = false
                    return
                }

                var maskAux = ""

                var idx = 0

                for (m in mask.toCharArray()) {

                    // Separators are inserted only while the digit count grows. On deletion every
                    // mask slot takes a digit, so the result has no separators and the field is
                    // left as is. For example, lastText "123" and input "1234" build "123.4" with
                    // CPF_MASK.
                    if (m != '#' && text.length > lastText.length) {
                        maskAux += m
                        continue
                    }

                    try {
                        maskAux += text[idx]
                    } catch (e: Exception) {
                        e.printStackTrace()
                        break
                    }
                    idx++
                }
                // Text is rewritten only if a separator was added; selfEdit then skips the pass
                // that setText fires. Otherwise these digits are recorded here.
                if (maskAux.isNotEmpty() && stripNonDigits(maskAux).length < maskAux.length) {
                    selfEdit = true
                    ediTxt.setText(maskAux)
                    ediTxt.setSelection(maskAux.length)
                } else {
                    lastText = text
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        }

        return MaskTextWatcher()
    }

    fun createDashWatcher(text: EditText?) : TextWatcher {
        return object : TextWatcher {
            /**
             * The setText below fires onTextChanged with the same digits, and the equality check
             * then ignores it.
             */
            var lastDigits = ""

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                 s?.let {

                    var updateDigits =  s.toString().replace("-","")

                    if(updateDigits == lastDigits) {
                        return
                    }
                    lastDigits = updateDigits
                    // Only '-' is stripped. Past four characters a dash goes before the last one,
                    // so "12345" becomes "1234-5".
                    if(updateDigits.length > 4) {
                        updateDigits = (updateDigits.substring(0, updateDigits.length - 1) +"-" +  updateDigits.substring(updateDigits.length - 1, updateDigits.length))
                    }

                    text?.setText(updateDigits)
                    text?.setSelection(updateDigits.length)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        }
    }

    /**
     * Removes every non-digit, so "(11)9" becomes "119".
     */
    fun stripNonDigits(s: String): String {
        val regex = Regex("\\D")
        return s.replace(regex, "")
    }

}
