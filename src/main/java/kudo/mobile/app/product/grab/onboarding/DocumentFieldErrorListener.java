/*
 * Callback that reports an error on a document field, passing the field together with the input
 * layout that shows it.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.design.widget.TextInputLayout;

import kudo.mobile.app.entity.grab.GrabDocumentField;

interface DocumentFieldErrorListener {
  void onFieldError(GrabDocumentField field, TextInputLayout textInputLayout);
}
