/*
 * Spinner adapter for shipping kelurahan entries that gets its header item from HeaderArrayAdapter
 * and shows both the name and the post code in each drop-down row. The closed spinner uses the
 * spinner_item layout passed to the parent constructor. The open list inflates
 * spinner_dropdown_item and keeps its two text views in a holder stored in the row's tag.
 */
package kudo.mobile.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.dialog.HeaderArrayAdapter;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;

public final class KelurahanDropDownAdapter extends HeaderArrayAdapter<KudoShippingKelurahan> {

    public KelurahanDropDownAdapter(Context context,
            List<KudoShippingKelurahan> kelurahanList, KudoShippingKelurahan headerItem) {
        super(context, CommonResources.LayoutId.spinner_item, kelurahanList, headerItem);
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(CommonResources.LayoutId.spinner_dropdown_item, parent, false);

            viewHolder = new DropDownViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DropDownViewHolder) convertView.getTag();
        }

        final KudoShippingKelurahan kelurahan = getItem(position);

        viewHolder.nameText.setText(kelurahan.getName());
        viewHolder.postCodeText.setText(kelurahan.getPostCode());

        return convertView;
    }

    /**
     * Caches the name and post code views of one drop-down row so that reused rows skip the
     * lookups.
     */
    private static final class DropDownViewHolder {

        public TextView nameText;
        public TextView postCodeText;

        public DropDownViewHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(CommonResources.ViewId.tv_name);
            postCodeText = (TextView) convertView.findViewById(CommonResources.ViewId.tv_post_code);
        }
    }
}
