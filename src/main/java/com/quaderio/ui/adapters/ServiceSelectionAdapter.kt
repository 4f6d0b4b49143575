/*
 * Shows available services, each with a checkbox, and writes every toggle back into the matching
 * AvailableService object. getServiceItems then returns the list with the user's choices. The
 * adapter keeps the list passed in rather than a copy, so the caller sees the same edits.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.databinding.ServiceItemBinding
import com.quaderio.ui.services.ServicesPresenter.AvailableService

class ServiceSelectionAdapter(private val listServices: List<AvailableService>) : RecyclerView.Adapter<ServiceSelectionAdapter.SelectionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(
            ServiceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: SelectionViewHolder,
        position: Int
    ) {
        holder.bind(listServices[position])
    }

    override fun getItemCount(): Int {
        return listServices.size
    }

    inner class SelectionViewHolder(private val binding: ServiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AvailableService) {
            binding.serviceName.text = item.name
            binding.serviceCheck.isChecked = item.isEnabled
            // The position is read when the box changes. getOrNull returns null for NO_POSITION
            // (-1), so such a change is not stored.
            binding.serviceCheck.setOnCheckedChangeListener { _, isChecked ->
                listServices.getOrNull(adapterPosition)?.isEnabled = isChecked
            }
        }
    }

    fun getServiceItems(): List<AvailableService> {
        return listServices
    }
}
