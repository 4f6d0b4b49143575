/*
 * Shows the driver's profile as the view half of a presenter pair. The presenter is fed lifecycle
 * calls and user choices, and it answers through the `ProfileView` callbacks that fill the
 * bindings. Details, description, services, legal links and social links arrive as separate
 * callbacks. Each one shows or hides its own views based on null or empty input. A dialog collects
 * a missing vehicle color or gender and sends the chosen values back to the presenter. The
 * overflow menu opens other screens or starts logout, and `restartApp` resets the session and
 * relaunches from the splash screen.
 */
package com.quaderio.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.quaderio.MobAppsApplication
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.databinding.DriverProfileBinding
import com.quaderio.ui.driverdescription.DriverDescriptionActivity
import com.quaderio.ui.paymentmethod.PaymentMethodActivity
import com.quaderio.ui.performance.PerformanceActivity
import com.quaderio.ui.ratings.RatingsActivity
import com.quaderio.ui.services.ServicesActivity
import com.quaderio.ui.splash.SplashActivity
import com.quaderio.utils.TextHelper
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.util.Locale

class ProfileActivity : AppCompatActivity(), ProfileView {

    /**
     * Created at construction with this activity as its view. `binding` is only assigned in
     * `onCreate`, so any presenter callback that touches the views must come after that.
     */
    private val presenter = ProfilePresenter(this)
    private lateinit var binding: DriverProfileBinding

