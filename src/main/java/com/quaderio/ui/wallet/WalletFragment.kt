/*
 * Drives the wallet screen as the view side of WalletPresenter. onCreateView wires the statement
 * list, the retry button and scroll paging, then calls loadWallet, which starts a fresh presenter;
 * that presenter fills the balance, the bank summary, the warning and the statement through the
 * WalletView callbacks. The presenter and the statement cursor (logCount, logsEnded) are shared by
 * these callbacks and are reset together on every reload. binding exists only between onCreateView
 * and onDestroyView, so each callback returns early without it. Opening the bank form hides
 * walletContent and shows a child fragment in frame_wallet_app, and showWallet reverses both steps
 * and reloads.
 */
package com.quaderio.ui.wallet

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderio.R
import com.quaderio.data.BankAccount
import com.quaderio.data.WalletLog
import com.quaderio.databinding.WalletBinding
import com.quaderio.databinding.WithdrawDialogBinding
import com.quaderio.ui.adapters.TabPagerAdapter
import com.quaderio.ui.adapters.WalletLogAdapter
import com.quaderio.ui.bankaccount.BankAccountFragment
import com.quaderio.ui.driverpayment.DriverPaymentActivity
import com.quaderio.utils.formatCurrency
import com.quaderio.utils.hide
import com.quaderio.utils.show

/**
 * Wallet tab of the balance screen: balance, statement (paged as the driver scrolls down),
 * withdrawal to the registered bank account, and the bank account form as a child fragment.
 */
