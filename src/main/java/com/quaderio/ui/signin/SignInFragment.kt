/*
 * Runs a phone-and-password sign-in screen as the view half of a presenter pair. It builds a
 * SignInPresenter and forwards the continue and forgot-password taps to it. The presenter answers
 * through the SignInView methods here, which reveal the password field, show field errors or
 * dialogs, or navigate away. The country list from the presenter sets the selected country, which
 * is shared with the session singleton, and installs that country's phone mask. Each phone edit
 * clears and hides the password field and re-checks whether continue is enabled. The continue
 * button switches to a loading animation on tap, and the error, dialog and main-navigation
 * callbacks switch it back to text.
 */
package com.quaderio.ui.signin

import base.BaseFragment
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.AppConfig
import com.quaderio.databinding.PhoneSignUpBinding
import com.quaderio.ui.account.forgotpassword.ForgotPasswordActivity
import com.quaderio.ui.account.forgotpasswordsms.ForgotPasswordSmsActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.InputValidator
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.hide
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show

class SignInFragment : BaseFragment(), SignInView {

    private var _binding: PhoneSignUpBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has assigned _binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Lazy, so the singleton is looked up on first use; it receives the chosen country and
     * supplies the SMS-integration flag.
     */
    private val coreViewModel by lazy { SessionManager.getInstance() }
    private lateinit var presenter: SignInPresenter

    /**
     * Each dialog field keeps the last dialog built, so its show method can skip building a second
     * one while it is showing, and onDestroy can dismiss it.
     */
    private var phoneDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    private var serverErrorDialog: AlertDialog? = null
    private var bikeDialog: AlertDialog? = null

    private var phoneMaskWatcher: MultiMaskWatcher? = null
    /**
     * A default config until showCountries replaces it with the first loaded entry; login and
     * phone validation both read it.
     */
    private var selectedCountry = AppConfig.CountryConfig()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhoneSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before initView, which calls loadCountries on it.
        presenter = SignInPresenter(this)

