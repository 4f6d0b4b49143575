/*
 * Holds a bank account's fields and converts them to and from a JSONObject. toJson writes only
 * non-blank fields and may merge branch and branch digit. fromJson reads each key that is present,
 * leaving absent fields null and enable true.
 */
package com.quaderio.data

import org.json.JSONObject

data class BankAccount(
    var number: String? = null,
    var bankId: String? = null,
    var type: String? = null,
    var branch: String? = null,
    var digit: String? = null,
    var branchDigit: String? = null,
    var identifierNumber: String? = null,
    var variation: String? = null,
    var isEnable: Boolean = true,
    var bankName: String = "",
    var accountNumber: String? = null,
    var routingNumber: String? = null
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        bankId?.let {
            // Only bankId is trimmed; the other fields are written as stored.
            if (it.isNotBlank()) json.put("bank_id", it.trim())
        }
        number?.let { if (it.isNotBlank()) json.put("number", number) }
        digit?.let { if (it.isNotBlank()) json.put("digit", digit) }
        branch?.let { if (it.isNotBlank()) json.put("branch", branch) }
        variation?.let { if (it.isNotBlank()) json.put("variation", variation) }
        // Runs when a bank id is present, even if the branch digit is blank. A null branch digit
        // then makes digits end in the text "null".
        if (!bankId.isNullOrBlank() || !branchDigit.isNullOrBlank()) {
            // For bank "001", a zero branch digit is sent as "X"; fromJson maps that "X" back to
            // "0".
            if (bankId.equals("001") && branchDigit.equals("0"))
                json.put("branch_digit", "X")
            else {
                // A null branch is interpolated as the text "null", and those four characters
                // count toward the length.
                val digits = "$branch$branchDigit"
                // Branch "1234" with digit "5" gives "12345", whose length is over 4, so
                // branch_digit is "5" and branch stays. Branch "12" with digit "3" gives "123", so
                // branch becomes "123" and branch_digit is "".
                json.put("branch_digit",
                    if (digits.length > 4) branchDigit
                    else {
                        // The merged value replaces branch even if branch was blank and so was
                        // never written above.
                        json.remove("branch")
                        json.put("branch", digits)
                        ""
                    }
                )
            }
        }
        type?.let { if (it.isNotBlank()) json.put("type", type) }
        // Uses isNotEmpty, unlike the other fields, so a whitespace-only identifierNumber is still
        // written.
        identifierNumber?.let { if (it.isNotEmpty()) json.put("identifierNumber", this.identifierNumber) }
        accountNumber?.let { if (it.isNotBlank()) json.put("accountNumber", this.accountNumber) }
        routingNumber?.let { if (it.isNotBlank()) json.put("routingNumber", this.routingNumber) }
        // The enable flag is always written, whatever the other fields hold.
        json.put("enable", this.isEnable)
        return json
    }

    companion object {
        /**
         * Does not read identifierNumber or variation, so they stay null, and bankName stays "". A
         * branch merged by toJson comes back combined rather than split.
         */
        fun fromJson(json: JSONObject): BankAccount {
            val bankId = if (json.has("bank_id")) json.getString("bank_id") else null
            var branchDigit = if (bankId == "001" && (json.has("branch_digit") &&
                        json.getString("branch_digit") == "X")
            )
                "0"
            else
                if (json.has("branch_digit")) json.getString("branch_digit") else null
            val number = if (json.has("number")) json.getString("number") else null
            val branch = if (json.has("branch")) json.getString("branch") else null
            val digit = if (json.has("digit")) json.getString("digit") else null
            val type = if (json.has("type")) json.getString("type") else null
            // An account with no enable key counts as enabled.
            val isEnable = if (json.has("enable")) json.getBoolean("enable") else true
            val accountNumber =
                if (json.has("accountNumber")) json.getString("accountNumber") else null
            val routingNumber =
                if (json.has("routingNumber")) json.getString("routingNumber") else null
            return BankAccount(
                bankId = bankId,
                branchDigit = branchDigit,
                number = number,
                branch = branch,
                digit = digit,
                type = type,
                isEnable = isEnable,
                accountNumber = accountNumber,
                routingNumber = routingNumber
            )
        }
    }
}
