/*
 * Checks, against the back end, where a number that signs in from the launcher ends up: the main
 * screen, a sign-up offer for a passenger, or the waiting screen for a driver still awaiting
 * approval. Each test first seeds its own account under a fresh phone from Backend. The shared
 * signIn helper then goes from the splash screen to the login screen, types the phone, waits for
 * the password step and types the password. It returns the login activity so the test can wait on
 * the outcome. Robolectric runs the activities, and Host.waitUntil polls until a condition holds.
 */
package com.quaderio.ui.signin

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.signup.finishsteps.FinishStepsFragment
import com.quaderio.ui.splash.SplashActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** From the launcher, types the phone and, once asked, the password. */
    private fun signIn(phone: String, password: String, afterPhone: () -> Unit = {}): LoginActivity {
        // Starting signed out makes the splash hand over to LoginActivity instead of resuming an
        // earlier session.
        Host.startSignedOut()
        Host.open(SplashActivity::class.java)
        val login = Host.launched(LoginActivity::class.java).get()
        val phoneField = login.findViewById<EditText>(R.id.txt_input_phone)
        phoneField.setText(phone)
        // One continue button serves both steps: this click submits the phone, and the click at
        // the end submits the password.
        login.findViewById<View>(R.id.btnContinueSignUp).performClick()

        val passwordStep = login.findViewById<View>(R.id.containerPassword)
        // The phone is checked asynchronously, so the password is typed only once its container
        // has become visible.
        Host.waitUntil("the password step") { passwordStep.visibility == View.VISIBLE }
        // Runs between the two steps, while the password has not been sent yet; the passenger test
        // uses it to close the dialog the phone step raised.
        afterPhone()
        login.findViewById<EditText>(R.id.txt_input_password).setText(password)
        login.findViewById<View>(R.id.btnContinueSignUp).performClick()
        return login
    }

    /** From the launcher, a known driver signs in with phone and password and reaches home. */
    @Test
    fun driverSignsInFromTheLauncherAndReachesTheMainScreen() {
        val phone = Backend.newPhone()
        Backend.createDriver(phone, "secret-123")
        signIn(phone, "secret-123")
        Host.launched(MainActivity::class.java)
    }

    /** A passenger's number signs in as the passenger and is offered sign-up with their data. */
    @Test
    fun passengerSignsInAndIsOfferedSignUpWithTheirData() {
        val phone = Backend.newPhone()
        // A bare user plus a Cliente row that points at it and holds the phone gives a number that
        // has a passenger but no driver; the user name is "p" plus the phone, not the phone
        // itself.
        val user = Backend.call("POST", "/users", JSONObject().put("username", "p$phone").put("password", "secret-123"))
        Backend.create("Cliente", JSONObject().put("user", Backend.pointer("_User", user.getString("objectId")))
            .put("celular", phone).put("nome", "Rui Lima"))
        // The alert showing after the phone step is closed so the password can be sent; the
        // sign-up offer that comes later is a new latest dialog.
        val login = signIn(phone, "secret-123") { ShadowAlertDialog.getLatestAlertDialog().dismiss() }
        Host.waitUntil("the sign-up offer") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()

        // The name field is filled with the Cliente row's nome, which shows that sign-up starts
        // from the passenger's data.
        Host.waitUntil("the passenger's name") { login.findViewById<EditText>(R.id.txtInputName)?.text.toString() == "Rui Lima" }
        // Accepting the offer leaves no user signed in.
        assertNull(ParseUser.getCurrentUser())
    }

    /** A driver awaiting approval who sent every document signs in to the waiting screen. */
    @Test
    fun driverAwaitingApprovalWithEveryDocumentSignsInToTheWaitingScreen() {
        val phone = Backend.newPhone()
        // The city asks only for the CNH document. The driver below has that file and a photo, so
        // nothing is missing.
        val city = Backend.create("Cidade", JSONObject().put("nome", "City $phone").put("status", true)
            .put("configsDriver", JSONObject().put("documentos_motorista", JSONArray().put("CNH"))))
        val picture = Backend.file("document.png", byteArrayOf(1))
        // ativo false keeps the driver awaiting approval; the same one-byte file is used for both
        // cnh and foto.
        Backend.createDriver(phone, "secret-123", JSONObject().put("ativo", false).put("cidade", Backend.pointer("Cidade", city))
            .put("cnh", picture).put("foto", picture))
        val login = signIn(phone, "secret-123")
        // The current step is the last child fragment of the login nav host; it is checked until
        // it is FinishStepsFragment.
        Host.waitUntil("the waiting screen") {
            login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login)!!.childFragmentManager.fragments
                .lastOrNull() is FinishStepsFragment
        }
    }
}
