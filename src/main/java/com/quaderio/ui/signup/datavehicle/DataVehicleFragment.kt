/*
 * Collects the vehicle step of sign-up (model, year, plate, color, licence and driver's licence
 * fields, plus a list of chosen services) and passes it to DataVehiclePresenter. The fragment acts
 * as the presenter's DataVehicleView: it forwards clicks and typed text to the presenter, and the
 * presenter calls back to show field errors, toggle field groups, fill the services dropdown and
 * add or remove items in the horizontal services list. The continue button swaps between its text
 * and a loading animation: submit turns loading on, and showFieldError or
 * navigateToStepWithVehicle turn it off. Every helper reads the view binding, so none may run
 * before onCreateView.
 */
package com.quaderio.ui.signup.datavehicle

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.SessionManager
import com.quaderio.data.Service
import com.quaderio.databinding.VehicleRegistrationBinding
import com.quaderio.ui.adapters.ServiceAdapter
import com.quaderio.ui.signup.BaseSignUpFragment
import com.quaderio.ui.signup.SignUpView.SignUpError
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.hide
import com.quaderio.utils.fadeOut
import com.quaderio.utils.show
import com.quaderio.utils.fadeIn

class DataVehicleFragment : BaseSignUpFragment(), DataVehicleView {

    /**
     * Null until onCreateView inflates the layout.
     */
    private var _binding: VehicleRegistrationBinding? = null
    /**
     * The !! makes any read before onCreateView throw instead of returning null.
     */
    private val binding get() = _binding!!

    private val config by lazy { AppConfigManager.getConfig() }
    private val coreBridge by lazy { SessionManager.getInstance() }
    /**
     * This initializer runs when the fragment is constructed, so passing coreBridge and config
     * here resolves both lazy values at that moment rather than on first use.
     */
    private var presenter = DataVehiclePresenter(this, coreBridge, config)

    /**
     * Starts empty and is filled by showSelectedService. Tapping an item sends that service's name
     * to presenter.selectService, the same call the services dropdown makes.
     */
    private val adapterSelectedServices by lazy {
        ServiceAdapter(
            ArrayList()
        ) { presenter.selectService(it.name)
        }
    }


    /**
     * Runs on every submit before the presenter validates, so only errors from the new validation
     * are left showing.
     */
    private fun clearInputErrors() {
        Log.d(TAG, "clearAllErrors:")

        with(binding) {
            alvLayout.isErrorEnabled = false
            modelLayout.isErrorEnabled = false
            yearLayout.isErrorEnabled = false
            licensePlateLayout.isErrorEnabled = false
            rnvLayout.isErrorEnabled = false
            colorsLayout.isErrorEnabled = false
            servicesLayout.isErrorEnabled = false
            cnhLayout.isErrorEnabled = false
        }

    }

