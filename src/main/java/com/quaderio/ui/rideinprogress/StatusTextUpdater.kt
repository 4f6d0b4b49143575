package com.quaderio.ui.rideinprogress

import android.content.Context
import com.quaderio.R

/**
 * Atualiza o texto do botão de ação de acordo com o status atual da corrida.
 */
internal class StatusTextUpdater(
    private val showRideText: Boolean,
    private val fragment: RideInProgressFragment
) : (Context) -> Unit {

    override operator fun invoke(context: Context) {
        // Both buttons get the same label so the slide and plain variants never disagree.
        val text = if (showRideText)
            context.getString(R.string.rideinprogress_label_in_ride)
        else
            context.getString(R.string.rideinprogress_label_in_nextride)
        with(fragment.binding) {
            btnRideInProgressNextAction.text = text
            rideInProgressBtText.text = text
        }
    }
}
