/*
 * Lets the user view, register or remove a bank account, acting as the view that
 * BankAccountPresenter drives through the BankAccountView callbacks. onViewCreated reads the
 * force-registration flag, asks the presenter to load data and wires the form. The presenter then
 * answers through showBanks, showAccount, showEmptyBankAccount, showEditAccount, showLoadError or
 * showError to fill the form or report a failure. On submit, either the Stripe form or the branch
 * and account form is validated and turned into a BankAccount, and a confirmation dialog must be
 * accepted before the presenter saves it. Save, delete and retry first show a touch-blocking
 * loading overlay, which the callbacks that end a request hide again.
 */
package com.quaderio.ui.bankaccount

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.Bank
import com.quaderio.data.BankAccount
import com.quaderio.databinding.BankAccountBinding
import com.quaderio.ui.wallet.WalletFragment
import com.quaderio.utils.InputValidator
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.hide
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show

class BankAccountFragment : Fragment(), BankAccountView {

    /**
     * Implemented by the host activity to take over back navigation. onAttach picks it up,
     * onDetach clears it, and without it back goes to the parent WalletFragment.
     */
    interface BankAccountListener {
        fun onBackRequested()
    }

    /**
     * Holds only the load-error dialog, so showLoadError can skip when one is already up and
     * onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Banks from the last showBanks or showAccount call. Dropdown positions index into it, and
     * validateFields checks the bank text against it.
     */
    private var bankList: List<Bank> = listOf()
    /**
     * Set in onCreateView; reading b before that throws on the non-null assertion.
     */
    private var binding: BankAccountBinding? = null
    private var listener: BankAccountListener? = null
    /**
     * Read from the arguments in onViewCreated; it only picks which text the info button shows.
     */
    private var forceRegistration = false
    private val presenter = BankAccountPresenter(this)
    /**
     * Lazy, so the session is first fetched when the second owner type is chosen and its taxpayer
     * mask is needed.
     */
    private val service by lazy { SessionManager.getInstance() }

    private val b get() = binding!!

    companion object {

        private const val FORCE_REGISTRATION_KEY = "force_bank_registration"

        @JvmStatic
        fun newInstance(forceRegistration: Boolean) = BankAccountFragment().apply {
            arguments = Bundle().apply { putBoolean(FORCE_REGISTRATION_KEY, forceRegistration) }
        }

        const val TAG = "BankAccountFragment"
    }

