/*
 * Shows the presenter's listAds on its view, as the list stands when invoked.
 */
package com.quaderio.ui.home

internal class SubmitAdsAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showPublicities(presenter.listAds)
    }
}
