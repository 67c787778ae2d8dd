/*
 * Shows suggestion rows with the current query highlighted and a type header above each new group.
 * It owns its item list, which replaceItems and clearItems rewrite under a lock on that list. Each
 * row stores its SearchAutoComplete as the view tag so the shared click listener can read it.
 */
package kudo.mobile.app.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;

final class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * The weak reference does not keep the activity from being collected.
     */
    private final WeakReference<Context> contextRef;
    private final List<SearchAutoComplete> items;
    private View.OnClickListener itemClickListener;
    /**
     * Text to highlight; an empty query highlights nothing.
     */
    private String query = "";

    SearchResultAdapter(Context context, List<SearchAutoComplete> items, View.OnClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(contextRef.get())
                .inflate(R.layout.item_search_autocomplete, parent, false);
        return new ItemViewHolder(inflatedView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            synchronized (items) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                SearchAutoComplete complete = items.get(position);
                String tag = complete.getFullTag();

                // The click handler reads this tag to know which item was picked.
                itemHolder.itemView.setTag(complete);

                // populate the item TextView : text format string for highlighted text
                int preHighlightLength, postHighlightStart;
                // Case-insensitive match: tag "Sepatu Lari" with query "lari" gives start 7 and
                // end 11, which colours and bolds "Lari". An empty query gives a zero-length span
                // at 0; no match gives -1 and no spans.
                preHighlightLength = tag.toLowerCase().indexOf(query.toLowerCase());
                postHighlightStart = preHighlightLength + query.length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(tag);

                // add text color span
                if (preHighlightLength >= 0) {
                    ssb.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(contextRef.get(), R.color.light_blue)),
                            preHighlightLength, postHighlightStart,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ssb.setSpan(
                            new StyleSpan(android.graphics.Typeface.BOLD),
                            preHighlightLength, postHighlightStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // set category text
                if (position == 0
                        || !(complete.getType().equals(items.get(position - 1)
                        .getType()) || complete.isHistory())) {
                    // A header shows at position 0, or where the type differs from the previous
                    // row and the row is not history. So history rows after the first never get
                    // one, and consecutive rows of one type share one.
                    itemHolder.titleView.setVisibility(View.VISIBLE);
                    itemHolder.titleView.setText(complete.getDisplayableType());
                    itemHolder.separatorView.setVisibility(View.VISIBLE);

                } else {
                    itemHolder.titleView.setVisibility(View.GONE);
                    // INVISIBLE keeps the separator's space while the title's space is removed.
                    itemHolder.separatorView.setVisibility(View.INVISIBLE);
                }

                itemHolder.tagView.setText(ssb);

            }
        }

    }

    @Override
    public final int getItemCount() {
        // All reads and writes of items share this lock.
        synchronized (items) {
            return items.size();
        }
    }

    /**
     * Empties the list; the presenter pairs this with showHint when history is empty.
     */
    final void clearItems() {
        synchronized (items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so highlighting follows the new text.
     */
    final void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list, so later changes to data are not seen here.
     */
    final void replaceItems(List<SearchAutoComplete> data) {
        synchronized (items) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Non-static, so each holder attaches the adapter's click listener to its whole row.
     */
    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView titleView;
        View separatorView;


        ItemViewHolder(View itemView) {
            super(itemView);
            this.tagView = (TextView) itemView
                    .findViewById(R.id.autocomplete_tv_tag);
            this.titleView = (TextView) itemView
                    .findViewById(R.id.autocomplete_tv_title);
            this.separatorView = itemView
                    .findViewById(R.id.autocomplete_v_separator);
            itemView.setOnClickListener(itemClickListener);

        }
    }
}
