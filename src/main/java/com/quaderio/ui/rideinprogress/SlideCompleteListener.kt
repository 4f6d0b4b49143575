package com.quaderio.ui.rideinprogress

import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.FragmentRideInProgressBinding
import com.ncorti.slidetoact.SlideToActView

/**
 * Listener disparado quando o usuário conclui o gesto de slide no botão de ação.
 * Define o estado de loading e notifica o presenter.
 */
class SlideCompleteListener(
    private val binding: FragmentRideInProgressBinding,
    private val fragment: RideInProgressFragment
) : SlideToActView.OnSlideCompleteListener {

    /**
     * The tag marks the button as loading; other code may check it, so keep the string unchanged.
     */
    override fun onSlideComplete(view: SlideToActView) {
        with(binding.btnRideInProgressNextAction) {
            innerColor = ContextCompat.getColor(context, R.color.slide_button_loading)
            tag = "isLoading"
        }
        // Called after the loading look is applied, so the presenter sees the button already in
        // loading state.
        fragment.presenter.onDataReady()
    }
}
