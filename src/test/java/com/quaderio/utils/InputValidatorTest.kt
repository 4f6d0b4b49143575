/*
 * Tests InputValidator's static checks with known-good inputs and near misses that differ by one
 * digit or character, plus the per-locale rule in isInvalidDocument.
 */
package com.quaderio.utils

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sign-up checks on documents, age, phone, plate, e-mail and password. */
class InputValidatorTest {

    @Test
    fun documentsNeedTheirCheckDigits() {
        assertTrue(InputValidator.isValidCpf("529.982.247-25"))
        assertFalse(InputValidator.isValidCpf("529.982.247-24"))
        // The check digits of 111.111.111-11 compute correctly, so it is refused by a separate
        // rule on repeated digits.
        assertFalse(InputValidator.isValidCpf("111.111.111-11"))
        assertFalse(InputValidator.isValidCpf("529.982"))
        assertTrue(InputValidator.isValidCnpj("11.222.333/0001-81"))
        assertFalse(InputValidator.isValidCnpj("11.222.333/0001-80"))
        assertFalse(InputValidator.isValidCnpj("00.000.000/0000-00"))

        // The same CPF with its last digit changed to 4 and no separators: under pt-BR the check
        // digits are tested.
        assertTrue(InputValidator.isInvalidDocument("52998224724", "pt-BR", MaskUtils.CPF_MASK))
        // Under pt-AO there is no check, so any text passes.
        assertFalse(InputValidator.isInvalidDocument("anything", "pt-AO", MaskUtils.CPF_MASK))
        // Elsewhere only length counts: the mask has five # slots, so four digits fail and five
        // pass.
        assertTrue(InputValidator.isInvalidDocument("1234", "es-ES", "##.###"))
        assertFalse(InputValidator.isInvalidDocument("12345", "es-ES", "##.###"))
    }

    @Test
    fun adulthoodStartsOnTheEighteenthBirthday() {
        val turnsEighteenToday = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        val turnsEighteenTomorrow = (turnsEighteenToday.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        // The eighteenth birthday itself already counts as adult.
        assertTrue(InputValidator.isAdult(turnsEighteenToday.time))
        assertFalse(InputValidator.isAdult(turnsEighteenTomorrow.time))
    }

    @Test
    fun phonesArePerCountryAndPlatesMatchWhole() {
        assertTrue(InputValidator.isValidPhone("BR", "(11) 98765-4321"))
        // A BR number without its area code fails.
        assertFalse(InputValidator.isValidPhone("BR", "98765-4321"))
        assertTrue(InputValidator.isValidPhone("PT", "912345678"))
        assertFalse(InputValidator.isValidPhone("PT", "12345"))

        val mercosul = "[A-Z]{3}[0-9][A-Z0-9][0-9]{2}"
        assertTrue(InputValidator.matchesPlate("ABC1D23", mercosul))
        // The pattern must match the whole plate: a leading letter fails even though ABC1D23 is
        // inside.
        assertFalse(InputValidator.matchesPlate("XABC1D23", mercosul))
    }

    @Test
    fun accountNeedsAnEmailWithDotComAndTwoEqualPasswordsOfSix() {
        assertFalse(InputValidator.isInvalidEmail("ana@example.com"))
        // Only addresses ending in .com pass, so .org is refused.
        assertTrue(InputValidator.isInvalidEmail("ana@example.org"))
        assertTrue(InputValidator.isInvalidEmail("ana.example.com"))

        assertTrue(InputValidator.arePasswordsValid("secret", "secret"))
        // Five characters are too few; six is the minimum.
        assertFalse(InputValidator.arePasswordsValid("short", "short"))
        assertFalse(InputValidator.arePasswordsValid("secret-1", "secret-2"))
    }
}
