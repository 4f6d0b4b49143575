/*
 * Shows wallet log entries in a list where a null entry is drawn with the empty-state layout
 * instead of a log row. getItemViewType picks the type from whether the entry is null,
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder binds, and makes
 * clickable, only non-null entries. setLogs replaces the whole list and redraws every row.
 */
package com.quaderio.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.WalletLog
import com.quaderio.utils.DistanceFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class WalletLogAdapter(private val listener: OnLogClickListener) :
    RecyclerView.Adapter<WalletLogAdapter.LogViewHolder>() {

    /**
     * Stays null until setLogs receives a non-null list, and until then the adapter reports zero
     * items.
     */
    private var logs: List<WalletLog?>? = null

    override fun getItemCount(): Int {
        return if (logs != null) logs!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (logs?.get(position) == null) TYPE_EMPTY else TYPE_ITEM
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLogs(newLogs: List<WalletLog?>?) {
        // A null argument keeps the current list in place instead of clearing it.
        if (newLogs != null) {
            this.logs = newLogs
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            val log = logs?.get(position)
            log?.let { valueLog ->
                holder.bind(valueLog)
                // The listener is set on each bind so that a click reports the log this recycled
                // row now shows.
                holder.itemView.setOnClickListener { listener.onLogClick(valueLog) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val layoutRes = if (viewType == TYPE_ITEM) R.layout.wallet_log_item else R.layout.empty_state
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent, false)
        return LogViewHolder(view)
    }

    // Appends an empty (null) entry, shown with the empty layout
    fun copyLogs(){
        logs?.lastOrNull()
        logs = logs?.plus(null) ?: logs?.drop(1)
        notifyDataSetChanged()
    }

    /**
     * One holder class serves both layouts, and the nullable lookups in bind skip any view that
     * the inflated layout does not contain.
     */
    class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(log: WalletLog) {
            itemView.findViewById<AppCompatImageView?>(R.id.item_wallet_log_image)
                ?.setImageDrawable(ContextCompat.getDrawable(itemView.context, log.type.icon))
            itemView.findViewById<TextView?>(R.id.item_wallet_log_title)
                ?.text = itemView.context.getString(log.type.description)
            itemView.findViewById<TextView?>(R.id.item_wallet_log_price)
                ?.text = DistanceFormatter.formatPriceWithCents(
                    log.value,
                    SessionManager.getInstance().countryConfig.currency
                )

            // Dates print as the day and the abbreviated month name in the device language, for
            // example 05 Mar.
            val date = log.date
            itemView.findViewById<TextView?>(R.id.item_wallet_log_data)
                ?.text = SimpleDateFormat("dd MMM", Locale.getDefault()).format(date)
        }

    }

    interface OnLogClickListener {
        fun onLogClick(log: WalletLog)
    }

    companion object{
        private const val TYPE_ITEM : Int = 1
        private const val TYPE_EMPTY : Int = 2
    }
}
