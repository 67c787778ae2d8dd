/*
 * A spinner adapter that keeps a placeholder item at position 0: both constructors insert it ahead
 * of the given items, and clear puts it back. The three-argument constructor also greys that first
 * row and uses its own dropdown row layout.
 */
package kudo.mobile.app.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;

/**
 * Array adapter that always keeps a default item at the first position.
 */
public final class DefaultItemArrayAdapter<E> extends ArrayAdapter<E> {
    private E defaultItem;
    private boolean grayFirstItem;
    private Context context;
    private int dropDownLayout;

    public DefaultItemArrayAdapter(Context context, int resource, List<E> objects, E defaultItem) {
        super(context, resource, objects);

        this.defaultItem = defaultItem;
        // ArrayAdapter works on the list it was given, so the caller's list also gains the default
        // item at index 0.
        insert(this.defaultItem, 0);
    }

    /**
     * context, grayFirstItem and dropDownLayout are set only here. With the four-argument
     * constructor they stay null, false and 0, so neither the grey row nor the custom dropdown
     * applies.
     */
    public DefaultItemArrayAdapter(Context context, List<E> objects, E defaultItem) {
        this(context, R.layout.item_spinner, objects, defaultItem);
        this.context = context;
        grayFirstItem = true;
        dropDownLayout = R.layout.item_spinner_dropdown;
    }

    @Override
    public void clear() {
        // After clear, the count is 1: only the default item remains.
        super.clear();
        insert(defaultItem, 0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Inflates a new row on every call instead of reusing convertView, then lets the
        // superclass fill in its text.
        if (dropDownLayout != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(dropDownLayout, parent, false);
            textView = (TextView) super.getDropDownView(position, convertView, parent);
        } else {
            textView = (TextView) super.getDropDownView(position, convertView, parent);
        }

        return applyFirstItemColor(position, textView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);

        return applyFirstItemColor(position, textView);
    }

    /**
     * Setting black on the other rows resets a recycled view that was previously greyed as row 0.
     */
    private View applyFirstItemColor(int position, TextView textView) {
        if (grayFirstItem) {
            if (position == 0) {
                textView.setTextColor(Color.GRAY);
            } else {
                textView.setTextColor(Color.BLACK);
            }
        }

        return textView;
    }
}
