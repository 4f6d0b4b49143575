/*
 * Lists payment methods as rows with an icon, a label and a checkbox, and keeps the enable flag of
 * each item in paymentMethods in step with its checkbox. applyOptions switches methods on from
 * outside, and getEnabledPaymentMethods reads back the current selection. Enabled methods whose id
 * is in disablePaymentMethods show no checkbox, so the user cannot turn them off.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.data.PaymentMethod
import com.quaderio.databinding.PaymentOptionBinding
import com.quaderio.utils.hide
import com.quaderio.utils.show

class PaymentMethodAdapter2(
    private val paymentMethods: ArrayList<PaymentMethod>,
    private val onClickListener: OptionClickListener,
    private val disablePaymentMethods: ArrayList<String>
) : RecyclerView.Adapter<PaymentMethodAdapter2.PaymentMethodViewHolder>() {
    
    companion object {
        private const val TAG = "PaymentMethodAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val binding = PaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(paymentMethods[position])
    }

    override fun getItemCount(): Int = paymentMethods.size
    
    /**
     * This only switches methods on. A method is enabled when an option with the same id is
     * enabled, and a method that is already enabled stays enabled. For example, the list {A off, B
     * on} with options {A on} gives {A on, B on}.
     */
    fun applyOptions(options: ArrayList<PaymentMethod>) {
        paymentMethods.forEach { paymentMethod ->
            val match = options.find { it.id ==  paymentMethod.id && it.enable}
            if (match != null) paymentMethod.enable = true
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new ArrayList of the methods enabled at call time, including those changed through
     * the checkboxes.
     */
    fun getEnabledPaymentMethods() = ArrayList(paymentMethods.filter { it.enable })

    inner class PaymentMethodViewHolder(private val binding: PaymentOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PaymentMethod) {
            // A null id leaves the row unbound. Otherwise the id is looked up to get the icon and
            // the description resource.
            val paymentMethod = PaymentMethod.getPaymentMethod(item.id ?: return)

            binding.paymentIcon.setImageResource(paymentMethod.icon)
            binding.paymentLabel.text = binding.root.context.getString(paymentMethod.description)

            // The PIX buttons and the checkbox are shown or hidden on every bind because holders
            // are recycled between rows.
            if (item.id == PaymentMethod.Method.PIX.id && item.enable) {
                binding.pixEditBtn.show()
                binding.pixEditBtn.setOnClickListener {
                    onClickListener.onPixKeyClicked()
                }
            } else {
                binding.pixEditBtn.hide()
            }

            if (item.id == PaymentMethod.Method.PIX.id && item.enable) {
                binding.pixCopyBtn.show()
                binding.pixCopyBtn.setOnClickListener {
                    onClickListener.onPixHelpClicked()
                }
            } else {
                binding.pixCopyBtn.hide()
            }

            if (disablePaymentMethods.contains(item.id) && item.enable) {
                binding.paymentCheckbox.hide()
            } else {
                binding.paymentCheckbox.show()
                binding.paymentCheckbox.isChecked = item.enable
                // The listener writes through adapterPosition, so it follows the row's current
                // position. getOrNull skips the write when the position is out of range, such as
                // NO_POSITION (-1).
                binding.paymentCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    paymentMethods.getOrNull(adapterPosition)?.enable = isChecked
                }
            }
        }
    }

    interface OptionClickListener {
        fun onPixKeyClicked()
        fun onPixHelpClicked()
    }
}
