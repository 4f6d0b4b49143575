/*
 * Makes a button view that has two states. When pulsing, it tints the button red and keeps scaling
 * two background rings outward while fading them. When idle, it tints the button black and stops
 * that loop. setIdle and setPulsing store the state and call applyState, which picks the matching
 * apply method. Because the state starts as idle, init applies the idle look once. The pulse loop
 * runs on a main-looper Handler. Each run starts both ring animations, and each ring resets itself
 * when its animation ends. The run then schedules the next one.
 */
package com.quaderio.ui.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.PulseButtonBinding

class PulseButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int  = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private val binding: PulseButtonBinding = PulseButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: ViewState = ViewState.IdleState

    // Re-posts itself every 1.1 s until removed in applyIdleState.
    private val pulseRunnable: Runnable = object : Runnable {
        override fun run() {
            binding.pulseBackgroundOne.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(1_000)
                .withEndAction { resetPrimaryRing() }
            binding.pulseBackgroundTwo.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(700)
                .withEndAction { resetSecondaryRing() }
            // The 1.1 s delay is longer than both animations (1.0 s and 0.7 s), so each ring is
            // back at scale 1 and full alpha before the next run animates it again.
            handler.postDelayed(this, 1_100)
        }

        private fun resetPrimaryRing() {
            binding.pulseBackgroundOne.scaleX = 1f
            binding.pulseBackgroundOne.scaleY = 1f
            binding.pulseBackgroundOne.alpha = 1f
        }

        private fun resetSecondaryRing() {
            binding.pulseBackgroundTwo.scaleX = 1f
            binding.pulseBackgroundTwo.scaleY = 1f
            binding.pulseBackgroundTwo.alpha = 1f
        }
    }

    init {
        setLayout(attrs)
        applyState()
    }

    private fun applyState() {
        refreshDrawableState()
        if  (state == ViewState.IdleState) {
            applyIdleState()
        }
        else if (state == ViewState.PulsingState) {
            applyPulsingState()
        }
    }

    private fun applyPulsingState() {
        binding.button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
        pulseRunnable.run()
    }

    private fun applyIdleState() {
        binding.button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black)
        // Removing callbacks cancels only the next scheduled run. Animations already started still
        // finish and reset their rings through their end actions.
        handler.removeCallbacks(pulseRunnable)
    }

    private fun setLayout(attrs: AttributeSet?) {
        attrs?.let {
            val mAttrs = context.obtainStyledAttributes(it,  R.styleable.PulseButtonStyleable)
            // The white circle background is applied only when attrs is non-null.
            setBackgroundResource(R.drawable.circle_white)
            mAttrs.recycle()
        }
    }

    private fun setState(state: ViewState) {
        this.state = state
        applyState()
    }

    fun setIdle() {
        setState(ViewState.IdleState)
    }

    fun setPulsing() {
        setState(ViewState.PulsingState)
    }

    // Children never receive touch events; the whole view handles them.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    sealed class ViewState {
        object IdleState : ViewState()
        object PulsingState : ViewState()
    }
}
