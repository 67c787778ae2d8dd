/*
 * Holds the views of one top-up list row, looked up once from the row layout, and sets up the
 * row's nested list as a grid.
 */
package kudo.mobile.app.balancetopup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.InsetDecoration;
import kudo.mobile.app.ui.KudoTextView;

final class BalanceTopUpViewHolder extends RecyclerView.ViewHolder {

  final RelativeLayout rootLayout;
  final LinearLayout containerLayout;
  final KudoTextView titleView;
  final KudoTextView descriptionView;
  final ImageView dropIcon;
  final RecyclerView recyclerView;
  final View dividerView;

  BalanceTopUpViewHolder(View itemView, Context context) {
    super(itemView);
    titleView = (KudoTextView) itemView.findViewById(R.id.item_balance_topup_tv_title);
    descriptionView = (KudoTextView) itemView.findViewById(R.id.item_balance_topup_tv_description);
    rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_balance_topup_rl);
    dropIcon = (ImageView) itemView.findViewById(R.id.item_balance_topup_iv_drop);
    containerLayout = (LinearLayout) itemView.findViewById(R.id.item_balance_topup_ll_container);
    dividerView = itemView.findViewById(R.id.item_balance_topup_v_divider);

    recyclerView =
        (RecyclerView) itemView.findViewById(R.id.item_balance_topup_rv);
    // The nested list lays its items out three per row.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

    // The tiny main padding, converted to whole pixels by getDimensionPixelOffset, is passed to
    // InsetDecoration as the spacing around each grid item.
    final int spaceLeftRight = context.getResources()
        .getDimensionPixelOffset(R.dimen.main_padding_tiny);
    recyclerView.addItemDecoration(
        new InsetDecoration(spaceLeftRight));
  }
}
