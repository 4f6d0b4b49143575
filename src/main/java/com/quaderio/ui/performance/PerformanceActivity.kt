/*
 * Shows a driver's ride performance for the current week: an overall acceptance rate on a circular
 * progress bar, weekly ride counts, and one percent label and bar per weekday.
 * PerformancePresenter is created with this activity as its view and started from onCreate. It
 * hands back a list of DriverLog entries through showDriverLogs, or calls showLoading on failure.
 * showDriverLogs folds each log into week totals held in fields and into per-day totals held in
 * locals. It redraws the summary, the circle and that log's weekday bar after every log, using
 * calculatePercentage, getProgressColor and getProgressDrawable to turn counts into a percent and
 * its color band.
 */
package com.quaderio.ui.performance

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.data.DriverLog
import com.quaderio.databinding.EarningsSummaryBinding
import java.util.Calendar
import java.util.TimeZone

class PerformanceActivity : AppCompatActivity(), PerformanceView {

    /**
     * Week totals are kept as Double so calculatePercentage can divide them directly; they live as
     * long as the activity, and each showDriverLogs call adds to them.
     */
    private var totalRidesWeek = 0.0
    private var totalAcceptedRidesWeek = 0.0
    private var totalRejectedRidesWeek = 0.0
    private var totalExpiredRidesWeek = 0.0

    private var acceptanceRate = 0

    private lateinit var binding: EarningsSummaryBinding
    private val presenter = PerformancePresenter(this)

    /**
     * Truncates toward zero rather than rounding, so 2 of 3 gives 66; a zero total or a value
     * above the total yields 100, so 0 of 0 shows as 100%.
     */
    private fun calculatePercentage(value: Double, total: Double): Int {
        return if (total == 0.0 || value > total) {
            100
        } else {
            ((value / total) * 100).toInt()
        }
    }

    /**
     * Bands are tested in order and the ranges share their ends, so 30 picks red and 70 picks
     * yellow; only 71 to 100 is green, and anything outside 0..100 falls through to blue.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getProgressDrawable(accepted: Int): Drawable? = when {
        accepted in 0..30 -> getDrawable(R.drawable.progress_bar_rec_red)
        accepted in 30..70 -> getDrawable(R.drawable.bg_yellow)
        accepted in 70..100 -> getDrawable(R.drawable.progress_bar_rec_green)
        else -> getDrawable(R.drawable.progress_bar_rec_blue)
    }

    /**
     * Same bands as getProgressDrawable, used for the circle and the day labels: 30 is red, 70 is
     * yellow, and values outside 0..100 give white.
     */
    @ColorInt
    private fun getProgressColor(accepted: Int): Int = when {
        accepted in 0..30 -> Color.RED
        accepted in 30..70 -> Color.YELLOW
        accepted in 70..100 -> Color.GREEN
        else -> Color.WHITE
    }

    /**
     * Refused is shown as rejected plus expired, so the accepted and refused counts need not add
     * up to the total; each count is truncated with toInt before display.
     */
    private fun updateSummaryViews() {
        Log.d(
            TAG,
            "setResumeValues: totalRidesWeek:\$" + totalRidesWeek + " totalAcceptedRidesWeek:" + totalAcceptedRidesWeek +
                    "  totalExpiredRidesWeek:" + totalExpiredRidesWeek
        )
        binding.callPerWeekQuantity.text = totalRidesWeek.toInt().toString()
        binding.callAcceptedQuantity.text = totalAcceptedRidesWeek.toInt().toString()
        binding.callRefusedQuantity.text =
            (totalRejectedRidesWeek + totalExpiredRidesWeek).toInt().toString()
    }

    /**
     * The accepted figure is the sum of totalTriedToAcceptRides. Example: 7 of 10 rides gives 70,
     * shown as "70 %" and drawn yellow; with progressMax at 100 the rate is used directly as the
     * circle's progress.
     */
    private fun updateAcceptanceRate() {
        acceptanceRate = calculatePercentage(totalAcceptedRidesWeek, totalRidesWeek)
        binding.progressValue.text = "$acceptanceRate %"
        binding.progressCircular.apply {
            progressMax = 100F
            setProgressWithAnimation(this@PerformanceActivity.acceptanceRate.toFloat(), 1000L)
            progressBarWidth = 10F
            backgroundProgressBarColor = Color.WHITE
            progressBarColor = getProgressColor(this@PerformanceActivity.acceptanceRate)
            startAngle = 220f
        }
    }

