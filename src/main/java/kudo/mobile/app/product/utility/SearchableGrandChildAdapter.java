/*
 * RecyclerView adapter for a searchable list of grand child items, working in two modes chosen by
 * query. With an empty query it shows headerItems followed by items and labels the first row of
 * each section. With a non-empty query it shows items alone and colours the first case-insensitive
 * match of the query in each name. getItemCount, onBindViewHolder and the click handler share the
 * same position arithmetic, so a change to one must be made in all three. setItems,
 * setHeaderItems, clear and setQuery each redraw the whole list.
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

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.ui.listener.ItemClickCallback;

public final class SearchableGrandChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<ProductsUtilityGrandChild> items = new ArrayList<>();

  private final List<ProductsUtilityGrandChild> headerItems = new ArrayList<>();

  private Context context;
  private ItemClickCallback<ProductsUtilityGrandChild>
      itemClickListener;

  /**
   * Never null, because setQuery turns null into an empty query, which selects the
   * header-plus-items mode.
   */
  private String query = "";

  public SearchableGrandChildAdapter(
      Context context, ItemClickCallback<ProductsUtilityGrandChild> listener) {
    this.context = context;
    itemClickListener = listener;
  }

  public final void setItems(List<ProductsUtilityGrandChild> data) {
    synchronized (items){
      // The contents are replaced in place and copied from data, so later changes to the caller's
      // list are not seen until the next call.
      items.clear();
      items.addAll(data);
      notifyDataSetChanged();
    }
  }

  public final void setHeaderItems(List<ProductsUtilityGrandChild> data) {
    synchronized (headerItems){
      headerItems.clear();
      headerItems.addAll(data);
      notifyDataSetChanged();
    }
  }

  public final void clear() {
    // Empties both sections, which leaves zero rows in either mode.
    synchronized (headerItems) {
      headerItems.clear();
      items.clear();
      notifyDataSetChanged();
    }
  }

  /**
   * A new query can switch modes as well as move highlights, so every row is rebound.
   */
  public final void setQuery(String q) {
    query = q != null ? q : "";

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.item_searchable_grand_child,
            parent, false);

    return new SearchableGrandChildViewHolder(view);
  }

  // Without a query the header items come first, each section with its own label;
  // with a query only the items are listed and the match is highlighted.
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SearchableGrandChildViewHolder) {
      SearchableGrandChildViewHolder viewHolder = (SearchableGrandChildViewHolder) holder;
      // Hidden first, because a recycled holder may still show the label from an earlier position.
      viewHolder.labelView.setVisibility(View.GONE);

      if (TextUtils.isEmpty(query)) {
        String itemName;
        // With 2 header items and 5 items, positions 0 and 1 are headers and position 0 carries
        // the header label; positions 2 to 6 map to items 0 to 4 through position minus 2, and
        // position 2 carries the all-items label. With no header items, position 0 is the first
        // item and gets the all-items label.
        if (position < headerItems.size()) {
          itemName = headerItems.get(position).getName();

          if (position == 0) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setText(context.getString(R.string.label_header_items));
          }
        } else {
          itemName = items.get(position - headerItems.size())
              .getName();

          if (position == headerItems.size()) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setText(context.getString(R.string.label_all_items));
          }
        }

        viewHolder.nameView.setText(itemName);
      } else {
        String itemName = items.get(position).getName();
        // indexOf on lower-cased copies finds only the first match, and -1 means no span is added.
        // For the name "Water Bill" and the query "bill", the index is 6 and the end is 10, so
        // "Bill" is coloured.
        int queryIndex = itemName.toLowerCase().indexOf(query.toLowerCase());
        int queryEnd = queryIndex + query.length();

        SpannableStringBuilder spannable = new SpannableStringBuilder(itemName);
        if (queryIndex >= 0) {
          spannable.setSpan(new ForegroundColorSpan(
              ContextCompat.getColor(context, R.color.search_highlight)),
              queryIndex, queryEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        viewHolder.nameView.setText(spannable);
      }
    }
  }

  @Override public int getItemCount() {
    synchronized (items) {
      // Header rows count only while the query is empty, matching the mode onBindViewHolder uses.
      return items.size() + (TextUtils.isEmpty(query) ? headerItems.size() : 0);
    }
  }

  private final class SearchableGrandChildViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    TextView nameView;
    TextView labelView;

    private SearchableGrandChildViewHolder(View view) {
      super(view);

      nameView = view.findViewById(R.id.item_name);
      labelView = view.findViewById(R.id.item_label);

      view.setOnClickListener(this);
    }

    /**
     * Maps the adapter position back to an item with the same rules as onBindViewHolder, so the
     * callback gets the item that the row shows.
     */
    @Override public void onClick(View v) {
      if (itemClickListener != null) {
        if (TextUtils.isEmpty(query)) {
          if (getAdapterPosition() < headerItems.size()) {
            itemClickListener.onItemClickListener(v, headerItems.get(getAdapterPosition()));
          } else {
            itemClickListener.onItemClickListener(v, items.get(getAdapterPosition() - headerItems.size()));
          }
        } else {
          itemClickListener.onItemClickListener(v, items.get(getAdapterPosition()));
        }
      }
    }
  }
}
