/*
 * Runs SMS-based password recovery as a series of steps: a confirm-to-continue dialog, a
 * phone-number dialog, then a four-box code entry with a countdown. Dialog buttons call the
 * presenter to validate the number, send the SMS or check the code. The presenter answers through
 * showCodeSent, showErrorWithCode, setSmsAttempts, setPassenger and openChangePassword. The shared
 * state (currentStep, phoneNumber, smsCode, timeLeftInMillis, isPassenger) is written in
 * onSaveInstanceState and read in restoreCurrentState, so a recreated activity reopens the same
 * step. A received SMS that contains the sent code fills the boxes and validates, and success
 * forwards to ChangePasswordActivity.
 */
package com.quaderio.ui.account.forgotpasswordsms

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.databinding.SmsCodeBinding
import com.quaderio.ui.account.changepassword.ChangePasswordActivity
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.SimInfoProvider
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show
import java.util.Locale

/**
 * Serves as the presenter's view and as the listener that SmsBroadcastReceiver calls with the
 * message text.
 */
class ForgotPasswordSmsActivity : BaseActivity(), ForgotPasswordSmsView, SmsBroadcastReceiver.SmsListener {
    /**
     * Built with the activity at construction and used only for getAppSignatureHashes, whose first
     * entry goes with every send request.
     */
    private val simInfoProvider = SimInfoProvider(this)
    private lateinit var binding: SmsCodeBinding
    /**
     * Assigned only when the number dialog is built, so a SHOW_INVALID_PHONE error must not reach
     * showErrorWithCode before that dialog has been shown.
     */
    private lateinit var numberInputLayout: TextInputLayout

    private lateinit var presenter: ForgotPasswordSmsPresenter

    private var smsReceiver: SmsBroadcastReceiver? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * The dialogs are kept in fields so onDestroy can dismiss whichever ones are still open.
     */
    private var wishToContinueDialog: androidx.appcompat.app.AlertDialog? = null
    private var numberConfirmationDialog: androidx.appcompat.app.AlertDialog? = null
    private var exitConfirmDialog: androidx.appcompat.app.AlertDialog? = null
    private var sendSmsAgainDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Holds digits only (the mask is stripped in onNumberConfirmed), and stays null until a number
     * is confirmed or restored.
     */
    private var phoneNumber: String? = null
    /**
     * The sent code as a decimal string, set in showCodeSent. The value "-1" marks it expired once
     * the timer finishes.
     */
    private var smsCode: String? = null
    /**
     * Always one of the three step constants. It is saved under "currentStep" and picks the branch
     * in restoreCurrentState.
     */
    private var currentStep = WISH_TO_CONTINUE_DIALOG_STEP

    /**
     * Set only from the presenter through setSmsAttempts and passed back with every validate and
     * send call.
     */
    private var numberOfSmsSent = 0
    private var smsRetrievalClient: SmsRetrieverClient? = null

    private var isPassenger: Boolean = false;


    /**
     * 150000 ms is 2 minutes 30 seconds, the lifetime of one sent code.
     */
    private val timeLimitInMillis = 150000L
    /**
     * Lowered on every timer tick, reset to the full limit before a resend, and saved so a
     * recreated activity resumes the countdown, for example at 110000 ms after 40 s.
     */
    private var timeLeftInMillis = timeLimitInMillis

    /**
     * Shown before each presenter request and hidden when its result arrives.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        binding.loadingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The presenter gets the same instance, and it also supplies the country phone mask for the
     * number dialog.
     */
    private val coreContainer: SessionManager by lazy { SessionManager.getInstance() }

