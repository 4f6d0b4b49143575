/*
 * Runs the first sign-up form and passes its data to DataUserPresenter when the driver taps
 * continue. The presenter drives the form through the DataUserView callbacks: prefill, field
 * visibility, terms links, payment lists and errors. DataUserViewModel keeps the city and company
 * lookups as flows, which are collected for the view's lifetime. Picking a city makes the view
 * model emit on selectedCompanyId, which starts a payment-method fetch; the presenter's reply
 * resets and refills the payment dropdown and chips. Continue shows a spinner until the presenter
 * answers with a field error, a message or navigation, and each of those restores the button text.
 */
package com.quaderio.ui.signup.datauser

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.SessionManager
import com.quaderio.data.PaymentMethod
import com.quaderio.databinding.SignUpFormBinding
import com.quaderio.ui.adapters.PaymentMethodAdapter
import com.quaderio.ui.signup.BaseSignUpFragment
import com.quaderio.ui.signup.SignUpView.SignUpError
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.TextHelper
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * First sign-up step: personal data, city, company, accepted payment methods and terms. Several
 * DataUserView methods are called by DataUserPresenter for other jobs than their names say; each
 * override below does what the presenter's call needs, and its parameters are named for that.
 */
class DataUserFragment : BaseSignUpFragment(), DataUserView {

    private var _binding: SignUpFormBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    private val config by lazy { AppConfigManager.getConfig() }
    private val coreBridge by lazy { SessionManager.getInstance() }
    /**
     * Built when the fragment is constructed, which resolves both lazy values above at that moment
     * rather than on first use.
     */
    private var presenter = DataUserPresenter(this, coreBridge, config)
    /**
     * Assigned in onViewCreated before the listeners and collectors that use it are set up.
     */
    private lateinit var viewModel: DataUserViewModel

    /** The choices last shown in the payment dropdown, so a picked position gives its key. */
    private var shownPaymentMethods: List<PaymentMethod> = emptyList()

    /**
     * A chip tap goes to the same presenter handler as the dropdown, so the presenter decides
     * whether to toggle the method off; chips without a key are ignored.
     */
    private val adapterSelectedPayments by lazy {
        PaymentMethodAdapter(ArrayList()) { it.key?.let { key -> presenter.handlePaymentMethodClick(key) } }
    }

    /**
     * Runs before each submit, so only errors from the new validation stay visible.
     */
    private fun clearInputErrors() {
        with(binding) {
            txtLayoutName.isErrorEnabled = false
            txtLayoutPhone.isErrorEnabled = false
            txtLayoutRg.isErrorEnabled = false
            txtLayoutCpf.isErrorEnabled = false
            txtLayoutDt.isErrorEnabled = false
            txtLayoutCity.isErrorEnabled = false
            txtLayoutGenders.isErrorEnabled = false
            txtLayoutPaymentMethods.isErrorEnabled = false
            txtLayoutCompany.isErrorEnabled = false
        }
    }

    /**
     * The spinner replaces the button text while the presenter works; showContinueText puts the
     * text back.
     */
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

