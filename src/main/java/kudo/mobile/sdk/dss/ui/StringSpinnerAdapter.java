/*
 * Spinner adapter over plain strings that recolors the closed spinner's text, sizes it to wrap its
 * content and pads the drop-down rows. setItems replaces the contents with a given array.
 */
package kudo.mobile.sdk.dss.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.sdk.dss.DssResources;

/**
 * Adapter to be used for spinner.
 */
public final class StringSpinnerAdapter extends ArrayAdapter<String> {

    protected Context context;

    public StringSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view;
        textView.setTextColor(
                context.getResources().getColor(DssResources.Color.spinner_text));
        // Wrap-content width and height size the shown item to its text.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        // Padding is given in raw pixels, not dp, so its visual size changes with screen density.
        view.setPadding(15, 30, 0, 30);

        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setItems(String[] array) {
        // Clears first, so a null array leaves the spinner empty.
        clear();
        if (array == null) {
            return;
        }
        // The varargs addAll exists from API 11 (HONEYCOMB) onward; older devices add the items
        // one by one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            addAll(array);
        } else {
            for (String item : array) {
                add(item);
            }
        }
    }
}
