/*
 * Runs the driver sign-up step that collects document photos. checkDocumentsIsRequired works out
 * which document codes the driver still has to send. The view is asked for the first of them.
 * insertDocPicture saves each photo on the driver record, drops that code from the shared
 * documents list and asks for the next one until none remain. Both methods work in a coroutine and
 * call the view on the main dispatcher. initPresenter should run first so isBike is set before the
 * list is filtered.
 */
package com.quaderio.ui.signup.docsuser

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.ui.signup.SignUpPresenter
import com.quaderio.utils.FieldNameMapper
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseFile
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch

class DocsPresenter(view: DocsUserView, private val appConfig: AppConfig) : SignUpPresenter(view) {

    companion object {
        const val TAG = "DocsPresenter"
    }

    private val view: DocsUserView = view
    private var documents: ArrayList<String> = arrayListOf()
    private var isBike: Boolean = false

    /**
     * A null isClient leaves the sign-up finished flag as it is.
     */
    fun initPresenter(isClient: Boolean?, isBike: Boolean) {
        Log.d(TAG, "initPresenter: isClient:$isClient isBike:$isBike")
        isClient?.let { setSignUpFinished(it) }
        this.isBike = isBike
    }

    fun checkDocumentsIsRequired() {
        Log.d(TAG, "checkDocumentsIsRequired:")
        launch {
            // Waits for any pending restore job before city and driver data are read.
            restoring?.join()
            try {
                requestCityConfigurations()
                // When the city lists its own documents, "FOTO" is appended to a fresh copy of
                // that list (documents builds a new list on each read).
                documents = if (City.city != null && City.city!!.documents.size > 0) {
                    City.city?.documents!!.apply { add("FOTO") }
                } else {
                    // Without a city-specific list, the app-wide required list is used.
                    AppConfigManager.getConfig().allDocumentsRequired
                }

                // Keep only the documents the driver still has to send
                documents = DriverRepository.ensureInitialized().getMissingDocuments(documents)

                // Bike sign-ups, or configs that hide the vehicle on register, never ask for CNH,
                // ALVARA or DOCUMENTO.
                if (isBike || appConfig.hiddenVehicleOnRegister) {
                    documents = documents.filter { code ->
                        code != "CNH" && code != "ALVARA" && code != "DOCUMENTO"
                    } as ArrayList<String>
                }

                runOnMainDispatcher {
                    // For example, if ["CNH","FOTO"] is missing, the view asks for CNH, and after
                    // CNH is saved it asks for FOTO.
                    if (documents.size > 0) {
                        view.requestDocumentPhoto(documents[0])
                    } else {
                        view.navigateToNextStep()
                    }
                }
            } catch (e: Exception) {
                // Any failure while building the list falls back to opening the camera.
                e.printStackTrace()
                runOnMainDispatcher { view.openCamera() }
            }
        }
    }

    /**
     * Loads the driver's city with only the listed fields, and does nothing when the driver has no
     * city or city id.
     */
    private fun requestCityConfigurations() {
        Log.d(TAG, "requestCityConfigurations: ")
        DriverRepository.getCity()?.objectId?.let { objectId ->
            City.getCityById(
                objectId, null, null,
                listOf("objectId", "nome", "servicos", "configsDriver", "configGeneral", "driverBillingSystem")
            )
        }
    }

    fun insertDocPicture(docCode: String, picture: ByteArray) {
        Log.d(TAG, "insertDocPicture: docCode:$docCode")
        // The upper-cased code names both the uploaded file (for example CNH.jpg) and the driver
        // field it is stored in.
        val code = docCode.uppercase(Locale.getDefault())
        launch {
            try {
                val repository = DriverRepository.ensureInitialized()
                val file = ParseFile("$code.jpg", picture)
                repository.awaitInstance().apply {
                    put(FieldNameMapper.toFieldName(code.uppercase(Locale.getDefault())), file)
                }
                // A save returning ERROR is treated as a failed save and ends in the
                // image error message.
                if (repository.save() == DriverRepository.ResultCode.ERROR) {
                    throw Exception("Save image file error")
                }
                // The document was saved, so it is no longer pending
                documents = documents.filter { 
                    it != docCode 
                } as ArrayList<String>
                
                runOnMainDispatcher {
                    if (documents.size > 0) {
                        view.requestDocumentPhoto(documents[0])
                    } else {
                        view.navigateToNextStep()
                    }
                }
            } catch (e: Exception) {
                // On failure the list is left unchanged, so the same document stays first for a
                // retry.
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showUploadError(R.string.DOCS_IMAGE_ERROR)
                }
            }
        }
    }
}
