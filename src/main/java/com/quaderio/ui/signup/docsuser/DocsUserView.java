/*
 * Extends SignUpView with callbacks to request a document photo by code, open the camera and
 * report upload errors.
 */
package com.quaderio.ui.signup.docsuser;

import com.quaderio.ui.signup.SignUpView;

import org.jetbrains.annotations.NotNull;

public interface DocsUserView extends SignUpView {

  void requestDocumentPhoto(@NotNull String documentCode);

  void showUploadError(int messageCode);

  void openCamera();
}