    /**
     * Per-day totals are locals, so unlike the week fields they start from zero on every call.
     * Each log updates the week totals and redraws the summary at once, so the screen shows the
     * full week only after the last log. A weekday bar is redrawn from the running sum of every
     * log seen so far for that day.
     */
    override fun showDriverLogs(driverLogList: List<DriverLog>) {
        var totalSunday = 0.0
        var acceptedSunday = 0.0
        var totalMonday = 0.0
        var acceptedMonday = 0.0
        var totalTuesday = 0.0
        var acceptedTuesday = 0.0
        var totalWednesday = 0.0
        var acceptedWednesday = 0.0
        var totalThursday = 0.0
        var acceptedThursday = 0.0
        var totalFriday = 0.0
        var acceptedFriday = 0.0
        var totalSaturday = 0.0
        var acceptedSaturday = 0.0

        for (driverLog in driverLogList) {
            // Counts are widened to Double before summing so the percentages divide in floating
            // point.
            val totalRides = driverLog.totalRides.toDouble()
            val totalRejectedRides = driverLog.totalRejectedRides.toDouble()
            val totalExpiredRides = driverLog.totalExpiredRides.toDouble()
            val totalTriedToAcceptRides = driverLog.totalTriedToAcceptRides.toDouble()

            totalRidesWeek += totalRides
            totalAcceptedRidesWeek += totalTriedToAcceptRides
            totalRejectedRidesWeek += totalRejectedRides
            totalExpiredRidesWeek += totalExpiredRides
            // Both calls only read the week fields just updated, so their order does not matter.
            updateAcceptanceRate()
            updateSummaryViews()

            val calendar = Calendar.getInstance()
            // Each log must carry a date; a null one throws NullPointerException here and the
            // remaining logs are not processed.
            calendar.time = driverLog.date!!
            // A log is dated 00:00:01 UTC of its day (DriverLog.create), so its bar is that day in
            // UTC, whatever the phone's time zone.
            calendar.timeZone = TimeZone.getTimeZone("UTC")

            // DAY_OF_WEEK is read after the zone is set, so the weekday is computed in UTC.
            // Example: two Monday logs of 4 of 5 and 1 of 5 leave Monday at 5 of 10, which is 50%
            // and yellow.
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> {
                    totalSunday += totalRides
                    acceptedSunday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedSunday, totalSunday)
                    binding.sundayPercent.text = "$percent%"
                    binding.sundayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarSunday.progress = percent
                    binding.progressBarSunday.progressDrawable = getProgressDrawable(percent)
                }
                Calendar.MONDAY -> {
                    totalMonday += totalRides
                    acceptedMonday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedMonday, totalMonday)
                    binding.mondayPercent.text = "$percent%"
                    binding.mondayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarMonday.progress = percent
                    binding.progressBarMonday.progressDrawable = getProgressDrawable(percent)
                }
                Calendar.TUESDAY -> {
                    totalTuesday += totalRides
                    acceptedTuesday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedTuesday, totalTuesday)
                    binding.tuesdayPercent.text = "$percent%"
                    binding.tuesdayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarTuesday.progress = percent
                    binding.progressBarTuesday.progressDrawable =
                        getProgressDrawable(percent)
                }
                Calendar.WEDNESDAY -> {
                    totalWednesday += totalRides
                    acceptedWednesday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedWednesday, totalWednesday)
                    binding.wednesdayPercent.text = "$percent%"
                    binding.wednesdayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarWednesday.progress = percent
                    binding.progressBarWednesday.progressDrawable =
                        getProgressDrawable(percent)
                }
                Calendar.THURSDAY -> {
                    totalThursday += totalRides
                    acceptedThursday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedThursday, totalThursday)
                    binding.thursdayPercent.text = "$percent%"
                    binding.thursdayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarThursday.progress = percent
                    binding.progressBarThursday.progressDrawable =
                        getProgressDrawable(percent)
                }
                Calendar.FRIDAY -> {
                    totalFriday += totalRides
                    acceptedFriday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedFriday, totalFriday)
                    binding.fridayPercent.text = "$percent%"
                    binding.fridayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarFriday.progress = percent
                    binding.progressBarFriday.progressDrawable = getProgressDrawable(percent)
                }
                Calendar.SATURDAY -> {
                    totalSaturday += totalRides
                    acceptedSaturday += totalTriedToAcceptRides
                    val percent = calculatePercentage(acceptedSaturday, totalSaturday)
                    binding.saturdayPercent.text = "$percent%"
                    binding.saturdayPercent.setTextColor(getProgressColor(percent))
                    binding.progressBarSaturday.progress = percent
                    binding.progressBarSaturday.progressDrawable =
                        getProgressDrawable(percent)
                }
            }
        }
    }

    /**
     * The presenter calls this from its catch block after a failed load; it shows a short toast
     * with the loading_message string.
     */
    override fun showLoading() {
        Toast.makeText(this, getString(R.string.loading_message), Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and showDriverLogs writes to it, so inflation must happen before
        // loadDriverLogs starts.
        binding = EarningsSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.loadDriverLogs()
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The up arrow enabled in onCreate behaves like back; returning true marks the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val TAG = "PerformanceActivity"
    }
}
