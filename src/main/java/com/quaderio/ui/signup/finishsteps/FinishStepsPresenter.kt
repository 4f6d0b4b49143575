/*
 * Loads the app configuration in a coroutine and pushes two parts of it to the finish-steps view:
 * telefoneContato and mensagemRegistroCondutor.
 */
package com.quaderio.ui.signup.finishsteps

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.ui.signup.SignUpPresenter
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class FinishStepsPresenter(
    private val view: FinishStepsView
) : SignUpPresenter(view) {
    companion object {
        private const val TAG = "FinishStepsPresenter"
    }

    fun initPresenter() {
        Log.d(TAG, "initPresenter:")
        launch {
            val shouldLoadAnyway = true
            val appConfig = AppConfigManager.loadConfig(shouldLoadAnyway)
            val title = appConfig.mensagemRegistroCondutor

            // The view calls change UI widgets, so they are switched to the main dispatcher after
            // the config load.
            runOnMainDispatcher {
                // If telefoneContato is blank, the contact text keeps its layout default.
                if (!appConfig.telefoneContato.isNullOrBlank()) {
                    view.showPhoneNumber(appConfig.telefoneContato ?: "")
                }

                // A null or blank mensagemRegistroCondutor falls back to the fetching_info string.
                // Either branch hides the progress bar through the view.
                if (title.isNullOrBlank()) {
                    view.showMessageResource(R.string.fetching_info)
                } else {
                    view.showMessage(appConfig.mensagemRegistroCondutor ?: "")
                }
            }

        }
    }
}
