/*
 * Supplies SessionManager.getInstance() as a no-argument function; being a private top-level
 * object, it is visible only inside this file.
 */
package com.quaderio.ui.taximeter

import com.quaderio.core.SessionManager

/**
 * Provides the session manager instance
 */
private object SessionProvider : Function0<SessionManager> {

    override fun invoke(): SessionManager {
        return SessionManager.getInstance()
    }
}
