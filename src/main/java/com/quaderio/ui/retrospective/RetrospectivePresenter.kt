/*
 * Presenter for the retrospective screen that runs its work in coroutines launched from
 * BasePresenter and touches the view only inside runOnMainDispatcher. loadSession passes the
 * logged-in user's session token and the driver's object id to the view so it can show a web view,
 * or shows an error if that fails. saveImages turns a JSON array of encoded images into gallery
 * entries and hands the resulting URIs to the view for sharing, or shows a share error.
 */
package com.quaderio.ui.retrospective

import android.content.ContentResolver
import android.net.Uri
import com.quaderio.core.DriverRepository
import com.quaderio.utils.BitmapDecoder
import com.quaderio.utils.BitmapUtils
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseUser
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONArray

class RetrospectivePresenter(
    private val view: RetrospectiveView,
    private val contentResolver: ContentResolver
) : BasePresenter() {

    fun loadSession() = launch {
        try {
            // If no user is logged in, the call yields null and the resulting exception lands in
            // the catch below, so the view shows the error instead of the web view.
            val sessionToken = ParseUser.getCurrentUser().sessionToken
            val driverId = DriverRepository.ensureInitialized().objectId
            runOnMainDispatcher {
                view.apply {
                    showWebView(driverId, sessionToken)
                }
            }
        } catch (e: Exception) {
            runOnMainDispatcher {
                e.printStackTrace()
                view.showError()
            }
        }
    }

    fun saveImages(imagesJson: String) {
        launch {
            try {
                // A malformed string, or any entry that fails to decode (the !! below), aborts the
                // whole batch and shows the share error, even if earlier images were already
                // written to the gallery.
                val jsonArray = JSONArray(imagesJson)
                // URIs are collected in array order, so the shared list follows the JSON order.
                val photos = arrayListOf<Uri>()
                (0 until jsonArray.length()).forEach {
                    photos.add(
                            BitmapUtils.saveToGallery(
                                    contentResolver,
                                    BitmapDecoder.decode(jsonArray[it].toString())!!
                            )
                    )
                }
                runOnMainDispatcher {
                    view.sharePhotos(photos)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showShareError()
                }
            }
        }
    }
}
