/*
 * Counts down in one-second ticks, showing the time left as minutes:seconds in the boarding
 * chronometer; when it ends, the reset step runs through runIfActive.
 */
package com.quaderio.ui.rideinprogress

import android.os.CountDownTimer
import com.quaderio.databinding.FragmentRideInProgressBinding
import com.quaderio.utils.runIfActive
import java.util.concurrent.TimeUnit

class RideCountdownTimer(
    millisInFuture: Long,
    private val binding: FragmentRideInProgressBinding,
    private val fragment: RideInProgressFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // Nothing runs if the fragment has no context.
        fragment.context?.runIfActive(TimerResetAction(
            fragment = fragment,
            binding = binding,
        ))
    }

    override fun onTick(millisUntilFinished: Long) {
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // E.g. 125000 ms gives 2 minutes and 5 seconds, shown as 2:05.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        binding.timeBoardingChronometer.text = String.format("%d:%02d", minutes.toInt(), seconds.toInt())
    }
}
