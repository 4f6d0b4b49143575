/*
 * Loads and saves the driver's free-text description through DriverRepository on behalf of a
 * DriverDescriptionView. Each public method starts a coroutine with launch, gets the repository
 * from ensureInitialized, and hands every outcome back to the view inside runOnMainDispatcher, so
 * view methods are only called from that block. Failures never propagate: any exception becomes an
 * error message resource shown on the view.
 */
package com.quaderio.ui.driverdescription

import android.util.Log
import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class DescriptionPresenter(private val view: DriverDescriptionView): BasePresenter() {

    //region public methods

    fun loadDescription(){
        Log.d(TAG, "getDescription:")
        launch {
            try {
                // Both methods get the repository through ensureInitialized rather than assuming
                // it is ready.
                val dr = DriverRepository.ensureInitialized()

                runOnMainDispatcher {
                    view.showDescription(dr.description)
                }

            } catch (e: Exception){
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showDescriptionError(R.string.message_error)
                }
            }
        }
    }

    fun saveDescription(message: String){
        Log.d(TAG, "saveDriverDescription: message=$message")
        launch {
            // Whitespace-only input is rejected before the repository is touched, so nothing is
            // stored or saved for it.
            if(message.isEmpty() || message.isBlank()){
                runOnMainDispatcher {
                    view.showDescriptionError(R.string.message_invalid_description)
                }
                return@launch
            }

            try {
                val dr = DriverRepository.ensureInitialized()
                // The description is assigned before save, so if save fails or throws, the
                // repository object still holds the new text.
                dr.description = message
                val result = dr.save()

                runOnMainDispatcher {
                    // Any result other than SUCCESS is reported with the same message as an
                    // exception.
                    if(result === DriverRepository.ResultCode.SUCCESS){
                        view.showDescriptionSaved(R.string.message_saved_description)
                        Log.d(TAG, "saveDriverDescription: Description saved")
                    } else {
                        view.showDescriptionError(R.string.message_error_description)
                        Log.d(TAG, "saveDriverDescription: Description unsaved")
                    }
                }
            } catch (e: Exception){
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showDescriptionError(R.string.message_error_description)
                }
            }
        }
    }

    //endregion

    companion object{
        private const val TAG = "DescriptionPresenter"
    }
}
