/*
 * Runs driver sign-up from the login screen's phone step through personal data, vehicle, account
 * and document pictures against a live back end. Each test owns a fresh phone, and the city, CPF,
 * RG and saved row are all derived from it, so runs do not collide. Small extensions on
 * LoginActivity type, tap, read the current step and fill the vehicle and pictures.
 * endProcessAndReopen destroys the activity and the process and rebuilds it from saved state. It
 * counts Taxista drafts in the local datastore to see that a draft was kept and later read back.
 * ShadowFaceDetector supplies a face for the selfie.
 */
package com.quaderio.ui.signup

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Bitmap
import android.media.FaceDetector
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.signin.SignInFragment
import com.quaderio.ui.signup.datauser.DataUserFragment
import com.quaderio.ui.signup.datavehicle.DataVehicleFragment
import com.quaderio.ui.signup.docsuser.DocsFragment
import com.quaderio.ui.signup.emailuser.EmailFragment
import com.quaderio.ui.signup.finishsteps.FinishStepsFragment
import com.quaderio.ui.splash.SplashActivity
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The device's own face finder, the native part of android.media.FaceDetector that Robolectric
 * lacks: the selfie the driver gives shows one face filling the picture, eyes a little above its middle.
 */
@Implements(FaceDetector::class)
class ShadowFaceDetector {
    /**
     * Set by fft_detect and read by fft_get_face, so detection must come before a face is asked
     * for.
     */
    private lateinit var picture: Bitmap

    /**
     * Always reports exactly one face and keeps the bitmap so the face can be sized to it.
     */
    @Implementation
    protected fun fft_detect(bitmap: Bitmap): Int = 1.also { picture = bitmap }

    /**
     * The index is ignored; every call gives the same face. For a 100×100 picture: midpoint (50,
     * 40), eyes 40 apart, confidence 1.
     */
    @Implementation
    protected fun fft_get_face(face: FaceDetector.Face, i: Int) {
        val found = mapOf("mConfidence" to 1f, "mMidPointX" to picture.width / 2f, "mMidPointY" to picture.height * 0.4f,
            "mEyesDist" to picture.width * 0.4f)
        // The Face fields are private, so they are written by reflection under the names given in
        // the map.
        found.forEach { (field, value) -> ReflectionHelpers.setField(face, field, value) }
    }
}

