/*
 * Screen where the user chooses which payment methods are enabled and registers a Pix key. A
 * presenter loads and saves the data and calls back into the PaymentMethodView methods here. A
 * ViewFlipper holds the pages: showNext moves forward from the method list toward the Pix screens,
 * and showPixKeySaved steps back twice to return to the list. The list adapter is installed only
 * by showPaymentMethods, and the methods that later cast it to PaymentMethodAdapter2 depend on
 * that having run first. Each Pix save button shows a spinner, and presenter callbacks such as
 * showPixMessage and showPixKeySaved turn it off again.
 */
package com.quaderio.ui.paymentmethod

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.PaymentMethod
import com.quaderio.databinding.PixPaymentMethodsBinding
import com.quaderio.ui.adapters.PaymentMethodAdapter2
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show
import java.util.ArrayList

/**
 * Serves as the view for PaymentMethodPresenter and as the option click listener passed to each
 * PaymentMethodAdapter2 it creates.
 */
class PaymentMethodActivity : AppCompatActivity(),
    PaymentMethodView,
    PaymentMethodAdapter2.OptionClickListener {

    companion object {
        private const val TAG = "PaymentMethodFragment"
    }

    private lateinit var binding: PixPaymentMethodsBinding
    private lateinit var presenter: PaymentMethodPresenter
    /**
     * Kept so that showLoadError can tell whether an error dialog is already on screen and avoid
     * stacking a second one.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Fetched lazily on first use, which is in onCreate when the presenter is built and the input
     * masks are set up.
     */
    private val core by lazy { SessionManager.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must exist before loadPaymentMethods and before setupViews attaches
        // listeners that call it.
        presenter = PaymentMethodPresenter(this, core)

        presenter.loadPaymentMethods()

        // Watchers are attached here, so text that showPixKey sets later also passes through them.
        setupInputMasks()
        setupViews()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Replaces any existing adapter. updatePaymentMethods, savePaymentMethods and showPixKeySaved
     * cast the adapter without a null check, so the cast fails if they run before this.
     */
    override fun showPaymentMethods(options: ArrayList<PaymentMethod>, disablePaymentMethods: ArrayList<String>) {
        binding.paymentMethodOptions.adapter = PaymentMethodAdapter2(
            paymentMethods = options,
            onClickListener = this,
            disablePaymentMethods = disablePaymentMethods
        )
        hide(binding.paymentMethodLoading)
        show(binding.paymentMethodOptionSaveBt)
        show(binding.paymentMethodOptions)
    }

    /**
     * Puts both Pix buttons back from spinner to text so the user can act again after the message.
     */
    override fun showPixMessage(messageRes: Int) {
        hide(binding.pixBtnLoadingView)
        show(binding.pixBtnText)
        showPixSaveLoading(false)
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun onPixHelpClicked() {
        presenter.loadPixKey(true)
    }

    override fun showEmptyState() {
        hide(binding.paymentMethodOptionsLoading)
        show(binding.savePaymentMethodsText)
        // Ends the list-save spinner that savePaymentMethods started, the same as showSaveMessage
        // and showPixKeyRequired do.
        Toast.makeText(this, getString(R.string.select_a_payment_method), Toast.LENGTH_SHORT)
            .show()
    }

    override fun showSaveMessage(messageRes: Int) {
        hide(binding.paymentMethodOptionsLoading)
        show(binding.savePaymentMethodsText)
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_LONG).show()
    }

    /**
     * After ending the save spinner, moves the flipper forward one page so the user can enter the
     * required key.
     */
    override fun showPixKeyRequired() {
        hide(binding.paymentMethodOptionsLoading)
        show(binding.savePaymentMethodsText)
        Toast.makeText(this,
            R.string.default_payment_method_change_error,
            Toast.LENGTH_LONG)
            .show()

        binding.viewFlipperContent.showNext()
    }

    /**
     * Keeps the current adapter, with its click listener and disabled list, and only swaps its
     * options.
     */
    override fun updatePaymentMethods(options: ArrayList<PaymentMethod>) {
        val adapter = binding.paymentMethodOptions.adapter as PaymentMethodAdapter2
        adapter.applyOptions(options)

        hide(binding.paymentMethodLoading)
        show(binding.paymentMethodOptionSaveBt)
        show(binding.paymentMethodOptions)
    }

    override fun showLoadError() {
        Log.d(TAG, "showLoadPaymentMethodsError:")

        // Stops a dialog from being built on an activity that is no longer alive.
        if (!isActivityAlive()) {
            return
        }

        // A new dialog is created only when none exists or the last one was dismissed, so repeated
        // failures while one is showing produce no new dialogs.
        if (alertDialog == null || alertDialog?.isShowing == false) {
            val builder = AlertDialog.Builder(this)
            // With no cancel, the user must choose retry or close.
            builder.setCancelable(false)
            builder.setTitle(R.string.ops)
            builder.setMessage(R.string.did_not_load_payment_methods)

            // Retry restores the loading state that showPaymentMethods and updatePaymentMethods
            // reverse, then asks the presenter again.
            builder.setPositiveButton(R.string.try_again) { _, _ ->
                show(binding.paymentMethodLoading)
                hide(binding.paymentMethodOptionSaveBt)
                hide(binding.paymentMethodOptions)
                presenter.loadPaymentMethods()
            }

            builder.setNegativeButton(R.string._close) { _, _ ->
                finish()
            }

            alertDialog = builder.create()
            alertDialog?.show()
        }
    }

    override fun copyPixKey(pixKey: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Pix", pixKey)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Hides both the phone radio button and its input, so the phone key type cannot be chosen when
     * it is not allowed.
     */
    override fun setPhonePixKeyAllowed(isAllowed: Boolean) {
        if (isAllowed) {
            show(binding.radioPhoneNumber)
            show(binding.inputPixPhone)
        } else {
            hide(binding.radioPhoneNumber)
            hide(binding.inputPixPhone)
        }
    }

    override fun onPixKeyClicked() {
        binding.viewFlipperContent.showNext()
    }

    /**
     * All five inputs are cleared first so only the field for the loaded type holds the key. Any
     * type that is not one of the four named strings, for example "RANDOM", falls to the
     * random-key field. Checking a different radio button fires the radioGroupPix listener from
     * setupViews, which shows the save button and binds it to that type.
     */
    override fun showPixKey(pixKey: String, typePixKey: String) {
        show(binding.pixBtnText)
        clearPixInputs()

        when (typePixKey) {
            "CPF" -> {
                binding.radioCpf.isChecked = true
                showPixInputLayout(binding.txtLayoutPixCpf)
                binding.inputPixCpf.setText(pixKey)
            }

            "CNPJ" -> {
                binding.radioCnpj.isChecked = true
                showPixInputLayout(binding.txtLayoutPixCnpj)
                binding.inputPixCnpj.setText(pixKey)
            }

            "EMAIL" -> {
                binding.radioEmail.isChecked = true
                showPixInputLayout(binding.txtLayoutPixEmail)
                binding.inputPixEmail.setText(pixKey)
            }

            "PHONE" -> {
                binding.radioPhoneNumber.isChecked = true
                showPixInputLayout(binding.txtLayoutPixPhone)
                binding.inputPixPhone.setText(pixKey)
            }

            else -> {
                binding.radioRandomKey.isChecked = true
                showPixInputLayout(binding.txtLayoutPixRandomKey)
                binding.inputPixRandomKey.setText(pixKey)
            }
        }
    }

    /**
     * Once the key is stored, the currently enabled methods are saved again with the extra true
     * argument. Two showPrevious calls then return from the key page to the method list.
     */
    override fun showPixKeySaved() {
        hide(binding.pixBtnLoadingView)
        show(binding.pixBtnText)
        val adapter = binding.paymentMethodOptions.adapter as PaymentMethodAdapter2
        presenter.savePaymentMethods(adapter.getEnabledPaymentMethods(), true)
        showPixSaveLoading(false)

        binding.viewFlipperContent.showPrevious()
        binding.viewFlipperContent.showPrevious()
        supportActionBar?.setTitle(getString(R.string.payment_method))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed:")

        // Back goes one page toward the method list from either Pix page. Any other page,
        // including the list itself, gets the default behaviour.
        when (binding.viewFlipperContent.currentView.id) {
            R.id.pixOptionsLayout -> {
                supportActionBar?.setTitle(getString(R.string.payment_method))
                binding.viewFlipperContent.showPrevious()
            }

            R.id.pixLayout -> {
                supportActionBar?.setTitle(getString(R.string.payment_method))
                binding.viewFlipperContent.showPrevious()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }


    // BUTTONS
    private fun savePaymentMethods() {
        // The save-button spinner stays up until showEmptyState, showSaveMessage or
        // showPixKeyRequired hides it.
        show(binding.paymentMethodOptionsLoading)
        hide(binding.savePaymentMethodsText)

        val adapter = binding.paymentMethodOptions.adapter as PaymentMethodAdapter2
        presenter.savePaymentMethods(adapter.getEnabledPaymentMethods())
    }

    // TOGGLES
    private fun showPixSaveLoading(visible: Boolean) {
        // The save spinner is separate from pixBtnLoadingView, which the proceed button's
        // text-and-loading pair uses.
        if (visible) {
            hide(binding.pixBtnTextSave)
            show(binding.pixBtnLoadingSaveView)
        } else {
            show(binding.pixBtnTextSave)
            hide(binding.pixBtnLoadingSaveView)
        }
    }

    /**
     * Exactly one of the five Pix input layouts is visible after this call: the one passed in.
     */
    private fun showPixInputLayout(editText: TextInputLayout) {
        hide(binding.txtLayoutPixCpf)
        hide(binding.txtLayoutPixCnpj)
        hide(binding.txtLayoutPixEmail)
        hide(binding.txtLayoutPixPhone)
        hide(binding.txtLayoutPixRandomKey)

        show(editText)
    }

    private fun clearPixInputs() {
        // The safe calls skip any field whose text is null.
        binding.inputPixCpf.text?.clear()
        binding.inputPixCnpj.text?.clear()
        binding.inputPixPhone.text?.clear()
        binding.inputPixEmail.text?.clear()
        binding.inputPixRandomKey.text?.clear()
    }

    // INPUT MASKS
    private fun setupInputMasks() {
        // Only the CPF, CNPJ and phone fields get a mask. Each mask comes from the session's
        // country config, and the email and random-key fields take free text.
        binding.inputPixCpf.addTextChangedListener(MultiMaskWatcher(
            listOf(core.countryConfig.maskIndividualTaxpayer),
        ))

        binding.inputPixCnpj.addTextChangedListener(MultiMaskWatcher(
            listOf(core.countryConfig.maskBusinessTaxpayer),
        ))

        binding.inputPixPhone.addTextChangedListener(MultiMaskWatcher(
            listOf(core.countryConfig.maskPhone),
        ))
    }

    private fun setupViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.paymentMethodOptionSaveBt.setOnClickListener { savePaymentMethods() }
        // Moves to the Pix page and loads the key with false, whereas onPixHelpClicked loads it
        // with true.
        binding.pixBtnProceed.setOnClickListener {
            binding.viewFlipperContent.showNext()
            presenter.loadPixKey(false)
            supportActionBar?.title = getString(R.string.payment_method_register_pix_key)
        }

        // Save stays hidden until a key type is checked, because until then it has no click
        // handler.
        hide(binding.pixBtnSave)

        // Each change of the checked type replaces the save button's listener, so a tap always
        // validates the field of the type selected at that moment.
        binding.radioGroupPix.setOnCheckedChangeListener { _, keyTypePix ->
            show(binding.pixBtnSave)
            // Closes the keyboard from the field the user was typing in before another field's
            // layout is shown.
            hideKeyboard()

            when (keyTypePix) {
                R.id.radioCpf -> {
                    showPixInputLayout(binding.txtLayoutPixCpf)
                    binding.pixBtnSave.setOnClickListener {
                        showPixSaveLoading(true)

                        // The type strings sent here must match the cases in showPixKey, or a
                        // stored key reopens as a random key.
                        presenter.validateAndSaveKey(binding.inputPixCpf.text.toString(), "CPF")
                    }
                }

                R.id.radioCnpj -> {
                    showPixInputLayout(binding.txtLayoutPixCnpj)
                    binding.pixBtnSave.setOnClickListener {
                        showPixSaveLoading(true)

                        presenter.validateAndSaveKey(binding.inputPixCnpj.text.toString(), "CNPJ")
                    }
                }

                R.id.radioEmail -> {
                    showPixInputLayout(binding.txtLayoutPixEmail)
                    binding.pixBtnSave.setOnClickListener {
                        showPixSaveLoading(true)

                        presenter.validateAndSaveKey(binding.inputPixEmail.text.toString(), "EMAIL")
                    }
                }

                R.id.radioPhoneNumber -> {
                    showPixInputLayout(binding.txtLayoutPixPhone)
                    binding.pixBtnSave.setOnClickListener {
                        showPixSaveLoading(true)

                        presenter.validateAndSaveKey(binding.inputPixPhone.text.toString(), "PHONE")
                    }
                }

                R.id.radioRandomKey -> {
                    showPixInputLayout(binding.txtLayoutPixRandomKey)
                    binding.pixBtnSave.setOnClickListener {
                        showPixSaveLoading(true)

                        presenter.validateAndSaveKey(binding.inputPixRandomKey.text.toString(),
                            "RANDOM")
                    }
                }
            }
        }
    }

    private fun hideKeyboard() {
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        val view: View? = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
