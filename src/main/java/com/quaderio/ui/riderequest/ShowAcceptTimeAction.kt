/*
 * Callable action that starts the view's alert with config.timeAccept, which is read when the
 * action is invoked.
 */
package com.quaderio.ui.riderequest

import com.quaderio.data.AppConfig

internal class ShowAcceptTimeAction(private val presenter: Presenter, private val config: AppConfig) :
    () -> Unit {
    override fun invoke() {
        presenter.view.startAlert(config.timeAccept)
    }
}
