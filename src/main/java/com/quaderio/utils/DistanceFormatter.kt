package com.quaderio.utils

import com.quaderio.core.AppConfigManager
import java.text.DecimalFormat
import java.util.Locale

/**
 * Converts metres to kilometres, or to miles when the default locale's country is US; for example
 * 1500 m gives 1.5 km or about 0.93 mi.
 */
val Double.displayDistance: Double
    get() {
        val factor = if (Locale.getDefault().country.equals("US")) 0.621371 else 1.0
        return this / 1000 * factor
    }

/**
 * Callers reach these as DistanceFormatter.formatPrice(...), so they live in an object.
 */
object DistanceFormatter {
    fun formatDistance(distance: Double): String {
        val distanceInKm = distance.displayDistance
        return DecimalFormat("#.##").format(distanceInKm)
    }

    fun formatPrice(value: Double, currency: String): String {
        // The config decides whether prices show no decimals; formatting uses the default locale,
        // so the decimal separator may be a comma.
        return if (AppConfigManager.getConfig().isRoundPrice) {
            "$currency ${String.format("%.0f", value)}"
        } else {
            "$currency ${String.format("%.2f", value)}"
        }
    }

    /**
     * Extension form of formatPrice, for callers that start from the value. Its JVM name differs,
     * since both would compile to formatPrice(double, String).
     */
    @JvmName("formatValuePrice")
    fun Double.formatPrice(currency: String): String = formatPrice(this, currency)

    fun formatPriceWithCents(value: Double, currency: String): String {
        return "$currency ${String.format("%.2f", value)}"
    }
}
