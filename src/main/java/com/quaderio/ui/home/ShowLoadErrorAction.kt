/*
 * Invoking it sets the view's status to the server_error string resource.
 */
package com.quaderio.ui.home

import com.quaderio.R

internal class ShowLoadErrorAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.setStatus(R.string.server_error)
    }
}
