/*
 * Hosts the login navigation graph and decides what the back button does. From the graph's start
 * destination, back uses the default handling. From the receptionist screen, back pops straight to
 * welcome. From any other destination, back first asks for confirmation, and a yes pops to
 * welcome.
 */
package com.quaderio.ui.login

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import com.quaderio.R

class LoginActivity : AppCompatActivity() {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_login)

        // A null current destination is not equal to the start id, so it also takes the
        // confirmation path.
        val currentDestination = navController.currentDestination
        // Leaving from anywhere but the start or the receptionist screen needs confirmation
        if (currentDestination?.id != navController.graph.startDestinationId && navController.currentDestination?.id != R.id.receptionist) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.session))
                .setMessage(getString(R.string.alert_go_back))
                .apply {
                    setPositiveButton(R.string.yes) { _, _ ->
                        navController.popBackStack(R.id.welcome, false)
                    }
                    // A null listener means that No only dismisses the dialog.
                    setNegativeButton(R.string.no, null)
                }
                .create()
                .show()
        } else {
            if (navController.currentDestination?.id == R.id.receptionist) {
                navController.popBackStack(R.id.welcome, false)
            } else super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_login)
    }
}
