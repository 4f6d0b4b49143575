package com.quaderio.ui.rideinprogress

import com.quaderio.core.SessionManager

/**
 * Retorna a moeda configurada para o país atual.
 */
internal object CurrencyGetter : () -> String {
    /**
     * Read on every call, so a change of country config is reflected without recreating this
     * object.
     */
    override fun invoke(): String =
        SessionManager.getInstance().countryConfig.currency
}
