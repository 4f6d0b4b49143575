package com.quaderio.ui.signin

import android.view.View
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** Job 4: from the launcher, a known driver signs in with phone and password and reaches home. */
    @Test
    fun driverSignsInFromTheLauncherAndReachesTheMainScreen() {
        val phone = Backend.newPhone()
        Backend.createDriver(phone, "secret-123")
        Host.start()

        Host.open(SplashActivity::class.java)
        val login = Host.launched(LoginActivity::class.java).get()
        val phoneField = login.findViewById<EditText>(R.id.txt_input_phone)
        phoneField.setText(phone)
        login.findViewById<View>(R.id.btnContinueSignUp).performClick()

        val password = login.findViewById<View>(R.id.containerPassword)
        Host.waitUntil("the password step") { password.visibility == View.VISIBLE }
        login.findViewById<EditText>(R.id.txt_input_password).setText("secret-123")
        login.findViewById<View>(R.id.btnContinueSignUp).performClick()

        Host.launched(MainActivity::class.java)
    }
}
