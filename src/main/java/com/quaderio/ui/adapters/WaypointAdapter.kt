/*
 * Lists the stops of a route, showing one address line for each waypoint in a fixed list.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.data.Waypoint
import com.quaderio.databinding.AddressStopBinding

class WaypointAdapter(
    private val waypoints: List<Waypoint>
) : RecyclerView.Adapter<WaypointAdapter.WaypointViewHolder>() {

    override fun getItemCount(): Int = waypoints.size

    override fun onBindViewHolder(holder: WaypointViewHolder, position: Int) {
        waypoints[position].let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointViewHolder {
        val binding = AddressStopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointViewHolder(binding)
    }

    inner class WaypointViewHolder(
        private val binding: AddressStopBinding
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: Waypoint){
            // Uses the address name first, then the description, and an empty string when both are
            // null, so a recycled row never keeps an old address.
            binding.address.text = item.addressName ?: item.description ?: ""
        }
    }
}
