/*
 * Callable action that shows on the view the save result it was built with.
 */
package com.quaderio.ui.riderequest

import com.quaderio.data.ParseRide

internal class SaveResultAction(
    private val presenter: Presenter, private val saveResult: ParseRide.SaveResult
) : () -> Unit {
    override fun invoke() {
        presenter.view.showSaveResult(saveResult)
    }
}
