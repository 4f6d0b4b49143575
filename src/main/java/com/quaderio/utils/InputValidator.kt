/*
 * Checks user input: CPF and CNPJ check digits, documents by locale, email, phone numbers, UUID
 * length, passwords, banks, services, age and plates by regex. Each check runs locally and keeps
 * no state, except one Parse Cloud call that asks whether values already exist. isValidCpf and
 * isInvalidDocument answer in opposite senses.
 */
package com.quaderio.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quaderio.data.Bank
import com.quaderio.data.Service
import com.parse.ParseCloud
import com.parse.ParseException
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

object InputValidator {
    private const val LOCALE_PT_BR = "pt-BR"
    private const val LOCALE_PT_AO = "pt-AO"
    private const val COUNTRY_CODE_BR = "BR"

    /**
     * True only when the text left by MaskUtils.stripNonDigits parses as a Long and has at least
     * 10 characters; empty text fails the parse.
     */
    private fun isNumericPhone(phone: String): Boolean {
        val numericString = MaskUtils.stripNonDigits(phone)

        try {
            numericString.toLong()
        } catch (e: Exception) {
            return false
        }

        return numericString.isNotBlank() && numericString.length >= 10
    }

    // Checks the first or the second CNPJ check digit
    private fun verifyDigit(first: Boolean, cnpj: String): Boolean {
        // n is the last index summed: 11 for the first check digit (compared with index 12) and 12
        // for the second (compared with index 13).
        val n = if (first) 11 else 12
        var acc = 0
        val offset = if (first) 0 else 1

        for (k in n downTo 0) {
            // The first pass weights indices 0..11 as 5,4,3,2,9,8,7,6,5,4,3,2; the offset shifts
            // the second pass to 6,5,4,3,2,9,...,2 over indices 0..12.
            val textDigit = (offset + 11 - k) % 8 + 2
            acc += cnpj[k].toString().toInt() * textDigit
        }

        // Remainders 0 or 1 give 11 or 10, which fold to 0; e.g. acc=146 leaves a remainder of 3,
        // so d=8.
        var d = 11 - (acc % 11)
        if (d > 9) d = 0

        return d == cnpj[n + 1].toString().toInt()
    }

    @Throws(ParseException::class)
    fun checkExistsRemotely(inputs: Map<String, String>): Boolean {
        val result = ParseCloud.callFunction("validateInput", inputs) as HashMap<String, Any>?
        return result?.get("exists") as Boolean
    }

    /**
     * pt-BR runs the CPF check and pt-AO accepts anything; any other locale only compares the
     * length with the mask after stripFormatting.
     */
    fun isInvalidDocument(cpf: String, locale: String, mask: String): Boolean {
        if (locale == LOCALE_PT_BR) {
            if (!isValidCpf(cpf)) {
                return true
            }
        } else if (locale == LOCALE_PT_AO) {
            return false
        } else {
            if (cpf.length != mask.stripFormatting().length) {
                return true
            }
        }

        return false
    }

    fun isInvalidEmail(email: String): Boolean {
        var isEmailInvalid = true
        if (email.isNotBlank()) {
            if (email.contains("@") && email.contains(".com")) {
                isEmailInvalid = false
            }
        }
        return isEmailInvalid
    }

    /**
     * Other countries go through libphonenumber with countryIsoCode as the default region; a parse
     * error is printed and counted as invalid.
     */
    fun isValidPhone(countryIsoCode: String, phone: String): Boolean {
        if (countryIsoCode == COUNTRY_CODE_BR) {
            return isNumericPhone(phone)
        }
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val number = phoneUtil.parse(phone, countryIsoCode)

            return phoneUtil.isValidNumber(number)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Removing dashes lets both the 36-character hyphenated form and a bare 32-character key pass;
     * the characters themselves are not checked.
     */
    fun isValidUuid(key: String): Boolean {
        if (key.isBlank() || key.isEmpty()) {
            return false
        }

        val trueKey = key.replace("-", "").trim()

        return trueKey.length == 32
    }

    fun containsBank(banks: List<Bank>, bankName: String?): Boolean {
        for (b in banks) {
            val name = "${b.number} - ${b.name}".trim()
            if (bankName != null && name.equals(bankName.trim(), ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    /**
     * Takes the year difference and subtracts one when this year's birthday is still ahead. E.g.
     * someone born on the 20th and checked on the 10th of that month 18 years later gets 17.
     */
    fun isAdult(birthDate: Date): Boolean {
        val today = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { time = birthDate }

        var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)

        if ((today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) ||
            (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH))
        ) {
            age--
        }

        return age >= 18
    }

    fun isValidCnpj(inputCnpj: String): Boolean {
        val cnpj = MaskUtils.stripNonDigits(inputCnpj)

        val cnpjLength = 14
        if (cnpj.length != cnpjLength) {
            return false
        }

        // Fourteen equal digits are rejected first; all zeros, for one, would pass the check-digit
        // arithmetic.
        val hasAllSameDigits = (0..9).any { cnpj == "$it".repeat(cnpjLength) }
        if (hasAllSameDigits) {
            return false
        }

        return verifyDigit(true, cnpj) && verifyDigit(false, cnpj)
    }

    fun isValidCpf(cpfInput: String): Boolean {
        val cpf = MaskUtils.stripNonDigits(cpfInput)

        val invalidCpfList = listOf(
            "66666666666", "22222222222", "99999999999", "55555555555", "11111111111",
            "88888888888", "44444444444", "00000000000", "77777777777", "33333333333"
        )

        if (cpf in invalidCpfList) {
            return false
        }

        // Input under 11 characters throws on indexing and is caught as false.
        try {
            var sm = 0
            var r: Int
            var weight = 10
            for (i in 0..8) {
                val num = cpf[i] - '0'
                sm += num * weight
                weight -= 1
            }

            // Remainders 0 or 1 give r of 11 or 10, which map to the digit 0. E.g. sum 295 leaves
            // 9, so r=2 and the digit is '2'.
            r = 11 - (sm % 11)
            val dig10 = if (r == 10 || r == 11) '0' else (r + '0'.code).toChar()

            sm = 0
            weight = 11
            for (i in 0..9) {
                val num = cpf[i] - '0'
                sm += num * weight
                weight -= 1
            }

            r = 11 - (sm % 11)
            val dig11 = if (r == 10 || r == 11) '0' else (r + '0'.code).toChar()

            return (dig10 == cpf[9] && dig11 == cpf[10])
        } catch (e: Exception) {
            return false
        }
    }

    fun arePasswordsValid(password1: String, password2: String): Boolean {
        return if (password1.isBlank() || password2.isBlank() || password1.length < 6 ||
            password2.length < 6
        ) {
            false
        } else password1 == password2
    }

    fun isValidRg(rg: String): Boolean {
        return if (rg.isBlank()) false else true
    }

    fun hasService(listServices: ArrayList<Service>, serviceName: String): Boolean {
        return listServices.any { it.name == serviceName }
    }

    /**
     * The regex must match the whole plate, not a substring; an invalid pattern throws
     * PatternSyntaxException.
     */
    fun matchesPlate(plate: String, regex: String): Boolean {
        val pattern: Pattern = Pattern.compile(regex)

        val matcher: Matcher = pattern.matcher(plate)

        return matcher.matches()
    }
}
