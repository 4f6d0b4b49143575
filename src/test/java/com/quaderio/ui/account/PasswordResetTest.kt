/*
 * Runs the forgot-password flows from a signed-out launch through to the main screen. Both tests
 * create a driver with an old password and use tapForgotPassword to reach the reset step. The SMS
 * test then answers two dialogs, feeds the back end's stored code to the app as an SMS retriever
 * broadcast, sets the new password and hands the result back to the sign-in screen. The e-mail
 * test checks the page the WebView loads and calls its script bridge by hand. Reaching
 * MainActivity is the sign-in check in both.
 */
package com.quaderio.ui.account

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import android.webkit.WebView
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.account.changepassword.ChangePasswordActivity
import com.quaderio.ui.account.forgotpassword.ForgotPasswordActivity
import com.quaderio.ui.account.forgotpasswordsms.ForgotPasswordSmsActivity
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A driver who forgot the password resets it and is signed in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own phone number from the back
     * end.
     */
    private val phone = Backend.newPhone()

    /** From the launcher, the driver's number is typed and "forgot password" tapped at the password step. */
    private fun tapForgotPassword(certificate: ByteArray? = null): LoginActivity {
        // With no certificate the default signed-out start is used. A certificate, such as one
        // from Backend.integrationsFor, starts with those integrations instead.
        if (certificate == null) Host.startSignedOut() else Host.startSignedOut(certificate)
        Host.open(SplashActivity::class.java)
        val login = Host.launched(LoginActivity::class.java).get()
        login.findViewById<EditText>(R.id.txt_input_phone).setText(phone)
        login.findViewById<View>(R.id.btnContinueSignUp).performClick()
        val forgotPassword = login.findViewById<View>(R.id.forgotPassword)
        Host.waitUntil("the password step") { forgotPassword.isShown }
        forgotPassword.performClick()
        return login
    }

    /**
     * The driver confirms the number, the code the service sends by SMS is read by the SMS
     * retriever, a new password is set, and the sign-in screen signs in with it.
     */
    @Test
    fun driverResetsThePasswordBySmsAndIsSignedIn() {
        Backend.createDriver(phone, "old-pass")
        val login = tapForgotPassword()
        // The controller, not the activity, is kept so its intent can later be matched to the
        // sign-in screen's request.
        val reset = Host.launched(ForgotPasswordSmsActivity::class.java)
        // Two confirmation dialogs come in turn, and each tapOk waits for the latest one to be
        // showing.
        tapOk()
        tapOk()
        Host.waitUntil("the code step") { reset.get().findViewById<View>(R.id.continueCardButton).isShown }

        // The SMS as the provider delivers it; the Play services app, which holds the sender's permission, hands it
        // to the app.
        shadowOf(Host.app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // The code message as the back end stored it for this number: the first SmsCode row
        // matching phoneNumber.
        val message = Backend.query("SmsCode", "phoneNumber", phone).getJSONObject(0).getString("message")
        Host.app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS)))
        val change = Host.launched(ChangePasswordActivity::class.java).get()
        change.findViewById<EditText>(R.id.txt_input_new_password).setText("new-pass")
        change.findViewById<EditText>(R.id.txt_input_new_password_confirmation).setText("new-pass")
        change.findViewById<View>(R.id.sendNewPasswordButton).performClick()
        // The change screen finishing means the new password was accepted.
        Host.waitUntil("the new password saved") { change.isFinishing }

        // Android hands the result on to the sign-in screen, past the finished SMS screen.
        shadowOf(login).receiveResult(reset.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        // The main screen opening shows that the new password signed the driver in.
        Host.launched(MainActivity::class.java)
    }

    /** Taps OK on the dialog on screen, once it is shown. */
    private fun tapOk() {
        // Polls until the most recent dialog is showing; a dialog that is still null or hidden
        // keeps the wait going.
        Host.waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Where the service has no SMS integration, "forgot password" opens its e-mail reset
     * page; once the driver has set a new password there, the page hands it to the app, which signs
     * in.
     */
    @Test
    fun driverResetsThePasswordOnTheEmailPageAndIsSignedIn() {
        val driver = Backend.createDriver(phone, "old-pass")
        // A certificate whose integrations have smsAPI inactive, so forgot password leads to the
        // e-mail page instead of the SMS screen.
        val noSms = Backend.integrationsFor("no-sms-build", JSONObject().put("smsAPI", JSONObject().put("active", false)))
        tapForgotPassword(noSms)
        val page = Host.launched(ForgotPasswordActivity::class.java).get()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_reset))
        // The page's address as the screen builds it, carrying the server address and the app's
        // package as query parameters.
        assertEquals("https://rides.example/public/web/send_email_reset.html?&addr=https://rides.example" +
            "&appPackage=com.example.driverapp", web.lastLoadedUrl)

        // What the page does, as Robolectric's WebView runs no script: the driver sets a new
        // password by the code sent by e-mail, and the page calls the app's bridge.
        val user = Backend.get("Taxista", driver).getJSONObject("user").getString("objectId")
        // The new password is set directly through the users endpoint, as the page would have done
        // on the back end.
        Backend.call("PUT", "/users/$user", JSONObject().put("password", "new-pass"))
        // The object the screen registered under the script name Android, cast to its JsBridge
        // type so its methods can be called as script would.
        val bridge = web.getJavascriptInterface("Android") as ForgotPasswordActivity.JsBridge
        bridge.isSecondPart("true")
        bridge.loginInApp(phone, "new-pass")
        Host.launched(MainActivity::class.java)
    }
}
