/*
 * Callback that passes a document field together with a flag saying whether it is now read-only.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabDocumentField;

interface DocumentFieldToggleListener {
  void onFieldToggled(GrabDocumentField documentField, boolean readOnly);
}
