/*
 * Edits one stored ride preference (its address, end time and on/off state) as the view for a
 * presenter that holds the data and does the saving. Each resume asks the presenter to load, and
 * it answers through showPreference, showRemainingCount or showLoadErrorDialog. A tap on the
 * address goes to the presenter, which may call openAddressSearch, and the picked place comes back
 * through onActivityResult. selectedTime is the state shared here: showPreference and the time
 * picker write it, and the save button reads it along with the switch.
 */
package com.quaderio.ui.ridepreference

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.data.Place
import com.quaderio.data.RidePreference
import com.quaderio.databinding.ActivityRidePreferenceBinding
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.utils.DateUtils
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show
import java.util.Calendar
import java.util.Date

class RidePreferenceActivity : AppCompatActivity(), RidePreferenceView {
    /**
     * Built with this activity as its view, so the presenter's callbacks land on the methods
     * below.
     */
    private val presenter = RidePreferencePresenter(this)
    private var confirmDialog: AlertDialog? = null
    /**
     * Starts at the moment of creation and is replaced whenever a stored preference is shown or a
     * time is picked.
     */
    private var selectedTime: Calendar = Calendar.getInstance()
    private var timePickerDialog: TimePickerDialog? = null

    private lateinit var binding: ActivityRidePreferenceBinding

    override fun openAddressSearch() {
        // The address search's request code; the result is handled in onActivityResult,
        // which checks only the result code.
        startActivityForResult(Intent(this, SimpleSearchActivity::class.java), SimpleSearchActivity.REQUEST_CODE_PLACES)
    }

    override fun showPreference(ridePreference: RidePreference, limitCount: Int) {
        // The count shown is what is left, not what is used: a limit of 5 with a count of 2 shows
        // "3".
        binding.txtCountAddress.text = getString(R.string.ride_preference_selected_count, (limitCount - ridePreference.count).toString())
        binding.txtInputAddress.setText(ridePreference.address)
        // The switch shows the preference as active, so it is checked only while the preference is
        // not marked used.
        binding.switchStatus.isChecked = !ridePreference.used
        val date = Date(ridePreference.endHour)
        selectedTime.time = DateUtils.roundTripDate(date)
        binding.txtInputEndTime.setText(getString(R.string.ride_preference_selected_time, formatTwoDigits(selectedTime[Calendar.HOUR_OF_DAY]), formatTwoDigits(selectedTime[Calendar.MINUTE])))
    }

    /**
     * Pads single digits for the HH:mm text, so 7 gives "07" and 12 stays "12".
     */
    private fun formatTwoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

    override fun showRemainingCount(count: Int) {
        binding.txtCountAddress.text = getString(R.string.ride_preference_selected_count, count.toString())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a place picked, with an intent, is accepted; any other result leaves the address
        // unchanged.
        if (resultCode == SimpleSearchActivity.RESULT_PLACE_SELECTED && data != null) {
            // The picked place is read from the "place" extra, and a missing one is ignored.
            val place = data.getParcelableExtra<Place?>("place")
            if (place != null) {
                presenter.setNewAddress(place)
                binding.txtInputAddress.setText(place.description)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRidePreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        setupViews()
    }

    override fun onDestroy() {
        // Dismissing the picker before the activity goes keeps its window from outliving the
        // activity.
        timePickerDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loads again on every resume, so the screen refreshes after returning from the address
        // search or any other screen.
        presenter.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showLoadErrorDialog() {
        if (!isActivityAlive()) {
            return
        }
        // Stops a second error dialog from stacking on one that is still showing.
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            return
        }
        confirmDialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage(R.string.main_add_ride_preference_missing)
                .setPositiveButton(R.string.main_exit_dialog_positive) { _, _ -> presenter.onResume() }
                .setNegativeButton(R.string.main_exit_dialog_negative) { _, _ -> onBackPressed() }
                .show()
    }

    /**
     * Runs on the UI thread, so the presenter may call it from any thread, and it ends the save
     * button's loading state.
     */
    override fun showMessage(messageRes: Int) = runOnUiThread {
        if (!isActivityAlive()) {
            return@runOnUiThread
        }
        hideSaveButtonLoading()
        Toast.makeText(this@RidePreferenceActivity, messageRes, Toast.LENGTH_LONG).show()
    }

    private fun setupViews() {
        binding.txtInputEndTime.setOnClickListener { showTimePicker(it) }
        binding.txtInputAddress.setOnClickListener { presenter.checkNewAddressRequired() }
        binding.btnSaveRidePreference.setOnClickListener {
            // In this class the loading state set here is cleared only by showMessage.
            showSaveButtonLoading()
            presenter.saveChanges(selectedTime, binding.switchStatus.isChecked)
        }
        // Fills the end time from the current clock until showPreference replaces it with the
        // stored hour.
        binding.txtInputEndTime.setText(getString(R.string.ride_preference_selected_time, formatTwoDigits(selectedTime[Calendar.HOUR_OF_DAY]), formatTwoDigits(selectedTime[Calendar.MINUTE])))
    }

    private fun showTimePicker(anchor: View) {
        if (!isActivityAlive()) {
            return
        }

        // A new picker is made only when none is showing, so repeated taps cannot open two.
        if (timePickerDialog == null || timePickerDialog != null && !timePickerDialog!!.isShowing) {
            // The picker always opens at the current time, not at selectedTime.
            val cal = Calendar.getInstance()
            timePickerDialog = TimePickerDialog(anchor.context,
                                                { _, hourOfDay, minute ->
                                                    val newCal = Calendar.getInstance()
                                                    newCal[Calendar.HOUR_OF_DAY] = hourOfDay
                                                    newCal[Calendar.MINUTE] = minute
                                                    selectedTime = newCal
                                                    binding.txtInputEndTime.setText(getString(R.string.ride_preference_selected_time, formatTwoDigits(hourOfDay), formatTwoDigits(minute)))
                                                },
                                                cal[Calendar.HOUR_OF_DAY],
                                                cal[Calendar.MINUTE],
                                                true)
            timePickerDialog!!.setCanceledOnTouchOutside(false)
            timePickerDialog?.show()
        }
    }

    private fun showSaveButtonLoading() {
        binding.btnSaveRidePreferenceLoadingAnimation.show()
        binding.btnSaveRidePreferenceText.hide()
    }

    private fun hideSaveButtonLoading() {
        binding.btnSaveRidePreferenceLoadingAnimation.hide()
        binding.btnSaveRidePreferenceText.show()
    }

    companion object {
        private const val TAG = "RidePreferenceActivity"
    }
}
