/*
 * Holds the container, title, subtitle and detail views of a summary row. Each is looked up once
 * from itemView when the holder is created, so binding code can set them directly without repeated
 * findViewById calls.
 */
package kudo.mobile.app.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoTextView;

final class SummaryViewHolder extends RecyclerView.ViewHolder {

    final KudoTextView titleView;

    final KudoTextView subtitleView;

    final KudoTextView detailView;

    final LinearLayout container;

    SummaryViewHolder(View itemView) {
        super(itemView);
        // No casts are needed because findViewById infers the target type from each field.
        container = itemView.findViewById(AppResources.Id.summaryContainer);
        titleView = itemView.findViewById(AppResources.Id.summaryTitle);
        subtitleView = itemView.findViewById(AppResources.Id.summarySubtitle);
        detailView = itemView.findViewById(AppResources.Id.summaryDetail);
    }
}
