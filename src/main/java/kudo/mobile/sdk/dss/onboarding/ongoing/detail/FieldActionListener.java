/*
 * Callbacks through which the field view holders pass link taps, dialog and gallery requests, and
 * field edits to the screen's view model.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;

public abstract interface FieldActionListener {
  public abstract void onTextChanged(String url);
  abstract void onDialogRequested(FieldItem field);
  abstract void onGalleryRequested(FieldItem field);
  public abstract void onFieldChanged(FieldItem field);
}
