package com.quaderio.data

import org.json.JSONArray
import org.json.JSONObject

class InDriveConfig(val config: JSONObject) {
    companion object {
        private const val IN_DRIVE_PERCENTAGE_PROGRESSION_TYPE = "percentage"
        private const val IN_DRIVE_FIXED_PROGRESSION_TYPE = "fixed"
    }

    /**
     * Off when the key is absent.
     */
    val showInDriveManualPrice: Boolean
        get() = if (config.has("maxManualFareActive")) config.getBoolean("maxManualFareActive") else false

    /**
     * Example: price 20 with type "percentage" and value "10" gives 20 + 0.1 × 20 = 22; with any
     * other type and value "5" it gives 25. If either key is missing, the price comes back
     * unchanged.
     */
    fun calculateMaxManualPrice(price: Double): Double {
        var valueCalc = price
        if (config.has("maxManualFareType") && config.has("maxManualFareValue")) {
            val type = config.getString("maxManualFareType")
            val value = config.getString("maxManualFareValue").toDouble()
            valueCalc =
                if (type == IN_DRIVE_PERCENTAGE_PROGRESSION_TYPE) price + (value / 100) * price else price + value
        }
        return valueCalc
    }

    fun getProgressions(price: Double): ArrayList<Double> {
        val prices = ArrayList<Double>()
        if (config.has("valueProgressionType")) {
            val type = config.getString("valueProgressionType")
            if (type == IN_DRIVE_PERCENTAGE_PROGRESSION_TYPE) {
                // One price per array entry; for example, entries "5" and "10" on a price of 40
                // give 42 and 44.
                val values: JSONArray = config.getJSONArray("valueProgression")
                for (i in 0 until values.length()) {
                    val progression = values.getString(i).toDouble()
                    prices.add(price + (progression / 100) * price)
                }
            } else if (type == IN_DRIVE_FIXED_PROGRESSION_TYPE) {
                // Here valueProgression is a single value, and it is added cumulatively three
                // times: 40 with "2" gives 42, 44 and 46.
                val progression = config.getString("valueProgression").toDouble()
                var count = price
                for (i in 0..2) {
                    count += progression
                    prices.add(count)
                }
            }
        }
        return prices
    }
}
