/*
 * Pushes the presenter's cached heat zones, route points and city fee to its view when invoked; a
 * null zone set or fee is skipped, and the route is drawn only when proximaCorrida is false.
 */
package com.quaderio.ui.home

internal class ApplyListsAction(
    private val presenter: HomePresenter,
    private val proximaCorrida: Boolean,
    private val showAddress: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.heatZones?.let {
            presenter.view.showHeatMapButton(it)
        }
        if (!proximaCorrida) {
            presenter.view.drawRoute(showAddress, presenter.latLngs)
        }
        presenter.cityFee?.let {
            presenter.view.showCityFee(it)
        }
    }
}
