/*
 * Declares an empty final class with no fields or methods.
 */
package com.quaderio.ui.signup.docsuser;

public final class DocsUserPlaceholderA {
}
