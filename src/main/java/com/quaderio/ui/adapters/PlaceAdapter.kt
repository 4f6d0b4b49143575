/*
 * Renders places as two-line prediction rows and reports a tapped place to the PlaceClickListener.
 * Each bind writes the primary and secondary text and replaces the click listener, so the listener
 * captures the item bound at that moment.
 */
package com.quaderio.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.Place
import com.quaderio.databinding.PlacePredictionBinding

class PlaceAdapter(
    private val places: ArrayList<Place>,
    private val listener: PlaceClickListener
) : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        return PlaceViewHolder(
            PlacePredictionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: PlaceViewHolder,
        position: Int
    ) {
        holder.bind(places[position])
    }

    override fun getItemCount(): Int {
        return places.size
    }

    inner class PlaceViewHolder(
        private val binding: PlacePredictionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Place) {
            val address = binding.address
            address.text = item.primaryText
            // A row whose primary text equals the my-locations title string is drawn in bold,
            // built from the row's current typeface.
            if (item.primaryText == binding.root.context.getString(R.string.title_fragment_my_locations)) {
                address.setTypeface(address.typeface, Typeface.BOLD)
            }

            binding.secondary.text = item.secondaryText

            // This listener is set on every bind, so a recycled row reports its newest place
            // rather than the one it showed before.
            binding.root.setOnClickListener {
                listener.onPlaceSelected(item)
            }
        }
    }

    interface PlaceClickListener {
        fun onPlaceSelected(place: Place)
    }
}
