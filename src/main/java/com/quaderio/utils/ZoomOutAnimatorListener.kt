/*
 * Restores the thumbnail's opacity, hides the expanded image and clears the animator reference
 * shared with zoomImageFromThumb, whether its zoom-out animation ends or is cancelled.
 */
package com.quaderio.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

import kotlin.jvm.internal.Ref

class ZoomOutAnimatorListener(
    private val thumbView : ImageView,
    private val expandedImageView : ImageView,
    private val currentAnimator : Ref.ObjectRef<Animator>
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        thumbView.alpha = 1f
        expandedImageView.hide()
        // With the reference cleared, the next click on the expanded view finds no running
        // animation to cancel.
        currentAnimator.element = null
    }

    override fun onAnimationEnd(animation: Animator) {
        thumbView.alpha = 1f
        expandedImageView.hide()
        currentAnimator.element = null
    }
}
