/*
 * Draws three kinds of overlay on a Google Map: a heatmap from a list of points, hexagonal fee
 * zones with a text label at their centres, and a curved route between two points. addDynamicZones
 * turns each Dynamic into a DynamicPoint that holds the drawn polygon and label marker.
 * DynamicPoint is a Runnable, so a zone with an expiry time is posted to the caller's Handler and
 * removes itself when it runs. A zone without an expiry stays on the map until remove is called on
 * its DynamicPoint.
 */
package com.quaderio.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.quaderio.R
import kotlin.math.roundToInt

object MapOverlays {

    /**
     * Marks a zone with no expiry time; such zones are never posted to the Handler.
     */
    const val NO_EXPIRY = -1L
    /**
     * Number of arc samples drawRoute computes; more samples give a smoother curve and a larger
     * polygon.
     */
    private const val POINT_COUNT = 1200

    fun addHeatmap(map: GoogleMap, list: List<LatLng>): TileOverlay? {
        val colors = intArrayOf(
            Color.rgb(102, 225, 0),
            Color.rgb(153, 255, 51),
            Color.rgb(255, 255, 0),
            Color.rgb(255, 153, 51),
            Color.rgb(255, 0, 0)
        )
        // Each colour starts at the matching fraction of the maximum intensity, from green at 0.2
        // up to red at 1.
        val gradient = Gradient(colors, floatArrayOf(0.2f, 0.4f, 0.6f, 0.8f, 1f))
        val provider = HeatmapTileProvider.Builder()
            .data(list)
            .gradient(gradient)
            .build()
        // The top colour is reached at an intensity of 0.5, so fewer overlapping points are needed
        // to show red.
        provider.setMaxIntensity(0.5)
        provider.setRadius(50)

        // addTileOverlay returns a nullable overlay; if it is null, nothing is cleared and null is
        // returned.
        return map.addTileOverlay(TileOverlayOptions().tileProvider(provider))?.also {
            it.clearTileCache()
        }
    }

    /**
     * Returns every zone, including ones already expired and removed from the map at once. Each
     * scheduled DynamicPoint is itself the posted Runnable, so the same object can be used to
     * cancel its removal on this Handler.
     */
    fun addDynamicZones(context: Context, map: GoogleMap, list: List<Dynamic>, dynamicMapHandler: Handler): ArrayList<DynamicPoint> {
        val zones = arrayListOf<DynamicPoint>()
        list.forEach {
            val point = createZone(context, map, it.location, it.radius, it.fee, it.expiresAt)
            zones.add(point)

            if (point.expiresAt != NO_EXPIRY) {
                // Remaining lifetime in milliseconds; an expiresAt one minute ahead gives about
                // 60000.
                val delay = point.expiresAt - System.currentTimeMillis()
                // Just if not expired yet
                if (delay > 0) {
                    dynamicMapHandler.postDelayed(point, delay)
                } else {
                    point.remove()
                }
            }
        }
        return zones
    }

    private fun createZone(context: Context, map: GoogleMap, center: LatLng, radius: Double, fee2: Double, expiresAt: Long): DynamicPoint {
        val points = arrayListOf<LatLng>()
        // Bearings 0, 60, ..., 300 give six vertices, so each zone is a hexagon whose corners lie
        // radius metres from the centre.
        for (bearing in 0 until 360 step 60) {
            points.add(SphericalUtil.computeOffset(center, radius, bearing.toDouble()))
        }

        // Opacity grows with the fee. Fee 1.2 gives 100 * 0.7 / 70 * 0.5 = 0.5, which halves the
        // colour's alpha. Fee 0.5 gives 0, which is fully transparent. From fee 1.9 up the factor
        // is 1 or more, and withAlpha clamps the result to 255. Fees below 0.5 are clamped to 0.
        val transparency2 = (100 * (fee2 - 0.5f) / 70).toFloat() * 0.5f
        val options2 = PolygonOptions()
            .fillColor(withAlpha(ContextCompat.getColor(context, R.color.promotion_fill), transparency2))
            .strokeColor(withAlpha(ContextCompat.getColor(context, R.color.promotion_stroke), transparency2))
            .strokeWidth(3f)
            .addAll(points)
        val polygon = map.addPolygon(options2)
        // The label is the fee followed by "x", so 1.5 becomes "1.5x".
        val marker = createLabel(context, map, center, "${fee2}x")
        return DynamicPoint(polygon, marker, expiresAt)
    }

