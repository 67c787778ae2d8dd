/*
 * Holds the single text view of a sub-description row, found by id once when the holder is made.
 */
package kudo.mobile.app.balancetopup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;

final class TopUpSubDescriptionViewHolder2 extends RecyclerView.ViewHolder {

    final TextView descriptionText;

    TopUpSubDescriptionViewHolder2(View view) {
        super(view);
        descriptionText = (TextView) view.findViewById(R.id.view_topup_detail_subdescription_text);
    }
}
