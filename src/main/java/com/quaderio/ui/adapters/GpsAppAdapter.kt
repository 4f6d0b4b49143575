/*
 * Shows SummaryItem entries as rows in a RecyclerView, using one ItemInstructionsBinding row per
 * entry. onCreateViewHolder inflates the row, and onBindViewHolder passes the item at that
 * position to the holder, which fills in its three text fields.
 */
package com.quaderio.ui.adapters

import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.databinding.ItemInstructionsBinding

class GpsAppAdapter(private val gpsApps: List<SummaryItem>) : RecyclerView.Adapter<GpsAppAdapter.GpsAppViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GpsAppViewHolder {
        return GpsAppViewHolder(
            ItemInstructionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GpsAppViewHolder, position: Int) {
        holder.bind(gpsApps[position])
    }

    override fun getItemCount(): Int {
        return gpsApps.size
    }

    inner class GpsAppViewHolder(private val binding: ItemInstructionsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * label and info are set through setText(Int), so they must be valid string resource ids;
         * value is plain text assigned directly.
         */
        fun bind(item: SummaryItem) {
            binding.itemTitle.setText(item.label)
            binding.itemInstructions.setText(item.info)
            binding.itemValue.text = item.value
        }
    }

    interface GpsAppListener {
        fun onGpsAppSelected(resolveInfo: ResolveInfo)
    }
}
