package kudo.mobile.sdk.phantom.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter whose first row is a prompt ("choose ..."). The prompt is not one of the items:
 * position 0 is always {@link #getPlaceholderItem()}, and item n of the list shows at position
 * n + 1. Each row shows the item's toString().
 */
public abstract class PlaceholderArrayAdapter<T> extends ArrayAdapter<T> {

    public PlaceholderArrayAdapter(Context context, int layoutResId, List<T> items,
        int dropDownLayoutResId) {
        super(context, layoutResId, items);
        setDropDownViewResource(dropDownLayoutResId);
    }

    /**
     * The prompt shown at position 0.
     */
    public abstract T getPlaceholderItem();

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public T getItem(int position) {
        return position == 0 ? getPlaceholderItem() : super.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
