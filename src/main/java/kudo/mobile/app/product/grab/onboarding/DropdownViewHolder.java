/*
 * Holds the hint layout and text box of a dropdown document field. It has no bind method, so
 * FieldAdapter fills these package-visible views and sets their click handler itself.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import kudo.mobile.app.R;

public final class DropdownViewHolder extends GrabViewHolder {

    TextInputLayout inputLayout;
    EditText editText;

    public DropdownViewHolder(View v) {
        super(v);
        this.inputLayout = (TextInputLayout) v.findViewById(R.id.grab_document_field_dropdown_til);
        this.editText = (EditText) v.findViewById(R.id.grab_document_field_value_et);
    }
}
