@file:JvmName("ViewUtilsKt")

package com.quaderio.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.SessionManager
import com.ncorti.slidetoact.SlideToActView
import com.parse.ParseGeoPoint

import dagger.hilt.android.internal.managers.ViewComponentManager

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the callback only while the backing activity is neither finishing nor destroyed. Any other
 * context type, including a wrapper whose base is not an Activity, silently skips the callback.
 */
fun Context.runIfActive(callback: (Context) -> Unit) {
    if (this is Activity) {
        if (!this.isFinishing && !this.isDestroyed) {
            callback(this)
        }
    } else if (this is ViewComponentManager.FragmentContextWrapper) {
        val baseContext = this.baseContext
        if (baseContext is Activity) {
            if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                callback(this)
            }
        }
    }
}

/**
 * Unlike runIfActive, this returns true for contexts it cannot inspect, so plain application or
 * service contexts count as alive.
 */
fun Context.isActivityAlive() : Boolean {
    if (this is Activity) {
        return !this.isDestroyed && !this.isFinishing
    } else if (this is ViewComponentManager.FragmentContextWrapper) {
        val baseContext = this.baseContext
        if (baseContext is Activity) {
            return !baseContext.isDestroyed && !baseContext.isFinishing
        }
    }

    return true
}

/**
 * Checks isAdded before touching the context, so requireContext() inside the callback cannot throw
 * for a detached fragment.
 */
fun Fragment.runWhenAttached(operation: (Context) -> Unit) {
    if(isAdded){
        context?.runIfActive {
            operation(requireContext())
        }
    }
}

fun Location.toLatLng() = LatLng(this.latitude, this.longitude)

fun ParseGeoPoint.toLatLng() = LatLng(this.latitude, this.longitude)

/**
 * onEnd runs once the view is fully shown, e.g. to reveal what sits inside it.
 */
@UiThread
fun View.fadeIn(duration: Long = 500, onEnd: () -> Unit = {}){
    // Alpha is reset to 0 before showing, so a view that was already visible still fades from
    // transparent instead of jumping.
    this.alpha = 0f
    this.show()
    this.animate().alpha(1f).setDuration(duration).setListener(object: AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            this@fadeIn.show()
            onEnd()
        }
    })
}

@UiThread
fun View.fadeOut(duration: Long = 500, func: () -> Unit = this::hide){
    this.animate().alpha(0f).setDuration(duration).setListener(object: AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            func()
            this@fadeOut.alpha = 1f
        }
    })
}

/**
 * Accuracy must be under 1500 metres. A null location is always invalid.
 */
fun Location?.isLocationValid() : Boolean {
    return this != null && kotlin.math.abs(this.latitude) <= 90 && kotlin.math.abs(
        this.longitude
    ) <= 180 && this.accuracy < 1500f
}

fun EditText.applyCurrencyMask() {
    this.inputType = InputType.TYPE_CLASS_NUMBER

    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The listener is detached while the text is rewritten, otherwise setText would call
            // afterTextChanged again and recurse.
            this@applyCurrencyMask.removeTextChangedListener(this)

            // Keeps digits only, so for example "R$ 12,34" becomes 1234.0. Unparseable
            // input becomes 0.0.
            val cleanString = s.toString().replace("[^\\d]".toRegex(), "").toDoubleOrNull() ?: 0.0
            // Without round prices the digits are read as cents, so 1234 becomes 12.34. With round
            // prices 1234 stays 1234.0.
            val value = if(AppConfigManager.getConfig().isRoundPrice) { cleanString } else { cleanString.div(100) }
            // Cleared input stays empty instead of being formatted as zero.
            val formatted = if(s.isNullOrEmpty()) { "" } else { DistanceFormatter.formatPrice(value, SessionManager.getInstance().countryConfig.currency) }

            this@applyCurrencyMask.setText(formatted)
            // Moves the cursor to the end so typing keeps appending digits.
            this@applyCurrencyMask.setSelection(formatted.length)

            this@applyCurrencyMask.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Nothing to do here
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Nothing to do here
        }
    })
}

