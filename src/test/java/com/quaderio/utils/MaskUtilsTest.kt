package com.quaderio.utils

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The masks of the sign-in and sign-up forms: a CPF typed digit by digit gets its separators, also after a
 * deletion; a phone takes its country's mask and refuses a digit past it.
 */
@RunWith(RobolectricTestRunner::class)
class MaskUtilsTest {

    @Test
    fun cpfTypedDigitByDigitIsMasked() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(MaskUtils.createMaskWatcher(MaskUtils.CPF_MASK, field))

        "12345678901".forEach { field.append(it.toString()) }

        assertEquals("123.456.789-01", field.text.toString())
        assertEquals("123.456.789-01", MaskUtils.applyMask("12345678901", MaskUtils.CPF_MASK))
    }

    @Test
    fun cpfDigitTypedAfterADeletionIsMasked() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(MaskUtils.createMaskWatcher(MaskUtils.CPF_MASK, field))

        "123".forEach { field.append(it.toString()) }
        field.text.delete(field.length() - 1, field.length())
        field.append("4")

        assertEquals("123.4", field.text.toString())
    }

    @Test
    fun phoneTypedDigitByDigitTakesItsCountrysMask() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(MultiMaskWatcher(listOf("(##)#####-####")))

        "119876543210".forEach { field.append(it.toString()) }

        assertEquals("(11)98765-4321", field.text.toString())
    }
}
