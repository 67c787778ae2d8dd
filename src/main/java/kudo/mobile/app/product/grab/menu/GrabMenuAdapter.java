/*
 * Shows each GrabMenuItem as a grid cell with an image and a title. A click reports the item's own
 * id, not its position, to the listener. All cells share one set of image display options built in
 * the constructor.
 */
package kudo.mobile.app.product.grab.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.grab.GrabMenuItem;

final class GrabMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  interface ItemClickListener {
    void onItemClick(int viewType);
  }

  private Context context;
  private List<GrabMenuItem> items;
  private DisplayOptions imageOptions;
  private final ItemClickListener listener;

  GrabMenuAdapter(Context context, List<GrabMenuItem> items, ItemClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    // The grey placeholder is used while loading, for an empty source and on failure. Images are
    // cached in memory only, and RGB_565 stores 2 bytes per pixel instead of 4.
    imageOptions = new DisplayOptions.Builder()
        .setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setScaleType(ImageScaleType.CENTER_CROP)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setCacheInMemory(true)
        .build();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(context).inflate(R.layout.grid_item_grab_menu, parent, false);
    return new GrabMenuViewHolder(itemView);
  }

  /**
   * The parameter named viewType is the adapter position, and bind uses it as the list index.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType) {
    GrabMenuViewHolder vh = (GrabMenuViewHolder) holder;
    vh.bind(viewType);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  private final class GrabMenuViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private ImageView imageView;
    private View itemView;

    GrabMenuViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.grab_menu_tv_name);
      imageView = (ImageView) itemView.findViewById(R.id.grab_menu_iv_image);
      this.itemView = itemView;
    }

    void bind(int viewType) {
      // Position and id are separate values. With the presenter's list, position 1 holds the
      // top-up item, whose id is also 1.
      GrabMenuItem menuItem = items.get(viewType);
      ImageLoader.loadResourceImage(menuItem.getImage(), imageView, imageOptions);
      nameView.setText(menuItem.getTitle());
      // The id is stored on the view so the click handler reports the item bound at the moment of
      // the click, even after the view is recycled.
      itemView.setTag(menuItem.getId());
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The cast unboxes the tag back to an int.
          listener.onItemClick((int) v.getTag());
        }
      });
    }
  }
}