    private fun setupInputs() {
        with(binding) {
            // The masks come from the session's country config, so the phone and cpf formatting
            // follows the country.
            txtInputPhone.addTextChangedListener(MaskUtils.createMaskWatcher(coreBridge.countryConfig.maskPhone, txtInputPhone))
            txtInputCpf.addTextChangedListener(MaskUtils.createMaskWatcher(coreBridge.countryConfig.maskIndividualTaxpayer, txtInputCpf))

            txtInputGenders.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.gender_names)))
            // The gender field appears only when the presenter asks for it (see showGenderField).
            txtLayoutGenders.hide()
            // Payment, company and terms stay hidden until resetPaymentMethods, a non-empty
            // company list or showTermsLinks reveals them.
            txtLayoutPaymentMethods.hide()
            txtLayoutCompany.hide()
            termsUseContainer.hide()

            rvSelectedPaymentMethods.adapter = adapterSelectedPayments
            rvSelectedPaymentMethods.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The chip row stays hidden until the first method is selected.
            rvSelectedPaymentMethods.hide()
        }
    }

    private fun bindListeners() {
        with(binding) {
            // The birth date is only picked, never typed.
            txtInputDt.isFocusable = false
            txtInputDt.setOnClickListener { openDatePicker() }

            // Every edit asks the view model for matching cities; the uiState collector swaps in
            // the new adapter.
            txtInputCity.doAfterTextChanged { viewModel.loadCities(it.toString()) }
            txtInputCity.setOnItemClickListener { parent, _, position, _ ->
                txtLayoutCity.isErrorEnabled = false
                // The picked city's name is read from the adapter that is current at the moment of
                // the tap.
                viewModel.selectCity(parent.adapter.getItem(position) as String)
            }
            txtInputCompany.setOnItemClickListener { _, _, position, _ ->
                viewModel.uiState.value.companies.getOrNull(position)?.let { viewModel.selectCompany(it.id) }
            }
            txtInputPaymentMethods.setOnItemClickListener { _, _, position, _ ->
                txtLayoutPaymentMethods.isErrorEnabled = false
                // The position maps into shownPaymentMethods, which has the same order as the
                // labels set in showPaymentMethods.
                shownPaymentMethods.getOrNull(position)?.key?.let { presenter.handlePaymentMethodClick(it) }
                // Cleared so the same method can be picked again to toggle it.
                txtInputPaymentMethods.setText(null, false)
            }
            btnContinueSignUp.setOnClickListener { onSubmitClick() }
            // The back button is looked up in the fragment's view rather than in the binding; if
            // no such view exists, no listener is set.
            this@DataUserFragment.view?.findViewById<ImageButton>(R.id.back_button)?.setOnClickListener { showAbortDialog(true) }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds both adapters; the company field shows only when the config
            // allows it and the list has entries, so an empty list hides it even with the config
            // on.
            viewModel.uiState.collect { state ->
                binding.txtInputCity.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, state.cities))
                binding.txtInputCompany.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                    state.companies.map { it.name }))
                if (config.showCompanyOnRegister && state.companies.isNotEmpty()) binding.txtLayoutCompany.show()
                else binding.txtLayoutCompany.hide()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // selectedCompanyId carries the chosen city's objectId (see DataUserViewModel.selectCity).
            viewModel.selectedCompanyId.collect { cityId -> cityId?.let { presenter.fetchPaymentMethods(it) } }
        }
    }

    private fun onSubmitClick() {
        // The spinner goes on first and old errors are cleared, so the presenter's validation
        // starts from a clean form.
        showContinueLoading()
        clearInputErrors()
        with(binding) {
            val genders = resources.getStringArray(R.array.gender_names)
            presenter.insertDataUser(
                name = txtInputName.text.toString(),
                phone = txtInputPhone.text.toString(),
                rg = txtInputRg.text.toString(),
                cpf = txtInputCpf.text.toString(),
                cityName = txtInputCity.text.toString(),
                termsAgree = checkBoxTerms.isChecked,
                gender = genders.indexOf(txtInputGenders.text.toString()),
                cityList = viewModel.cities,
                driverCompanyObjectId = viewModel.uiState.value.selectedCompanyId
            )
        }
    }

    /**
     * The target word and link go to TextHelper.linkify, and a click opens the url with
     * ACTION_VIEW; the string resource must carry markup so getText returns a SpannedString for
     * the cast.
     */
    private fun linkText(target: String, textRes: Int, link: String): CharSequence =
        TextHelper.linkify(target, getText(textRes) as SpannedString, requireContext(), link,
            object : TextHelper.OnLinkClickListener {
                override fun onClick(url: String) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            })

    // ------------------------------------------------------------------
    // DataUserView
    // ------------------------------------------------------------------

    /** Called after a selected payment method is removed; drops its chip. */
    override fun removeSelectedPaymentAt(position: Int) {
        // position is the chip's index in the adapter; the row hides once the last chip is gone.
        adapterSelectedPayments.removeItem(position)
        if (adapterSelectedPayments.itemCount == 0) binding.rvSelectedPaymentMethods.hide()
    }

    /** Called when gender is requested by the config; shows the gender field. */
    override fun showGenderField() {
        binding.txtLayoutGenders.show()
    }

    override fun openDatePicker() {
        val today = Calendar.getInstance()
        // The picker opens on today's date.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time
            presenter.setBirthDate(date)
            binding.txtLayoutDt.isErrorEnabled = false
            // The presenter keeps the Date, while the field shows it as dd/MM/yyyy.
            binding.txtInputDt.setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date))
        }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).show()
    }

    /**
     * Called once the city's payment methods arrived; the presenter has cleared its selection, so
     * the chips are cleared too and the payment field is shown.
     */
    override fun resetPaymentMethods() {
        // The chips are cleared to match the presenter's emptied selection before the new choices
        // arrive through showPaymentMethods.
        adapterSelectedPayments.clear()
        binding.rvSelectedPaymentMethods.hide()
        binding.txtLayoutPaymentMethods.show()
    }

    /** Called with the terms-of-use and privacy links; a missing link leaves its line out. */
    override fun showTermsLinks(termsOfUseLink: String?, termsOfPrivacyLink: String?) {
        // A blank link counts as missing: only a privacy link gives one line, and both links give
        // two lines joined by a newline.
        val lines = listOfNotNull(
            termsOfUseLink?.takeIf { it.isNotBlank() }?.let { linkText("use", R.string.lbl_terms_of_use, it) },
            termsOfPrivacyLink?.takeIf { it.isNotBlank() }?.let { linkText("privacy", R.string.lbl_terms_of_privacy, it) }
        )
        // With no links the terms container stays hidden; this also gives reduce the one element
        // it needs.
        if (lines.isEmpty()) return
        binding.txtTerms.text = lines.reduce { text, line -> TextUtils.concat(text, "\n", line) }
        // Without LinkMovementMethod the link spans would show but not react to taps.
        binding.txtTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.termsUseContainer.show()
    }

    /** Called when the city's payment methods could not be loaded; offers to load them again. */
    override fun showPaymentMethodsLoadError(cityId: String) {
        // Returns without doing anything when the fragment is detached, because the dialog needs a
        // context.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setMessage(R.string.did_not_load_payment_methods)
            .setPositiveButton(R.string.ok) { _, _ -> presenter.fetchPaymentMethods(cityId) }
            .setNegativeButton(R.string.cancel_button_text, null)
            .show()
    }

    /** Called with the phone number the sign-in step passed on; pre-fills it. */
    override fun showPhone(phone: String) {
        binding.txtInputPhone.setText(phone)
    }

    /** Called when the passenger record could not be read; the form stays empty to fill in. */
    override fun showLoadError() {
        showMessageRes(R.string.error_loading_message)
    }

    override fun showErrorMessage(messageCode: Int) {
        // Restores the button so the driver can submit again.
        showContinueText()
        showMessageRes(messageCode)
    }

    override fun showPaymentMethods(methods: List<PaymentMethod>) {
        // Stored in the same order as the labels, so a dropdown position maps back to its method.
        shownPaymentMethods = methods
        binding.txtInputPaymentMethods.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            methods.map { getString(it.getDescription()) }))
    }

    override fun showSelectedPayment(method: PaymentMethod) {
        adapterSelectedPayments.addPaymentMethod(method)
        binding.rvSelectedPaymentMethods.show()
    }

    /** Called with the converted passenger's cpf, name, phone and gender (-1 for none). */
    override fun showPassengerData(cpf: String?, name: String?, phone: String, gender: Int) {
        with(binding) {
            cpf?.let { txtInputCpf.setText(it) }
            name?.let { txtInputName.setText(it) }
            txtInputPhone.setText(phone)
            // getOrNull leaves the field untouched for -1 or an out-of-range index, and passing
            // false keeps the dropdown from filtering.
            resources.getStringArray(R.array.gender_names).getOrNull(gender)?.let { txtInputGenders.setText(it, false) }
        }
    }

    // ------------------------------------------------------------------
    // SignUpView
    // ------------------------------------------------------------------

    override fun showFieldError(fieldError: SignUpError, messageCode: Int) {
        // Restores the button whichever field failed; errors with no field of their own only do
        // this.
        showContinueText()

        with(binding) {
            when (fieldError) {
                SignUpError.ERROR_NAME -> txtLayoutName.error = getString(messageCode)
                SignUpError.ERROR_PHONE -> txtLayoutPhone.error = getString(messageCode)
                SignUpError.ERROR_RG -> txtLayoutRg.error = getString(messageCode)
                SignUpError.ERROR_CPF -> txtLayoutCpf.error = getString(messageCode)
                SignUpError.ERROR_BIRTH_DATE -> txtLayoutDt.error = getString(messageCode)
                SignUpError.ERROR_CITY -> txtLayoutCity.error = getString(messageCode)
                SignUpError.ERROR_GENDER -> txtLayoutGenders.error = getString(messageCode)
                SignUpError.ERROR_PAYMENT_METHODS -> txtLayoutPaymentMethods.error = getString(messageCode)
                else -> {}
            }
        }
    }

    override fun navigateToStepAsClient(isClient: Boolean, stepCode: Int) {
        // The button text is restored after the base navigation, for when the driver comes back to
        // this step.
        super.navigateToStepAsClient(isClient, stepCode)
        showContinueText()
    }

    // ------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SignUpFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class gets the presenter for its shared sign-up handling.
        super.onViewCreatedWithPresenter(view, savedInstanceState, presenter)
        viewModel = ViewModelProvider(this)[DataUserViewModel::class.java]

        setupInputs()
        bindListeners()
        observeViewModel()
        showContinueText()

        Log.d(TAG, "onViewCreated: arguments:$arguments")
        // "phone" and "countryIsoCode" are what the sign-in step puts in its bundle.
        presenter.initPresenter(arguments?.getString("phone"), arguments?.getString("countryIsoCode") ?: "")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Runs only on re-creation, after the form has been set up again in onViewCreated.
            presenter.restoreState()
        }
    }

    override fun onDestroy() {
        // Draft input is kept only while the sign-up flow is still active.
        if (flowActive) {
            // flowActive comes from the base sign-up fragment.
            presenter.saveDataLocally()
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DataUserFragment"
    }
}