private fun parseCurrency(currencyString: String): BigDecimal {
    // Remove the currency symbol, separators and whitespace
    val regex = String.format("[%s,.\\s]", SessionManager.getInstance().countryConfig.currency)
    val cleanString = currencyString.replace(regex.toRegex(), "")

    // Convert the cleaned string to a BigDecimal
    return BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(
        BigDecimal(100), BigDecimal.ROUND_FLOOR)
}

fun postDelayedOnMain(delay: Long, runnable: Runnable): Boolean {
    return Handler(Looper.getMainLooper()).postDelayed(runnable, delay)
}

suspend fun runOnMainDispatcher(callback: () -> Unit) = withContext(Dispatchers.Main) {
    callback()
}

inline fun <reified T : Enum<T>> enumValueOrDefault(type: String, default: T): T {
    return try {
        enumValueOf<T>(type)
    } catch (e: IllegalArgumentException) {
        default
    }
}

fun isTimeoutElapsed(timeoutInSeconds: Int, time: Long): Boolean {
    // timeoutInSeconds * 1000 is computed in Int, so it overflows for timeouts above about 24.8
    // days.
    return System.currentTimeMillis() - time >= timeoutInSeconds * 1000
}

/**
 * True while the date is more than offsetMillis ahead of now, e.g. a ride 20 minutes away is after
 * a 15-minute offset.
 */
fun Date.isAfterOffset(offsetMillis: Long): Boolean {
    return this.time - System.currentTimeMillis() > offsetMillis
}

/**
 * Launches the block on the IO dispatcher in this scope, for work that blocks on Parse or disk.
 */
fun CoroutineScope.runBackgroundTask(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO, block = block)

fun isDateExpired(timeoutInSeconds: Int, date: Date): Boolean {
    return System.currentTimeMillis() - date.time >= timeoutInSeconds * 1000
}

fun SlideToActView.showFailResult() {
    this.completeIcon = R.drawable.ic_close_20_w
    this.innerColor = ContextCompat.getColor(context, R.color.white)
    this.outerColor = ContextCompat.getColor(context, R.color.contentRed)
    // The view shows the failure state for 500 ms, then is reset to the default arrow so the
    // slider can be used again.
    this.completeSlider()
    Handler(Looper.getMainLooper()).postDelayed({
        this.finishFailResult()
    }, 500)
}

private fun SlideToActView.finishFailResult() {
    this.completeIcon = R.drawable.ic_arrow_right_50_r
    this.innerColor = ContextCompat.getColor(context, R.color.white500)
    this.outerColor = ContextCompat.getColor(context, R.color.white500)
    this.resetSlider()
}

fun SlideToActView.showSuccessResult() {
    this.completeIcon = R.drawable.ic_check_25_w
    this.innerColor = ContextCompat.getColor(context, R.color.white)
    this.outerColor = ContextCompat.getColor(context, R.color.green)
    this.completeSlider()
    Handler(Looper.getMainLooper()).postDelayed({
        this.finishSuccessResult()
    }, 500)
}

private fun SlideToActView.finishSuccessResult() {
    this.completeIcon = R.drawable.ic_arrow_right_50_r
    this.innerColor = ContextCompat.getColor(context, R.color.white500)
    this.outerColor = ContextCompat.getColor(context, R.color.white500)
    this.resetSlider()
}

fun <T> Activity.startActivityFromRight(classIntent: Class<T>) {
    startActivity(Intent(this, classIntent))
    overridePendingTransition(R.anim.activity_fade_from_bottom, R.anim.activity_fade_out_right)
}

fun <T> Activity.startActivityFromLeft(classIntent: Class<T>) {
    startActivity(Intent(this, classIntent))
    overridePendingTransition(R.anim.activity_fade_from_top, R.anim.activity_fade_out)
}

