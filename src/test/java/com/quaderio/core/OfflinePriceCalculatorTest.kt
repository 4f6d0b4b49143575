/*
 * Checks the offline fare against a one-tariff config of base 5, 2 per km and 0.6 per minute, for
 * a 10 km, 600 s ride from a fixed origin by default. config builds the JSON, fare calls
 * calculatePrice and reads valor_final, and each test changes one input: minimum and maximum, the
 * long-ride rate, a predicted price, or a config that must be refused.
 */
package com.quaderio.core

import com.google.android.gms.maps.model.LatLng
import com.parse.ParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline fare the taximeter charges when the server can't price a ride. */
@RunWith(RobolectricTestRunner::class)
class OfflinePriceCalculatorTest {

    /**
     * The tariff text lands inside bandeira1Obj after minutos, so it must begin with a comma;
     * extra lands after that object, at the top level.
     */
    private fun config(tariff: String, extra: String = "") =
        """{"bandeira1Obj": {"preco_base": 5.0, "preco_km": 2.0, "minutos": 0.6 $tariff} $extra}"""

    private fun fare(config: String, distance: Double = 10_000.0, longRide: Double? = null,
                     predicted: Double? = null, destination: LatLng? = null): Double {
        // 600_000 is the 600 s the tests price at 0.6 a minute, which adds 6.
        val result = OfflinePriceCalculator.calculatePrice(
            LatLng(-23.55, -46.63), destination, distance, 600_000, predicted, config, longRide)
        return result["valor_final"] as Double
    }

    @Test
    fun fareAddsBaseDistanceAndTimeThenAppliesMinimumAndMaximum() {
        // 5 + 10 km * 2 + 600 s * 0.6 / 60
        assertEquals(31.0, fare(config("")), 0.001)
        assertEquals(40.0, fare(config(""", "minimo": 40.0""")), 0.001)
        assertEquals(25.0, fare(config(""", "preco_max": 25.0""")), 0.001)
        // With valor_fixo set, the 15 minimum is charged even though the computed 31 is higher.
        assertEquals(15.0, fare(config(""", "minimo": 15.0""", """, "valor_fixo": true""")), 0.001)
    }

    @Test
    fun longRideRateBillsTheWholeDistance() {
        val config = config(""", "precoKmLongaCorrida": 1.5""")
        // 40 km passes the 30 given as longRide, so all 40 km are billed at 1.5: 5 + 60 + 6 = 71.
        // 20 km does not pass it, so it stays at 2 per km: 5 + 40 + 6 = 51.
        assertEquals(5 + 40 * 1.5 + 6, fare(config, distance = 40_000.0, longRide = 30.0), 0.001)
        assertEquals(5 + 20 * 2.0 + 6, fare(config, distance = 20_000.0, longRide = 30.0), 0.001)
    }

    @Test
    fun predictedPriceOnlyRaisesAShortDisplacement() {
        val near = LatLng(-23.551, -46.63)
        val far = LatLng(-23.60, -46.63)
        // About 0.001° of latitude away (roughly 110 m), the predicted 50 replaces the computed
        // 31. At 0.05° (roughly 5.5 km) the prediction is ignored, and a lower prediction never
        // lowers the fare.
        assertEquals(50.0, fare(config(""), predicted = 50.0, destination = near), 0.001)
        assertEquals(31.0, fare(config(""), predicted = 50.0, destination = far), 0.001)
        assertEquals(31.0, fare(config(""), predicted = 20.0, destination = near), 0.001)
    }

    @Test
    fun manualPriceAndMissingConfigAreErrors() {
        try {
            fare(config("", """, "mototaximetro_ativo": false"""))
            fail("manual price must not be computed")
        } catch (e: ParseException) {
            assertEquals(668, e.code)
        }
        try {
            OfflinePriceCalculator.calculatePrice(null, null, 1.0, 1, null, null, null)
            fail("no config must not be computed")
        } catch (e: Exception) {
            assertEquals("Config price is invalid", e.message)
        }
    }
}