class WalletFragment : Fragment(), WalletView, TabPagerAdapter.TabItem, WalletLogAdapter.OnLogClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that arrive after the view is
     * gone find null and do nothing.
     */
    private var binding: WalletBinding? = null
    /**
     * The first loadWallet destroys the instance made with the fragment before that instance is
     * ever initialised. Every later reload replaces the presenter in the same way.
     */
    private var presenter = WalletPresenter(this)
    /**
     * This field outlives view rebuilds, so a recreated list shows its old rows until
     * showWalletLogs replaces them.
     */
    private val adapter = WalletLogAdapter(this)
    /**
     * Counts the statement rows shown so far and is passed as the offset of the next page request.
     */
    private var logCount = 0
    /**
     * Becomes true once the presenter reports the last page. After that the scroll listener stops
     * asking for more.
     */
    private var logsEnded = false
    private var withdrawDialog: AlertDialog? = null
    /**
     * Kept so that showToast can hide this dialog's loading view.
     */
    private var withdrawBinding: WithdrawDialogBinding? = null

    companion object {
        @JvmStatic
        fun create() = WalletFragment()
    }

    override fun getTitle(): Int = R.string.wallet_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = WalletBinding.inflate(inflater, container, false)
        binding = b
        b.walletLogRecyclerView.layoutManager = LinearLayoutManager(context)
        b.walletLogRecyclerView.adapter = adapter
        // Retries after showLogError by asking again from the current logCount, which is the page
        // that failed.
        b.reloadLog.setOnClickListener {
            b.refreshContainer.hide()
            b.walletLogLoading.show()
            presenter.loadWalletLog(logCount)
        }
        b.openBankRegister.setOnClickListener { showBankAccount() }
        // The saved account opens the same form, to edit or remove it.
        b.bankAccountSqueezedContainer.setOnClickListener { showBankAccount() }
        // The statement sits in the scroll view, so the next page is asked for when it reaches
        // the bottom.
        b.walletContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (!logsEnded && scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight) {
                // This fires when scrollY reaches the content height minus the viewport height.
                // For example, 3000 px of content in a 1200 px viewport asks for the next page at
                // scrollY 1800.
                presenter.loadWalletLog(logCount)
            }
        })
        // Because the load starts here, every rebuild of the view reloads the wallet from the
        // start.
        loadWallet()
        return b.root
    }

    /**
     * Each load (the pager rebuilds the view, the bank form closes) takes a new presenter: one that
     * has run keeps the statement it read and where it ended, so it would repeat or stop the rows.
     * Plan drivers recharge their wallet on the page where they pay the platform.
     */
    private fun loadWallet() {
        presenter.onDestroy()
        presenter = WalletPresenter(this)
        // The cursor is reset with the presenter, so the first page is requested from offset zero.
        logCount = 0
        logsEnded = false
        binding?.walletLoading?.show()
        presenter.init(DriverPaymentActivity.pageUrl())
    }

    override fun onDestroyView() {
        // The withdraw dialog belongs to this view's lifetime, so it closes along with the view.
        withdrawDialog?.dismiss()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter survives view rebuilds and is released only when the fragment itself is
        // destroyed.
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun showBankAccount() {
        // The form takes the place of the scrolling content on the same screen, and showWallet
        // undoes both of these steps.
        val b = binding ?: return
        b.walletContent.hide()
        b.frameWalletApp.show()
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_wallet_app, BankAccountFragment.newInstance(false))
            .commit()
    }

    /** Called by the child BankAccountFragment when the driver leaves the bank account form. */
    fun showWallet() {
        val b = binding ?: return
        // The form is removed rather than hidden, so the next showBankAccount starts a fresh one.
        childFragmentManager.findFragmentById(R.id.frame_wallet_app)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        b.frameWalletApp.hide()
        b.walletContent.show()
        // Reloads so that an account saved or removed in the form shows up in the summary.
        loadWallet()
    }

    override fun onLogClick(log: WalletLog) {
        presenter.loadDetails(log)
    }

    override fun showLogError() {
        val b = binding ?: return
        b.walletLogLoading.hide()
        b.refreshContainer.show()
    }

    /**
     * Only amountPriced is displayed. withdrawEnabled decides whether the withdraw button appears
     * at all.
     */
    override fun updateBalance(amountPriced: Double, grossValue: Double, withdrawEnabled: Boolean) {
        val b = binding ?: return
        b.walletLoading.hide()
        b.walletContent.show()
        b.currentBalanceText.text = formatCurrency(amountPriced)
        if (withdrawEnabled) b.openWithdrawDialogButton.show() else b.openWithdrawDialogButton.hide()
    }

    override fun showEmptyLogs() {
        val b = binding ?: return
        b.walletLogLoading.hide()
        b.noLogElements.show()
    }

    override fun showAccountDetails(bankAccount: BankAccount) {
        val b = binding ?: return
        b.openBankRegister.hide()
        // accountNumber is used first, and number only when accountNumber is null.
        b.bankAccountSqueezedText.text = bankAccount.accountNumber ?: bankAccount.number
        b.bankAccountSqueezedContainer.show()
        // In this class the withdraw button gets its listener only here and in
        // showBankAccountSummary, that is, once an account is known.
        b.openWithdrawDialogButton.setOnClickListener { openWithdrawDialog() }
    }

    override fun setRechargeUrl(url: String?) {
        val b = binding ?: return
        // A null url removes the tap action. Otherwise a tap opens DriverPaymentActivity, which is
        // not given the url.
        if (url == null) {
            b.buttonBalanceStatus.setOnClickListener(null)
        } else {
            b.buttonBalanceStatus.setOnClickListener {
                startActivity(Intent(requireContext(), DriverPaymentActivity::class.java))
            }
        }
    }

    override fun showToast(messageRes: Int) {
        // A message during a withdrawal also stops the dialog's loading view, but the dialog stays
        // open.
        withdrawBinding?.withdrawLoading?.hide()
        context?.let { Toast.makeText(it, getString(messageRes), Toast.LENGTH_LONG).show() }
    }

    /** Without an account the driver is offered the bank form; with one, its summary and the withdraw button. */
    override fun showBankAccountSummary(bankAccount: BankAccount?, bankName: String?) {
        val b = binding ?: return
        // With no account, this branch itself hides walletLoading and shows the content.
        if (bankAccount == null) {
            b.walletLoading.hide()
            b.walletContent.show()
            b.bankAccountSqueezedContainer.hide()
            b.openBankRegister.show()
            return
        }
        b.openBankRegister.hide()
        // The summary here shows the bank name, whereas showAccountDetails shows the account
        // number.
        b.bankAccountSqueezedText.text = bankName
        b.bankAccountSqueezedContainer.show()
        b.openWithdrawDialogButton.setOnClickListener { openWithdrawDialog() }
    }

    private fun openWithdrawDialog() {
        // Each open creates a new binding and a new dialog, and the fields then point to the
        // latest ones.
        val dialogBinding = WithdrawDialogBinding.inflate(layoutInflater)
        withdrawBinding = dialogBinding
        withdrawDialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        dialogBinding.closeButton.setOnClickListener { withdrawDialog?.dismiss() }
        dialogBinding.withdrawButton.setOnClickListener {
            // Accepts a decimal comma, so "12,50" becomes 12.5. Text that is not a number, such as
            // "1.234,56", becomes null and the tap does nothing.
            val value = dialogBinding.valueEditText.text.toString().replace(",", ".").toDoubleOrNull()
                ?: return@setOnClickListener
            dialogBinding.withdrawLoading.show()
            presenter.withdraw(value)
        }
        withdrawDialog?.show()
    }

    override fun showError() {
        val b = binding ?: return
        b.walletLoading.hide()
        b.connectionErrorAnimation.show()
        b.noNetworkAlert.show()
    }

    override fun showMessage(messageRes: Int) {
        context?.let { Toast.makeText(it, getString(messageRes), Toast.LENGTH_LONG).show() }
    }

    override fun showWarning(warningRes: Int) {
        val b = binding ?: return
        // The warning appears together with the status button. setRechargeUrl decides whether
        // tapping that button does anything.
        b.txtBalanceStatus.text = getString(warningRes)
        b.buttonBalanceStatus.show()
    }

    override fun showWithdrawSuccess() {
        // Dismissing the dialog also removes its loading view, so no separate hide is needed.
        withdrawDialog?.dismiss()
        showMessage(R.string.message_withdraw_success)
    }

    override fun showWalletLogs(logs: ArrayList<WalletLog>, logsEnded: Boolean) {
        val b = binding ?: return
        // logCount takes the size of the list, so the list passed in is the whole statement so far
        // and the next request skips it. The adapter gets a copy of it.
        this.logsEnded = logsEnded
        logCount = logs.size
        b.walletLogLoading.hide()
        b.noLogElements.hide()
        adapter.setLogs(ArrayList(logs))
    }

    override fun showLogDetails(logDetails: WalletPresenter.LogDetails) {
        // The six amounts fill the wallet_log_detail placeholders in this order, each formatted as
        // currency.
        val info = logDetails.info
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trip_detail_title)
            .setMessage(
                getString(
                    R.string.wallet_log_detail,
                    formatCurrency(info.rideValue), formatCurrency(info.appFee), formatCurrency(info.promotion),
                    formatCurrency(info.debits), formatCurrency(info.credits), formatCurrency(info.cancel)
                )
            )
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