fun Any.toDate(): Date {
    return when (this) {
        is String -> {
            // Drops a trailing "Z" and parses the rest in the default time zone. Fractional
            // seconds stay in the string, and a parse failure returns the current time instead of
            // throwing.
            val strDate = this.split("Z")[0]
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                formatter.parse(strDate) ?: throw Exception("Date is null")
            } catch (e: Exception) {
                e.printStackTrace()
                Date()
            }
        }
        is Date -> {
            this
        }
        else -> {
            Date()
        }
    }
}

fun String?.parseFloatOrZero() : Float {
    // Null and unparseable strings both give 0f.
    return try { this?.toFloat() } catch (e: Exception) { e.printStackTrace(); 0f } ?: 0f
}

/** Without a currency, the session country's currency is used. */
fun formatCurrency(value: Number, currency: String = SessionManager.getInstance().countryConfig.currency) : String {
    return DistanceFormatter.formatPrice(value.toDouble(), currency)
}

/**
 * Subtracts the default zone's offset at this instant. For example, at UTC-3 the offset is -3 h,
 * so three hours are added.
 */
fun Date.toUtcDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this

    // Subtract the timezone offset from the date
    val offsetMillis = calendar.timeZone.getOffset(this.time)

    return Date(this.time - offsetMillis)
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Function forms of hide and show, for call sites that pass the view. Their JVM names differ from
 * the extensions', whose JVM signatures would otherwise clash.
 */
@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("showView")
fun show(view: View) = view.show()

/** Function forms of fadeIn and fadeOut with their default durations, for call sites that pass the view. */
fun fadeIn(view: View) = view.fadeIn()

fun fadeOut(view: View) = view.fadeOut()

/**
 * Expands the view from zero to its measured height, then gives back its own layout height so a
 * match_parent or wrap_content view keeps sizing itself.
 */
fun View.reveal(duration: Long = 500) {
    val targetHeight = this.layoutParams.height
    this.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val measuredHeight = this.measuredHeight
    this.layoutParams.height = 0
    this.show()
    val animator = ValueAnimator.ofInt(0, measuredHeight)
    animator.addUpdateListener {
        this.layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@reveal.layoutParams.height = targetHeight
            requestLayout()
        }
    })
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

/**
 * Shrinks the view to zero height and hides it; its layout height is restored afterwards so a
 * later reveal or show lays it out again.
 */
fun View.collapse(duration: Long = 500) {
    val initialHeight = this.layoutParams.height
    val animator = ValueAnimator.ofInt(this.height, 0)
    animator.addUpdateListener {
        this.layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@collapse.hide()
            this@collapse.layoutParams.height = initialHeight
        }
    })
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

/**
 * Replaces only the top compound drawable; start, end and bottom ones are kept.
 */
fun TextView.setDrawableTop(context: Context, @DrawableRes drawableRes: Int) {
    val drawables = this.compoundDrawablesRelative
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawables[0], ContextCompat.getDrawable(context, drawableRes), drawables[2], drawables[3]
    )
}

