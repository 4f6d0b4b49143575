/*
 * Loads the partners for the city stored in the session on a coroutine. It hands either the list
 * or an error back to the view on the main dispatcher.
 */
package com.quaderio.ui.partnersession

import android.util.Log
import base.BasePresenter
import com.quaderio.core.SessionManager
import com.quaderio.data.Partners
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class PartnerSessionPresenter(private val view: PartnerSessionView) : BasePresenter() {

    fun loadPartners() {
        Log.d(TAG, "getListOfPartner")
        launch {
            try {
                // With no city id the coroutine ends here, and neither view callback is made.
                val cityId = SessionManager.getInstance().cityId ?: return@launch
                val list = Partners.getPartnerByCityId(cityId)
                Log.d(TAG, "getListOfPartner: list=$list")
                runOnMainDispatcher { view.showPartners(list) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showLoadError() }
            }
        }
    }

    companion object {
        private const val TAG = "PartnerSessionPresenter"
    }
}
