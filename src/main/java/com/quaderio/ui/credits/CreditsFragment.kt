/*
 * A CreditsPresenter loads the balance and the debit log and calls back through the CreditsView
 * methods. The view binding lives from onCreateView to onDestroyView, and every callback returns
 * early while it is null, so results arriving after the view is gone are dropped. onResume asks
 * for a refresh each time the screen returns. Each load result either replaces the list adapter
 * and shows the list, or switches to the empty state, hiding the loader in both cases.
 */
package com.quaderio.ui.credits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderio.core.DriverRepository
import com.quaderio.databinding.FragmentCreditsBinding
import com.quaderio.ui.adapters.CreditsUsageAdapter
import com.quaderio.ui.driverpayment.DriverPaymentActivity
import com.quaderio.utils.formatCurrency
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Credit balance and the newest credit debits; a tapped debit is passed to the host activity,
 * which opens its ride.
 */
class CreditsFragment : Fragment(), CreditsView {

    /**
     * onAttach takes the host only through an is-check, so a host that does not implement this
     * makes row taps do nothing.
     */
    interface OnItemClickedListener {
        fun onItemClicked(item: CreditUsageItem)
    }

    /**
     * One debit row. The status is the name of the log's StatusCredito row (status_credito); the
     * amounts and the debit type come from the log's "log" JSON; isOfflineRide is "Sim" when the
     * debit belongs to a taximeter (CorridaOffline) ride.
     */
    data class CreditUsageItem(
        val createdAt: String,
        val rideId: String,
        val isOfflineRide: String,
        val status: String,
        val debitedAmount: Double,
        val previousBalance: Double,
        val subsequentBalance: Double,
        val typeOfDebit: String,
        val valueTypeOfDebit: String
    )

    private var binding: FragmentCreditsBinding? = null
    /**
     * Created with the fragment, so it outlives each view; this is why every callback checks
     * binding first.
     */
    private val presenter = CreditsPresenter(this)
    private var listener: OnItemClickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnItemClickedListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCreditsBinding.inflate(inflater, container, false)
        binding = b
        b.listCreditUsageLog.layoutManager = LinearLayoutManager(context)
        b.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // A missing argument becomes an empty string, never null.
        presenter.setSiteUrl(arguments?.getString(SITE_KEY).orEmpty())
        return b.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is requested again each time the screen returns, for
        // example after the payment screen opened by the recharge button closes.
        presenter.refresh()
    }

    override fun onDestroyView() {
        // Dropped before super, so presenter callbacks from now on see null and return.
        binding = null
        super.onDestroyView()
    }

    /** The presenter calls this when the log failed to load: the spinner stops and no list is shown. */
    override fun showLoadError() {
        val b = binding ?: return
        b.creditsUsageLogContent.hide()
        b.creditsUsageLogLoading.hide()
        b.noCreditsUsageLogList.show()
    }

    override fun showCredits(credits: List<DriverRepository.CreditLog>) {
        val b = binding ?: return
        // An empty result shows the empty state instead of an adapter with no rows.
        if (credits.isEmpty()) return showEmpty()
        // Day, month, four-digit year, then 24-hour time, using the device's default locale.
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val items = credits.map {
            // A non-empty offline id wins: the row then carries rideOfflineId and "Sim"; otherwise
            // it carries rideId and "Não".
            val offline = it.rideOfflineId.isNotEmpty()
            // optDouble falls back to 0.0 and optString to an empty string when a key is missing,
            // so a partial log still yields a row.
            CreditUsageItem(
                format.format(it.createdAt),
                if (offline) it.rideOfflineId else it.rideId,
                if (offline) "Sim" else "Não",
                it.statusName,
                it.log.optDouble("debitedAmount", 0.0),
                it.log.optDouble("previousBalance", 0.0),
                it.log.optDouble("subsequentBalance", 0.0),
                it.log.optString("typeOfDebit"),
                it.log.optString("valueTypeOfDebit")
            )
        }
        // Each call installs a new adapter. The wrapper reads listener at tap time, so a tap after
        // onDetach is ignored.
        b.listCreditUsageLog.adapter = CreditsUsageAdapter(items, object : OnItemClickedListener {
            override fun onItemClicked(item: CreditUsageItem) {
                listener?.onItemClicked(item)
            }
        })
        b.creditsUsageLogLoading.hide()
        b.noCreditsUsageLogList.hide()
        b.creditsUsageLogContent.show()
    }

    override fun setBalance(creditsTotal: Double) {
        // Does nothing when the view is gone.
        binding?.creditsAmountValue?.text = formatCurrency(creditsTotal)
    }

    /**
     * Receives the recharge page address; null means there is none, so the recharge button is
     * hidden.
     */
    override fun showRechargeButton(address: String?) {
        val b = binding ?: return
        // Only null hides the button; an empty string still shows it. The address is not passed
        // on, because the click opens DriverPaymentActivity without extras.
        if (address == null) {
            b.rechargeCreditsButton.hide()
        } else {
            b.rechargeCreditsButton.show()
            b.rechargeCreditsButton.setOnClickListener {
                startActivity(Intent(requireContext(), DriverPaymentActivity::class.java))
            }
        }
    }

    override fun showEmpty() {
        val b = binding ?: return
        b.creditsUsageLogLoading.hide()
        b.creditsUsageLogContent.hide()
        b.noCreditsUsageLogList.show()
    }

    companion object {
        private const val SITE_KEY = "site_address"

        /** [siteAddress] is the page where the driver buys credits; empty when there is none. */
        @JvmStatic
        fun newInstance(siteAddress: String) = CreditsFragment().apply {
            // Kept in arguments so the value is still there when the system recreates the
            // fragment.
            arguments = Bundle().apply { putString(SITE_KEY, siteAddress) }
        }
    }
}
