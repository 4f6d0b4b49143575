/*
 * Shows a floating bubble in its own overlay window above other apps. The user can drag it, and on
 * release it snaps to the nearer left or right screen edge. A tap reopens the main activity when
 * the app is not in the foreground. show() inflates the layout, adds the window, derives the
 * rightmost x from the screen and card widths, and registers this object as the image's touch
 * listener. onTouch then rewrites the shared layoutParams and pushes them to the window manager,
 * and hide() removes the window, so show() must run first.
 */
package com.quaderio.ui.bubble

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.quaderio.MobAppsApplication
import com.quaderio.R
import com.quaderio.ui.main.MainActivity
import kotlin.math.abs
import kotlin.math.roundToInt

class BubbleView(val context: Context) : View.OnTouchListener {
    companion object{
        private const val TAG = "Bubble"
    }
    private var windowManager: WindowManager? = null
    private var bubbleView: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Rightmost x offset at which the card still fits on screen; it stays 0 until the card's first
     * layout pass sets it.
     */
    private var maxX = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    /**
     * Window offset captured at ACTION_DOWN; each move adds the finger's total travel to it
     * instead of summing per-event deltas.
     */
    private var initialParamX = 0
    private var initialParamY = 0
    private var bubbleImage: ImageView? = null
    private var isDragging = false

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        Log.d(TAG, "show:")

        val layoutInflater = LayoutInflater.from(context)
        bubbleView = layoutInflater.inflate(R.layout.view_bubble, null)
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
        // TYPE_PHONE.
        val layoutFlagType: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutFlagType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        // With TOP and START gravity, x and y are pixel offsets from the top-left corner, which
        // the drag and snap math relies on.
        layoutParams!!.gravity = Gravity.TOP or Gravity.START
        layoutParams!!.x = 0
        layoutParams!!.y = 100

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager!!.addView(bubbleView, layoutParams)
        val display = windowManager!!.defaultDisplay
        val size = Point()
        display.getSize(size)
        bubbleImage = bubbleView?.findViewById<ImageView>(R.id.imageView)
        val bubbleContent = bubbleView?.findViewById<CardView>(R.id.bubbleContent)
        // The card's width is known only after layout, so maxX is set in a one-shot global layout
        // listener that unregisters itself on its first call.
        bubbleContent?.viewTreeObserver?.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                bubbleContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val cardWidth: Int = bubbleContent.measuredWidth
                // Example: a 1080 px wide screen and a 180 px card give maxX 900.
                maxX = size.x - cardWidth
            }

        })
        bubbleImage?.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(event == null){
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialParamX = layoutParams!!.x
                initialParamY = layoutParams!!.y

                initialTouchX = event.rawX
                initialTouchY = event.rawY
                // Returning true claims the gesture so the following MOVE and UP events arrive
                // here.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val xDiff = event.rawX - initialTouchX
                val yDiff = event.rawY - initialTouchY
                // A touch that barely moved counts as a click.
                if (abs(xDiff) < 5 && abs(yDiff) < 5 && !MobAppsApplication.isAppInForeground()) {
                    //reopen app
                    val intent = MainActivity.createIntent(context)
                    // Starting an activity from a context that is not an Activity requires a new
                    // task; CLEAR_TOP finishes any activities above an existing MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                val middle = maxX/2
                // With maxX 900, middle is 450: a release at x 500 animates to 900, at x 300 to 0.
                // Before maxX is set, both are 0, so the bubble goes to 0.
                val nearestXWall = if(layoutParams!!.x >= middle) maxX else 0
                val startX = layoutParams!!.x
                val animator = ValueAnimator.ofInt(startX, nearestXWall)
                animator.addUpdateListener{
                    // The animation runs for 300 ms after release, and hide() may remove the
                    // view meanwhile. Updating a detached view would throw.
                    if(windowManager != null && bubbleView?.parent != null){
                        layoutParams?.x = it.animatedValue as Int
                        windowManager!!.updateViewLayout(bubbleView, layoutParams)
                    }
                }
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 300
                animator.start()
                isDragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = (event.rawX - initialTouchX).roundToInt()
                val diffY = (event.rawY - initialTouchY).roundToInt()
                if(diffX > 1 || diffY > 1){
                    isDragging = true
                }
                // Example: initial x 0, down at rawX 200 and a move to rawX 260 give x 60.
                layoutParams?.x = initialParamX + diffX
                layoutParams?.y = initialParamY + diffY
                if (bubbleView != null) {
                    windowManager?.updateViewLayout(bubbleView, layoutParams)
                }
                return true
            }
            else -> {

            }
        }
        return false
    }

    fun hide() {
        Log.d(TAG, "onDestroy:")
        // windowManager and layoutParams are kept; a later show() inflates and adds a fresh view.
        if (bubbleView != null) {
            windowManager?.removeView(bubbleView)
            bubbleView = null
        }
    }
}