    /**
     * Only Yes starts removal with the overlay shown, and No just closes the dialog.
     */
    private fun showDeleteConfirmation() {

        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.remove_account))
            .setMessage(getString(R.string.remove_account_confirmation))
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                showLoading()
                // The overlay is shown first; navigateBack or showError hides it again.
                presenter.disableAccount()
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun setupForm() {
        val b = b

        val accountTypes = resources.getStringArray(R.array.account_types)
        b.accountTypeInput.apply {
            // With no key listener the field can't be typed into, so its value only comes from the
            // dropdown.
            keyListener = null
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, accountTypes)
            setAdapter(adapter)
            // Passing false to setText skips filtering, so the dropdown keeps every option and the
            // first one is the default.
            setText(adapter.getItem(0).toString(), false)
        }

        val identifierTypes = resources.getStringArray(R.array.identifier_types)
        b.accountOwnerTypeInput.apply {
            keyListener = null
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, identifierTypes)
            setAdapter(adapter)
            setText(adapter.getItem(0).toString(), false)
        }

        // Choosing position 0 clears and hides the identifier, and position 1 shows it with the
        // business taxpayer mask. The clear matters because validateFields only requires the
        // identifier while it is visible, and submit attaches it whenever its text is non-empty.
        b.accountOwnerTypeInput.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            b.accountOwnerTypeContainer.isErrorEnabled = false
            when (position) {
                0 -> {
                    b.identifierNumberInput.setText("")
                    b.identifierNumberContainer.fadeOut()
                }
                1 -> {
                    b.identifierNumberContainer.fadeIn()
                    b.identifierNumberInput.setText("")
                    b.identifierNumberContainer.hint = getString(R.string.cnpj_number)
                    b.identifierNumberInput.addTextChangedListener(
                        MultiMaskWatcher(listOf(service.countryConfig.maskBusinessTaxpayer))
                    )
                }
            }
        }

        b.bankInput.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            b.bankContainer.isErrorEnabled = false
            // Positions line up with bankList because showBanks builds the adapter from that same
            // list in the same order.
            val bank = bankList[position]
            if (bank.number == "001" || bank.number == "104") {
                b.variationContainer.fadeIn()
            } else {
                // Cleared before hiding because submit reads the variation text whether or not its
                // container is visible.
                b.variationInput.setText(null)
                b.variationContainer.fadeOut()
            }
        }

        // The dash watchers only change the display; submit strips non-digits before splitting off
        // the check digit.
        b.branchInput.addTextChangedListener(MaskUtils.createDashWatcher(b.branchInput))
        b.accountInput.addTextChangedListener(MaskUtils.createDashWatcher(b.accountInput))

        b.infoButton.setOnClickListener {
            val dialog = AlertDialog.Builder(activity)
                .setPositiveButton(R.string.common_ok, null)
            if (forceRegistration) {
                dialog.setMessage(R.string.explain_bank_account_first_win)
            } else {
                dialog.setMessage(R.string.explain_bank_account)
            }
            dialog.show()
        }

        b.registerBankAccountButton.setOnClickListener { submitBankAccount() }

        b.eraseBankAccountButton.setOnClickListener { showDeleteConfirmation() }

        // Same routing as navigateBack, but without touching the overlay.
        b.bankAccountBackButton.setOnClickListener {
            if (listener != null) {
                listener!!.onBackRequested()
            } else {
                (parentFragment as WalletFragment).showWallet()
            }
        }
    }

    /**
     * The bank check returns at once; then only the first empty field among branch, account and a
     * visible identifier gets the error. Example: branch filled and account empty marks the
     * account input and returns false.
     */
    private fun validateFields(): Boolean {
        var errorView: TextView? = null
        val b = b
        if (!InputValidator.containsBank(bankList, b.bankInput.text.toString())) {
            b.bankContainer.error = getString(R.string.common_required_field)
            return false
        }
        if (b.branchInput.text.toString().isEmpty()) {
            errorView = b.branchInput
        } else if (b.accountInput.text.toString().isEmpty()) {
            errorView = b.accountInput
        } else if (b.identifierNumberContainer.visibility == View.VISIBLE && b.identifierNumberInput.text.toString().isEmpty()) {
            errorView = b.identifierNumberInput
        }
        errorView?.error = getString(R.string.common_required_field)
        return errorView == null
    }

    private fun showConfirmation(bankAccount: BankAccount) {
        // Branch and digit are first joined. Example: "123" and "4" give "1234", four characters,
        // which is kept. "1234" and "5" give "12345", which is longer than four, so the branch is
        // shown followed by the formatted digit string.
        var branch = bankAccount.branch + bankAccount.branchDigit
        if (branch.length > 4) {
            branch = bankAccount.branch + " -" + getString(R.string.digit, bankAccount.branchDigit)
        }

        val builder = AlertDialog.Builder(context)

        // The identifier and variation lines are appended only when present, so a plain account
        // shows only the main text.
        builder.setTitle(getString(R.string.confirm_your_bank_data))
            .setMessage(
                getString(
                    R.string.explain_confirm_bank_data,
                    b.bankInput.text.toString(),
                    branch,
                    bankAccount.number,
                    bankAccount.digit,
                    b.accountTypeInput.text
                ) +
                    (if (!bankAccount.identifierNumber.isNullOrEmpty()) {
                        getString(R.string.explain_confirm_bank_data_cnpj, bankAccount.identifierNumber)
                    } else {
                        ""
                    }) +
                    (if (!bankAccount.variation.isNullOrEmpty()) {
                        getString(R.string.explain_confirm_bank_data_two, bankAccount.variation)
                    } else {
                        ""
                    })
            )
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                showLoading()
                // The overlay is shown first; navigateBack or showError hides it again.
                presenter.saveBankAccount(bankAccount)
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Only the account number is required here; the routing line is added to the message only when
     * it isn't blank.
     */
    private fun showStripeConfirmation(bankAccount: BankAccount) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.confirm_your_bank_data))
            .setMessage(
                getString(
                    R.string.confirm_bank_data_stripe,
                    bankAccount.accountNumber,
                    if (!bankAccount.routingNumber.isNullOrBlank()) {
                        getString(R.string.confirm_bank_data_routing_stripe, bankAccount.routingNumber)
                    } else {
                        ""
                    }
                )
            )
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                showLoading()
                presenter.saveBankAccount(bankAccount)
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun submitBankAccount() {

        val b: BankAccountBinding = b

        // Whichever form showEmptyBankAccount or showEditAccount made visible decides which fields
        // are read.
        if (b.stripeGatewayFormContainer.visibility == View.VISIBLE) {

            val accountNumber = b.stripeAccountNumberInput.text.toString()
            val routingNumber = b.stripeRoutingNumberInput.text.toString()

            if (accountNumber.isEmpty()) {
                b.stripeAccountNumberInput.error = getString(R.string.common_required_field)
                return
            }
            // Clears an error left by an earlier empty submit.
            b.stripeAccountNumberInput.error = null

            showStripeConfirmation(
                BankAccount(
                    accountNumber = accountNumber,
                    routingNumber = routingNumber
                )
            )
        } else {
            if (validateFields()) {
                val accountTypes = resources.getStringArray(R.array.account_types)

                // The shown label is looked up in the same array setupForm used, and its index
                // picks the value sent. Text not in the array gives an empty type.
                val accountTypeIndex = accountTypes.indexOf(b.accountTypeInput.text.toString())
                val accountType =
                    when (accountTypeIndex) {
                        0 -> "corrente"
                        1 -> "poupanca"
                        else -> ""
                    }
                // Example: account text "12345-6" strips to "123456", giving digit "6" and number
                // "12345". Branch "1234-5" gives digit "5" and branch "1234".
                val accountFilter = MaskUtils.stripNonDigits(b.accountInput.text.toString())
                val accountVariation = b.variationInput.text.toString()
                val branchFilter = MaskUtils.stripNonDigits(b.branchInput.text.toString())
                // The last digit of account and branch is the check digit
                val accountDigit = accountFilter.substring(accountFilter.length - 1, accountFilter.length)
                val accountNumber = accountFilter.substring(0, accountFilter.length - 1)
                val branchDigit = branchFilter.substring(branchFilter.length - 1, branchFilter.length)
                val branchNumber = branchFilter.substring(0, branchFilter.length - 1)
                // The bank code is the text before the first dash of the "number - name" label
                // built in showBanks, trimmed, e.g. "001 - Name" gives "001".
                val bankId = b.bankInput.text.toString().split("-")[0].trim()

                val bankAccount = BankAccount(
                    accountNumber,
                    bankId,
                    accountType,
                    branchNumber,
                    accountDigit,
                    branchDigit,
                    null,
                    variation = accountVariation,
                    bankName = b.bankInput.text.toString()
                )

                // Set only when typed, and the owner-type listener clears the field when it is
                // hidden, so a hidden value isn't sent.
                if (b.identifierNumberInput.text?.isNotEmpty() == true) {
                    bankAccount.identifierNumber = MaskUtils.stripNonDigits(b.identifierNumberInput.text.toString())
                }

                // Nothing is saved until the user accepts this dialog.
                showConfirmation(bankAccount)
            }
        }
    }

    private fun hideLoading() {
        b.loadingContainer.hide()

        // Without this clear the activity window would stay untouchable after the request ends.
        // activity may be null once the fragment is detached.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun showLoading() {
        b.loadingContainer.show()

        // Blocks touches on the whole activity window, not only this fragment, so repeat taps
        // can't start a second request.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * The gateway string decides which form is shown, and so which branch submitBankAccount takes.
     * Remove is hidden because there is no account to remove.
     */
    override fun showEmptyBankAccount(gateway: String) {
        Log.d(TAG, "showEmptyBankAccount: gateway:$gateway ")
        val b = b

        hideLoading()
        b.eraseBankAccountButton.hide()
        if (gateway == "stripe") {
            b.otherGatewaysFormContainer.fadeOut()
            b.stripeGatewayFormContainer.fadeIn()
        } else {
            b.stripeGatewayFormContainer.fadeOut()
            b.otherGatewaysFormContainer.fadeIn()
        }
        b.registerBankAccountText.text = getString(R.string.register)
        b.registerBankAccountButton.fadeIn()
    }

    override fun showBanks(bankList: List<Bank>) {
        val b = b
        this.bankList = bankList

        // Labels take the form "number - name", which submit splits at the first dash to get the
        // bank id.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            bankList.map { bank -> bank.number + " - " + bank.name }.toTypedArray()
        )
        b.bankInput.setAdapter(adapter)
        b.bankInput.setText(adapter.getItem(0).toString(), false)

        // A programmatic setText doesn't fire the item click listener, so the variation rule is
        // applied here for the default first bank.
        if (bankList[0].number == "001" || bankList[0].number == "104") {
            b.variationContainer.fadeIn()
        } else {
            b.variationInput.setText(null)
            b.variationContainer.fadeOut()
        }
    }

    override fun showAccount(bankAccount: BankAccount?, bankList: List<Bank>) {
        val b = b

        this.bankList = bankList

        if (bankAccount != null) {
            // Branch and account are shown with their digit appended, which is the form submit
            // splits again at the last digit.
            b.branchInput.setText(bankAccount.branch + bankAccount.branchDigit)
            b.accountInput.setText(bankAccount.number + bankAccount.digit)
            val adapter = b.accountTypeInput.adapter
            // A type starting with "corrente" picks item 0. Any other type, null included, picks
            // item 1, because the safe call yields null, which isn't true.
            val item = adapter?.getItem(if (bankAccount.type?.startsWith("corrente") != true) 1 else 0)
            // The adapter is null if this runs before setupForm has set it, so the first string of
            // the array is used instead.
            val accountType = item?.toString() ?: resources.getStringArray(R.array.account_types)[0]
            b.accountTypeInput.setText(accountType, false)
            // If no bank number matches bankId, the label set earlier by showBanks stays.
            for (bank in bankList) {
                if (bank.number == bankAccount.bankId) {
                    // The label showBanks lists, which validateFields and the bank id on submit read.
                    b.bankInput.setText(bank.number + " - " + bank.name, false)
                    if (bank.number == "001" || bank.number == "104") {
                        b.variationContainer.fadeIn()
                    } else {
                        b.variationInput.setText(null)
                        b.variationContainer.fadeOut()
                    }
                }
            }
            // Remove is offered only when an account came back.
            b.eraseBankAccountButton.show()
        }

        hideLoading()
        b.registerBankAccountButton.fadeIn()
        // The account form is shown even when bankAccount is null, so the user can fill in a new
        // account.
        b.otherGatewaysFormContainer.fadeIn()
    }

    override fun showEditAccount(bankAccount: BankAccount) {
        Log.d(TAG, "showStripeBankAccount:")
        val b: BankAccountBinding = b

        if (!bankAccount.accountNumber.isNullOrBlank()) {
            b.stripeAccountNumberInput.setText(bankAccount.accountNumber)
        }
        if (!bankAccount.routingNumber.isNullOrBlank()) {
            b.stripeRoutingNumberInput.setText(bankAccount.routingNumber)
        }
        hideLoading()
        // Only the Stripe form is revealed here; the other form keeps whatever visibility it had.
        b.stripeGatewayFormContainer.fadeIn()
    }

    override fun navigateBack() {
        // The overlay is hidden first so the window takes touches again before leaving.
        hideLoading()
        if (listener != null) {
            listener!!.onBackRequested()
        } else {
            (parentFragment as WalletFragment).showWallet()
        }
    }

    override fun showLoadError() {
        // Keeps repeated load failures from stacking dialogs.
        if (dialog?.isShowing == true) return
        hideLoading()

        context?.runIfActive {
            // Not cancelable, so the user must either retry or leave the screen.
            dialog = AlertDialog.Builder(it)
                .setCancelable(false)
                .setTitle(R.string.oops)
                .setMessage(R.string.error_loading_bank_account)
                .setPositiveButton(R.string.yes_retry) { d, _ ->
                    showLoading()
                    d.dismiss()
                    presenter.loadData()
                }
                .setNegativeButton(getString(R.string.no_i_will_do_it_later)) { d, _ ->
                    d.dismiss()

                    if (listener != null) {
                        listener!!.onBackRequested()
                    } else {
                        (parentFragment as WalletFragment).showWallet()
                    }
                }
                .create()

            dialog?.show()
        }
    }

    override fun showError() {
        val ctx = context
        // With no context the fragment is detached, and the toast and overlay change are skipped.
        if (ctx != null) {
            hideLoading()
            Toast.makeText(ctx, getString(R.string.error_loading_bank_account), Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements the interface becomes the listener; otherwise back
        // uses the parent WalletFragment.
        if (context is BankAccountListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BankAccountBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroy() {
        // Dismissed so the dialog doesn't outlive the fragment that created it.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callback reaches an activity the fragment has left.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.also {
            // Defaults to false when the flag is missing.
            forceRegistration = it.getBoolean(FORCE_REGISTRATION_KEY, false)
        }
        // Loading starts before setupForm runs, which is why showAccount copes with a missing
        // account type adapter.
        presenter.loadData()
        setupForm()
        super.onViewCreated(view, savedInstanceState)
    }
}
