package com.quaderio.ui.signup

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 8–13: a new driver signs up from the sign-in screen through personal data, vehicle, account
 * and documents to the waiting screen; a half-done sign-up is restored or aborted. Native graphics,
 * so a picture picked from the gallery decodes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {

    private val phone = Backend.newPhone()

    /**
     * A city with one service (no vehicle type given: a car) and cash only, named after the phone so
     * each run finds just its own.
     */
    private fun createCity(documents: JSONArray = JSONArray()): String {
        val service = Backend.create("Servicos", JSONObject().put("nome", "Car $phone").put("ativo", true))
        return Backend.create("Cidade", JSONObject().put("nome", "City $phone").put("searchName", "City $phone")
            .put("status", true).put("paymentMethods", JSONArray().put("KKmNHsKvow"))
            .put("servicos", JSONArray().put(JSONObject().put("idServico", service)))
            .put("configsDriver", JSONObject().put("documentos_motorista", documents)))
    }

    private fun LoginActivity.step() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login)!!
        .childFragmentManager.fragments.last()

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun tapOk() = ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()

    /** Taps the first entry of a drop-down list, once the list has it. */
    private fun pickFirst(field: AutoCompleteTextView) {
        Host.waitUntil("the choices of ${field.resources.getResourceEntryName(field.id)}") { field.adapter?.count == 1 }
        field.setText(field.adapter.getItem(0).toString(), false)
        field.onItemClickListener.onItemClick(ListView(field.context).apply { adapter = field.adapter }, null, 0, 0)
    }

    /** A valid CPF made from the phone's last nine digits, so each run's is new. */
    private fun cpf(): String {
        var digits = phone.takeLast(9)
        repeat(2) { digits += digits.reversed().withIndex().sumOf { (i, c) -> (c - '0') * (i + 2) } * 10 % 11 % 10 }
        return digits
    }

    /** From the launcher, an unknown number is offered sign-up and the personal data are filled in. */
    private fun startSignUp(): ActivityController<LoginActivity> {
        Host.startSignedOut()
        Host.open(SplashActivity::class.java)
        val controller = Host.launched(LoginActivity::class.java)
        val login = controller.get()
        login.type(R.id.txt_input_phone, phone)
        login.tap(R.id.btnContinueSignUp)
        Host.waitUntil("the sign-up offer") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        tapOk()
        Host.waitUntil("the personal data") { login.step() is DataUserFragment }
        login.type(R.id.txtInputName, "Ana Souza")
        val cpfField = login.findViewById<EditText>(R.id.txtInputCpf)
        cpf().forEach { cpfField.append(it.toString()) }
        login.type(R.id.txtInputRg, phone.takeLast(9))
        login.tap(R.id.txtInputDt)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 1) }.getButton(BUTTON_POSITIVE).performClick()
        login.type(R.id.txtInputCity, "City $phone")
        pickFirst(login.findViewById(R.id.txtInputCity))
        Host.waitUntil("the payment methods") { login.findViewById<View>(R.id.txtLayoutPaymentMethods).isShown }
        login.tap(R.id.btn_continue_sign_up)
        Host.waitUntil("the vehicle") { login.step() is DataVehicleFragment }
        return controller
    }

    private fun LoginActivity.fillVehicle() {
        pickFirst(findViewById(R.id.txt_input_services))
        type(R.id.txt_input_model, "Onix")
        type(R.id.txt_input_year, "2022")
        type(R.id.txt_input_license_plate, "ABC1D23")
        type(R.id.txt_input_colors, "Sedan")
        type(R.id.txt_input_cnh, "12345678900")
        tap(R.id.btn_continue_sign_up)
        Host.waitUntil("the account") { step() is EmailFragment }
    }

    private fun savedDriver(): JSONObject = Backend.query("Taxista", "celular", phone).getJSONObject(0)

    /**
     * Jobs 8, 9, 11, 13: the data typed so far are kept while the app's screen and process end in
     * the background; the account is then made with them, inactive, and the selfie is asked next.
     */
    @Test
    fun newDriverSignsUpAcrossTheEndOfTheProcessUpToTheDocuments() {
        createCity()
        val controller = startSignUp()
        controller.get().fillVehicle()
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        val drafts = { ParseQuery.getQuery<ParseObject>("Taxista").fromLocalDatastore().count() }
        Host.waitUntil("the draft kept on the device") { drafts() == 1 }
        Host.endProcess()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup(state).get()
        Host.waitUntil("the account step, its draft read back") { login.step() is EmailFragment && drafts() == 0 }
        login.type(R.id.email_input, "ana$phone@example.com")
        login.type(R.id.password_input, "secret-123")
        login.type(R.id.confirm_password_input, "secret-123")
        login.tap(R.id.continue_button)
        Host.waitUntil("the selfie") {
            login.step() is DocsFragment && login.findViewById<TextView>(R.id.doc_text).text == "Document photo"
        }

        val driver = savedDriver()
        assertEquals(cpf(), driver.getString("cpf"))
        assertEquals("ABC1D23", driver.getString("placa"))
        assertEquals("ana$phone@example.com", driver.getString("email"))
        assertFalse(driver.getBoolean("ativo"))
    }

    /** Job 13: leaving the vehicle step and confirming drops the draft and goes back to the personal data. */
    @Test
    fun abortedSignUpGoesBackToThePersonalData() {
        createCity()
        val login = startSignUp().get()
        login.tap(R.id.back_button)
        tapOk()
        Host.waitUntil("the personal data") { login.step() is DataUserFragment }
    }

    /** Jobs 10 and 12: a driver awaiting approval who lacks a document signs in, sends it, and waits. */
    @Test
    fun driverAwaitingApprovalSendsTheMissingDocumentAndWaits() {
        val city = createCity(JSONArray().put("CNH"))
        Backend.createDriver(phone, "secret-123", JSONObject().put("ativo", false).put("cidade", Backend.pointer("Cidade", city))
            .put("foto", Backend.file("selfie.jpg", byteArrayOf(1))))
        Host.startSignedOut()
        shadowOf(Host.app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        Host.open(SplashActivity::class.java)
        val login = Host.launched(LoginActivity::class.java).get()
        login.type(R.id.txt_input_phone, phone)
        login.tap(R.id.btnContinueSignUp)
        Host.waitUntil("the password step") { login.findViewById<View>(R.id.containerPassword).isShown }
        login.type(R.id.txt_input_password, "secret-123")
        login.tap(R.id.btnContinueSignUp)
        Host.waitUntil("the missing documents notice") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        tapOk()

        Host.waitUntil("the licence") { login.step() is DocsFragment && login.findViewById<TextView>(R.id.doc_text).text == "CNH" }
        tapOk()
        val photo = File(login.cacheDir, "licence.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        login.tap(R.id.btn_gallery)
        val pick = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Host.waitUntil("the preview") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.confirmButton) != null }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.confirmButton).performClick()

        Host.waitUntil("the waiting screen") { login.step() is FinishStepsFragment }
        Host.waitUntil("the registration message") {
            login.findViewById<TextView>(R.id.txtmsg).text == "Seu cadastro foi recebido e será analisado."
        }
        assertEquals("File", savedDriver().getJSONObject("cnh").getString("__type"))
    }
}
