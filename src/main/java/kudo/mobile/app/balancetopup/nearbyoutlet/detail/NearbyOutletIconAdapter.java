/*
 * Feeds a list of image URLs into a row of icons. Each position binds one URL to its holder's
 * image through the image loader, and a grey placeholder stands in while loading, on failure and
 * when the URL is empty. The display options are built once per adapter and shared by every bind.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;

public final class NearbyOutletIconAdapter extends RecyclerView.Adapter {

  /**
   * Stored by reference, and its size is the item count.
   */
  private final List<String> icons;

  private DisplayOptions imageOptions;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    IconViewHolder iconViewHolder = (IconViewHolder) holder;

    String imageUrl = icons.get(position);
    // An empty or null URL skips the load and shows the grey placeholder.
    if (!TextUtils.isEmpty(imageUrl)) {
      ImageLoader.loadImage(imageUrl, iconViewHolder.image, imageOptions);
    } else {
      iconViewHolder.image.setImageResource(R.drawable.ic_placeholder_grey);
    }
  }

  public NearbyOutletIconAdapter(List<String> icons) {
    this.icons = icons;
    // Disk and memory caching are both off, and RGB_565 stores two bytes per pixel with no alpha,
    // half of ARGB_8888.
    this.imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setCacheInMemory(false)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .build();
  }

  @Override public int getItemCount() {
    return icons.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Rows are inflated without being attached to the parent; the RecyclerView attaches them
    // itself.
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_balance_topup_detail_icon, parent, false);
    return new IconViewHolder(root);
  }
}
