/*
 * List adapter for a variant picker. Each row shows a name and, when a color array is given, a
 * round swatch tinted with the matching color; rows are recycled through an OptionViewHolder kept
 * in the view's tag.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;

public final class ColorOptionAdapter extends BaseAdapter {

    private Context context;

    private String[] names;

    /**
     * Matches names by index and may be null, in which case no swatches are shown; when present it
     * must hold at least as many entries as names.
     */
    private int[] colors;

    public ColorOptionAdapter(Context context, String[] names, int[] colors) {
        this.context = context;
        this.names = names;
        this.colors = colors;
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id; getItem returns the name at that position.
        return i;
    }

    @Override
    public Object getItem(final int i) {
        return names[i];
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup viewGroup) {
        View convertView = view;
        OptionViewHolder holder;
        // First use of a row inflates it and stores the holder as its tag; recycled rows read the
        // holder back.
        if (view == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_variant_picker,
                    viewGroup, false);
            holder = new OptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        holder.nameView.setText(names[i]);
        if (colors != null) {
            holder.swatchView.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) ContextCompat
                    .getDrawable(context, R.drawable.ic_shape_circle);
            if (drawable != null) {
                // mutate gives this row its own drawable state, so setting the color does not tint
                // the circles of other rows loaded from the same resource.
                drawable = (GradientDrawable) drawable.mutate();
                drawable.setColor(colors[i]);
                holder.swatchView.setImageDrawable(drawable);
            }
        } else {
            // With no colors the swatch is removed from the layout and takes no space.
            holder.swatchView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static final class OptionViewHolder {

        ImageView swatchView;

        TextView nameView;

        OptionViewHolder(View view) {
            swatchView = (ImageView) view.findViewById(R.id.variant_iv_color);
            nameView = (TextView) view.findViewById(R.id.variant_tv_name);
        }
    }
}
