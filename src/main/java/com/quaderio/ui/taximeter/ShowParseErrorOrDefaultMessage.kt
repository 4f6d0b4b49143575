/*
 * Chooses one of two string resources from the captured exception and shows it through
 * showErrorAndHideLoading, passing the captured boolean through unchanged.
 */
package com.quaderio.ui.taximeter

import com.parse.ParseException

/**
 * Shows an error message, a distinct one when the connection failed
 */
internal class ShowParseErrorOrDefaultMessage(
    private val e: Exception,
    private val presenter: TaximeterPresenter,
    private val result: Boolean
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Only a ParseException whose code is CONNECTION_FAILED gets ride_not_finished; a
            // ParseException with any other code, or any other exception, falls through to
            // ride_end_fail.
            if (e is ParseException && e.code == ParseException.CONNECTION_FAILED) {
                showErrorAndHideLoading(
                    com.quaderio.R.string.ride_not_finished, result
                )
            } else {
                showErrorAndHideLoading(
                    com.quaderio.R.string.ride_end_fail, result
                )
            }
        }
    }
}
