/*
 * Builds each list row in code, not from a layout: a horizontal LinearLayout of fixed height
 * holding one KudoTextView with the string at that position. The compact flag is fixed at
 * construction and switches the styling. Compact rows use smaller, partly transparent text centred
 * in the row. Regular rows use larger opaque text with small horizontal padding.
 */
package kudo.mobile.app.product.train;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Adapter class for list text.
 *
 */

public final class TextListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private boolean compact;


    /**
     * 
     * @param context Context of the application.
     * @param items Items to be displayed on the list.
     * @param compact Variable for indicating whether the view size is compact.
     */
    public TextListAdapter(Context context, List<String> items, boolean compact) {
        this.context = context;
        this.items = items;
        this.compact = compact;
    }

    @Override
    public int getCount() {
        // Items are read from the stored list reference on each call, so changes to that list
        // appear after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout container = new LinearLayout(context);
        KudoTextView title = new KudoTextView(context);
        container.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(
                                R.dimen.favorite_item_btn_action_height)));

        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setAlpha(compact ? 0.7f : 1f);
        title.setTextSize(compact ? 16 : 24);
        title.setText(items.get(i));
        title.setFontType(2);

        container.addView(title);
        container.setOrientation(LinearLayout.HORIZONTAL);

        // Compact rows centre the text both ways. Regular rows keep default gravity and get the
        // very-small padding on the left and right only.
        if (compact) {
            container.setGravity(Gravity.CENTER);
        } else {
            int padding = (int) context.getResources().getDimension(R.dimen
                    .main_padding_very_small);
            container.setPadding(padding,0,padding,0);
        }

        return container;
    }
}
