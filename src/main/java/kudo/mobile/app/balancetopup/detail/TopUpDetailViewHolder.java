/*
 * Holds the views of one top-up detail item, looked up once when the holder is made so binding
 * code can reuse them.
 */
package kudo.mobile.app.balancetopup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

final class TopUpDetailViewHolder extends RecyclerView.ViewHolder {

    final KudoTextView titleText;
    final KudoTextView descriptionText;
    final RelativeLayout containerLayout;
    final ImageView dropIcon;
    final LinearLayout contentLayout;

    /**
     * Each cast assumes the item layout uses the named view class for its id; any other class
     * fails here with a ClassCastException.
     */
    TopUpDetailViewHolder(View view) {
        super(view);
        titleText = (KudoTextView) view.findViewById(R.id.item_balancedetail_topup_tv_title);
        descriptionText =
                (KudoTextView) view.findViewById(R.id.item_balancedetail_topup_tv_description);
        containerLayout = (RelativeLayout) view.findViewById(R.id.item_balancedetail_topup_rl);
        dropIcon = (ImageView) view.findViewById(R.id.item_balancedetail_topup_iv_drop);
        contentLayout = (LinearLayout) view.findViewById(R.id.item_balancedetail_topup_ll);
    }
}
