package com.quaderio.utils

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The document masks of the sign-up forms: a CPF typed digit by digit gets its separators. */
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
}
