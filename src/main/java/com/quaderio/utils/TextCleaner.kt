package com.quaderio.utils

/**
 * Remove pontos, espaços, tracos (-) e parenteses
 */
fun String.stripFormatting(): String {
    // Only dots, whitespace, hyphens and parentheses are removed; slashes and letters stay.
    val regex = Regex("[.\\s-()]")
    return this.replace(regex, "")
}