    private fun withAlpha(originalColor: Int, transparency: Float): Int {
        val alpha = Color.alpha(originalColor)
        // transparency multiplies the existing alpha, so 0.5 on an alpha of 255 gives 128; the
        // result is kept within 0..255.
        val new = (alpha * transparency).roundToInt().coerceIn(0, 255)
        return Color.argb(new, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
    }

    /**
     * Renders the text into a bitmap just big enough for its bounds plus 2 px of padding on each
     * side, and uses it as a marker icon. The TextView only supplies a bold 22sp paint.
     */
    private fun createLabel(context: Context, map: GoogleMap, center: LatLng, text: String): Marker? {
        val textView = TextView(context)
        textView.text = text
        textView.textSize = 22f
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        val paint = textView.paint
        val boundsText = Rect()
        paint.getTextBounds(text, 0, textView.length(), boundsText)
        paint.setTextAlign(Paint.Align.CENTER)
        val conf = Bitmap.Config.ARGB_8888
        val padding = 2f
        val bmp = Bitmap.createBitmap(
            (boundsText.width() + 2 * padding).toInt(),
            (boundsText.height() + 2 * padding).toInt(), conf)
        val canvas = Canvas(bmp)

        paint.color = ContextCompat.getColor(context, R.color.primary_text_color)
        // x is the bitmap's middle because the paint is centre-aligned. The baseline sits the
        // padding plus bounds.bottom above the bottom edge, so descenders stay inside the bitmap.
        canvas.drawText(text, (canvas.width / 2).toFloat(), (canvas.height - padding - boundsText.bottom), paint)

        val options = MarkerOptions()
            .position(center)
            .icon(BitmapDescriptorFactory.fromBitmap(bmp))
            .anchor(0.5f, 1f) // In relation to the image the anchor is: 0f = left, 1f = right, 0f = up, 1f = down
        // The icon's bottom centre is pinned to the zone centre, so the label sits just above it.
        return map.addMarker(options)
    }

    // Draws an arc from origin to destination as the outline of a polygon that goes along the arc and back
    fun drawRoute(context: Context, googleMap: GoogleMap, origin: LatLng, destination: LatLng): Polygon {
        // Finds the chord's midpoint, places a centre on the perpendicular through it, and samples
        // a circle around that centre from the origin's heading toward the destination's.
        val degreeAngle = SphericalUtil.computeHeading(origin, destination)
        val distanceHypotenuse: Double
        // If bearing is negative then compute from the other direction
        val (latLng, corner) = if (degreeAngle < 0.0) {
            distanceHypotenuse = SphericalUtil.computeDistanceBetween(destination, origin)
            val reverseAngle = SphericalUtil.computeHeading(destination, origin)
            val halfway = SphericalUtil.computeOffset(destination, distanceHypotenuse * 0.5, reverseAngle)
            halfway to (reverseAngle + 90.0)
        } else {
            distanceHypotenuse = SphericalUtil.computeDistanceBetween(origin, destination)
            val halfway = SphericalUtil.computeOffset(origin, distanceHypotenuse * 0.5, degreeAngle)
            halfway to (degreeAngle + 90.0)
        }

        val offset = 0.5
        // With offset 0.5 and chord length d, the centre lies 0.375d from the midpoint and the
        // radius is 0.625d. Since sqrt((0.5d)^2 + (0.375d)^2) = 0.625d, the circle passes through
        // both endpoints.
        val distanceMaximumControl = (1 + offset / 2) * distanceHypotenuse * 0.5 / (2 * offset)
        val distanceMinimumControl = (1 - offset / 2) * distanceHypotenuse * 0.5 / (2 * offset)
        val maxControl = SphericalUtil.computeOffset(latLng, distanceMinimumControl, corner)
        val start = SphericalUtil.computeHeading(maxControl, origin)
        val end = SphericalUtil.computeHeading(maxControl, destination) - start // Subtraction so we have range
        // step spreads the sweep over POINT_COUNT samples. i stops at POINT_COUNT - 1, so the last
        // sample falls one step short of the destination's heading.
        val step = end / POINT_COUNT

        val rectangle = PolygonOptions()
        val points = arrayListOf<LatLng>()
        for (i in 0 until POINT_COUNT) {
            val new = SphericalUtil.computeOffset(maxControl, distanceMaximumControl, start + (i * step))
            rectangle.add(new)
            points.add(new)
        }
        // Walking back down to index 1 makes the outline retrace the arc, so the polygon encloses
        // no area and draws as an 8 px stroked line.
        for (i in points.size-1 downTo 1) {
            rectangle.add(points[i])
        }
        rectangle.strokeColor(ContextCompat.getColor(context, R.color.route_color))
        rectangle.strokeWidth(8f)
        val route = googleMap.addPolygon(rectangle)

        points.clear()
        return route
    }

    /**
     * run() lets a zone be posted to a Handler so its polygon and label vanish at expiry. marker
     * is null when the map returned no marker.
     */
    data class DynamicPoint(val polygon: Polygon, val marker: Marker?, val expiresAt: Long = NO_EXPIRY): Runnable {
        override fun run() {
            remove()
        }

        fun remove() {
            polygon.remove()
            marker?.remove()
        }
    }
    /**
     * radius is in metres, as computeOffset takes it. fee drives both the label and the opacity.
     * expiresAt is compared with System.currentTimeMillis.
     */
    data class Dynamic(val location: LatLng, val fee: Double, val radius: Double, val expiresAt: Long = NO_EXPIRY)
    data class DynamicCity(val serviceName: String, val fee: Double)
}
