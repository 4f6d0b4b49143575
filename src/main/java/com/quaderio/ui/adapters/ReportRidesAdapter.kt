/*
 * Shows a fixed list of ride reports in a RecyclerView, one row per entry. The adapter keeps the
 * list it was given and reads it by position. On each bind, the holder looks up its four text
 * views and fills them from one ReportRide. Nothing here changes the list, so a change made
 * elsewhere needs a notify call before it appears.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import java.text.NumberFormat

class ReportRidesAdapter(private val rides: ArrayList<ReportRide>) : RecyclerView.Adapter<ReportRidesAdapter.ReportViewHolder>() {

    override fun getItemCount(): Int = rides.size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) = holder.bindRide(rides[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val layout = R.layout.ride_report_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ReportViewHolder(view)
    }

    class ReportViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindRide(parseRide: ReportRide) {

            val reportDate = view.findViewById<TextView>(R.id.reportDate)
            val reportOrigin = view.findViewById<TextView>(R.id.ride_origin)
            val reportDestiny = view.findViewById<TextView>(R.id.reportDestiny)
            val reportTotal = view.findViewById<TextView>(R.id.reportTotal)

            reportDate.text = parseRide.date
            reportOrigin.text = parseRide.origin
            reportDestiny.text = parseRide.destiny
            // The value is first formatted as currency in the device's default locale and then
            // placed into the report_ride_value string. The row's total therefore follows the
            // phone's locale and ignores any currency stored with the ride.
            reportTotal.text = view.context.getString(R.string.report_ride_value, NumberFormat.getCurrencyInstance().format(parseRide.value))
        }

    }

    class ReportRide(
        var date: String,
        var origin: String,
        var destiny: String,
        var value: Double
    ) : ViewModel()
}