    /**
     * Is called from the onCreate.
     * Subscribes to changes to click and text events.
     */
    private fun setUpListeners() {
        binding.continueCardButton.setOnClickListener { view -> onContinueClicked(view) }
        // Each of the first three boxes moves focus to the next box once it holds one character.
        // Box 4 has no watcher because it is the last.
        binding.txtInputPhone1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Focus moves only when the length is exactly 1, so deleting the character leaves
                // focus where it is.
                if (binding.txtInputPhone1.length() == 1) {
                    binding.txtInputPhone1.clearFocus()
                    binding.txtInputPhone2.requestFocus()
                    binding.txtInputPhone2.isCursorVisible = true
                }
            }
        })
        binding.txtInputPhone2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int,
                before: Int, count: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int,
                before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (binding.txtInputPhone2.length() == 1) {
                    binding.txtInputPhone2.clearFocus()
                    binding.txtInputPhone3.requestFocus()
                    binding.txtInputPhone3.isCursorVisible = true
                }
            }

        })
        binding.txtInputPhone3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int,
                before: Int, count: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int,
                before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (binding.txtInputPhone3.length() == 1) {
                    binding.txtInputPhone3.clearFocus()
                    binding.txtInputPhone4.requestFocus()
                    binding.txtInputPhone4.isCursorVisible = true
                }
            }
        })
    }

    private fun onContinueClicked(view: View) {
        setProgressVisible(true)
        val digit1 = binding.txtInputPhone1.getText()
        val digit2 = binding.txtInputPhone2.getText()
        val digit3 = binding.txtInputPhone3.getText()
        val digit4 = binding.txtInputPhone4.getText()
        // Boxes holding 1, 2, 3 and 4 give "1234". An empty box just shortens the string, for
        // example "123".
        val codeEntered = "$digit1$digit2$digit3$digit4"
        // The expected code comes first and the entered code second. Null values are passed as
        // empty strings.
        presenter.validateCode(smsCode ?: "", codeEntered, phoneNumber ?: "")
    }

    private fun restoreCurrentState(savedInstanceState: Bundle?) {
        Log.d(TAG, "restoreCurrentState: ")
        // A null bundle means a fresh start, so the flow begins at the first dialog.
        if (savedInstanceState == null) {
            showWishToContinueQuestionDialog()
            return
        }

        // A missing or unknown step matches no branch, and then no dialog or code step is shown.
        when (savedInstanceState.getString("currentStep")) {
            WISH_TO_CONTINUE_DIALOG_STEP -> showWishToContinueQuestionDialog()
            NUMBER_CONFIRMATION_DIALOG_STEP -> showNumberConfirmationDialog()
            // Restores the number and the remaining time before calling showCodeSent, because that
            // call restarts the timer from timeLeftInMillis.
            CLOSE_PHONE_DIALOG_STEP -> {
                phoneNumber = savedInstanceState.getString("unmaskedPhoneNumber", "")
                binding.smsSentToNumberX.text = getString(
                    R.string.confirmation_sms_was_sent_to, phoneNumber
                )
                timeLeftInMillis = savedInstanceState.getLong("timeLeftInMillis", timeLeftInMillis)
                smsCode = savedInstanceState.getString("codeSent","")
                // Sends the saved code back through showCodeSent, which stores it as a string
                // again, shows the code boxes and restarts the retriever.
                showCodeSent(if (smsCode != null) Integer.parseInt(smsCode) else -1)
                this.isPassenger = savedInstanceState.getBoolean("isPassenger",false);
            }
        }
    }

    /**
     * Called from onCreate. Used to set up an ActionBar.
     */
    private fun setUpActionBar() {
        Log.d(TAG, "showActionBar: ")
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back)
    }

    private fun showExitConfirmDialog() {
        Log.d(TAG, "showExitConfirmDialog: ")
        if (!isActivityAlive()) return
        // Only the positive button leaves the flow. The negative button just closes the dialog.
        exitConfirmDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.update_info_dialog_title_exit))
            .setMessage(getString(R.string.update_info_dialog_message_exit))
            .setPositiveButton(getString(R.string.update_info_dialog_positive_button_exit)) { dialogInterface, i ->
                onExitConfirmed(
                    dialogInterface,
                    i
                )
            }
            .setNegativeButton(getString(R.string.update_info_dialog_negative_button_exit), null)
            .setCancelable(false)
            .show()
    }

    private fun onExitConfirmed(dialogInterface: DialogInterface, i: Int) {
        onBackPressed()
    }

    private fun showNumberConfirmationDialog() {
        Log.d(TAG, "showNumberConfirmationDialog: ")
        if (!isActivityAlive()) return

        // Marks this step before the dialog is built, so a save made while it is open restores
        // this dialog.
        currentStep = NUMBER_CONFIRMATION_DIALOG_STEP
        title = getString(R.string.your_phone_number)
        val dialogBuilder =
            AlertDialog.Builder(this)
        val dialog = View.inflate(this, R.layout.dialog_number, null)
        numberInputLayout = dialog.findViewById(R.id.number_input_layout)
        val numberInput = dialog.findViewById<EditText>(R.id.number_input)
        // Pre-fills the number from the "phone" intent extra. When there is no extra the box
        // starts empty.
        val simPhoneNumber = intent?.getStringExtra("phone") ?: ""
        numberInput.setText(simPhoneNumber)
        // The watcher formats typed digits with the country mask from SessionManager.
        numberInput.addTextChangedListener(
            MultiMaskWatcher(listOf(coreContainer.countryConfig.maskPhone))
        )

        // The positive button gets no listener here because a button set through the builder
        // closes the dialog on click. Its real listener is attached after the dialog is shown, so
        // the dialog stays open while the number is checked.
        dialogBuilder.setView(dialog)
            .setTitle(getString(R.string.confirm_your_number))
            .setPositiveButton(getString(R.string.continue_), null)
            .setNegativeButton(getString(R.string.go_back)) { dialogInterface, i ->
                onNumberDialogDismissed(
                    dialogInterface,
                    i
                )
            }
            .setCancelable(false)



        numberConfirmationDialog = dialogBuilder.create()
        // getButton returns a button only after the dialog is shown, so the listener is attached
        // in OnShowListener.
        numberConfirmationDialog?.setOnShowListener { dialogInterface ->
            onNumberDialogShown(numberInput, dialogInterface)
        }
        numberConfirmationDialog?.show()
    }

    private fun onNumberDialogShown(numberInput: EditText, dialogInterface: DialogInterface) {
        val btn = numberConfirmationDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        btn?.setOnClickListener { view -> onNumberConfirmed(numberInput, view) }
    }

    /**
     * Called when the user confirms the number.
     * Shows the loading view and the entered number in the sent-to text.
     * Strips the mask from the number and lets the presenter validate it.
     *
     * @param numberInput EditText that the number was entered into.
     */
    private fun onNumberConfirmed(
        numberInput: EditText,
        view: View
    ) {
        setProgressVisible(true)
        val maskedPhoneNumber = numberInput.text.toString()
        binding.smsSentToNumberX.text = getString(R.string.confirmation_sms_was_sent_to, maskedPhoneNumber)
        // The masked text is kept for display, while phoneNumber gets digits only; for example "12
        // 34-56" becomes "123456".
        phoneNumber = MaskUtils.stripNonDigits(maskedPhoneNumber)

        // The presenter either sends the SMS and calls showCodeSent, or reports an error through
        // showErrorWithCode.
        presenter.validatePhoneNumber(phoneNumber ?: "", simInfoProvider.getAppSignatureHashes()[0], numberOfSmsSent)
    }

    private fun onNumberDialogDismissed(dialogInterface: DialogInterface, i: Int) {
        onBackPressed()
    }

    private fun showSendSmsAgainDialog() {
        Log.d(TAG, "showSendSmsAgainDialog: ")
        if (!isActivityAlive()) return

        // Shown when the countdown ends. Resending restarts the code step, and cancelling leaves
        // the screen.
        sendSmsAgainDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_title_resend))
            .setMessage(getString(R.string.dialog_message_resend, phoneNumber))
            .setPositiveButton(getString(R.string.dialog_positive_button_resend))
                { dialogInterface, i -> onResendConfirmed(dialogInterface, i) }
            .setNegativeButton(getString(R.string.dialog_negative_button_resend))
                { dialogInterface, i -> onResendCancelled(dialogInterface, i) }
            .setCancelable(false)
            .show()
    }

    private fun onResendConfirmed(dialogInterface: DialogInterface, i: Int) {
        setProgressVisible(true)
        // Resetting before the send makes the timer started by showCodeSent run the full 150 s
        // again.
        timeLeftInMillis = timeLimitInMillis
        presenter.sendSms(phoneNumber ?: "", simInfoProvider.getAppSignatureHashes()[0], numberOfSmsSent)
    }

    private fun onResendCancelled(dialogInterface: DialogInterface, i: Int) {
        onBackPressed()
    }

    private fun showWishToContinueQuestionDialog() {
        Log.d(TAG, "showWishToContinueQuestionDialog: ")
        if (!isActivityAlive()) return

        // Entry step of the flow. Continuing opens the number dialog, and declining leaves the
        // screen.
        wishToContinueDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_title_forgot_password))
            .setMessage(getString(R.string.dialog_message_forgot_password))
            .setPositiveButton(getString(R.string.dialog_positive_button_forgot_password))
                { dialogInterface, i -> onWishToContinueConfirmed(dialogInterface, i) }
            .setNegativeButton(getString(R.string.dialog_negative_button_forgot_password))
                { dialogInterface, i -> onWishToContinueCancelled(dialogInterface, i) }
            .setCancelable(false)
            .show()
    }

    private fun onWishToContinueConfirmed(dialogInterface: DialogInterface, i: Int) {
        showNumberConfirmationDialog()
    }

    private fun onWishToContinueCancelled(dialogInterface: DialogInterface, i: Int) {
        onBackPressed()
    }

    private fun startSmsRetriever() {
        // Starts the SMS Retriever. The returned task succeeds if it could be started
        // and fails if there was an error starting it.
        smsRetrievalClient?.apply {
        // Inside apply the client is the innermost receiver, so this calls
        // SmsRetrieverClient.startSmsRetriever and not this activity's method.
        startSmsRetriever()?.apply {
            addOnSuccessListener {
                // Successfully started retriever, expect broadcast intent
                if (smsReceiver == null) {
                    smsReceiver = SmsBroadcastReceiver(this@ForgotPasswordSmsActivity)
                }
                val intentFilter = IntentFilter().apply {
                    addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                }
                // The receiver is registered on applicationContext, the same context onDestroy
                // unregisters it from. The broadcast comes from another app, hence
                // RECEIVER_EXPORTED, and SEND_PERMISSION accepts only senders that hold that
                // permission.
                ContextCompat.registerReceiver(
                    applicationContext, smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
                )
            }

            addOnFailureListener { e: Exception ->
                // Failed to start retriever, only the error message is logged
                Log.d(TAG, "SmsRetrievalResult start failed. error:" + e.message)
            }
        }

        }
    }

    /**
     * Timer starts from the remaining time (2.5 mins at first).
     * OnFinish invalidates the sent code and shows the resend dialog.
     * OnTick formats text for textView.
     */
    private fun startTimer() {
        Log.d(TAG, "startTimer: ")
        // Counts down from the current timeLeftInMillis, not always the full limit, and ticks once
        // per second.
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftInMillis = millisUntilFinished
                // Splits the remaining whole seconds into minutes and seconds; for example 95000
                // ms is 95 s, shown as "01:35".
                val timeString = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    (millisUntilFinished / 1000).toInt() / 60,
                    (millisUntilFinished / 1000).toInt() % 60
                )
                binding.countdownTime.text = getString(R.string.time, timeString)
            }

            override fun onFinish() {
                Log.d(TAG, "onFinish CountDownTimer: ")
                // Marks the code expired, so onSmsReceived ignores any SMS that arrives later.
                smsCode = "-1"
                binding.countdownTime.text = getString(R.string.countdown_started)
                showSendSmsAgainDialog()
            }
        }.start()
    }

    /**
     * Called once the code was sent: shows the code input, starts the timer and the SMS retriever.
     */
    override fun showCodeSent(codeSent: Int) {
        // Shows the code boxes and closes the number dialog, then records the step and code, and
        // only then starts the timer and the retriever.
        showCodeStep()
        currentStep = CLOSE_PHONE_DIALOG_STEP
        smsCode = codeSent.toString()
        startTimer()
        startSmsRetriever()
        setProgressVisible(false)
    }

    override fun setPassenger(isPassenger: Boolean) {
        this.isPassenger = isPassenger;

    }

    override fun setSmsAttempts(numberOfSmsSent: Int) {
        Log.d(TAG, "updateNumberOfSmsSent: $numberOfSmsSent")
        this.numberOfSmsSent = numberOfSmsSent;
    }

    /**
     * Fills the code fields from a received SMS that contains the sent code and validates it.
     */
    override fun onSmsReceived(message: String?) {
        // An SMS arriving after the countdown has ended is ignored.
        if (smsCode == "-1") {
            // The code has expired, so the SMS is not used
            return
        }
        // The message is used only if it contains the stored code as a substring and the activity
        // is not finishing.
        if (message == null || !message.contains(smsCode?:"") || isFinishing) {
            return
        }

        setProgressVisible(true)
        // Puts one code character in each box, so smsCode must have at least four characters.
        binding.txtInputPhone1.setText(smsCode?.get(0)?.toString())
        binding.txtInputPhone2.setText(smsCode?.get(1)?.toString())
        binding.txtInputPhone3.setText(smsCode?.get(2)?.toString())
        binding.txtInputPhone4.setText(smsCode?.get(3)?.toString())
        smsCode?.run {
            // Validation goes through the same presenter call as a manual Continue.
            presenter.validateCode(this, smsCode ?:"", phoneNumber ?: "")
        }
    }

    override fun showErrorWithCode(error: String, messageRes: Int) {
        Log.d(TAG, "showResult: result:$error")
        setProgressVisible(false)
        // Matches the error key sent by the presenter. Unknown keys only show the toast.
        when(error){
            "SHOW_INVALID_PHONE" -> {
                // Clearing the error first sets the message again even when it has not changed.
                this.numberInputLayout.error = null
                this.numberInputLayout.error = getString(messageRes)
            }
            "SHOW_INVALID_SMS_CODE" -> {
                showToast(messageRes)
                show(binding.wrongCodeWarning)
            }
            "LIMIT_OF_SMS_EXCEEDED" -> {
                showToast(messageRes)
                onBackPressed()
            }
            else -> {
                showToast(messageRes)
            }
        }
    }

    override fun openChangePassword() {
        Log.d(TAG, "startChangePasswordActivity: ")
        setProgressVisible(false)
        // Cancelling stops onFinish from marking the code expired or opening the resend dialog
        // after this screen has gone.
        countDownTimer?.cancel()
        val changePasswordIntent = Intent(this, ChangePasswordActivity::class.java)

        changePasswordIntent.putExtra("phone", phoneNumber)
        changePasswordIntent.putExtra("smsCode", smsCode)

        changePasswordIntent.putExtra("isPassenger", isPassenger)

        // With this flag, any result that ChangePasswordActivity sets goes to the activity that
        // started this one.
        changePasswordIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(changePasswordIntent)
        // Finishing removes this screen, so back from the next screen skips the SMS step.
        finish()
    }

    /**
     * Inflates the layout, creates the presenter, sets up the action bar,
     * restores the saved step and gets the SMS retriever client.
     * @param savedInstanceState used to restore the most recent data.
     *                           Can be null if there are no data to be restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding, presenter and retriever client must exist before restoreCurrentState,
        // because a restored code step uses all three through showCodeSent.
        super.onCreate(savedInstanceState)
        binding = SmsCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = ForgotPasswordSmsPresenter(this, coreContainer)
        setUpActionBar()
        smsRetrievalClient = SmsRetriever.getClient(this)
        restoreCurrentState(savedInstanceState)
        setUpListeners()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        // Unregisters from applicationContext, matching the registration in startSmsRetriever.
        smsReceiver?.run {
            applicationContext.unregisterReceiver(this)
        }
        // Dismissing open dialogs here keeps their windows from outliving the activity.
        wishToContinueDialog?.dismiss()
        numberConfirmationDialog?.dismiss()
        exitConfirmDialog?.dismiss()
        sendSmsAgainDialog?.dismiss()
        // Cancelling the timer stops its ticks from writing to the views of a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(TAG, "onOptionsItemSelected: ")
        // The toolbar up arrow asks for confirmation before leaving, unlike a direct back press.
        if (item.itemId == android.R.id.home) {
            showExitConfirmDialog()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in restoreCurrentState.
        outState.putString("unmaskedPhoneNumber", phoneNumber)
        outState.putLong("timeLeftInMillis", timeLeftInMillis)
        outState.putString("codeSent", smsCode)
        outState.putString("currentStep", currentStep)
        outState.putBoolean("isPassenger", isPassenger)
    }

    override fun showCodeStep() {
        show(binding.constraintLayoutSmsCode)
        // Closing the number dialog here ends the number step once the code has been sent.
        numberConfirmationDialog?.dismiss()
        setProgressVisible(false)
    }

    companion object {
        const val TAG = "ForgotPasswordSmsAct"

        const val REQUEST_SMS_CODE = 1

        /**
         * These values are stored in the saved state and compared in restoreCurrentState, so they
         * must stay unique.
         */
        const val NUMBER_CONFIRMATION_DIALOG_STEP = "NumberConfirmationDialog"

        const val WISH_TO_CONTINUE_DIALOG_STEP = "WishToContinueQuestionDialog"

        const val CLOSE_PHONE_DIALOG_STEP = "ClosePhoneConfirmationDialog"
    }


}
