/*
 * Lists one document step's fields in a RecyclerView, choosing a row layout from each field's type
 * string and binding the row with the listener that kind of row needs. getItemViewType maps the
 * type to a Fields constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * picks the binding by the holder's class. The adapter owns its list: setFields replaces the whole
 * content and updateField swaps one entry, and each is followed by the matching change
 * notification.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.GrabDocumentField;

public final class FieldAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Owned by the adapter and never replaced; setFields copies into it, so later changes to the
     * caller's list are not seen.
     */
    List<GrabDocumentField> fields;
    /**
     * Each listener serves one kind of row: validation for dropdowns, error for dates, field and
     * action for photos, input for text and toggle for checkboxes.
     */
    DocumentFieldValidationListener validationListener;
    DocumentFieldListener fieldListener;
    RegistrationActionListener actionListener;
    DocumentFieldInputListener inputListener;
    DocumentFieldErrorListener errorListener;
    DocumentFieldToggleListener toggleListener;

    /**
     * These are the values returned by getItemViewType; NONE covers any unrecognised type string.
     */
    @android.support.annotation.IntDef(value = {
            Fields.NONE,
            Fields.TEXT,
            Fields.DROPDOWN,
            Fields.DATE,
            Fields.PHOTO,
            Fields.CHECK,
            Fields.TITLE
    })
    @interface Fields {
        /**
         * No view for the item
         */
        int NONE = -1;

        /**
         * Field as text input view
         */
        int TEXT = 1;

        /**
         * Field as dropdown input view
         */
        int DROPDOWN = 2;

        /**
         * Field as date picker view
         */
        int DATE = 3;

        /**
         * Field as photo display and uploader view
         */
        int PHOTO = 4;

        /**
         * Field as checkbox view
         */
        int CHECK = 5;

        /**
         * Field as title view
         */
        int TITLE = 6;
    }

    /**
     * Starts with an empty list, so the adapter shows nothing until setFields is called.
     */
    public FieldAdapter(Context context,
            DocumentFieldValidationListener validationListener,
            DocumentFieldErrorListener errorListener,
            DocumentFieldListener fieldListener,
            RegistrationActionListener actionListener,
            DocumentFieldInputListener inputListener,
            DocumentFieldToggleListener toggleListener) {
        this.context = context;
        this.fields = new ArrayList<>();
        this.validationListener = validationListener;
        this.errorListener = errorListener;
        this.fieldListener = fieldListener;
        this.actionListener = actionListener;
        this.inputListener = inputListener;
        this.toggleListener = toggleListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case Fields.TEXT:
                // Rows are inflated without attaching, because RecyclerView attaches them itself.
                View fieldTextView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_text, parent, false);
                viewHolder = new GrabDocumentFieldViewHolder(context, fieldTextView);
                break;
            case Fields.DROPDOWN:
                View fieldDropdownView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_dropdown, parent, false);
                viewHolder = new DropdownViewHolder(fieldDropdownView);
                break;
            case Fields.DATE:
                View fieldDateView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_date, parent, false);
                viewHolder = new DateViewHolder(fieldDateView);
                break;
            case Fields.PHOTO:
                View fieldPhotoView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_photo, parent, false);
                viewHolder = new PhotoViewHolder(fieldPhotoView);
                break;
            case Fields.CHECK:
                View fieldCheckboxView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_checkbox, parent, false);
                viewHolder = new CheckboxViewHolder(context, fieldCheckboxView);
                break;
            case Fields.TITLE:
                View fieldTitleView = LayoutInflater.from(context)
                        .inflate(R.layout.view_grab_field_title, parent, false);
                viewHolder = new DocumentTitleViewHolder(fieldTitleView);
                break;
            // NONE and any other value get a bare empty View, so unknown field types take a row
            // position but show nothing.
            default:
                viewHolder = new GrabViewHolder(new View(context));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The base holder from the default branch matches none of the checks below and is left
        // unbound.
        final GrabViewHolder grabViewHolder = (GrabViewHolder) holder;
        if (grabViewHolder instanceof GrabDocumentFieldViewHolder) {
            GrabDocumentField field = this.fields.get(position);
            ((GrabDocumentFieldViewHolder) grabViewHolder).bind(field, inputListener);
        } else if (grabViewHolder instanceof DropdownViewHolder) {
            // Dropdown rows are bound here rather than in the holder. The hint is the field title,
            // the box shows the raw value, and a tap reports the field and its layout to the
            // validation listener.
            DropdownViewHolder dropdownHolder = (DropdownViewHolder) grabViewHolder;
            final GrabDocumentField field = this.fields.get(position);
            final DocumentFieldValidationListener listener = this.validationListener;
            dropdownHolder.inputLayout.setHint(field.getTitle());
            dropdownHolder.editText.setText(field.getValue());
            dropdownHolder.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFieldValidated(field, dropdownHolder.inputLayout);
                }
            });
        } else if (grabViewHolder instanceof DateViewHolder) {
            GrabDocumentField field = this.fields.get(position);
            ((DateViewHolder) grabViewHolder).bind(field, errorListener);
        } else if (grabViewHolder instanceof PhotoViewHolder) {
            GrabDocumentField field = this.fields.get(position);
            ((PhotoViewHolder) grabViewHolder).bind(field, fieldListener, actionListener);
        } else if (grabViewHolder instanceof CheckboxViewHolder) {
            GrabDocumentField field = this.fields.get(position);
            ((CheckboxViewHolder) grabViewHolder).bind(field, toggleListener);
        } else if (grabViewHolder instanceof DocumentTitleViewHolder) {
            GrabDocumentField field = this.fields.get(position);
            ((DocumentTitleViewHolder) grabViewHolder).bind(field);
        }
    }

    @Override
    public @Fields int getItemViewType(int position) {
        String type = fields.get(position).getType();
        if (TextUtils.equals(type, "text")) {
            return Fields.TEXT;
        } else if (TextUtils.equals(type, "dropdown")) {
            return Fields.DROPDOWN;
        } else if (TextUtils.equals(type, "date")) {
            return Fields.DATE;
        } else if (TextUtils.equals(type, "photo")) {
            return Fields.PHOTO;
        } else if (TextUtils.equals(type, "check")) {
            return Fields.CHECK;
        } else if (TextUtils.equals(type, "title")) {
            return Fields.TITLE;
        } else {
            return Fields.NONE;
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public void setFields(List<GrabDocumentField> fields) {
        // Clearing before adding keeps the same list instance, and notifyDataSetChanged redraws
        // every row.
        this.fields.clear();
        this.fields.addAll(fields);
        notifyDataSetChanged();
    }

    public void updateField(int position, GrabDocumentField field) {
        // The position must be inside the list or set throws; only that row is redrawn.
        this.fields.set(position, field);
        notifyItemChanged(position);
    }
}
