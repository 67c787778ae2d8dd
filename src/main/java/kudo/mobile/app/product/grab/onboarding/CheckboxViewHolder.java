/*
 * Shows one checkbox document field: the box reflects whether the field's value is the string
 * "true", the title is rendered as HTML with tappable links, and each user toggle is reported with
 * its field to a DocumentFieldToggleListener. bind rewires both the link handler and the toggle
 * listener for the new field, so it must run on every rebind.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.ui.UrlClickMovementMethod;

public final class CheckboxViewHolder extends GrabViewHolder {

    private CheckBox checkbox;
    private TextView description;
    /**
     * Kept so that link taps in the description can launch the web view screen.
     */
    private Context context;

    public CheckboxViewHolder(Context context, View v) {
        super(v);
        this.checkbox = (CheckBox) v.findViewById(R.id.grab_document_field_checkbox_cb);
        this.description = (TextView) v.findViewById(R.id.grab_document_field_checkbox_description_tv);
        this.context = context;
    }

    public void bind(final GrabDocumentField field, final DocumentFieldToggleListener listener) {
        // the listener of a recycled holder's previous field must not hear this bind's change
        this.checkbox.setOnCheckedChangeListener(null);
        // Only the exact string "true" ticks the box; null, empty, "false" or any other text
        // leaves it unticked.
        this.checkbox.setChecked(TextUtils.equals(field.getValue(), "true"));
        // Android N added the flags parameter to Html.fromHtml, so older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.description.setText(Html.fromHtml(field.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            this.description.setText(Html.fromHtml(field.getTitle()));
        }
        // links in the description open in the in-app web view
        this.description.setMovementMethod(new UrlClickMovementMethod() {
            @Override
            public void openUrl(String url) {
                WebViewActivity_.intent(context).pageUrl(url).start();
            }
        });
        this.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onFieldToggled(field, isChecked);
            }
        });
    }
}
