/*
 * Receives the document list row a user tapped, with the item that row was bound to.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabDocumentListItem;

interface DocumentItemClickListener {

    void onItemClick(final GrabDocumentListItem item);
}
