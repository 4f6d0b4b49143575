/*
 * Shows payment methods as rows and passes a tapped method to onClick. The list is held by
 * reference, and the add, clear and remove helpers each change it and then send the matching
 * notify call, so the rows stay in step with the data.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.PaymentMethod

class PaymentMethodAdapter(
    private val paymentMethods: MutableList<PaymentMethod>,
    private val onClick: (PaymentMethod) -> Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PaymentMethodViewHolder(inflater.inflate(R.layout.item_payment_method, parent, false))
    }

    override fun onBindViewHolder(
        holder: PaymentMethodViewHolder,
        position: Int
    ) {
        val item = paymentMethods[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    fun addPaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethods.add(paymentMethod)
        // The new item is last, so its index is the new size minus one: adding to 3 items gives
        // size 4 and reports index 3.
        notifyItemInserted(paymentMethods.size - 1)
    }

    fun clear() {
        paymentMethods.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Positions at or past the end are ignored; with 2 items, removeItem(2) does nothing.
        if (paymentMethods.size > position) {
            paymentMethods.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class PaymentMethodViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(paymentMethod: PaymentMethod) {
            val id = paymentMethod.id
            // Only a method with an id gets a name; the id is resolved through
            // PaymentMethod.getPaymentMethod to a description string resource.
            if (id != null) {
                val data = PaymentMethod.getPaymentMethod(id)
                view.findViewById<TextView>(R.id.name).text = view.context.getString(data.description)
            }

            view.setOnClickListener {
                onClick(paymentMethod)
            }
        }
    }

}
