/*
 * Screen where the user enters a new password and its confirmation. The screen sends both,
 * together with the phone, smsCode and isPassenger intent extras, to ChangePasswordPresenter. The
 * presenter replies through the ChangePasswordView callbacks. The progress group is shown when the
 * user taps send and is hidden at the start of either callback. On success the screen returns
 * result code 1 to its caller with the phone and password and finishes; the toolbar's home button
 * asks for confirmation before leaving.
 */
package com.quaderio.ui.account.changepassword

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quaderio.R
import com.quaderio.databinding.NewPasswordBinding
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.isActivityAlive

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {
    private val presenter = ChangePasswordPresenter(this)
    private lateinit var binding: NewPasswordBinding
    /**
     * The dialog is kept so that onDestroy can dismiss it if it is still on screen when the
     * activity is destroyed.
     */
    private var dialog: AlertDialog? = null

    companion object {
        const val TAG = "ChangePasswordActivity"
    }

    private fun showProgress(show: Boolean) {
        binding.loadingGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupListeners() {
        binding.sendNewPasswordButton.setOnClickListener {
            showProgress(true)
            presenter.resetPassword(
                binding.txtInputNewPassword.text.toString(),
                binding.txtInputNewPasswordConfirmation.text.toString(),
                intent.getStringExtra("phone") ?: "",
                intent.getStringExtra("smsCode") ?: "",
                intent.getBooleanExtra("isPassenger", false)
            )
        }
    }

    private fun setupActionBar() {
        Log.d(TAG, "showActionBar: ")
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }

    private fun showExitConfirmDialog() {
        Log.d(TAG, "showExitConfirmDialog: ")
        // Showing a dialog on an activity that is finishing or destroyed fails, so the check skips
        // the dialog in that case.
        if (isActivityAlive()) {
            dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.cancel_new_password_title))
                .setMessage(getString(R.string.cancel_new_password_message))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    onBackPressed()
                }
                .setNegativeButton(getString(R.string.no), null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * This is the success path: it shows the reset toast and returns result code
     * 1 with the phone and the typed new password, then closes.
     */
    override fun showPasswordChanged(userPhone: String) {
        Log.d(TAG, "startSignInFragment: ")
        showProgress(false)
        showToast(R.string.password_reseted)

        val intent = Intent()
        intent.putExtra("userPhone", userPhone)
        // The password is read from the field when the callback runs, not when the user tapped
        // send.
        intent.putExtra("password", binding.txtInputNewPassword.text.toString())

        // Callers check for result code 1 to tell a successful reset from a plain back navigation.
        setResult(1, intent)
        finish()
    }

    override fun showErrorWithCode(error: String, messageRes: Int) {
        Log.d(TAG, "showResult: result:$error")
        showProgress(false)
        // Any error string other than these three cases only hides the progress and shows nothing
        // else.
        when (error) {
            "TOO_SMALL_PASSWORD" -> {
                showToast(R.string.too_small_password)
                // A single space marks the first field as invalid while the message text appears
                // only under the confirmation field.
                binding.txtLayoutNewPassword.error = " "
                binding.txtLayoutNewPasswordConfirmation.error =
                    getString(R.string.too_small_password)
            }
            "DIFFERENT_PASSWORDS" -> {
                showToast(R.string.different_passwords)
                binding.txtLayoutNewPassword.error = " "
                binding.txtLayoutNewPasswordConfirmation.error =
                    getString(R.string.different_passwords)
            }
            "ERROR_RESETTING_PASSWORD" -> {
                // messageRes is passed straight to showToast as a string resource id.
                showToast(messageRes)
                // Here the screen closes after the toast; the two validation cases keep it open so
                // the user can correct the input.
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(TAG, "onOptionsItemSelected: ")
        when (item.itemId) {
            android.R.id.home -> {
                // Returning true consumes the home press, so the superclass's default up
                // navigation does not run and the screen stays until the user confirms.
                showExitConfirmDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
