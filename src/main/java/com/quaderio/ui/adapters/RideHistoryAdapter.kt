/*
 * Lists ride history rows in a RecyclerView, where a null entry in the list produces a loading row
 * at that position. getItemViewType chooses the layout by checking for null, and
 * onCreateViewHolder inflates either the ride row or the loading row. onBindViewHolder fills and
 * wires only the non-null entries. Each bind turns the ride's timestamp, origin, payment method
 * and total into a RideSummary and copies its fields into the row's text views. A click passes the
 * row's ride to the listener given to the constructor.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.text.SimpleDateFormat
import java.util.Locale

class RideHistoryAdapter(
    private val rides: ArrayList<ParseRide?>,
    private var itemClickListener: OnRideClickListener,
    private val enableProgress: Boolean = false
) : RecyclerView.Adapter<RideHistoryAdapter.RideViewHolder>() {

    override fun getItemCount(): Int = rides.size

    // A null entry stands for the loading row
    override fun getItemViewType(position: Int): Int =
        if (rides[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        if (rides.isNotEmpty()) {
            // Loading entries are null, so they get no bind and no click listener.
            rides[position]?.let { ride ->
                holder.bind(ride, enableProgress)
                // The listener is set again on every bind, so a recycled row reports the ride it
                // shows now and not an earlier one.
                holder.itemView.setOnClickListener { itemClickListener.onRideClicked(ride) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        // Any view type other than VIEW_TYPE_ITEM gets the loading layout, so VIEW_TYPE_LOADING
        // (1) takes the else branch.
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ride_item, parent, false)
            RideViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            // PlaceholderViewHolder extends RideViewHolder so both fit the adapter's single holder
            // type. Its bind is never reached, because null entries skip binding.
            PlaceholderViewHolder(view)
        }
    }

    open class RideViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(parseRide: ParseRide, enableProgress: Boolean) {

            val context = view.context
            // Both patterns come from string resources in the default locale and format the same
            // graphTime, so one timestamp gives separate date and hour texts.
            val dateFormatter = SimpleDateFormat(context.getString(R.string.date_default), Locale.getDefault())
            val timeFormatter = SimpleDateFormat(context.getString(R.string.time_default), Locale.getDefault())
            val date = dateFormatter.format(parseRide.graphTime)
            val hour = timeFormatter.format(parseRide.graphTime)
            var origin = parseRide.addressOriginText
            // An empty origin text is replaced with the not-found address string.
            if (origin.isEmpty()) origin = itemView.context.getString(R.string.title_not_found_address)
            // Taximeter rides show no payment method. For other rides, paymentMethodText is a
            // string resource id that is resolved here.
            val payment = if (parseRide.isTaximeter) "" else context.getString(parseRide.paymentMethodText)
            // Only completed rides show a price, in the currency from the session's country
            // config. Any other status leaves the total empty.
            val total = if (parseRide.status is ParseRide.Status.Completed) DistanceFormatter.formatPrice(parseRide.paymentValue, SessionManager.getInstance().countryConfig.currency) else ""
            val ride = RideSummary(date, hour, origin, payment, total)

            val inProgress = itemView.findViewById<TextView>(R.id.inProgress)
            val originTextView = itemView.findViewById<TextView>(R.id.rideOrigin)
            val dateTextView = itemView.findViewById<TextView>(R.id.rideDate)
            val hourTextView = itemView.findViewById<TextView>(R.id.rideHour)
            val totalTextView = itemView.findViewById<TextView>(R.id.rideTotal)
            val paymentTextView = itemView.findViewById<TextView>(R.id.paymentMethod)

            // The in-progress marker appears only when the ride is in progress and the adapter was
            // built with enableProgress. The safe calls allow for a layout that has no such view.
            if (parseRide.isInProgress && enableProgress) {
                inProgress?.show()
            } else {
                inProgress?.hide()
            }

            originTextView.text = ride.origin
            // A tap sets the origin view selected, and nothing here clears that state, so a
            // recycled row keeps it.
            originTextView.setOnClickListener { it.isSelected = true }
            dateTextView.text = ride.date
            hourTextView.text = ride.hour
            totalTextView.text = ride.total
            paymentTextView.text = ride.paymentMethod
        }
    }

    class PlaceholderViewHolder(view: View) : RideViewHolder(view)

    interface OnRideClickListener {
        fun onRideClicked(ride: ParseRide)
    }

    class RideSummary(
        var date: String,
        var hour: String,
        var origin: String,
        var paymentMethod: String,
        var total: String
    ) : ViewModel()

    companion object {
        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_ITEM = 0
    }
}