fun ImageView.zoomImageFromThumb(expandedImageView: ImageView, rootView: View, imageResId: Uri) {
    val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    // Load the high-resolution "zoomed-in" image.
    Glide.with(context).load(imageResId).dontAnimate().into(expandedImageView)

    // Calculate the starting and ending bounds for the zoomed-in image.
    // This step involves lots of math. Yay, math.
    val startRect = Rect()
    val finalRect = Rect()
    val globalOffset = Point()

    // The start bounds are the global visible rectangle of the thumbnail,
    // and the final bounds are the global visible rectangle of the container
    // view. Also set the container view's offset as the origin for the
    // bounds, since that's the origin for the positioning animation
    // properties (X, Y).
    this.getGlobalVisibleRect(startRect)
    rootView.getGlobalVisibleRect(finalRect, globalOffset)
    // Both rectangles are shifted into the root view's coordinates, because View.X and View.Y are
    // relative to that parent.
    startRect.offset(-globalOffset.x, -globalOffset.y)
    finalRect.offset(-globalOffset.x, -globalOffset.y)

    val startBounds = RectF(startRect)
    val finalBounds = RectF(finalRect)

    // Adjust the start bounds to be the same aspect ratio as the final
    // bounds using the "center crop" technique. This prevents undesirable
    // stretching during the animation. Also calculate the start scaling
    // factor (the end scaling factor is always 1.0).
    val startScale: Float
    // Compares aspect ratios so the start bounds grow along one axis only and match the final
    // shape. For example, a 100x100 thumbnail zooming into 400x800 gets startScale 0.25 and a
    // height of 200.
    if (finalBounds.width() / finalBounds.height()
        > startBounds.width() / startBounds.height()) {
        // Extend start bounds horizontally.
        startScale = startBounds.height() / finalBounds.height()
        val startWidth: Float = startScale * finalBounds.width()
        val deltaWidth: Float = (startWidth - startBounds.width()) / 2
        // The delta is truncated to whole pixels, so the start bounds can be up to one pixel short
        // on each side.
        startBounds.left -= deltaWidth.toInt()
        startBounds.right += deltaWidth.toInt()
    } else {
        // Extend start bounds vertically.
        startScale = startBounds.width() / finalBounds.width()
        val startHeight: Float = startScale * finalBounds.height()
        val deltaHeight: Float = (startHeight - startBounds.height()) / 2
        startBounds.top -= deltaHeight.toInt()
        startBounds.bottom += deltaHeight.toInt()
    }

    // Hide the thumbnail and show the zoomed-in view. When the animation
    // begins, it will position the zoomed-in view in the place of the
    // thumbnail.
    this.alpha = 0f
    expandedImageView.show()

    // Set the pivot point for SCALE_X and SCALE_Y transformations
    // to the top-left corner of the zoomed-in view (the default
    // is the center of the view).
    expandedImageView.bringToFront()
    expandedImageView.elevation = 30f
    // The pivot is the top-left corner so that scaling stays consistent with the X and Y
    // translation of the bounds.
    expandedImageView.pivotX = 0f
    expandedImageView.pivotY = 0f

    // Shared with the zoom-out listener so it can clear the running animation
    val currentAnimator = Ref.ObjectRef<Animator>()

    // Construct and run the parallel animation of the four translation and
    // scale properties (X, Y, SCALE_X, and SCALE_Y).
    currentAnimator.element = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left)).apply {
            with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f))
        }
        duration = animationDuration
        interpolator = DecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                currentAnimator.element = null
            }

            override fun onAnimationCancel(animation: Animator) {
                currentAnimator.element = null
            }
        })
        start()
    }

    // Upon clicking the zoomed-in image, it should zoom back down
    // to the original bounds and show the thumbnail instead of
    // the expanded image.
    expandedImageView.setOnClickListener {
        // Cancels any zoom-in still in progress so the two animations do not fight over the same
        // properties.
        currentAnimator.element?.cancel()

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        currentAnimator.element = AnimatorSet().apply {
            // Only end values are given, so each animation starts from the view's current state,
            // including a half-finished zoom-in.
            play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left)).apply {
                with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale))
            }
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addListener(ZoomOutAnimatorListener(this@zoomImageFromThumb, expandedImageView, currentAnimator))
            start()
        }
    }
}

/**
 * Compares calendar dates only, ignoring the time of day. Equal dates return false.
 */
fun Calendar.isDateAfter(c2 : Calendar) : Boolean {
    val y1 = this.get(Calendar.YEAR)
    val m1 = this.get(Calendar.MONTH)
    val d1 = this.get(Calendar.DAY_OF_MONTH)
    val y2 = c2.get(Calendar.YEAR)
    val m2 = c2.get(Calendar.MONTH)
    val d2 = c2.get(Calendar.DAY_OF_MONTH)
    if(y1 > y2) return true
    // Months are compared only when the years match, and days only when both year and month match.
    if (y1-y2 == 0 && m1 > m2) return true
    return y1 - y2 == 0 && m1 - m2 == 0 && d1 > d2
}

