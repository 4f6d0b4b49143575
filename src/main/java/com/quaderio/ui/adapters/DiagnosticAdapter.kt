/*
 * Lists diagnostic checks by name and shows a tinted success or failure icon for each, and tapping
 * a failed row calls AdapterListener.onRetry. updateItem changes the backing ArrayList in place:
 * it swaps in a new result for one check and rebinds only that row.
 */
package com.quaderio.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.databinding.DiagnosticStatusBinding
import com.quaderio.ui.diagnostic.DiagnosticPresenter.Diagnostic
import com.quaderio.ui.diagnostic.DiagnosticPresenter.VerificationStatus
import com.quaderio.utils.hide
import com.quaderio.utils.show

class DiagnosticAdapter(
    private val items: ArrayList<Diagnostic>,
    private val listener: AdapterListener,
) :
    RecyclerView.Adapter<DiagnosticAdapter.DiagnosticViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DiagnosticViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosticViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DiagnosticStatusBinding.inflate(inflater, parent, false)
        return DiagnosticViewHolder(binding)
    }

    interface AdapterListener {
        fun onRetry(diagnostic: Diagnostic)
    }

    /**
     * Entries match on type.titleRes, so only the first entry with the same title resource is
     * replaced, and an item with no match is ignored. Example: with checks at indices 0, 1 and 2
     * and an update matching index 1, the entry at 1 is replaced and only row 1 is notified.
     */
    fun updateItem(item: Diagnostic) {
        val pos =
            items.indexOfFirst { diagnostic -> diagnostic.type.titleRes == item.type.titleRes }
        if (pos != -1) {
            items.removeAt(pos)
            items.add(pos, item)
            notifyItemChanged(pos)
        }
    }

    inner class DiagnosticViewHolder(private val binding: DiagnosticStatusBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Diagnostic) {
            binding.diagnosticName.text = binding.root.context.getString(item.type.titleRes)
            // Only SUCCESS and FAIL pick an icon. Any other status sets just the name and leaves
            // the icon and progress views as they were.
            val imageResource = when (item.status) {
                VerificationStatus.SUCCESS -> R.drawable.ic_success
                VerificationStatus.FAIL -> {
                    binding.statusImage.setOnClickListener { listener.onRetry(item) }
                    binding.root.setOnClickListener { listener.onRetry(item) }
                    R.drawable.ic_failure
                }
                else -> null
            }
            imageResource?.let {
                val icon = AppCompatResources.getDrawable(binding.root.context, it)
                icon?.let { image ->
                    val originalDrawable = DrawableCompat.wrap(image)
                    val color =
                        if (it == R.drawable.ic_failure) Color.RED else Color.GREEN
                    DrawableCompat.setTint(originalDrawable, color)
                    binding.statusImage.setImageDrawable(originalDrawable)
                    binding.statusImage.show()
                    binding.progress.hide()
                }
            }

        }
    }
}
