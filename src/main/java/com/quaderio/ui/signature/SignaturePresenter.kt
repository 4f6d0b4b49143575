/*
 * Validates a signature form on a coroutine and, when it passes, uploads the drawn signature
 * through a Parse cloud function before handing the signer's details back to the view.
 * submitSignature applies the receiver-field and signature checks that the AppConfig flags switch
 * on, and reports each problem through the view. It calls sendProofOfSignature only for a
 * non-blank image. Every view callback is posted with runOnMainDispatcher, while validation and
 * the upload run inside the presenter's launched coroutine.
 */
package com.quaderio.ui.signature

import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.AppConfig
import com.quaderio.utils.InputValidator
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseUser
import kotlinx.coroutines.launch

class SignaturePresenter(
    private val view: SignatureView,
    private val sessionManager: SessionManager,
    private val appConfig: AppConfig
) : BasePresenter() {

    private fun sendProofOfSignature(encodedFile: String) {
        // Without a session token the upload is skipped silently, and the signer info is still
        // returned afterwards.
        ParseUser.getCurrentUser().sessionToken?.let { token ->
            val params = mapOf(
                "role" to "taxista",
                "encodedFile" to encodedFile,
                "fileName" to "signature",
                "fileExtension" to "jpeg",
                "sessionToken" to token
            )
            // The call's result is discarded, and any exception it throws reaches the catch block
            // in submitSignature.
            ParseCloud.callFunction<Any>("sendProofOfSignatureToBucket", params)
        }
    }

    /**
     * needDocumentValidation only adds the format check on doc, since a blank doc is rejected
     * whenever receiver info is required; extraNote is passed through unchecked.
     */
    fun submitSignature(name: String, doc: String, needDocumentValidation: Boolean, extraNote: String, encodedImage: String) {
        this.launch {
            try {
                if (appConfig.needReceiverInfo) {
                    // Both receiver fields are checked so every invalid one gets flagged before returning
                    var error = false
                    if (name.isBlank()) {
                        runOnMainDispatcher { view.showFieldError(SignatureActivity.SignatureField.NAME, R.string.validation_required_field) }
                        error = true
                    }
                    // For example, doc "123" passes when needDocumentValidation is false; when it
                    // is true, InputValidator decides using the session country's locale and
                    // taxpayer mask.
                    if (doc.isBlank() || (needDocumentValidation && InputValidator.isInvalidDocument(doc, sessionManager.countryConfig.locale, sessionManager.countryConfig.maskIndividualTaxpayer))) {
                        runOnMainDispatcher { view.showFieldError(SignatureActivity.SignatureField.DOC, R.string.validation_invalid_doc) }
                        error = true
                    }
                    if (error) return@launch
                }

                // When delivery is not required, a blank image is accepted and the upload below is
                // skipped.
                if (appConfig.needSignatureDelivery && encodedImage.isBlank()) {
                    runOnMainDispatcher { view.showFieldError(SignatureActivity.SignatureField.SIGNATURE, R.string.validation_required_signature) }
                    return@launch
                }

                if (encodedImage.isNotBlank()) {
                    sendProofOfSignature(encodedImage)
                }
                // Reached only after the upload call returns without throwing.
                runOnMainDispatcher { view.finishWithSigner(name, doc, extraNote) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the drawn signature is cleared and signer info is not returned.
                runOnMainDispatcher { view.clearSignature() }
            }
        }
    }
}