fun hideKeyboard(activity: Activity){
    val view = activity.currentFocus
    if(view != null){
        val inputMethodManager: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun FragmentActivity.hideKeyboard(){
    val view = this.currentFocus
    if(view != null){
        val inputMethodManager: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun hasAllPermissions(context: Context, permissions : Array<String>) : Boolean {
    for (permission in permissions) {
        if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
            return false
        }
    }

    return true
}

fun View.collapseWidth(duration: Long = 1000, callback: () -> Unit) {
    // The view is measured unconstrained to get its natural width, which may differ from its
    // current laid-out width.
    this.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // Stops at 1 rather than 0, and the callback fires when the animated width equals 1.
    val animator = ValueAnimator.ofInt(this.measuredWidth, 1)
    animator.addUpdateListener {
        val layoutParams = this.layoutParams
        layoutParams.width = it.animatedValue as Int
        requestLayout()
        // The callback fires on every update that reports width 1, which is normally the final
        // frame.
        if(layoutParams.width == 1){
            callback()
        }
    }
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

fun View.expandWidth(duration: Long = 1000, callback: () -> Unit) {
    this.show()
    this.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val mTargetWidth: Int = this.measuredWidth

    // The width is zeroed before the animation starts at 1, so the view does not briefly flash at
    // full width.
    this.layoutParams.width = 0

    val animator = ValueAnimator.ofInt(1, mTargetWidth)
    animator.addUpdateListener {
        val layoutParams = this.layoutParams
        layoutParams.width = it.animatedValue as Int
        requestLayout()
        // If the measured width is 1 or less, the end value might never equal mTargetWidth after
        // the first frame, so the callback might not be reached.
        if(layoutParams.width == mTargetWidth){
            callback()
        }
    }
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

fun TextView.parseTextPrice(): Double {
    val tmpText = (this).text.toString().replaceFirst("R\\$".toRegex(), "").replaceFirst("\\s+".toRegex(), "")

    if(tmpText.length == 8){ // with thousands separator, e.g. 1.000,00
        return tmpText.replace(",".toRegex(), ".").replaceFirst("\\.".toRegex(), "").toDouble()
    }

    return tmpText.replace(",".toRegex(), ".").replace("\\.(?=.*\\.)".toRegex(), "").toDouble()
}

fun LatLng.boundsAroundLocation(radiusInMeters: Int): RectangularBounds {
    val latRadian = Math.toRadians(this.latitude)
    // One degree of longitude shrinks with cos(latitude). At the equator it is about 110.57 km, at
    // 60° about 55.3 km.
    val degLatKm = kotlin.math.cos(latRadian) * 110.572833
    // For example, a 5000 m radius gives about 0.0452 degrees of latitude each way.
    val deltaLatitude = radiusInMeters / 1000.0 / 110.574235
    // Near the poles, cos approaches 0 and this delta grows without bound.
    val deltaLongitude = radiusInMeters / 1000.0 / degLatKm

    val minLatitude = this.latitude - deltaLatitude
    val minLongitude = this.longitude - deltaLongitude
    val maxLatitude = this.latitude + deltaLatitude
    val maxLongitude = this.longitude + deltaLongitude

    Log.d("createBoundsInMeters", "Min: $minLatitude,$minLongitude")
    Log.d("createBoundsInMeters", "Max: $maxLatitude,$maxLongitude")
    return RectangularBounds.newInstance(
        LatLng(minLatitude, minLongitude),
        LatLng(maxLatitude, maxLongitude)
    )
}

fun Int.pxToDp() : Int {
    val density = Resources.getSystem().displayMetrics.density
    // The result is truncated toward zero, so 3 px at density 2.0 gives 1 dp.
    return (this / density).toInt()
}

fun Int.dpToPx() : Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}
