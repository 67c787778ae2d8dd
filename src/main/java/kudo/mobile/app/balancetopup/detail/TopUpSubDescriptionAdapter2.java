/*
 * Shows a list of top-up sub-descriptions, one row each, with each text converted from HTML by
 * HtmlHelper. The list given to the constructor is kept as the same reference, so its size drives
 * getItemCount and a later change to it must be reported to the adapter.
 */
package kudo.mobile.app.balancetopup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription;

final class TopUpSubDescriptionAdapter2 extends RecyclerView.Adapter {

    private final List<TopUpSubDescription> topUpSubDescriptions;

    TopUpSubDescriptionAdapter2(List<TopUpSubDescription> topUpSubDescriptions) {
        this.topUpSubDescriptions = topUpSubDescriptions;
    }

    @Override
    public int getItemCount() {
        return topUpSubDescriptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_topup_detail_subdescription, parent, false);
        return new TopUpSubDescriptionViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int i) {

        // The cast holds because onCreateViewHolder only makes TopUpSubDescriptionViewHolder2; i
        // indexes the list from 0 up to getItemCount() - 1.
        TopUpSubDescriptionViewHolder2 holder = (TopUpSubDescriptionViewHolder2) holder1;
        CharSequence htmlText = HtmlHelper.fromHtml(topUpSubDescriptions.get(i).getText());
        holder.descriptionText.setText(htmlText);
    }
}