    /**
     * Assigning filters replaces the whole array, so AllCaps is repeated here. The length cap
     * comes from the longest mask: masks of 7 and 8 characters give a cap of 8. Each call adds
     * another text watcher, and it is called once per setupVehicleFields.
     */
    private fun applyVehiclePlateMasks(masks: List<String>) {
        val plateInput = binding.licensePlateInput

        val longestMask = masks.maxByOrNull { it.length } ?: masks.last()
        plateInput.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(longestMask.length)
        )
        plateInput.addTextChangedListener(MultiMaskWatcher(masks))
    }

    /**
     * colorsInput is filled from carmodel_array, and a tap on an entry goes to onModelSelected.
     */
    private fun setupModelDropdown() {
        binding.colorsInput.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
            onModelSelected(parent, view, position, id)
        }

        val items = resources.getStringArray(R.array.carmodel_array)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            items
        )

        binding.colorsInput.setAdapter(adapter)
    }

    /**
     * Turns a list position into an entry of carcolor_array. Null and -1 (what indexOf returns
     * when nothing matches) both give an empty string; position 2 gives the third color string.
     */
    private fun resolveColorName(colorPosition: Int?): String {
        return if (colorPosition != null && colorPosition != -1) {
            val colorArray = resources.getStringArray(R.array.carcolor_array)
            colorArray[colorPosition]
        } else {
            ""
        }
    }

    /**
     * The tapped position goes straight to resolveColorName, so setColor receives the color-array
     * entry at the same index as the tapped item.
     */
    private fun onModelSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val colorName = resolveColorName(position)
        presenter.setColor(colorName)
    }

    /**
     * Needs an exact match of the whole string. Text typed by hand that matches no entry gives -1,
     * which resolveColorName turns into an empty color.
     */
    private fun findVehicleModelPosition(value: String): Int {
        val items = resources.getStringArray(R.array.carmodel_array)
        return items.indexOf(value)
    }

    /**
     * When config.hiddenVehicleOnRegister is true the layouts are left with whatever visibility
     * the layout file gives them. The rnv visibility set here is overridden later in
     * onViewCreated.
     */
    private fun setupVehicleFields() {
        Log.d(TAG, "handleVehicleDataVisibility:")

        with(binding) {
            if (!config.hiddenVehicleOnRegister) {
                modelLayout.show()
                yearLayout.show()
                licensePlateLayout.show()
                rnvLayout.show()
                colorsLayout.show()
                alvLayout.show()
            }

            // applyVehiclePlateMasks replaces this filter array right away with its own.
            licensePlateInput.filters = arrayOf(InputFilter.AllCaps())
            applyVehiclePlateMasks(coreBridge.countryConfig.maskVehiclePlate)

            setupModelDropdown()
        }
    }

    /**
     * This hides the loading animation and shows the button text, restoring the
     * idle button.
     */
    private fun showContinueText() {
        with(binding) {
            loadingAnimation.hide()
            continueText.show()
        }
    }

    /**
     * Inside with(binding), `this` is the binding, so the back button is reached through the
     * fragment's root view instead. That view exists because this runs from onViewCreated.
     */
    private fun bindClickListeners() {
        with(binding) {
            signUpButton.setOnClickListener { onSubmitClick(this) }
            servicesInput.setOnItemClickListener { parent, _, position, _ ->
                onServiceItemClick(parent, position)
            }
            this@DataVehicleFragment.view?.findViewById<ImageButton>(R.id.back_button)?.setOnClickListener { onBackClick() }
        }
    }

    /**
     * Selected services are not passed here; they reach the presenter earlier through
     * selectService. rnv is sent as null when enableVehicleRegistration is false, so a field that
     * is hidden carries no value.
     */
    private fun onSubmitClick(binding: VehicleRegistrationBinding) {

        // This starts the loading animation (see showContinueLoading) before validation; showFieldError
        // and navigateToStepWithVehicle switch it back.
        showContinueLoading()
        clearInputErrors()
        // The selected dropdown entry is looked up by its position to get the color value.
        val colorName = resolveColorName(findVehicleModelPosition(binding.colorsInput.text.toString()))

        presenter.registerVehicle(
            licence = binding.alvInput.text.toString(),
            model = binding.modelInput.text.toString(),
            year = binding.yearInput.text.toString(),
            licensePlate = binding.licensePlateInput.text.toString(),
            rnv = binding.rnvInput.text.toString().takeIf { config.enableVehicleRegistration },
            color = colorName,
            numberDriverLicense = binding.cnhInput.text.toString()
        )
    }

    /**
     * The cast to String holds because showServices fills this adapter with names only. Clearing
     * the text afterwards leaves the input empty for the next pick.
     */
    private fun onServiceItemClick(parent: AdapterView<*>, position: Int) {
        binding.servicesLayout.isErrorEnabled = false
        val service = parent.adapter.getItem(position) as String
        presenter.selectService(service)
        binding.servicesInput.setText(null)
    }

    private fun onBackClick() {
        showAbortDialog(true)
    }

    /**
     * Called from onResume, so the top bar image is set again each time the step comes back into
     * view.
     */
    private fun showPlaceholderImage() {
        binding.topBar.relativeData.apply {
            visibility = View.VISIBLE

            setImageResource(R.drawable.ic_vehicle_registration)
        }
    }

    /**
     * This shows the loading animation and hides the button text.
     */
    private fun showContinueLoading() {
        with(binding) {
            loadingAnimation.show()
            continueText.hide()
        }
    }

    /**
     * The button is reset first, so a failed validation always stops the loading animation. Each
     * SignUpError sets the error text of one layout from the string resource messageCode; any
     * other value changes nothing else.
     */
    override fun showFieldError(fieldError: SignUpError, messageCode: Int) {
        showContinueText()

        with(binding) {
            when (fieldError) {
                SignUpError.ERROR_MODEL -> {
                    modelLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_YEAR -> {
                    yearLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_LICENSE_PLATE -> {
                    licensePlateLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_RNV -> {
                    rnvLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_SERVICE -> {
                    servicesLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_COLOR -> {
                    colorsLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_GOV_LICENSE -> {
                    alvLayout.error = getString(messageCode)
                }
                SignUpError.ERROR_CNH_NUMBER -> {
                    cnhLayout.error = getString(messageCode)
                }
                else -> {}
            }
        }
    }

    /**
     * Resets the button after the base class has navigated, so the step does not show the
     * animation if the user comes back to it.
     */
    override fun navigateToStepWithVehicle(isClient: Boolean, isBike: Boolean, stepCode: Int) {
        super.navigateToStepWithVehicle(isClient, isBike, stepCode)
        showContinueText()
    }

    /**
     * For a bike the driver's licence field fades out; for anything else it fades back in.
     */
    override fun hideCnhFieldForBike(isBike: Boolean) {
        with(binding) {
            if (isBike) {
                cnhLayout.fadeOut()
            } else {
                cnhLayout.fadeIn()
            }
        }
    }

    /**
     * The list is shown as soon as it holds an item.
     */
    override fun showSelectedService(service: Service) {
        adapterSelectedServices.addService(service)
        binding.servicesList.show()
    }

    /**
     * Hides the list only when it becomes empty: removing position 0 from a one-item list leaves a
     * count of 0 and hides it.
     */
    override fun removeSelectedServiceAt(position: Int) {
        adapterSelectedServices.removeItem(position)

        if (adapterSelectedServices.itemCount == 0) {
            binding.servicesList.hide()
        }
    }

    /**
     * The driver's licence and services fields are left as they are. rnv is touched only when
     * vehicle registration is enabled, which matches the visibility onViewCreated gives it.
     */
    override fun hideVehicleFields() {
        Log.d(TAG, "hideInputs:")

        with(binding) {
            alvLayout.fadeOut()
            modelLayout.fadeOut()
            yearLayout.fadeOut()
            licensePlateLayout.fadeOut()
            if (config.enableVehicleRegistration) {
                rnvLayout.fadeOut()
            }
            colorsLayout.fadeOut()
        }
    }

    /**
     * The licence field is faded in only when the flag is true and is never hidden here, so one
     * that is already visible stays visible.
     */
    override fun showVehicleFields(shouldShowGovLicence: Boolean) {
        Log.d(TAG, "showInputs: shouldShowGovLicence:$shouldShowGovLicence")

        with(binding) {
            if (shouldShowGovLicence) {
                alvLayout.fadeIn()
            }
            modelLayout.fadeIn()
            yearLayout.fadeIn()
            licensePlateLayout.fadeIn()
            if (config.enableVehicleRegistration) {
                rnvLayout.fadeIn()
            }
            colorsLayout.fadeIn()
        }
    }

    /**
     * Each call replaces the dropdown adapter with a fresh list of names.
     */
    override fun showServices(services: List<Service>) {
        val serviceNames = services.map { it.name }
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            serviceNames
        )
        binding.servicesInput.setAdapter(adapter)
    }

    override fun hideGovLicenceField() {
        Log.d(TAG, "hideGovLicenceInput:")
        binding.alvLayout.hide()
    }

    override fun showEmptyState() {
        showMessageRes(R.string.beltservices_choose_service)
    }

    private fun clearInputs() {
        with(binding) {
            alvInput.setText(null)
            modelInput.setText(null)
            yearInput.setText(null)
            licensePlateInput.setText(null)
            rnvInput.setText(null)
            colorsInput.setText(null)
            servicesInput.setText(null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Inputs are wiped only when the fragment is being removed, so typed values survive a pause.
        if (isRemoving) clearInputs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = VehicleRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup with the presenter runs first, before any state is restored or the fields
        // are configured.
        super.onViewCreatedWithPresenter(view, savedInstanceState, presenter)
        // Presenter state is restored only on recreation, not on first creation, and before
        // initPresenter, whose read of the draft waits for it.
        if (savedInstanceState != null) presenter.restoreState()

        setupVehicleFields()
        bindClickListeners()
        showContinueText()

        // When there are no arguments this passes null rather than false.
        presenter.initPresenter(arguments?.getBoolean("isClient"))


        // The selected-services list scrolls horizontally.
        binding.servicesList.adapter = adapterSelectedServices
        binding.servicesList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // This runs after setupVehicleFields, so enableVehicleRegistration decides rnv visibility
        // even when setupVehicleFields has already shown it.
        if (config.enableVehicleRegistration) {
            binding.rnvLayout.show()
        } else {
            binding.rnvLayout.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        showPlaceholderImage()
    }

    override fun onDestroy() {
        // The presenter is torn down only while the base class reports the flow as active.
        if (flowActive) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DataVehicleFragment"
    }
}
