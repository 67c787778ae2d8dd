/*
 * Adapter for the numbered instruction steps inside an open top-up group. Each row shows its step
 * number counted from one, its text parsed as HTML by HtmlHelper, and a nested list of that step's
 * own sub-items.
 */
package kudo.mobile.app.balancetopup.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription;

public final class TopUpSubDescriptionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TopUpSubDescription> items;
    private final Context context;

    public TopUpSubDescriptionAdapter(final Context context, final List<TopUpSubDescription> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_topup_detail_description, parent, false);

        return new TopUpSubDescriptionViewHolder(view, context);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            final int position) {

        final TopUpSubDescriptionViewHolder viewHolder = (TopUpSubDescriptionViewHolder) holder;
        // Position 0 is shown as step 1.
        viewHolder.numberText.setText(String.valueOf(position + 1));
        viewHolder.textView.setText(HtmlHelper.fromHtml(items.get(position).getText()));
        // A new nested adapter is made on every bind; the layout manager was already set once in
        // the view holder.
        viewHolder.subList.setAdapter(new TopUpSubDescriptionAdapter2(items.get(position).getTopUpSubDescriptionList()));
    }
}
