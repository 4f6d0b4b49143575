/*
 * Lists campaigns with their name and active period, and forwards taps to a listener supplied by
 * the caller. The view holder is inner so it can reach that listener. Both the details icon and
 * the whole row call the same onCampaignClick with the bound campaign.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.Campaign
import com.quaderio.databinding.CampaignItemBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class CampaignAdapter(
    private val campaigns: ArrayList<Campaign>,
    private val listener: OnCampaignClickListener
) : RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {

    override fun getItemCount(): Int = campaigns.size

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        campaigns[position].let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val binding = CampaignItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }

    inner class CampaignViewHolder(
        private val binding: CampaignItemBinding
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: Campaign){
            with(binding){
                campaignName.text = item.name

                val context = binding.root.context
                // Both dates use the pattern held in the simple_date_format resource with the
                // device locale, and they fill the two placeholders of active_until in start, end
                // order.
                val startDate = SimpleDateFormat(context.getString(R.string.simple_date_format), Locale.getDefault()).format(item.startDate)
                val endDate = SimpleDateFormat(context.getString(R.string.simple_date_format), Locale.getDefault()).format(item.endDate)
                campaignPeriod.text = context.getString(R.string.active_until, startDate, endDate)

                // The click lambdas capture the campaign passed to this bind, so setting them
                // again on each rebind keeps a recycled row pointing at its current item.
                iconDetails.setOnClickListener{
                    onDetailsClick(item)
                }

                root.setOnClickListener{
                    onItemClick(item)
                }
            }
        }

        private fun onDetailsClick(item: Campaign) {
            listener.onCampaignClick(item)
        }

        private fun onItemClick(item: Campaign) {
            listener.onCampaignClick(item)
        }
    }

    interface OnCampaignClickListener{
        fun onCampaignClick(campaign: Campaign)
    }
}
