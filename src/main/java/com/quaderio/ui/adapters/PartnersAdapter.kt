/*
 * Displays a list of partners as cards, each with a circular logo, a background image, a name and
 * an address, and reports a tapped card through PartnerClickListener. The adapter only maps
 * positions to list items. Each view holder loads its own images and sets its own listener on
 * bind.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.data.Partners
import com.quaderio.databinding.PartnerCardBinding

class PartnersAdapter(
    private val listPartner: List<Partners>,
    private val onClickListener: PartnerClickListener
) : RecyclerView.Adapter<PartnersAdapter.PartnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        val binding = PartnerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PartnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        holder.bind(listPartner[position])
    }

    override fun getItemCount(): Int = listPartner.size

    interface PartnerClickListener {
        fun onPartnerClick(partner: Partners)
    }

    inner class PartnerViewHolder(private val binding: PartnerCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Partners) {
            // A null logo loads image_unavailable instead. The same drawable stands in while a
            // real logo is loading.
            Glide.with(binding.root.context)
                .load(item.logo ?: R.drawable.image_unavailable)
                .placeholder(R.drawable.image_unavailable)
                .circleCrop()
                .into(binding.logoImage)


            // The background uses the same fallback, but it is center-cropped to fill its view
            // instead of circle-cropped.
            Glide.with(binding.root.context)
                .load(item.background ?: R.drawable.image_unavailable)
                .placeholder(R.drawable.image_unavailable)
                .centerCrop()
                .into(binding.backgroundImage)

            binding.partnerTextTitle.text = item.name
            binding.partnerTextAddress.text = item.address

            binding.root.setOnClickListener {
                onClickListener.onPartnerClick(item)
            }


        }

    }
}
