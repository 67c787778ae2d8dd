/*
 * Callback that receives a document field and its input layout once that field has been validated.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.design.widget.TextInputLayout;

import kudo.mobile.app.entity.grab.GrabDocumentField;

interface DocumentFieldValidationListener {
  void onFieldValidated(GrabDocumentField field, TextInputLayout textInputLayout);
}
