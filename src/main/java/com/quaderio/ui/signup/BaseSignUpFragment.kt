/*
 * Base for the sign-up screens that carries out the SignUpView requests a SignUpPresenter sends:
 * it moves between steps with the Navigation component, shows toasts, and shows the abort and
 * referrer dialogs. A subclass must call onViewCreatedWithPresenter before any presenter-driven
 * callback runs, because abortSignUp and both dialogs' buttons call the lateinit signUpPresenter.
 * Each dialog is kept in a field, so a second show request is ignored while it is open and both
 * are dismissed in onDestroy. Aborting, with or without the dialog, clears flowActive and pops the
 * back stack.
 */
package com.quaderio.ui.signup

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.quaderio.R
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.isActivityAlive

abstract class BaseSignUpFragment : BaseFragment(), SignUpView {

    // Presenter instance, late-initialized in the onViewCreated, of each implementing fragment
    protected lateinit var signUpPresenter: SignUpPresenter

    /**
     * Held so a repeated showReferrerDialog call does nothing while this dialog is open, and so
     * onDestroy can dismiss it.
     */
    private var inputDialog: AlertDialog? = null
    private var abortDialog: AlertDialog? = null

    /**
     * Starts true and is set false on both abort paths; this class never reads it, so subclasses
     * decide what it gates.
     */
    protected var flowActive = true

    // ------------------------------------------------------------------
    // SignUpView implementations
    // ------------------------------------------------------------------

    override fun navigateToStepAsClient(isClient: Boolean, stepCode: Int) {
        // Destinations read the "isClient" argument from this bundle.
        val bundle = Bundle().apply { putBoolean("isClient", isClient) }
        // The view is null once it has been destroyed, so the navigation is skipped silently
        // instead of throwing.
        view?.let { v ->
            Navigation.findNavController(v).navigate(stepCode, bundle)
        }
    }

    override fun showFieldError(fieldError: SignUpView.SignUpError, messageCode: Int) { }

    override fun abortSignUp() {
        // Same steps as confirming the abort dialog, but with no prompt and no "aborted" analytics
        // event.
        signUpPresenter.forceLogout()
        flowActive = false
        view?.let { popToStart(it) }
    }

    override fun showAbortDialog(showMessage: Boolean) {
        val ctx = context ?: return
        // A finishing or destroyed activity cannot host a dialog.
        if (!ctx.isActivityAlive()) return
        if (abortDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.title_warning))
            if (showMessage) {
                setMessage(getString(R.string.message_load))
            }
            // Confirming logs out, records the abort and pops back to the start; cancelling only
            // closes the dialog.
            setPositiveButton(R.string.ok_button_text) { _, _ ->
                signUpPresenter.forceLogout()
                AnalyticsLogger.logEvent("registration", mapOf("status" to "aborted"))
                flowActive = false
                view?.let { popToStart(it) }
            }
            setNegativeButton(R.string.no_button_text, null)
        }
        abortDialog = builder.create()
        abortDialog?.show()
    }

    /** Back to the personal data; a driver sent from sign-in to a later step never had them: to sign-in. */
    private fun popToStart(view: View) = Navigation.findNavController(view).run {
        // popBackStack returns false when the destination is not on the back stack. If id_fragment
        // is missing, welcome is tried next, and the result is false only when neither is found.
        popBackStack(R.id.id_fragment, false) || popBackStack(R.id.welcome, false)
    }

    override fun navigateToStepWithVehicle(isClient: Boolean, isBike: Boolean, stepCode: Int) {
        val bundle = Bundle().apply {
            putBoolean("isClient", isClient)
            putBoolean("isBike", isBike)
        }
        view?.let { Navigation.findNavController(it).navigate(stepCode, bundle) }
    }

    override fun showReferrerDialog(messageCode: Int) {
        val ctx = context ?: return
        if (!ctx.isActivityAlive()) return

        if (inputDialog?.isShowing == true) return

        // The null parent is passed because the dialog supplies the container for this layout.
        val root = layoutInflater.inflate(R.layout.activity_popup, null, false)
        // The toast shows the reason at the same moment the referrer dialog opens.
        Toast.makeText(ctx, getString(messageCode), Toast.LENGTH_LONG).show()

        val dialogBuilder = AlertDialog.Builder(ctx).setView(root).apply {
            setPositiveButton(R.string.get_referrer_id) { _, _ ->
                val referrerId = root.findViewById<TextInputEditText>(R.id.referrer_id).text.toString()
                signUpPresenter.saveWithReferrer(referrerId)
            }
            setNegativeButton(R.string.cancel_button_text) { _, _ ->
                signUpPresenter.saveWithoutReferrer()
            }
        }
        // Touching outside the dialog does not close it, so the user picks one of the two buttons.
        inputDialog = dialogBuilder.create().apply { setCanceledOnTouchOutside(false); show() }
    }

    override fun showMessageRes(messageCode: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx, getString(messageCode), Toast.LENGTH_LONG).show()
    }

    override fun navigateToNextStep() {
        val bundle = Bundle()
        // The event is logged even when the view is gone and the navigation below is skipped.
        AnalyticsLogger.logEvent("registration", mapOf("status" to "docs_picture_took_successfully"))
        view?.let { Navigation.findNavController(it).navigate(R.id.document_picture_fragment, bundle) }
    }

    // ------------------------------------------------------------------

    override fun onDestroy() {
        // Dismissing open dialogs here stops them from outliving the fragment's window.
        inputDialog?.dismiss()
        abortDialog?.dismiss()
        activity?.let { hideKeyboard(it) }
        super.onDestroy()
    }

    override fun onPause() {
        activity?.let { hideKeyboard(it) }
        super.onPause()
    }

    /**
     * Call this from your subclass's onViewCreated to wire up everything.
     */
    fun onViewCreatedWithPresenter(view: View, savedInstanceState: Bundle?, presenter: SignUpPresenter) {
        signUpPresenter = presenter
        // The presenter is assigned before the call to super, so it is already set while the base
        // class handles onViewCreated.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun navigateToStep(stepCode: Int) {
        view?.let { Navigation.findNavController(it).navigate(stepCode) }
    }


}
