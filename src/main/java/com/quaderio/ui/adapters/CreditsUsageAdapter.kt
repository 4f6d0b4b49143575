/*
 * Renders credit usage entries as rows of labels and passes the tapped entry to the
 * OnItemClickedListener. Each bind fills the date, ride id, offline flag, status with the debited
 * amount, and the balances before and after, all through formatted string resources.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.databinding.CreditLogItemBinding
import com.quaderio.ui.credits.CreditsFragment.CreditUsageItem
import com.quaderio.ui.credits.CreditsFragment.OnItemClickedListener
import com.quaderio.utils.formatCurrency

class CreditsUsageAdapter(
    private val items: List<CreditUsageItem>,
    private val callback: OnItemClickedListener
) :
    RecyclerView.Adapter<CreditsUsageAdapter.UsageViewHolder>() {


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UsageViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CreditLogItemBinding.inflate(inflater, parent, false)
        return UsageViewHolder(binding)
    }

    inner class UsageViewHolder(private val binding: CreditLogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: CreditUsageItem) {
            val context = binding.root.context
            // Set on every bind so the listener captures this row's current item, not one from an
            // earlier use of the recycled holder.
            binding.root.setOnClickListener { callback.onItemClicked(item) }
            binding.creditLogDateLabel.text = item.createdAt
            binding.rideIdLabel.text = context.getString(R.string.fmt_ride_id, item.rideId)
            binding.isOfflineRideIdLabel.text = context.getString(
                R.string.fmt_is_offline, item.isOfflineRide
            )
            // Amounts are converted to Double before formatCurrency. The status and the formatted
            // debit fill the two arguments of fmt_status_debit.
            binding.statusCreditLogLabel.text = context.getString(
                R.string.fmt_status_debit,
                item.status,
                formatCurrency(item.debitedAmount.toDouble())
            )
            binding.previousBalanceLabel.text = context.getString(
                R.string.fmt_previous_balance,
                formatCurrency(item.previousBalance.toDouble())
            )
            binding.subsequentBalanceLabel.text = context.getString(
                R.string.fmt_subsequent_balance,
                formatCurrency(item.subsequentBalance.toDouble())
            )

            // Only an exact, case-sensitive match of "fixo" selects the fixed-value text. Any
            // other value falls to the branch that puts valueTypeOfDebit into value_type.
            if (item.typeOfDebit == "fixo") {
                binding.typeOfDebitLabel.text = context.getString(R.string.fixed_value_type)
            } else {
                binding.typeOfDebitLabel.text = context.getString(
                    R.string.value_type,
                    item.valueTypeOfDebit
                )
            }

        }


    }


}
