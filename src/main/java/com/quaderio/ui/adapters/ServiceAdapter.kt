/*
 * Lists services by name and passes a tapped service to onClick. The holder installs its click
 * listener once, when it is created. The adapter's lambda turns the row's position at click time
 * into the service at that index, so clicks follow the list after items are added or removed.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.Service

class ServiceAdapter(private val services: MutableList<Service>, private val onClick: (Service) -> Unit) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false),
            onItemClicked = { position -> onClick(services[position]) }
        )
    }

    override fun onBindViewHolder(
        holder: ServiceViewHolder,
        position: Int
    ) {
        val item = services[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return services.size
    }

    fun addService(service: Service) {
        services.add(service)
        notifyItemInserted(services.size - 1)
    }

    fun removeItem(position: Int) {
        if (services.size > position) {
            services.removeAt(position)
            notifyItemRemoved(position)
        }

    }

    inner class ServiceViewHolder(val view: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        init {
            // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out.
            // Such clicks are dropped rather than indexing the list with -1.
            view.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClicked) }
        }

        fun bind(service: Service) {
            view.findViewById<TextView>(R.id.name_service).text = service.name
        }
    }

}
