/*
 * Holds the search header row's keyword TextView, found once when the holder is built; keywordSpan
 * is package-visible and not set here.
 */
package kudo.mobile.app.product.online;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;

public final class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView keywordView;
    SpannableString keywordSpan;

    public SearchHeaderViewHolder(View itemView) {
        super(itemView);
        keywordView = (TextView) itemView.findViewById(R.id.search_header_tv_keyword);
    }
}
