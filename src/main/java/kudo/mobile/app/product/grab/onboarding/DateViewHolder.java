/*
 * Shows a date document field that is read-only. The stored server-format date is reformatted for
 * display, and tapping the text box hands the field and its input layout to a
 * DocumentFieldErrorListener.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import kudo.mobile.app.R;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.util.DateUtil;

public final class DateViewHolder extends GrabViewHolder {

    private TextInputLayout inputLayout;
    private EditText editText;

    public DateViewHolder(View v) {
        super(v);
        this.inputLayout = (TextInputLayout) v.findViewById(R.id.grab_document_field_date_til);
        this.editText = (EditText) v.findViewById(R.id.grab_document_field_value_et);
    }

    public void bind(final GrabDocumentField field, final DocumentFieldErrorListener listener) {
        this.inputLayout.setHint(field.getTitle());
        // With an empty value, nothing is written to the text box.
        final String value = field.getValue();
        if (!TextUtils.isEmpty(value)) {
            // on a parse error the current date is shown
            Calendar calendar = Calendar.getInstance();
            try {
                // The value is parsed with the server pattern and shown with the full display
                // pattern, so the stored text and the shown text differ in format.
                Date date = DateUtil.parseDate(value, DateUtil.serverDatePattern);
                calendar.setTime(date);
            } catch (ParseException e) {
                CrashReporter.logError(e);
            }
            String dateString = DateUtil.formatDate(calendar.getTime(), DateUtil.fullDatePattern);
            this.editText.setText(dateString);
        }

        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is passed along with the field, so the listener gets this row's input
                // view.
                listener.onFieldError(field, inputLayout);
            }
        });
    }
}
