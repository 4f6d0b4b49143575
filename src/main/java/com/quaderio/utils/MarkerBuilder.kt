/*
 * Renders a map marker as a picture. A layout is inflated, filled from the builder's mutable
 * title, snippet and icon fields, measured, and drawn into a bitmap that becomes the icon of a
 * MarkerOptions at position. Callers set the fields first and then call buildMarkerOptions. Each
 * call inflates a fresh view, so later field changes reach only markers built afterwards. Title
 * and snippet reach the marker only as pixels in the icon, not as the MarkerOptions title or
 * snippet.
 */
package com.quaderio.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderio.R

class MarkerBuilder(private val context: Context) {

    /**
     * This is private and never assigned here, so every marker gets z-index 0.
     */
    private var zIndex: Float = 0f
    var title: String? = null
    var snippet: String? = null
    /**
     * A value of -1 means no icon, and the layout's own image is left as it is.
     */
    var iconResId: Int = -1
    var position: LatLng = LatLng(0.0, 0.0)

    private fun inflateMarkerView(): View {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = inflater.inflate(R.layout.maps_marker, null)

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_marker_title)!!
        val tvSnippet = view.findViewById<AppCompatTextView>(R.id.tv_marker_snippet)!!
        val llCard = view.findViewById<LinearLayoutCompat>(R.id.ll_marker_card)

        // A blank title leaves the title view and the card with whatever visibility the layout
        // gives them, while a blank snippet is hidden explicitly.
        if (!title.isNullOrBlank()) {
            tvTitle.text = title
            tvTitle.show()
            llCard?.show()
        }

        if (snippet.isNullOrBlank()) {
            tvSnippet.hide()
        } else {
            tvSnippet.text = snippet
            tvSnippet.gravity = Gravity.CENTER
            tvSnippet.setTypeface(null, Typeface.BOLD)
            tvSnippet.show()
            llCard?.show()
        }

        if (iconResId != -1) {
            val imageView = view.findViewById<AppCompatImageView>(R.id.iv_marker_icon)!!
            imageView.setImageResource(iconResId)
        }

        return view
    }

    /**
     * Convert a marker view to bitmap
     *
     * @param view The marker view
     *
     * @return The marker view as a bitmap
     */
    private fun viewToBitmap(view: View): Bitmap {
        // UNSPECIFIED lets the view take its natural size. A measured width or height of 0 would
        // make createBitmap throw.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)

        val drawable = view.background
        if (drawable != null) {
            drawable.draw(canvas)
        }

        view.draw(canvas)

        return bitmap
    }

    /**
     * Build a marker
     *
     * @return A marker options object
     */
    fun buildMarkerOptions(): MarkerOptions {
        val markerView = inflateMarkerView()
        return MarkerOptions()
            .position(position)
            .zIndex(zIndex)
            .icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView)))
    }
}
