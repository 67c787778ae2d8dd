/*
 * Callback that receives a document field together with its input layout for an input event on
 * that field.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.design.widget.TextInputLayout;

import kudo.mobile.app.entity.grab.GrabDocumentField;

interface DocumentFieldInputListener {
  void onFieldInput(GrabDocumentField documentField, TextInputLayout textInputLayout);
}
