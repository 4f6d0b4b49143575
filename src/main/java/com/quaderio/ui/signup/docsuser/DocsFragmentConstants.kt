package com.quaderio.ui.signup.docsuser

/** Log tag for DocsFragment */
private const val TAG = "DocsFragment"
