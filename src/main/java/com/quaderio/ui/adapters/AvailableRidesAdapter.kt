/*
 * Shows a fixed list of scheduled rides as cards and reports accept or reject taps back to the
 * caller. onCreateViewHolder gives each holder two position-based callbacks that look the ride up
 * in the adapter's list, so a holder never keeps a ride object of its own. bind fills the card and
 * wires both buttons to those callbacks. The adapter only reads the list and never changes it.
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

class AvailableRidesAdapter(
    private val rides: List<ScheduledRide>,
    private val onAcceptRide: (ScheduledRide) -> Unit,
    private val onRejectRide: (ScheduledRide) -> Unit
) : RecyclerView.Adapter<AvailableRidesAdapter.RideViewHolder>() {

    override fun getItemCount(): Int = rides.size

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        rides[position].let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_ride_card,
            parent,
            false
        )

        // Positions are turned into rides only at tap time, and getOrNull makes an out-of-range
        // position, such as RecyclerView's -1 for a detached holder, do nothing instead of
        // throwing.
        return RideViewHolder(
            view,
            onAcceptRide = { position ->
                rides.getOrNull(position)?.let { item -> onAcceptRide.invoke(item) }
            },
            onRejectRide = { position ->
                rides.getOrNull(position)?.let { item -> onRejectRide.invoke(item) }
            }
        )
    }

    class RideViewHolder(
        val view: View,
        private val onAcceptRide: (position: Int) -> Unit,
        private val onRejectRide: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view){
        fun bind(ride: ScheduledRide?){
            ride?.let {
                view.findViewById<TextView>(R.id.rideDateAndTime)
                    .text = ride.getDateAndTimeAsString(view.context)
                view.findViewById<TextView>(R.id.rideOriginAddress).text = ride.origin
                view.findViewById<TextView>(R.id.rideDestinyAddress).text = ride.destiny
                // The currency symbol and separators come from the device's default locale, and
                // the formatted amount then fills the placeholder of the value string resource.
                view.findViewById<TextView>(R.id.rideValue)
                    .text = view.context.getString(
                        R.string.value,
                        NumberFormat.getCurrencyInstance().format(ride.value)
                    )
                // Listeners are set again on every bind, which does no harm because they read
                // adapterPosition only when clicked.
                view.findViewById<ImageButton>(R.id.rideAcceptButton).setOnClickListener { onAcceptClick(it) }
                view.findViewById<ImageButton>(R.id.rideRejectButton).setOnClickListener { onRejectClick(it) }
            }
        }

        private fun onAcceptClick(view: View) {
            onAcceptRide(adapterPosition)
        }

        private fun onRejectClick(view: View) {
            onRejectRide(adapterPosition)
        }
    }
}
