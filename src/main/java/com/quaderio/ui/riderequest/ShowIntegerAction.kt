/*
 * Callable action that passes its nullable int to showMultipleRides.
 */
package com.quaderio.ui.riderequest

internal class ShowIntegerAction(private val presenter: Presenter, private val int: Int?) :
    () -> Unit {
    override fun invoke() {
        presenter.view.showMultipleRides(int)
    }
}