        initView()
        setupListeners()
    }

    private fun initView() {
        // With the phone still empty, stripping non-digits leaves a blank string, so the button
        // starts disabled.
        updateContinueButton()
        // The presenter's answer arrives in showCountries, which installs the phone mask.
        presenter.loadCountries()

        binding.forgotPassword.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.txtVersioCode.text = getString(R.string.phone_sign_up_version_code, "3.26.13")
        // Stays hidden until the presenter calls showPasswordField.
        binding.containerPassword.hide()
        showContinueText()
    }

    private fun setupListeners() {
        with(binding) {
            btnContinueSignUp.setOnClickListener {
                clearInputErrors()
                // The loading animation stays until a callback calls showContinueText.
                showContinueLoading()

                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    txtInputPassword.windowToken,
                    0
                )

                // The last argument reports whether the password field is currently shown, so a
                // phone-only submission is distinguishable from one with a password.
                presenter.login(
                    selectedCountry.countryCodeOne,
                    txtInputPhone.text.toString(),
                    txtInputPassword.text.toString(),
                    containerPassword.visibility == View.VISIBLE
                )
            }

            forgotPassword.setOnClickListener {
                // Only forwards the session's SMS-integration flag; the resulting screen change is
                // left to the presenter.
                presenter.toggleProgress(coreViewModel.isSmsIntegrationActive)
            }

            // Any phone edit, including the clear in setupPhoneMask, resets the password and
            // re-evaluates the button.
            txtInputPhone.addTextChangedListener(ResetPasswordWatcher(this, this@SignInFragment))
        }
    }

    private fun setupPhoneMask(mask: String) = with(binding) {
        // Clearing drops a number typed in the previous country's format; it also fires
        // ResetPasswordWatcher, hiding the password field.
        txtInputPhone.text?.clear()

        // Removing the old watcher keeps exactly one mask watcher formatting the field after a
        // country change.
        phoneMaskWatcher?.also { txtInputPhone.removeTextChangedListener(it) }

        phoneMaskWatcher = MultiMaskWatcher(listOf(mask))
        txtInputPhone.addTextChangedListener(phoneMaskWatcher!!)

        // The limit counts mask punctuation too; a mask "###-####" allows 8 characters, and the
        // hint shows it as "000-0000".
        txtInputPhone.text?.filters = arrayOf(InputFilter.LengthFilter(mask.length))
        txtInputPhone.hint = getString(R.string.phone_sign_up_enter_phone, mask.replace("#", "0"))

        // The hint is shown only while focused, and gaining focus forces the soft keyboard open.
        txtInputPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val imm = this@SignInFragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
                txtInputPhone.hint =
                    getString(R.string.phone_sign_up_enter_phone, mask.replace("#", "0"))
            } else {
                txtInputPhone.hint = ""
            }
        }
        // Requesting focus runs the listener above, setting the hint and opening the keyboard.
        txtInputPhone.requestFocus()
    }

    override fun showServerErrorDialog() {
        showContinueText()

        val context = context ?: return
        // Skips when the activity is no longer alive or this dialog is already up, so repeated
        // errors don't stack dialogs.
        if (!context.isActivityAlive() || serverErrorDialog?.isShowing == true) return

        serverErrorDialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(getString(R.string.login_server_error_unknown_title))
            .setMessage(getString(R.string.login_server_error_unknown_message, getString(R.string.dialog_default_support_email)))
            .setPositiveButton(getString(R.string.alert_ok), null)
            .create()
            .also { it.show() }
    }

    override fun showPasswordField() {
        with(binding) {
            containerPassword.show()
            txtInputPassword.requestFocus()
        }
    }

    /**
     * Target 1 puts the error on the password layout and 2 on the phone field; any other value
     * only restores the button text.
     */
    override fun showFieldError(target: Int, messageRes: Int) {
        runWhenAttached {
            showContinueText()

            with(binding) {
                when (target) {
                    1 -> {
                        txtLayoutPassword.error = getString(messageRes)
                    }
                    2 -> {
                        txtInputPhone.error = getString(messageRes)
                    }
                }
            }
        }
    }

    override fun navigateToForgotPasswordSms() {
        val intent = Intent(context, ForgotPasswordSmsActivity::class.java)
        intent.putExtra("phone", binding.txtInputPhone.text.toString())
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(intent, 1)
    }

    override fun showSignUpProblemDialog() {
        showContinueText()

        val context = context ?: return
        if (!context.isActivityAlive() || errorDialog?.isShowing == true) return

        errorDialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.phone_sign_up_problem_title))
            .setMessage(getString(R.string.phone_sign_up_problem_message))
            .setPositiveButton(R.string.ok, null)
            .create().also { it.show() }
    }

    override fun navigateToRegister() {
        // The password is cleared before leaving so it is empty on return.
        binding.txtInputPassword.setText(null)
        val bundle = Bundle().apply { putBoolean("registerActive", false) }
        view?.let { Navigation.findNavController(it).navigate(R.id.action_to_registerFragment, bundle) }
    }

    override fun navigateToForgotPasswordEmail() {
        startActivity(Intent(context, ForgotPasswordActivity::class.java))
    }

    override fun showErrorRes(messageRes: Int) {
        runWhenAttached {
            showContinueText()
            showMessage(messageRes)
        }
    }

    override fun showNeedBikeDialog(isBike: Boolean) {
        val context = context ?: return
        // Only the OK button closes this dialog because it is not cancelable; OK forwards isBike
        // to the bike update destination.
        if (!context.isActivityAlive() || bikeDialog?.isShowing == true) return

        bikeDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.need_bike))
            .setMessage(R.string.need_bike_message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                binding.txtInputPassword.setText(null)
                val bundle = Bundle().apply { putBoolean("isBike", isBike) }
                view?.let { Navigation.findNavController(it).navigate(R.id.action_to_bikeUpdateFragment, bundle) }
            }
            .create().also { it.show() }
    }

    override fun showCountries(countryConfigs: List<AppConfig.CountryConfig>) = with(binding) {
        // first() throws NoSuchElementException on an empty list; the first entry becomes the
        // default and is published to the session.
        selectedCountry = countryConfigs.first()
        coreViewModel.countryConfig = selectedCountry

        boxPhoneCode.show()

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_phone_code,
            countryConfigs.map { it.phoneCode }
        )

        autoCompleteCountry.setAdapter(adapter)
        // Passing false sets the text without filtering, so the dropdown doesn't open for this
        // programmatic change.
        autoCompleteCountry.setText(selectedCountry.phoneCode, false)
        setupPhoneMask(selectedCountry.maskPhone)

        // Position indexes countryConfigs, which holds while the adapter lists phone codes in the
        // list's order.
        autoCompleteCountry.setOnItemClickListener { _, _, position, _ ->
            selectedCountry = countryConfigs[position]
            coreViewModel.countryConfig = selectedCountry
            setupPhoneMask(selectedCountry.maskPhone)
        }

        // A plain tap opens the full country list.
        autoCompleteCountry.setOnClickListener { autoCompleteCountry.showDropDown() }
    }

    override fun navigateToMain() {
        val context = context ?: return
        startActivity(MainActivity.newIntent(context))
        showContinueText()
        // Finishing the host activity keeps Back from returning to sign-in.
        activity?.finish()
    }

    override fun showCredentials(phone: String, countryIsoCode: String) {
        val context = context ?: return
        if (!context.isActivityAlive() || phoneDialog?.isShowing == true) return

        // OK navigates with the phone and ISO code; OK, Cancel and Back all restore the continue
        // text.
        phoneDialog = AlertDialog.Builder(context).apply {
            setTitle(R.string.alert_phone_single_response_title)
            setMessage(R.string.alert_phone_single_response_message)
            setPositiveButton(R.string.ok) { _, _ ->
                val bundle = Bundle().apply {
                    putString("phone", phone)
                    putString("countryIsoCode", countryIsoCode)
                }
                view?.let { Navigation.findNavController(it).navigate(R.id.action_to_credentialsRecoveryAlertFragment, bundle) }
                showContinueText()
            }
            setNegativeButton(R.string.login_cancel) { _, _ ->
                showContinueText()
            }
        }.create().apply {
            // Outside taps don't close this dialog; Back does, and restores the continue button
            // text as the buttons' handlers do.
            setCanceledOnTouchOutside(false)
            setOnCancelListener { showContinueText() }
            show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fill in the credentials returned by the SMS recovery screen and submit them
        if (requestCode == 1 && resultCode == 1) {
            binding.txtLayoutPhone.editText?.setText(data?.extras?.getString("userPhone") ?: "")
            // The password is set after the phone because the phone change runs
            // ResetPasswordWatcher, which empties the password; the container stays hidden, so the
            // click below reports the password as not shown.
            binding.txtLayoutPassword.editText?.setText(data?.extras?.getString("password") ?: "")
            // performClick runs the continue listener as a tap would, clearing errors and calling
            // login with the filled values.
            binding.btnContinueSignUp.performClick()
        }
    }

    override fun onPause() {
        // Hides the keyboard before the screen loses focus.
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onDestroy() {
        phoneDialog?.dismiss()
        errorDialog?.dismiss()
        serverErrorDialog?.dismiss()
        bikeDialog?.dismiss()
        activity?.hideKeyboard()
        super.onDestroy()
    }

    private fun isPhoneValid(): Boolean {
        // With the validator disabled, any input containing a digit enables continue.
        if (selectedCountry.disableValidator) return true

        return InputValidator.isValidPhone(
            selectedCountry.countryCodeOne,
            binding.txtInputPhone.text.toString()
        )
    }

    private fun updateContinueButton() {
        with(binding) {
            // Needs at least one digit after stripping non-digits and a valid number; input "("
            // strips to "" and disables the button.
            if (MaskUtils.stripNonDigits(txtInputPhone.text.toString()).isNotBlank() && isPhoneValid()) {
                btnContinueSignUp.isEnabled = true
                btnContinueSignUp.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorOnPrimary, null))
            } else {
                btnContinueSignUp.isEnabled = false
                btnContinueSignUp.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorDisabledTimeButton, null))
            }
        }
    }

    private fun clearInputErrors() {
        with(binding) {
            txtLayoutPhone.isErrorEnabled = false
            txtLayoutPassword.isErrorEnabled = false
        }
    }

    private fun showContinueLoading() {
        with(binding) {
            btnContinueLoadingAnimation.show()
            btnContinueText.hide()
        }
    }

    private fun showContinueText() {
        with(binding) {
            btnContinueLoadingAnimation.hide()
            btnContinueText.show()
        }
    }

    /**
     * Being nested lets it call the fragment's private updateContinueButton.
     */
    private class ResetPasswordWatcher(private val viewBinding: PhoneSignUpBinding, private val fragment: SignInFragment) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Fires on every change, so typing a single digit after the password was revealed empties
         * and hides it, and continue must be tapped again.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewBinding.txtInputPassword.setText(null)
            viewBinding.containerPassword.hide()
            fragment.updateContinueButton()
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
