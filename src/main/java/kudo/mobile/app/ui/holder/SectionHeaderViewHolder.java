/*
 * Looks up the header row's name, subtitle and see-all views once in the constructor; bind then
 * writes the name and subtitle into them.
 */
package kudo.mobile.app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private KudoTextView nameView;
    private KudoTextView subNameView;
    private KudoButton seeAllButton;

    public SectionHeaderViewHolder(final View itemView) {
        super(itemView);
        nameView = (KudoTextView) itemView.findViewById(R.id.item_header_tv_name);
        subNameView = (KudoTextView) itemView.findViewById(R.id.item_header_tv_sub_name);
        seeAllButton = (KudoButton) itemView.findViewById(R.id.item_header_bt_see_all);
    }

    public final void bind(final CharSequence name, final CharSequence subName) {
        nameView.setText(name);
        subNameView.setText(subName);

        // Visibility is reset on every bind, so a recycled header always shows its subtitle and
        // drops the see-all button from the layout with GONE.
        subNameView.setVisibility(View.VISIBLE);
        seeAllButton.setVisibility(View.GONE);
    }
}
