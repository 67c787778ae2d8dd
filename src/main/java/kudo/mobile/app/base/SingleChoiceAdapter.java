/*
 * List adapter that shows each item as a radio button labeled with the item's toString. Only the
 * row at the position given at construction is checked. Rows are reused through a view holder
 * stored in each view's tag.
 */
package kudo.mobile.app.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.List;

import kudo.mobile.app.R;

public final class SingleChoiceAdapter extends ArrayAdapter {

    private int checkedPosition;

    /**
     * Creates a new instance
     * @param context context
     * @param checkedPosition checked postion
     * @param objects list of items
     */
    public SingleChoiceAdapter(@NonNull Context context, int checkedPosition,
                               @NonNull List<?> objects) {
        // Resource id 0 is never used, because getView inflates its own row layout.
        super(context, 0, objects);
        this.checkedPosition = checkedPosition;
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView,
                              @NonNull ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_single_choice, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null item would throw here.
        holder.radioButton.setText(getItem(position).toString());
        // With checkedPosition 2, only the third row is checked; -1 or any other out-of-range
        // value leaves every row unchecked.
        holder.radioButton.setChecked(position == checkedPosition);
        return view;
    }

    final static class ViewHolder {

        RadioButton radioButton;

        public ViewHolder(View view) {
            radioButton = (RadioButton) view.findViewById(R.id.single_rb_choice);
        }

    }
}
