/*
 * Adds a single overlay straight onto the activity's decor view, with no dialog or fragment.
 * Closing the overlay removes it from that root.
 */
package com.quaderio.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaderio.databinding.SpotlightBinding

/**
 * Shows the onboarding spotlight layout over the whole activity. Either close button removes it.
 */
class SpotlightManager(private val context: Context, private val activity: Activity) {

    /**
     * The tag marks the overlay, so the same spotlight is never stacked twice while showing, while
     * spotlights with other tags stay independent. The overlay fades in over duration ms.
     */
    fun initSpotlight(tag: String, inflater: LayoutInflater, duration: Long) {
        if (!context.isActivityAlive()) return
        // A decor view that is not a ViewGroup cannot hold the overlay, so nothing is shown.
        val root = activity.window.decorView as? ViewGroup ?: return
        if (root.findViewWithTag<View>(tag) != null) return

        val binding = SpotlightBinding.inflate(inflater)
        val overlay = binding.root
        overlay.tag = tag
        // Being clickable, the overlay consumes taps so they never reach the screen beneath it.
        overlay.isClickable = true
        // Removes only this overlay, through the captured reference rather than the tag.
        val dismiss = View.OnClickListener { root.removeView(overlay) }
        binding.closeTargetButton.setOnClickListener(dismiss)
        binding.closeSpotlightButton.setOnClickListener(dismiss)

        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay.fadeIn(duration)
    }
}
