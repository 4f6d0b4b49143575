/*
 * Keeps one content view and a theme across fluent calls. setup or setLayout inflates the view,
 * the setters write into it with findViewById, and create wraps it in an AlertDialog. Since every
 * setter acts on the current view, a later setLayout discards earlier settings. Setters called
 * before any layout do nothing.
 */
package com.quaderio.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.airbnb.lottie.LottieAnimationView
import com.quaderio.R

/**
 * Builds an AlertDialog around one inflated layout. Unlike DialogBuilder, the layout is chosen by
 * the caller; the setters fill the layout's views by id (tx_title, tx_message, lottie_animation,
 * btn_positive, btn_negative, btn_close) at once, so a layout must be set before them. A layout
 * without one of these views simply ignores that setter.
 */
class DialogBuilder2(
    private val context: Context,
    private val inflater: LayoutInflater,
) {
    /**
     * Null until a layout is inflated, and every setter does nothing while it stays null.
     */
    private var contentView: View? = null

    /**
     * A value of 0 asks AlertDialog.Builder for the context's default alert dialog theme.
     */
    @StyleRes
    private var themeRes = 0

    /** Starts from the default layout, dialog_default: title, message, animation and buttons. */
    fun setup(): DialogBuilder2 = setLayout(R.layout.dialog_default)

    fun setLayout(@LayoutRes layoutRes: Int): DialogBuilder2 {
        // Replaces any earlier content view, so the setters must follow the last setLayout call.
        inflateLayout(layoutRes)
        return this
    }

    /** Inflates the layout as the dialog's content and returns it, for callers wiring its views. */
    fun inflateLayout(@LayoutRes layoutRes: Int): View =
        inflater.inflate(layoutRes, null).also { contentView = it }

    /** Applied when the dialog is created, so it may be set at any point before create. */
    fun setTheme(@StyleRes styleRes: Int): DialogBuilder2 {
        themeRes = styleRes
        return this
    }

    /**
     * Type 2 is the two-button dialog: it shows btn_negative, which the layouts keep gone. Any
     * other type leaves only the positive button.
     */
    fun setType(type: Int): DialogBuilder2 {
        // This applies only to the current layout, and a later setLayout brings back that layout's
        // own visibility.
        contentView?.findViewById<View>(R.id.btn_negative)?.visibility =
            if (type == 2) View.VISIBLE else View.GONE
        return this
    }

    fun setTitle(@StringRes stringRes: Int): DialogBuilder2 {
        contentView?.findViewById<TextView>(R.id.tx_title)?.setText(stringRes)
        return this
    }

    /**
     * Resolves the string through the builder's context and then uses the text setter.
     */
    fun setMessage(@StringRes stringRes: Int): DialogBuilder2 =
        setMessage(context.getString(stringRes))

    fun setMessage(message: String): DialogBuilder2 {
        contentView?.findViewById<TextView>(R.id.tx_message)?.text = message
        return this
    }

    /** Plays the raw Lottie animation in the dialog's animation view. */
    fun setAnimation(@RawRes rawRes: Int): DialogBuilder2 {
        contentView?.findViewById<LottieAnimationView>(R.id.lottie_animation)?.setAnimation(rawRes)
        return this
    }

    fun setPositiveButton(listener: (View) -> Unit): DialogBuilder2 {
        // The listener receives the clicked view. Nothing in this class dismisses the dialog on a
        // click, so listeners close it themselves.
        contentView?.findViewById<Button>(R.id.btn_positive)?.setOnClickListener { listener(it) }
        return this
    }

    fun setPositiveButton(text: String, listener: (View) -> Unit): DialogBuilder2 {
        // With no btn_positive in the layout, both the text and the listener are skipped.
        contentView?.findViewById<Button>(R.id.btn_positive)?.text = text
        return setPositiveButton(listener)
    }

    fun setNegativeButton(text: String, listener: (View) -> Unit): DialogBuilder2 {
        // The text and the listener apply only when the layout has btn_negative, and its
        // visibility is left to setType.
        contentView?.findViewById<Button>(R.id.btn_negative)?.apply {
            this.text = text
            setOnClickListener { listener(it) }
        }
        return this
    }

    fun setOnCloseClick(listener: (View) -> Unit): DialogBuilder2 {
        // btn_close is looked up as a plain View, so any view with that id can serve.
        contentView?.findViewById<View>(R.id.btn_close)?.setOnClickListener { listener(it) }
        return this
    }

    /** Each call creates a new dialog around the same content view; callers create one each. */
    fun create(): AlertDialog = AlertDialog.Builder(context, themeRes).setView(contentView).create()
}
