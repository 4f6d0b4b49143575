/*
 * Wraps a lambda as a function object whose invoke simply runs it.
 */
package com.quaderio.core

class BlockRunner(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }

}
