package com.quaderio.ui.rideinprogress

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter que converte uma função lambda em um [Observer],
 * repassando cada valor recebido à função.
 */
internal class LiveDataObserverAdapter(private val function: Function1<Any, Unit>)
    : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any) {
        function.invoke(t)
    }

    /**
     * Two adapters are equal when they wrap the same function, so removing an observer built from
     * the same lambda matches the one registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals by hashing the wrapped function.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
