/*
 * Invoking it sets the view's status to the network_error string; ShowNetworkErrorAction does the
 * same.
 */
package com.quaderio.ui.home

import com.quaderio.R

internal class ShowAlertErrorAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.setStatus(R.string.network_error)
    }
}
