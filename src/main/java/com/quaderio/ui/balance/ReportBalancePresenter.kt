/*
 * Fetches the current driver's earnings report link for a given year from the Parse cloud function
 * "getDriverEarningReports". It then opens the link in the view, or shows a report error, on the
 * main dispatcher.
 */
package com.quaderio.ui.balance

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import kotlinx.coroutines.launch
import base.BasePresenter

class ReportBalancePresenter(private val view: BalanceNavigator) : BasePresenter() {

    fun searchReport(year: Int) {
        Log.d(TAG, "searchReport:")
        launch {
            val params: HashMap<String, Any> = HashMap()
            params["driverId"] = DriverRepository.ensureInitialized().objectId
            params["year"] = year

            try {
                val result =
                    ParseCloud.callFunction<HashMap<String, Any>>("getDriverEarningReports", params)
                        ?: throw Exception("response is null!")

                if (!result.containsKey("link")) {
                    Log.e(TAG, "searchReport: Response não contém key link")
                    throw Exception("invalid link")
                }

                val mReport = result["link"].toString()

                // toString on a null value gives the text "null", so that text and an empty string
                // are rejected the same way as a missing key.
                if (mReport.isEmpty() || mReport == "null") throw Exception("invalid link")

                runOnMainDispatcher {
                    view.openReport(mReport)
                }
            } catch (e: Exception) {
                Log.e(TAG, "searchReport: Erro ao buscar relatório")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showReportError()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ReportBalancePresenter"
    }
}
