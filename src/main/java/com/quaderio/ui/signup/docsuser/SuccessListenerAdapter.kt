package com.quaderio.ui.signup.docsuser

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapts a Kotlin function to a Google Play services task success listener.
 */
private class SuccessListenerAdapter(
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    /**
     * Passes the task result straight to the wrapped function; a null result is forwarded as null.
     */
    override fun onSuccess(any: Any?) {
        function(any)
    }
}
