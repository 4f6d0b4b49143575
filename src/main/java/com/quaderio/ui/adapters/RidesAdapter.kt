/*
 * Shows the radar's rides, each paired with a save status, and lets the caller change or drop rows
 * as their status changes. Each bind formats the estimated price and both addresses, then maps the
 * status to a message. NONE shows the ride content, while any other status hides the content and
 * shows a failure text. A tap passes the ride and its bound position to onClickRide.
 * updateRideStatus changes one status and rebinds that row, and removeRide drops a row by equality
 * and refreshes the whole list.
 */
package com.quaderio.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.ParseRide
import com.quaderio.databinding.RideItemBinding
import com.quaderio.ui.radar.RidesRadarPresenter
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.hide
import com.quaderio.utils.show

class RidesAdapter(
    private val rides: ArrayList<RidesRadarPresenter.RideWithStatus>,
    private val currency: String,
    private val onClickRide: (ride: ParseRide, position: Int) -> Unit
) : RecyclerView.Adapter<RidesAdapter.RadarRidesViewHolder>() {

    inner class RadarRidesViewHolder(val binding: RideItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(rideItem: RidesRadarPresenter.RideWithStatus, onClickRide: () -> Unit) {
            val r = rideItem.ride
            val context = binding.root.context

            // set click listener
            binding.root.setOnClickListener { onClickRide.invoke() }

            // convert ride value
            val ridePrice = if (r.rideEstimatedPrice.isBlank()) -1.0 else r.rideEstimatedPrice.toDouble()
            binding.rideValue.text = if (ridePrice < 0) context.getString(R.string.radar_ride_value_not_defined_message) else DistanceFormatter.formatPrice(ridePrice, currency)

            // Pick up address
            binding.originAddress.text = if (r.addressOriginText != "null" && r.addressOriginText.isNotEmpty()) r.addressOriginText else context.getString(R.string.radar_address_not_found)

            // Stop address
            binding.destinyAddress.text = if (r.addressDestinationText != "null" && r.addressDestinationText.isNotEmpty()) r.addressDestinationText else context.getString(R.string.radar_address_not_found)

            // NONE maps to -1, meaning no failure. The four listed errors each get their own
            // message, and any other status gets the generic request error.
            val statusMessage = when(rideItem.status) {
                ParseRide.SaveResult.NONE -> -1
                ParseRide.SaveResult.ERROR_GET_DRIVER_DETAILS -> R.string.title_error_get_driver_details
                ParseRide.SaveResult.ERROR_DRIVER_NOT_ENOUGH_CREDITS -> R.string.ride_not_enough_credits
                ParseRide.SaveResult.ERROR_DRIVER_NO_CREDITS -> R.string.ride_has_no_credits
                ParseRide.SaveResult.ACCEPT_RIDE_INVALID -> R.string.ride_no_more_available
                else -> R.string.error_request_message
            }

            // Both layouts are set on every bind, so a recycled row never keeps the other state.
            if (statusMessage != -1) {
                binding.layoutContent.hide()
                binding.layoutStatusFail.show()
                binding.statusMessage.text = context.getString(statusMessage)
            } else {
                binding.layoutStatusFail.hide()
                binding.layoutContent.show()
            }
        }
    }

    override fun getItemCount(): Int = rides.size

    override fun onBindViewHolder(holder: RadarRidesViewHolder, position: Int) {
        val rideWithStatus = rides[position]
        Log.d(TAG, "onBindViewHolder: ride:${rideWithStatus.ride.id} position:$position")
        // The click reports the position captured at bind time. removeRide refreshes every row, so
        // these positions are renewed after each removal.
        holder.bind(rideWithStatus) {
          onClickRide.invoke(rideWithStatus.ride, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadarRidesViewHolder {
        val itemBinding = RideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RadarRidesViewHolder(itemBinding)
    }

    /**
     * Removes the row wherever it stands now; a row no longer listed is ignored.
     */
    fun removeRide(rideItem: RidesRadarPresenter.RideWithStatus) {
        Log.d(TAG, "remove: ride:${rideItem.ride}")
        // Removal matches by the equals of RideWithStatus and takes out only the first match. The
        // list is refreshed only when something was actually removed.
        if (rides.remove(rideItem)) {
            notifyDataSetChanged()
        }
    }

    /**
     * Changes the status in place, rebinds only that row and returns it. Indexes at or past the
     * end are ignored.
     */
    fun updateRideStatus(index: Int, newStatus: ParseRide.SaveResult): RidesRadarPresenter.RideWithStatus? {
        Log.d(TAG, "updateStatus: index:$index newStatus:${newStatus}")
        if (index < rides.size) {
            rides[index].status = newStatus
            notifyItemChanged(index)
            return rides[index]
        }
        return null
    }

    companion object {
        private const val TAG = "RidesRadarAdapter"
    }
}
