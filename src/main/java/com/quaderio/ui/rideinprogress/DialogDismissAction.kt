package com.quaderio.ui.rideinprogress

import com.quaderio.utils.PinCodeView

/**
 * Ação do dialog de PIN de confirmação.
 * Envia o PIN ao presenter e fecha o dialog.
 */
internal class DialogDismissAction(
    private val fragment: RideInProgressFragment,
    private val pinCodeView: PinCodeView
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // The PIN is sent before dismissing, so the code is read while the dialog view is
            // still in use.
            presenter.confirmPinCode(pinCodeView.pinCode)
            pinDialog?.dismiss()
        }
    }

}
