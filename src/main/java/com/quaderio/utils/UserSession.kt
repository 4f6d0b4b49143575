/*
 * Makes short random identifiers, one from a UUID hash and one from an alphanumeric alphabet.
 */
package com.quaderio.utils

import java.util.Random
import java.util.UUID

object UserSession {
    fun generateShortId(): String {
        val uid = UUID.randomUUID().toString()
        // A hash string has up to ten digits plus a sign. For -1234567890, takeLast(10) drops the
        // sign, while shorter negative values keep it.
        return uid.hashCode().toString().takeLast(10)
    }

    fun generateRandomCode(): String {
        val code = StringBuilder(3)
        val rand = Random()
        val a2z = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        // The range 0..3 is inclusive, so this gives four characters, each chosen from the 62 in
        // the alphabet.
        for (i in 0..3) {
            code.append(a2z[rand.nextInt(62)])
        }
        return code.toString()
    }
}