    /**
     * A null value leaves the service view exactly as it was. A non-null value shows it again even
     * if `showProfileDetails` hid it earlier.
     */
    override fun showServices(services: String?) {
        services?.let {
            binding.driverVehicleServiceValue.text = it
            binding.driverVehicleServiceValue.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriverProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called after `setContentView` so that view callbacks triggered by `init` find `binding`
        // already assigned.
        presenter.init()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so services changed on another screen are shown
        // again when the driver returns.
        presenter.loadDriverServices()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showErrorMessage(messageRes: Int) {
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_LONG).show()
    }

    override fun showGenericError() {
        Toast.makeText(this, getString(R.string.generic_error_bottom_message), Toast.LENGTH_SHORT).show()
    }

    override fun showProfileDetails(
        driverId: String?, driverName: String?, driverProfileImageUrl: String?,
        driverEmail: String?, driverPhone: String?, driverPermissionNumber: String?,
        driverLicensePlate: String?, driverVehicleModel: String?, driverVehicleYear: String?,
        driverFinishedRidesCounter: String, driverRatingAverage: String, vehicleColor: String,
        driverService : String?, gender: Int
    ) {
        val genderNames = resources.getStringArray(R.array.gender_names)
        binding.driverNameText.text = driverName
        binding.finishedRidesValue.text = driverFinishedRidesCounter
        // `toFloat()` throws on non-numeric text. The format uses the default locale, so "4.5" is
        // shown as "4.50", or "4,50" in a locale that uses a decimal comma.
        binding.ratingAverage.text = String.format("%.2f", driverRatingAverage.toFloat())
        binding.driverIdValue.text = driverId
        // A null email hides the field. An empty string is still shown, as empty text.
        if (driverEmail != null) {
            binding.driverEmailValue.text = driverEmail
        } else {
            binding.driverEmailValue.hide()
        }
        binding.driverPhoneNumberValue.text = driverPhone
        binding.driverVehicleColorValue.text = translateColorName(vehicleColor)
        if (driverPermissionNumber.isNullOrEmpty()) {
            binding.driverPermissionNumberValue.hide()
        } else {
            binding.driverPermissionNumberValue.text = driverPermissionNumber
        }

        // Uppercased using the device locale. A null plate stays null, which leaves the text view
        // empty.
        binding.driverLicensePlateValue.text = driverLicensePlate?.uppercase(Locale.getDefault())
        binding.driverVehicleModelValue.text = driverVehicleModel
        binding.driverVehicleYearValue.text = driverVehicleYear
        if (driverService.isNullOrEmpty()) {
            binding.driverVehicleServiceValue.hide()
        } else {
            binding.driverVehicleServiceValue.text = driverService
        }
        // GENDER_UNSET marks an unknown gender; any other value must be a valid index into gender_names or
        // this read throws.
        if (gender != DriverRepository.GENDER_UNSET) {
            binding.driverGenderValue.text = genderNames[gender]
        }
        // `Glide.with` throws when given an activity that is already destroyed, so images are
        // loaded only while this one is alive.
        if (isActivityAlive()) {
            // With a URL, the face drawable is a placeholder while loading. Without a URL, that
            // drawable itself is loaded, so the image view never keeps an old picture.
            driverProfileImageUrl?.let {
                Glide.with(this).load(it)
                    .placeholder(R.drawable.ic_face)
                    .centerCrop()
                    .into(binding.driverImageView)
            } ?: run {
                Glide.with(this)
                    .load(R.drawable.ic_face)
                    .centerCrop()
                    .into(binding.driverImageView)
            }
        }
    }

    override fun showDescription(driverDescription: String?) {
        driverDescription?.let {
            binding.driverDescriptionValue.text = it
            binding.driverDescriptionValue.show()
        }
    }

    /**
     * Every close that goes through `finish`, including back and up navigation, plays the
     * slide-out transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * A null or blank link hides its line entirely. Otherwise the label is linked through
     * `TextHelper` using the target word "use" or "privacy".
     */
    override fun showTermsLinks(termsOfUseLink: String?, termsOfPrivacyLink: String?) {
        if (!termsOfUseLink.isNullOrBlank()) {
            setLinkText(binding.termsOfUse, "use", R.string.lbl_terms_of_use, termsOfUseLink)
        } else {
            binding.termsOfUse.hide()
        }
        if (!termsOfPrivacyLink.isNullOrBlank()) {
            setLinkText(
                binding.termsOfPrivacy, "privacy",
                R.string.lbl_terms_of_privacy, termsOfPrivacyLink
            )
        } else {
            binding.termsOfPrivacy.hide()
        }
    }

    /**
     * `CLEAR_TASK` with `NEW_TASK` removes this activity and the rest of the task. After the
     * session reset, back navigation can't return to profile screens.
     */
    override fun restartApp() {
        MobAppsApplication.resetSession()
        val intent = Intent(applicationContext, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Only the sections flagged as missing are shown and given an adapter. The dialog can't be
     * cancelled, so the Done button is the only way out, and it always reports to the presenter.
     */
    override fun showMissingInfoDialog(
        isVehicleColorMissing: Boolean,
        isGenderMissing: Boolean
    ) {
        val view = layoutInflater.inflate(R.layout.dialog_select_vehicle_info, null)
        var vehicleColorLayout: LinearLayout? = view?.findViewById(R.id.layout_select_vehicle_color)
        // The spinner lists `vehicle_color` display names, but the choice is saved from
        // `vehicle_color_array` by the same position. Both arrays must therefore have the same
        // order and length, so that position 2 shows `vehicle_color[2]` and saves
        // `vehicle_color_array[2]`.
        val vehicleColor = resources.getStringArray(R.array.vehicle_color)
        val vehicleColorAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            vehicleColor.asList()
        )
        val vehicleColorSpinner = view?.findViewById<Spinner>(R.id.spinner_vehicle_color_options)

        var genderLayout: LinearLayout? = view?.findViewById(R.id.layout_select_gender)
        val gender = resources.getStringArray(R.array.gender_names)
        val genderAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            gender
        )
        val genderSpinner = view?.findViewById<Spinner>(R.id.spinner_gender_options)
        if (isVehicleColorMissing) {
            vehicleColorLayout?.show()
            vehicleColorSpinner?.adapter = vehicleColorAdapter
        }
        if (isGenderMissing) {
            genderLayout?.show()
            genderSpinner?.adapter = genderAdapter
        }

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(R.string.label_request_done) { _, _ ->
                onVehicleInfoConfirmed(vehicleColorSpinner, genderSpinner)
            }
            .create()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * If a section was not shown, its spinner has no adapter. Then the color position is -1,
     * giving "null", and the selected gender is null, whose `toString()` is "null", which
     * `indexOf` turns into -1. So values that weren't asked arrive at the presenter as "null" and
     * -1.
     */
    private fun onVehicleInfoConfirmed(
        vehicleColorSpinner: Spinner?,
        genderSpinner: Spinner?
    ) {
        val gendersResource = resources.getStringArray(R.array.gender_names)
        val colorName = getColorNameAt(vehicleColorSpinner?.selectedItemPosition)
        // The gender is mapped back by matching display text to its index in `gender_names`. This
        // is the same index that `showProfileDetails` reads from.
        val gender = genderSpinner?.selectedItem.toString()
        presenter.setMissingInformation(
            colorName,
            gendersResource.indexOf(gender)
        )
    }

    // Returns the stored color key for a spinner position, or "null" when nothing is selected.
    private fun getColorNameAt(position: Int?): String {
        if (position != null) {
            if (position != -1) {
                val colorsResources = resources.getStringArray(R.array.vehicle_color_array)
                return colorsResources[position]
            }
        }
        return "null"
    }


    // Maps a stored color key to its display name; unknown keys are shown unchanged.
    private fun translateColorName(colorName: String): String {
        // Relies on the same parallel-array rule as the dialog: a key's index in
        // `vehicle_color_array` selects its name in `vehicle_color`.
        val colorsInVehicleColorArray = resources.getStringArray(R.array.vehicle_color_array)
        val translatedArray = resources.getStringArray(R.array.vehicle_color)

        val idx = colorsInVehicleColorArray.indexOf(colorName)

        return if (idx == -1) colorName else translatedArray[idx]
    }

    private fun setupClickListeners() {
        binding.backProfileButton.setOnClickListener { onBackClicked(it) }

        binding.moreProfileButton.setOnClickListener { onMoreButtonClicked(binding, it) }
        binding.ratingsLayout.setOnClickListener { onRatingsButtonClicked(it) }

        // The version label is filled from a fixed string literal, not from package information.
        binding.txtVersioCode.text = getString(R.string.txt_shared_driver_app_version, "3.26.13")
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onMoreButtonClicked(binding: DriverProfileBinding, view: View?) {
        showMoreMenu(binding.moreProfileButton)
    }

    private fun showMoreMenu(anchor: View) {
        val popupMenu = PopupMenu(this, anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_more_profile, popupMenu.menu)
        popupMenu.show()

        // The performance entry is shown only when the presenter allows it. The other entries
        // always stay as the menu resource defines them.
        popupMenu.menu.findItem(R.id.menuPerformanceSession).isVisible = presenter.shouldShowPerformanceSession()

        popupMenu.setOnMenuItemClickListener { onMoreMenuItemSelected(it) }
    }

    /**
     * Returns true for every item, so a click is consumed even when no branch matches.
     */
    private fun onMoreMenuItemSelected(menuItem: MenuItem) : Boolean {
        when (menuItem.itemId) {
            R.id.menuLogOut -> showLogoutDialog()
            R.id.menuDriverServices -> {
                val intent = Intent(this, ServicesActivity::class.java)
                startActivity(intent)
            }
            R.id.menuPaymentMethod -> {
                val intent = Intent(this, PaymentMethodActivity::class.java)
                startActivity(intent)
            }
            R.id.menuDescription -> {
                val intent = Intent(this, DriverDescriptionActivity::class.java)
                startActivity(intent)
            }
            R.id.menuPerformanceSession -> {
                startActivity(Intent(this, PerformanceActivity::class.java))
            }
            R.id.menuMyRatings -> {
                startActivity(Intent(this, RatingsActivity::class.java))
            }
        }
        return true
    }

    private fun onRatingsButtonClicked(view: View?) {
        startActivity(Intent(this, RatingsActivity::class.java))
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.lbl_sign_out_dialog_message))
            .setPositiveButton(
                getString(R.string.lbl_destructive_positive_action)
            ) { _, _ -> onLogoutConfirmed() }
            .setNegativeButton(getString(R.string.lbl_sign_out_negative_action), null)
            .show()
    }

    /**
     * The navigation buttons fade out and a progress bar fades in while the presenter logs out
     * using the app database. This keeps the driver from leaving mid-logout.
     */
    private fun onLogoutConfirmed() {
        binding.moreProfileButton.fadeOut()
        binding.backProfileButton.fadeOut()
        binding.logOutProgressBar.fadeIn()
        presenter.logOut(AppRoomDatabase.get(this))
    }

    private fun onInstagramClicked(instagramLink: String, view: View?) {
        openUrl(instagramLink)
    }

    private fun onFacebookClicked(facebookLink: String, view: View?) {
        openUrl(facebookLink)
    }

    /**
     * Any exception from parsing or starting the view intent, such as no app handling the URL,
     * ends in the invalid-URL toast instead of a crash.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (anf: Exception) {
            Toast.makeText(this, R.string.error_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The container is shown whenever this is called. With both links empty, it stays visible with
     * both logos hidden. Each logo's click listener captures its own link.
     */
    override fun showSocialLinks(instagramLink: String, facebookLink: String) {
        binding.socialNetworksContainer.show()
        if (instagramLink.isNotEmpty()) {
            binding.imageInstagramLogo.show()
            binding.imageInstagramLogo.setOnClickListener { onInstagramClicked(instagramLink, it) }
        } else {
            binding.imageInstagramLogo.hide()
        }

        if (facebookLink.isNotEmpty()) {
            binding.imageFacebookLogo.show()
            binding.imageFacebookLogo.setOnClickListener { onFacebookClicked(facebookLink, it) }
        } else {
            binding.imageFacebookLogo.hide()
        }
    }

    private fun setLinkText(textView: TextView, target: String, spannedString: Int, link: String) {
        // The cast needs a label resource with markup, so that `getText` returns a
        // `SpannedString`. A plain string resource comes back as a `String` and fails the cast.
        val text = getText(spannedString) as SpannedString
        textView.text = TextHelper.linkify(target, text, this, link,
            object : TextHelper.OnLinkClickListener {
                override fun onClick(url: String) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    this@ProfileActivity.startActivity(intent)
                }
            })
        // Without `LinkMovementMethod`, the text view doesn't pass taps to the clickable spans, so
        // the links would not open.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val TAG = "ProfileActivity"
    }
}
