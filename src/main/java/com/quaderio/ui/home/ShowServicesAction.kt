/*
 * Passes the service list given at construction to the view's showServices when invoked,
 * unchanged.
 */
package com.quaderio.ui.home

import com.quaderio.data.Service

internal class ShowServicesAction(
    private val presenter: HomePresenter,
    private val services: List<Service>
) : () -> Unit {
    override fun invoke() {
        presenter.view.showServices(services)
    }
}
