/*
 * Callback that passes on a document field that has been selected.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabDocumentField;

interface DocumentFieldListener {
  void onFieldSelected(GrabDocumentField documentField);
}
