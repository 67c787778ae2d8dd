/*
 * Shows promo items followed by one extra footer row, whose progress bar follows the base
 * adapter's loading flag. View types split the rows: type 2 for the footer and 1 for items.
 * setItems swaps the whole list and redraws.
 */
package kudo.mobile.app.newsfeed.promo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.newsfeed.BaseNewsfeedAdapter;

/**
 * Adapter for the promo news feed, with a loading footer as the last row.
 */
final class PromoNewsAdapter extends BaseNewsfeedAdapter {

  private List<NewsfeedItem> items;

  PromoNewsAdapter(Context context, List<NewsfeedItem> items,
                   View.OnClickListener onClickListener) {
    super(context, onClickListener);
    this.items = items;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

    // view type 2 is the loading footer
    if (viewType == 2) {
      View view = inflateItem(R.layout.view_footer_loading, parent);
      return new LoadingViewHolder(view);
    } else {
      View view = inflateItem(R.layout.list_item_newsfeed, parent);
      return new PromoItemViewHolder(view);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
    // The holder type, not the position, picks the branch; the footer's progress visibility is
    // read from isLoading on each bind.
    if (holder instanceof LoadingViewHolder) {
      LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
      loadingViewHolder.progressBar
          .setVisibility(isLoading() ? View.VISIBLE : View.GONE);

    } else if (holder instanceof PromoItemViewHolder) {
      PromoItemViewHolder viewHolder = (PromoItemViewHolder) holder;
      final NewsfeedItem newsItemData = items.get(position);
      viewHolder.bind(newsItemData, imageOptions, onClickListener);
    }
  }

  @Override
  public final int getItemCount() {
    // One more than the list size to make room for the footer, e.g. three items give a count of
    // four; a null list gives no rows, not even the footer.
    if (items != null) {
      return items.size() + 1;
    } else {
      return 0;
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // The first index past the items is the footer: with three items, positions 0 to 2 return 1
    // and position 3 returns 2.
    if (position == items.size()) {
      return 2;
    } else {
      return 1;
    }
  }

  /**
   * Keeps the given list itself, not a copy, and redraws every row.
   */
  final void setItems(List<NewsfeedItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  private final class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    LoadingViewHolder(View itemView) {
      super(itemView);
      progressBar =
          itemView.findViewById(R.id.loading_pb_progress);
    }
  }
}
