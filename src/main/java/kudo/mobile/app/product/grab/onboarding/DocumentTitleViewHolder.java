/*
 * Row holder that shows only a document field's title in its single text view.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.GrabDocumentField;

public final class DocumentTitleViewHolder extends GrabViewHolder {

    private TextView titleView;

    public DocumentTitleViewHolder(final View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.grab_document_field_title_tv);
    }

    /**
     * Sets the title on every bind, so a recycled holder never keeps a previous field's title.
     */
    public final void bind(final GrabDocumentField field) {
        titleView.setText(field.getTitle());
    }
}
