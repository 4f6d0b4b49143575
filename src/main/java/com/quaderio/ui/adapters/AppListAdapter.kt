/*
 * Shows a list of resolved apps, each row with the app's icon and label, and reports the tapped
 * row's ResolveInfo to the given AppSelectionListener. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the item at that position to the holder. The holder keeps that item, and
 * its button forwards it on click.
 */
package com.quaderio.ui.adapters

import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.databinding.DefaultGpsBinding2

class AppListAdapter(
    private val gpsApps: List<ResolveInfo>,
    private val onClickListener: AppSelectionListener
) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    override fun getItemCount(): Int = gpsApps.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(gpsApps[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DefaultGpsBinding2.inflate(inflater, parent, false)
        return AppViewHolder(binding)
    }


    inner class AppViewHolder(private val binding: DefaultGpsBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * bind sets this before the row is shown. The click listener is attached once in init and
         * reads this field at click time, so a recycled holder reports the item it displays now.
         */
        private lateinit var appInfo: ResolveInfo

        init {
            binding.defaultGpsButton.setOnClickListener {
                onClickListener.onAppSelected(appInfo)
            }
        }

        fun bind(appInfo: ResolveInfo) {
            this.appInfo = appInfo
            val packageManager = binding.root.context.packageManager;
            packageManager?.let {
                binding.defaultGpsImage.setImageDrawable(appInfo.loadIcon(packageManager))
                binding.defaultGpsText.text = appInfo.loadLabel(packageManager)
            }
        }

    }

    interface AppSelectionListener {
        fun onAppSelected(appInfo: ResolveInfo)
    }
}
