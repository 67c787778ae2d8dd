/*
 * Holds the number, text and nested list views of one instruction step, each looked up once when
 * the row is created.
 */
package kudo.mobile.app.balancetopup.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;

final class TopUpSubDescriptionViewHolder extends RecyclerView.ViewHolder {

    final TextView numberText;
    final TextView textView;
    final RecyclerView subList;

    TopUpSubDescriptionViewHolder(final View view, final Context context) {
        super(view);

        numberText = (TextView) view.findViewById(R.id.view_topup_detail_description_number);
        textView = (TextView) view.findViewById(R.id.view_topup_detail_description_text);
        subList = (RecyclerView) view.findViewById(R.id.view_topup_detail_description_rv);
        // Set here once, so each bind only has to swap the nested adapter.
        subList.setLayoutManager(new LinearLayoutManager(context));
    }
}
