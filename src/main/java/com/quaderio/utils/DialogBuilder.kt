/*
 * Builds an AlertDialog around one inflated simple_dialog layout, with a transparent window so the
 * layout draws its own frame. Setters act directly on views in that layout and return the builder
 * for chaining. create wires the dismiss button and applies the flag set by withCancel.
 * createLoadingDialog always builds a non-cancelable dialog and hides the progress view while
 * showing the main layout. The positive-button callback receives a dismiss function, so the caller
 * decides when the dialog closes.
 */
package com.quaderio.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.quaderio.R

class DialogBuilder(
    context: Context,
    inflater: LayoutInflater,
) {
    /**
     * Inflated once with no parent, and shared by every setter and both build methods.
     */
    private val contentView: View = inflater.inflate(
        R.layout.simple_dialog,
        null
    )

    private var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    /**
     * Read only by create, and stays false unless withCancel is called.
     */
    private var cancelable = false

    /**
     * Returns the builder unchanged.
     */
    fun setup(): DialogBuilder {
        return this
    }

    fun create(): AlertDialog? {
        builder?.setView(contentView)
        dialog = builder?.create()?.apply {
            // The transparent window shows the layout's own background. Unless withCancel was
            // called, back presses and outside taps don't close it.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(cancelable)
        }
        // Wired after the dialog exists, so the tap dismisses the dialog just built. The !! throws
        // if the layout lacks the dismiss button.
        contentView.findViewById<Button>(R.id.dialog_dismiss)!!.setOnClickListener {
            dialog?.dismiss()
        }
        return dialog
    }

    fun hideNegativeButton(): DialogBuilder {
        this.contentView.findViewById<View>(R.id.dialog_dismiss)!!.hide()
        return this
    }

    /**
     * Unlike create, this leaves the dismiss button unwired and ignores withCancel.
     */
    fun createLoadingDialog(): AlertDialog {
        builder?.setView(contentView)
        dialog = builder?.create()?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }
        hideExtraViews()

        return dialog!!
    }

    /**
     * The callback receives a function that dismisses the current dialog, so the caller can close
     * it after its own work finishes, or keep it open.
     */
    fun setPositiveButton(callback: (callback: () -> Unit) -> Unit): DialogBuilder {
        contentView.findViewById<Button>(R.id.dialog_confirm)!!.setOnClickListener {
            // Runs before the callback on every tap, so the progress view is hidden and the layout
            // shown first.
            hideExtraViews()
            callback.invoke { dialog?.dismiss() }
        }
        return this
    }

    fun setPositiveButtonRes(@StringRes stringRes: Int): DialogBuilder {
        contentView.findViewById<Button>(R.id.dialog_confirm)!!.setText(stringRes)
        return this
    }

    /** Lets back presses and outside taps close the dialog that create builds next. */
    fun withCancel(): DialogBuilder {
        cancelable = true
        return this
    }

    fun setCancelable(boolean: Boolean): DialogBuilder {
        // Affects only a dialog that is already built. Both build methods set cancelable
        // themselves, so call this afterwards.
        dialog?.setCancelable(boolean)
        return this
    }

    /**
     * Used by createLoadingDialog and by each tap on the positive button.
     */
    private fun hideExtraViews(){
        contentView.findViewById<View>(R.id.dialog_progress)!!.hide()
        contentView.findViewById<View>(R.id.dialog_layout)!!.show()
    }


    fun setMessageResId(@StringRes stringRes: Int): DialogBuilder {
        // The ?. call leaves the text unset when the message view is missing, where the button
        // setters would throw through !!.
        contentView.findViewById<TextView>(R.id.dialog_message)?.setText(stringRes)
        return this
    }

    fun setMessage(message: String): DialogBuilder {
        contentView.findViewById<TextView>(R.id.dialog_message)?.text = message
        return this
    }

    fun setDismissText(@StringRes stringRes: Int): DialogBuilder {
        contentView.findViewById<Button>(R.id.dialog_dismiss)!!.setText(stringRes)
        return this
    }

    fun setTitleResId(@StringRes stringRes: Int): DialogBuilder {
        contentView.findViewById<TextView>(R.id.dialog_title)
            ?.setText(stringRes)
        return this
    }

    fun setTitle(title: String): DialogBuilder {
        contentView.findViewById<TextView>(R.id.dialog_title)?.text = title
        return this
    }
}
