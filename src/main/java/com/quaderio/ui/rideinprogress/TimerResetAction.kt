package com.quaderio.ui.rideinprogress

import android.content.Context
import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.FragmentRideInProgressBinding

/**
 * Reseta o visual do timer de embarque ao fim da contagem e avisa o presenter,
 * caso ele já tenha sido inicializado.
 */
internal class TimerResetAction(
    private val fragment: RideInProgressFragment,
    private val binding: FragmentRideInProgressBinding,
) : (Context) -> Unit {
    override operator fun invoke(context: Context) {
        // O presenter pode ainda não ter sido inicializado
        runCatching { fragment.presenter }.getOrNull()?.checkPastBoardingTime()
        // Red stroke and "0:00" mark that boarding time has run out; this runs even if the
        // presenter is missing.
        binding.timeBoardingContainer.setStrokeColor(ContextCompat.getColor(context, R.color.red))
        binding.timeBoardingChronometer.text = String.format("%d:%02d", 0, 0)
    }
}
