/*
 * Shows each PickerDialogItem's name in a row and reports a tap as that item's index in the list
 * passed in. Rows are inflated from dialog_picker_item_view and bound again each time RecyclerView
 * recycles them.
 */
package com.quaderio.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R

internal class PickerDialogAdapter(
    private val dataSet: List<PickerDialogItem>,
    private val onItemSelected: (index: Int) -> Unit,
) :
    RecyclerView.Adapter<PickerDialogAdapter.PickerViewHolder>() {
    inner class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read in the constructor, which onCreateViewHolder runs before the row is attached, so
         * this is the row view itself.
         */
        val rootView = view.rootView
        val textView: TextView = view.findViewById(R.id.picker_dialog_item_text)!!
        fun bind(pickerDialogItem: PickerDialogItem) {
            // Reset on each bind. Reading adapterPosition at tap time gives the current index, and
            // a tap is dropped when the position is NO_POSITION, such as while the row is being
            // removed.
            rootView.setOnClickListener {
                this.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemSelected)
            }
            textView.text = pickerDialogItem.name
        }
    }

    override fun getItemCount() = dataSet.size
    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_picker_item_view, parent, false)
        return PickerViewHolder(view)
    }
}
