/*
 * Lists scheduled rides, each row with a start button and a remove button. The holder receives two
 * callbacks that take a position. At click time, the adapter maps that position back to a ride in
 * its list and passes the ride to onStartRide or onRemoveRide. The list is read-only here, so
 * removing a ride happens elsewhere and this adapter then needs a notify call.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.ScheduledRide
import java.text.NumberFormat

class ScheduledRidesAdapter(
    private val rides: List<ScheduledRide>,
    private val onStartRide: (ride: ScheduledRide) -> Unit,
    private val onRemoveRide: (ride: ScheduledRide) -> Unit
) : RecyclerView.Adapter<ScheduledRidesAdapter.ScheduledRideViewHolder>() {

    override fun getItemCount(): Int = rides.size

    override fun onBindViewHolder(holder: ScheduledRideViewHolder, position: Int) = holder.bindRide(rides[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledRideViewHolder {
        val layout = R.layout.scheduled_rides_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ScheduledRideViewHolder(view, onStartRide = {

            rides.getOrNull(it)?.let { ride -> onStartRide.invoke(ride) }

        }, onRemoveRide = {

            rides.getOrNull(it)?.let { ride -> onRemoveRide.invoke(ride) }

        })
    }

    class ScheduledRideViewHolder(private val view: View, private val onStartRide: (position: Int) -> Unit, private val onRemoveRide: (position: Int) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bindRide(parseRide: ScheduledRide?) {

            // A null ride leaves the row's views, including their old listeners, exactly as they
            // were.
            parseRide?.let { ride ->

                val reportDate = view.findViewById<TextView>(R.id.reportDate)
                val reportOrigin = view.findViewById<TextView>(R.id.ride_origin)
                val reportDestiny = view.findViewById<TextView>(R.id.reportDestiny)
                val reportTotal = view.findViewById<TextView>(R.id.reportTotal)
                val startRide = view.findViewById<ImageButton>(R.id.btn_call)
                val removeRide = view.findViewById<ImageButton>(R.id.btn_remove)

                // ScheduledRide builds the date and time text itself, using the view's context.
                reportDate.text = ride.getDateAndTimeAsString(view.context)
                reportOrigin.text = ride.origin
                reportDestiny.text = ride.destiny
                // The value uses the device's default-locale currency format inside the
                // report_ride_value string, just as in the report rows.
                reportTotal.text = view.context.getString(R.string.report_ride_value, NumberFormat.getCurrencyInstance().format(ride.value))

                // adapterPosition is read when the click happens, not at bind time, so it follows
                // the row if it has moved since it was bound.
                startRide.setOnClickListener { onStartRide.invoke(adapterPosition) }
                removeRide.setOnClickListener { onRemoveRide.invoke(adapterPosition) }
            }
        }
    }
}
