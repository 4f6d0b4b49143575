package com.quaderio.ui.taximeter

import kotlin.jvm.internal.Ref

private class ApplyBooleanFlagAction(
    private val presenter: TaximeterPresenter,
    private val locked: Ref.BooleanRef
) : () -> Unit {

    /**
     * Reads the lock state when invoked, not when the action is built.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Reads the lock state from the shared Ref here, so the latest value is applied.
        presenter.view.setScreenLocked(locked.element)
    }
}
