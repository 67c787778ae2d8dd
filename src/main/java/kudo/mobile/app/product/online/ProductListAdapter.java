/*
 * Adapter for a product list that can carry a search header at the top and a loading footer at the
 * end, both stored as sentinel entries in the same items list as the products. Each row's view
 * type is the entry's id, so creation picks the header, footer or product layout from that id, and
 * binding branches on the holder's class. showHeader, hideHeader, showFooter and hideFooter insert
 * or remove the sentinels and notify the matching position. Product holders share one set of image
 * display options and report each bind to the listener.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

// View types: -1 is the search header, -2 the loading footer.
public final class ProductListAdapter extends RecyclerView.Adapter {

  /**
   * Held weakly; the context must still be reachable whenever a new holder is inflated.
   */
  private WeakReference<Context> contextRef;

  private DisplayOptions imageOptions;

  List<ProductSummary> items;

  private final ProductListener listener;

  ProductSummary headerItem;

  ProductSummary footerItem;

  SpannableString headerText;

  private boolean showQuantity;

  ProductListAdapter(WeakReference<Context> weakContext,
      List<ProductSummary> itemList,
      ProductListener productListener,
      boolean showQuantity) {
    contextRef = weakContext;
    // Built once and shared by every product holder. Images are reset before loading, not cached
    // on disk, and decoded as RGB_565 (two bytes per pixel). The same grey placeholder is used
    // while loading, when empty and on failure.
    imageOptions = new DisplayOptions.Builder()
        .setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setPostProcessor(new ImageProcessorKey(500))
        .setScaleType(ImageScaleType.DEFAULT)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .build();
    items = itemList;
    listener = productListener;
    headerItem = new ProductSummary(new OnlineShopItem());
    headerItem.setId(-1);
    footerItem =
        new ProductSummary(new OnlineShopItem());
    footerItem.setId(-2);
    this.showQuantity = showQuantity;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view;

    if (viewType == -2) {
      view = LayoutInflater.from(contextRef.get())
          .inflate(R.layout.view_footer_loading, parent, false);

      return new ItemViewHolder(view);
    } else if (viewType == -1) {
      view = LayoutInflater.from(contextRef.get())
          .inflate(R.layout.item_product_list_header, parent, false);

      return new SearchHeaderViewHolder(view);
    } else {
      view = LayoutInflater.from(contextRef.get())
          .inflate(R.layout.list_item_product_listing, parent, false);

      return new ProductItemViewHolder(view, imageOptions, listener);
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // A product whose id is -1 or -2 would be taken for the header or footer; all other ids fall
    // through to the product layout.
    return items.get(position).getId();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ProductItemViewHolder) {
      ((ProductItemViewHolder) holder).bindItemAt(items.get(position), position, showQuantity);
      listener.onItemBound(items.get(position), position);
    } else if (holder instanceof SearchHeaderViewHolder) {
      SearchHeaderViewHolder searchHeaderViewHolder = (SearchHeaderViewHolder) holder;
      searchHeaderViewHolder.keywordSpan = headerText;
      searchHeaderViewHolder.keywordView.setText(searchHeaderViewHolder.keywordSpan);
    } else {
      // no need to bind footer view
      ProductSummary item = items.get(position);
    }
  }

  /**
   * Returning true after clearing the image animation lets RecyclerView recycle the product holder
   * anyway; other holders return false.
   */
  @Override
  public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    if (holder instanceof ProductItemViewHolder) {
      ProductItemViewHolder viewHolder = (ProductItemViewHolder) holder;

      viewHolder.clearImageAnimation();

      return true;
    } else {
      return false;
    }
  }

  @Override
  public final long getItemId(int position) {
    return items.get(position).getId();
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    if (holder instanceof ProductItemViewHolder) {
      ProductItemViewHolder itemViewHolder = (ProductItemViewHolder) holder;
      itemViewHolder.clearImage();
    }
  }

  final void showFooter() {
    // Appends only when no equal entry is present, so repeated calls add at most one footer.
    if (!items.contains(footerItem)) {
      items.add(footerItem);
      notifyItemInserted(items.indexOf(footerItem));
    }
  }

  final void showHeader(SpannableString text) {
    // The text is stored only when the header is newly inserted; while a header is shown, new text
    // is ignored until hideHeader runs.
    if (!items.contains(headerItem)) {
      headerText = text;
      items.add(0, headerItem);
      notifyItemInserted(0);
    }
  }

  final void hideFooter() {
    int index = items.indexOf(footerItem);
    if (index != -1) {
      items.remove(index);
      notifyItemRemoved(index);
    }
  }

  final void hideHeader() {
    int index = items.indexOf(headerItem);
    if (index != -1) {
      items.remove(headerItem);
      notifyItemRemoved(index);
    }
  }

  public interface ProductListener {

    void onItemSelected(ProductSummary productSummary);

    void onItemBound(ProductSummary item, int position);
  }

}
