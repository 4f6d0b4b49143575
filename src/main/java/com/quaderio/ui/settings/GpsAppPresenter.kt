/*
 * Saves the picked map app's package name, which may be null, in the session, then has the view
 * close the app picker.
 */
package com.quaderio.ui.settings

import com.quaderio.core.SessionManager

import base.BasePresenter

class GpsAppPresenter(
    private val view: SettingsView
) : BasePresenter() {

    fun setDefaultGpsApp(packageName: String?) {
        SessionManager.getInstance().defaultGpsApp = packageName
        view.dismissAppPicker()
    }
}