/**
 * A new driver signs up from the sign-in screen through personal data, vehicle, account
 * and documents to the waiting screen; a half-done sign-up is restored or aborted. Native graphics,
 * so a picture picked from the gallery decodes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {

    /**
     * One new phone per test instance; the city name, CPF, RG, e-mail and the Taxista lookup all
     * depend on it.
     */
    private val phone = Backend.newPhone()

    /**
     * A city with one service (no vehicle type given: a car) and cash only, named after the phone so
     * each run finds just its own.
     */
    private fun createCity(documents: JSONArray = JSONArray()): String {
        // The service row's id is returned by Backend.create and then embedded in the city's
        // servicos list.
        val service = Backend.create("Servicos", JSONObject().put("nome", "Car $phone").put("ativo", true))
        // searchName matches the city name, so typing "City <phone>" in the sign-up city field
        // should offer only this city.
        return Backend.create("Cidade", JSONObject().put("nome", "City $phone").put("searchName", "City $phone")
            .put("status", true).put("paymentMethods", JSONArray().put("KKmNHsKvow"))
            .put("servicos", JSONArray().put(JSONObject().put("idServico", service)))
            .put("configsDriver", JSONObject().put("documentos_motorista", documents)))
    }

    /**
     * The current sign-up step is the last child fragment of the login nav host; this throws if
     * the nav host is absent or the list is empty.
     */
    private fun LoginActivity.step() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login)!!
        .childFragmentManager.fragments.last()

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Confirms whichever alert dialog was shown last, so callers wait until the right one is
     * showing first.
     */
    private fun tapOk() = ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()

    /** Taps the first entry of a drop-down list, once the list has it. */
    private fun pickFirst(field: AutoCompleteTextView) {
        // Waits for exactly one entry; with a name unique to the run, any other count means the
        // list is not ready or matched other data.
        Host.waitUntil("the choices of ${field.resources.getResourceEntryName(field.id)}") { field.adapter?.count == 1 }
        // The false argument sets the text without filtering again, so the list stays as it was
        // waited for.
        field.setText(field.adapter.getItem(0).toString(), false)
        // No real drop-down is tapped; the listener gets a ListView backed by the same adapter, so
        // reading position 0 from the parent gives the first entry.
        field.onItemClickListener.onItemClick(ListView(field.context).apply { adapter = field.adapter }, null, 0, 0)
    }

    /** A valid CPF made from the phone's last nine digits, so each run's is new. */
    private fun cpf(): String {
        // The last nine phone digits are the base; two check digits follow.
        var digits = phone.takeLast(9)
        // Each round weighs the digits from the right by 2, 3, 4 and up, then takes sum × 10 mod
        // 11 mod 10. For 123456789 the sum is 210, giving 0; for 1234567890 it is 255, giving 9;
        // so the result is 12345678909.
        repeat(2) { digits += digits.reversed().withIndex().sumOf { (i, c) -> (c - '0') * (i + 2) } * 10 % 11 % 10 }
        return digits
    }

    /** From the launcher, an unknown number is offered sign-up and the personal data are filled in. */
    private fun startSignUp(): ActivityController<LoginActivity> {
        // Starting signed out makes the splash open LoginActivity; the controller is kept so the
        // caller can later save and destroy the activity.
        Host.startSignedOut()
        Host.open(SplashActivity::class.java)
        val controller = Host.launched(LoginActivity::class.java)
        val login = controller.get()
        login.type(R.id.txt_input_phone, phone)
        login.tap(R.id.btnContinueSignUp)
        // The phone is unknown to the back end, so the phone step offers sign-up in an alert,
        // which is accepted.
        Host.waitUntil("the sign-up offer") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        tapOk()
        Host.waitUntil("the personal data") { login.step() is DataUserFragment }
        login.type(R.id.txtInputName, "Ana Souza")
        val cpfField = login.findViewById<EditText>(R.id.txtInputCpf)
        // Appended one character at a time, so the field's text watchers fire for each keystroke
        // as when typed.
        cpf().forEach { cpfField.append(it.toString()) }
        login.type(R.id.txtInputRg, phone.takeLast(9))
        // Tapping the date field opens a DatePickerDialog. The date is set on the dialog and
        // confirmed through its positive button.
        login.tap(R.id.txtInputDt)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 1) }.getButton(BUTTON_POSITIVE).performClick()
        // Typing the run's city name filters the suggestions down to this run's city, which
        // pickFirst then selects.
        login.type(R.id.txtInputCity, "City $phone")
        pickFirst(login.findViewById(R.id.txtInputCity))
        // Continuing is held until the payment methods of the picked city are shown.
        Host.waitUntil("the payment methods") { login.findViewById<View>(R.id.txtLayoutPaymentMethods).isShown }
        login.tap(R.id.btn_continue_sign_up)
        Host.waitUntil("the vehicle") { login.step() is DataVehicleFragment }
        return controller
    }

    /**
     * Ends on the account step; fails by timeout if the vehicle form is not accepted.
     */
    private fun LoginActivity.fillVehicle() {
        pickFirst(findViewById(R.id.txt_input_services))
        type(R.id.txt_input_model, "Onix")
        type(R.id.txt_input_year, "2022")
        type(R.id.txt_input_license_plate, "ABC1D23")
        // The driver picks the colour by its name in the list.
        val colors = findViewById<AutoCompleteTextView>(R.id.txt_input_colors)
        // Looks up the position of "Silver" in the colour list; first throws if the list has no
        // such entry.
        val silver = (0 until colors.adapter.count).first { colors.adapter.getItem(it) == "Silver" }
        colors.setText("Silver", false)
        // The listener gets that position and a parent backed by the same adapter, as a real tap
        // on that entry would.
        colors.onItemClickListener.onItemClick(ListView(this).apply { adapter = colors.adapter }, null, silver, 0)
        type(R.id.txt_input_cnh, "12345678900")
        tap(R.id.btn_continue_sign_up)
        Host.waitUntil("the account") { step() is EmailFragment }
    }

    /** Once [document] is asked for, the driver picks a picture of it from the gallery and confirms its preview. */
    private fun LoginActivity.sendPicture(document: String) {
        // The documents step shows one document name at a time, so this waits until it asks for
        // this one.
        Host.waitUntil("the $document asked for") { step() is DocsFragment && findViewById<TextView>(R.id.doc_text).text == document }
        // The dialog shown when a document is asked for is confirmed before the gallery can be
        // used.
        tapOk()
        val photo = File(cacheDir, "$document.png")
        // Writes a 100×100 PNG into the cache; with native graphics it decodes as a real bitmap.
        photo.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(R.id.btn_gallery)
        // The gallery button starts an activity for a result; the test takes that request and
        // answers it with RESULT_OK and the file's URI.
        val pick = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The picture is processed asynchronously, so the test waits for the preview dialog
        // holding confirmButton before confirming.
        Host.waitUntil("the preview") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.confirmButton) != null }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.confirmButton).performClick()
    }

    /**
     * The driver saved under this phone; getJSONObject(0) throws if none exists yet.
     */
    private fun savedDriver(): JSONObject = Backend.query("Taxista", "celular", phone).getJSONObject(0)

    /**
     * Counts the sign-up drafts kept on the device: 1 after the screen ends, 0 again once the
     * reopened screen has read the draft back.
     */
    private fun drafts() = ParseQuery.getQuery<ParseObject>("Taxista").fromLocalDatastore().count()

    /** The screen, then the process, end in the background; the screen comes back with its saved state. */
    private fun endProcessAndReopen(controller: ActivityController<LoginActivity>): ActivityController<LoginActivity> {
        val state = Bundle()
        // State is saved before the lifecycle winds down, as the system does before ending a
        // background activity.
        controller.saveInstanceState(state).pause().stop().destroy()
        // Ending the process before the draft is stored would lose it, so this waits for it to
        // appear in the local datastore.
        Host.waitUntil("the draft kept on the device") { drafts() == 1 }
        Host.endProcess()
        // A new activity built from the saved Bundle, as when the system restores a screen after
        // its process ended.
        return Robolectric.buildActivity(LoginActivity::class.java).setup(state)
    }

    /**
     * The data typed so far are kept while the app's screen and process end in the
     * background, at the vehicle and at the account; the account is made with them, inactive, and
     * the licence and selfie the driver sends lead to the waiting screen.
     */
    @Test
    @Config(shadows = [ShadowFaceDetector::class])
    fun newDriverSignsUpAcrossTheEndOfTheProcessUpToTheWaitingScreen() {
        // The city asks for the CNH, so the documents step asks for it and then for the selfie.
        createCity(JSONArray().put("CNH"))
        val vehicle = endProcessAndReopen(startSignUp())
        // Being at the vehicle step with no draft left shows the restored screen has read its
        // draft back.
        Host.waitUntil("the vehicle step, its draft read back") { vehicle.get().step() is DataVehicleFragment && drafts() == 0 }
        vehicle.get().fillVehicle()
        // The process is ended a second time, now after the vehicle data were sent.
        val login = endProcessAndReopen(vehicle).get()
        Host.waitUntil("the account step, its draft read back") { login.step() is EmailFragment && drafts() == 0 }
        login.type(R.id.email_input, "ana$phone@example.com")
        login.type(R.id.password_input, "secret-123")
        login.type(R.id.confirm_password_input, "secret-123")
        login.tap(R.id.continue_button)
        login.sendPicture("CNH")
        login.sendPicture("Document photo")
        Host.waitUntil("the waiting screen") { login.step() is FinishStepsFragment }

        val driver = savedDriver()
        // The saved row carries the CPF built by cpf(), the plate and colour from the vehicle
        // step, and the e-mail from the account step.
        assertEquals(cpf(), driver.getString("cpf"))
        assertEquals("ABC1D23", driver.getString("placa"))
        assertEquals("Silver", driver.getString("cor_carro"))
        assertEquals("ana$phone@example.com", driver.getString("email"))
        assertFalse(driver.getBoolean("ativo"))
        // A foto given as a File shows the selfie was uploaded, not just recorded.
        assertEquals("File", driver.getJSONObject("foto").getString("__type"))
    }

    /** Leaving the vehicle step and confirming drops the draft and goes back to the personal data. */
    @Test
    fun abortedSignUpGoesBackToThePersonalData() {
        createCity()
        val login = startSignUp().get()
        // The back button on the vehicle step asks for confirmation, which is accepted.
        login.tap(R.id.back_button)
        tapOk()
        Host.waitUntil("the personal data") { login.step() is DataUserFragment }
    }

    /** A driver awaiting approval who lacks the licence signs in from the launcher and is sent to the documents. */
    private fun signInLackingTheLicence(): LoginActivity {
        val city = createCity(JSONArray().put("CNH"))
        // The driver has a selfie but no cnh while the city asks for the CNH, so sign-in raises
        // the missing documents notice.
        Backend.createDriver(phone, "secret-123", JSONObject().put("ativo", false).put("cidade", Backend.pointer("Cidade", city))
            .put("foto", Backend.file("selfie.jpg", byteArrayOf(1))))
        Host.startSignedOut()
        Host.open(SplashActivity::class.java)
        val login = Host.launched(LoginActivity::class.java).get()
        login.type(R.id.txt_input_phone, phone)
        login.tap(R.id.btnContinueSignUp)
        Host.waitUntil("the password step") { login.findViewById<View>(R.id.containerPassword).isShown }
        login.type(R.id.txt_input_password, "secret-123")
        login.tap(R.id.btnContinueSignUp)
        // The notice comes after the password is checked; confirming it opens the documents step.
        Host.waitUntil("the missing documents notice") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        tapOk()
        Host.waitUntil("the documents") { login.step() is DocsFragment }
        return login
    }

    /** A driver awaiting approval who lacks a document signs in, sends it, and waits. */
    @Test
    fun driverAwaitingApprovalSendsTheMissingDocumentAndWaits() {
        // Granting the camera before sign-in keeps the documents step from requesting it; the
        // refusal test below leaves it ungranted.
        shadowOf(Host.app).grantPermissions(android.Manifest.permission.CAMERA)
        val login = signInLackingTheLicence()
        login.sendPicture("CNH")
        Host.waitUntil("the waiting screen") { login.step() is FinishStepsFragment }
        Host.waitUntil("the registration message") {
            login.findViewById<TextView>(R.id.txtmsg).text == "Seu cadastro foi recebido e será analisado."
        }
        assertEquals("File", savedDriver().getJSONObject("cnh").getString("__type"))
    }

    /** A returning driver who refuses the camera at the documents leaves sign-up, signed out, at sign-in. */
    @Test
    fun returningDriverWhoRefusesTheCameraIsSignedOutAtSignIn() {
        val login = signInLackingTheLicence()
        // Without the camera granted, the documents step has requested it; that request is
        // answered here by hand.
        val request = shadowOf(login).lastRequestedPermission
        // The denial uses the request's own code and permissions so the activity matches it to the
        // request it made.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        Host.waitUntil("the sign-in screen, signed out") { login.step() is SignInFragment && ParseUser.getCurrentUser() == null }
    }
}
