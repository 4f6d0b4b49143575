/*
 * Turns fingerprint unlock on in the settings and checks the next start. The shadow
 * BiometricManager reports that it can authenticate, and the switch in the settings fragment is
 * clicked. The splash must then lead to FingerprintActivity, and a successful shadow prompt must
 * lead to MainActivity.
 */
package com.quaderio.ui.fingerprint

import android.hardware.biometrics.BiometricManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.settings.SettingsActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class FingerprintTest {

    /**
     * On a phone with a fingerprint enrolled, a driver turns on fingerprint unlock in the
     * settings the home menu opens; the next start asks for the fingerprint, and the touch opens
     * the main screen.
     */
    @Test
    fun fingerprintTurnedOnInTheSettingsUnlocksTheNextStart() {
        // This is set before the app starts, so the settings and the splash both see a device that
        // can authenticate.
        Shadow.extract<ShadowBiometricManager>(Host.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        Session.signIn()
        val settings = Session.openFromMenu(Session.startApp(), R.id.menu_settings, SettingsActivity::class.java).get()
        val preferences = settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // The fingerprintUnlock key must exist in this fragment, or the !! throws.
        preferences.findPreference<SwitchPreferenceCompat>("fingerprintUnlock")!!.performClick()

        Host.open(SplashActivity::class.java)
        Host.launched(FingerprintActivity::class.java)
        // Completes the prompt that FingerprintActivity is currently showing.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Host.launched(MainActivity::class.java)
    }
}
