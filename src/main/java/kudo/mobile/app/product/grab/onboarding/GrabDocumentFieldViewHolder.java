/*
 * Binds one editable document field: its title as the hint, its current value, an amount watcher,
 * a watcher that reports every edit to a DocumentFieldInputListener, and input limits taken from
 * the field's validation. Recycled holders swap their watchers on each bind, so only the current
 * field's listener fires. The example line below the input appears only when the field has example
 * text.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.entity.grab.GrabTextFieldValidation;
import kudo.mobile.app.ui.listener.AmountTextWatcher;

public final class GrabDocumentFieldViewHolder extends GrabViewHolder {

    private TextInputLayout inputLayout;

    private EditText inputField;

    private TextView exampleView;

    /**
     * Kept so the next bind can remove this watcher before attaching a new one.
     */
    private TextWatcher amountWatcher;

    private TextWatcher fieldWatcher;

    Context context;

    public GrabDocumentFieldViewHolder(final Context context, final View view) {
        super(view);

        this.inputLayout = (TextInputLayout) view.findViewById(R.id.grab_document_field_text_til);
        this.inputField = (EditText) view.findViewById(R.id.grab_document_field_value_et);
        this.exampleView = (TextView) view.findViewById(R.id.grab_document_field_text_example_tv);
        this.context = context;
    }

    public final void bind(final GrabDocumentField field,
            final DocumentFieldInputListener listener) {
        inputLayout.setHint(field.getTitle());
        // The old watchers are removed before setText, so loading the new value does not report an
        // edit on the previous field. The new watchers are added only after setText, so the load
        // itself does not call onFieldInput either.
        inputField.removeTextChangedListener(amountWatcher);
        inputField.removeTextChangedListener(fieldWatcher);
        inputField.setText(field.getValue());
        amountWatcher = new AmountTextWatcher(inputLayout);
        inputField.addTextChangedListener(amountWatcher);
        fieldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the whole field after every change and passes the layout, so the
                // listener can set an error on it.
                listener.onFieldInput(field, inputLayout);
            }
        };
        inputField.addTextChangedListener(fieldWatcher);

        GrabTextFieldValidation validation = field.getGrabTextFieldValidation();
        if (validation != null) {
            int maxLength = validation.getMaxLength();
            // A max length of zero or less clears the length filter.
            if (maxLength > 0) {
                InputFilter filter = new InputFilter.LengthFilter(maxLength);
                inputField.setFilters(new InputFilter[]{filter});
            }
            else {
                inputField.setFilters(new InputFilter[0]);
            }

            // A field whose data types include a text type gets a text input type. Otherwise the
            // input type is numeric, with digits-only key input.
            int inputType = inputTypeFor(validation.getDataType());
            inputField.setRawInputType(inputType);
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                inputField.setKeyListener(DigitsKeyListener.getInstance());
            }
            else {
                // A fresh EditText supplies the default text key listener. This replaces the
                // digits-only listener that a recycled holder may still carry.
                EditText tmp = new EditText(context);
                inputField.setKeyListener(tmp.getKeyListener());
            }
        }

        if (TextUtils.isEmpty(field.getExample())) {
            exampleView.setVisibility(View.GONE);
        }
        else {
            exampleView.setVisibility(View.VISIBLE);
            exampleView.setText(field.getExample());
        }
    }

    /**
     * Splits a comma-separated type list without trimming, so " string" does not match. Examples:
     * "number,string" gives text, "number" gives number, and "date" matches nothing and keeps the
     * numeric default. A text entry wins wherever it appears in the list.
     */
    private static int inputTypeFor(String dataType) {
        String[] types = dataType.split(",");

        // Numeric unless any listed type allows text
        int type = InputType.TYPE_CLASS_NUMBER;
        for (String s : types) {
            if (TextUtils.equals("string", s) || TextUtils.equals("alphanumeric", s)) {
                type = InputType.TYPE_CLASS_TEXT;
            }
            else if (TextUtils.equals("number", s) && type != InputType.TYPE_CLASS_TEXT) {
                type = InputType.TYPE_CLASS_NUMBER;
            }
        }

        return type;
    }
}
