/*
 * Callable action that shows ParseRide.SaveResult.ERROR on the view.
 */
package com.quaderio.ui.riderequest

import com.quaderio.data.ParseRide

internal class SaveErrorAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showSaveResult(ParseRide.SaveResult.ERROR)
    }
}
