/*
 * Shows areas in a RecyclerView in one of two modes chosen by searchQuery. With no query, the rows
 * are the recent searches followed by all areas, and each section is headed on its first row. With
 * a query, only the areas list is shown and the matching part of each name is coloured. Binding,
 * the row count and the click handler all derive positions from the same two lists and the query.
 * updateData and clearData replace the adapter's own list copies in place and rebind every row.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.ui.listener.ItemClickCallback;

public final class UtilityAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductsUtilityGrandChildOld> recentSearches;
    private List<ProductsUtilityGrandChildOld> areas;
    private Context context;
    /**
     * The empty string selects browse mode, and setSearchQuery maps null to it.
     */
    private String searchQuery = "";
    private ItemClickCallback<ProductsUtilityGrandChildOld> listener;

    public UtilityAreaAdapter(Context context, List<ProductsUtilityGrandChildOld> areas,
                              List<ProductsUtilityGrandChildOld> recentSearches,
                              ItemClickCallback<ProductsUtilityGrandChildOld> listener) {
        this.context = context;
        // Both lists are copied, so later changes to the caller's lists do not reach the adapter
        // until updateData is called.
        this.areas = new ArrayList<>(areas);
        this.recentSearches = new ArrayList<>(recentSearches);
        this.listener = listener;
    }

    public void updateData(List<ProductsUtilityGrandChildOld> recentSearches,
                           List<ProductsUtilityGrandChildOld> areas) {
        this.recentSearches.clear();
        this.recentSearches.addAll(recentSearches);
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    public void clearData() {
        recentSearches.clear();
        areas.clear();
        notifyDataSetChanged();
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery == null ? "" : searchQuery;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(LayoutInflater.from(context).inflate(
                AppResources.Layout2.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            final AreaViewHolder viewHolder = (AreaViewHolder) holder;
            // Holders are recycled, so the header is hidden first and shown again only where a
            // section starts.
            viewHolder.headerText.setVisibility(View.GONE);

            if (TextUtils.isEmpty(searchQuery)) {
                String area;
                // With 2 recent searches and 5 areas there are 7 rows: rows 0 and 1 are recents,
                // with the first header on row 0, and row 2 is areas[0] under the second header.
                // With no recents, row 0 carries the area header.
                if (position < recentSearches.size()) {
                    area = recentSearches.get(position).getName();
                    if (position == 0) {
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText("Pencarian sebelumnya");
                    }
                } else {
                    area = areas.get(position - recentSearches.size()).getName();
                    if (position == recentSearches.size()) {
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText("Daftar Area");
                    }
                }
                viewHolder.nameText.setText(area);
            } else {
                // In search mode the row position indexes areas directly, with no recent rows
                // before it.
                String name = areas.get(position).getName();
                // The name and the query are both lowercased. With no match, start is -1 and end
                // is not used.
                int start = name.toLowerCase().indexOf(searchQuery.toLowerCase());
                int end = start + searchQuery.length();

                final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name);

                // Only the first occurrence is coloured. Names without a match are shown plain,
                // since the adapter does not filter areas itself.
                if (start >= 0) {
                    stringBuilder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, AppResources.Color.highlight)),
                            start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                viewHolder.nameText.setText(stringBuilder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // This count must agree with the position mapping in onBindViewHolder and onClick.
        return areas.size() + (TextUtils.isEmpty(searchQuery) ? recentSearches.size() : 0);
    }

    private final class AreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView headerText;

        AreaViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(AppResources.Id.text_area_name);
            headerText = (TextView) view.findViewById(AppResources.Id.text_area_header);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Maps the clicked position to an item the same way onBindViewHolder does.
                if (TextUtils.isEmpty(searchQuery)) {
                    if (getAdapterPosition() < recentSearches.size()) {
                        listener.onItemClickListener(
                                v, recentSearches.get(getAdapterPosition()));
                    } else {
                        listener.onItemClickListener(v, areas.get(getAdapterPosition() - recentSearches.size()));
                    }
                } else {
                    listener.onItemClickListener(v, areas.get(getAdapterPosition()));
                }
            }
        }
    }
}
