/*
 * Shows a list of ProductsUtilityChild entries, one row each, with a name, an icon loaded through
 * ImageLoader and a divider line. Items come in through ArrayAdapter's own add and clear methods.
 * The constructor passes resource 0 because getView inflates the row layout itself. Recycled rows
 * keep their view references in a ViewHolder stored as the row's tag, so findViewById runs only
 * when a row is first inflated.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

final class UtilityAdapter extends ArrayAdapter<ProductsUtilityChild> {

  /**
   * Built once per adapter and shared by every icon load. Icons are cached in memory only, and a
   * placeholder is shown when the image fails or the source is empty. Resetting the view before
   * loading stops a recycled row from showing the previous item's icon. RGB_565 uses 2 bytes per
   * pixel instead of the 4 of ARGB_8888.
   */
  private DisplayOptions imageOptions =
      new DisplayOptions.Builder().setCacheInMemory(true)
          .setFailResId(AppResources.Drawable.image_placeholder)
          .setEmptyResId(AppResources.Drawable.image_placeholder)
          .setCacheOnDisk(false)
          .setResetViewBeforeLoading()
          .setScaleType(ImageScaleType.DEFAULT)
          .setBitmapConfig(Bitmap.Config.RGB_565)
          .build();

  UtilityAdapter(Context context) {
    super(context, 0);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    ProductsUtilityChild item = getItem(position);

    if (convertView == null) {
      // Inflates with the parent so its layout params apply, but with attachToRoot false, because
      // the list attaches the row itself.
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(AppResources.Layout.item_utility_child, parent, false);
      holder = new ViewHolder();
      holder.nameView = (TextView) convertView.findViewById(AppResources.Id.utility_name);
      holder.iconView = (ImageView) convertView.findViewById(AppResources.Id.utility_icon);
      holder.dividerView = convertView.findViewById(AppResources.Id.utility_divider);
      convertView.setTag(holder);
    } else {
      // A recycled row always carries the holder set in the branch above, so the cast holds as
      // long as only this adapter inflates these rows.
      holder = (ViewHolder) convertView.getTag();
    }

    // When the item is null the row is returned with whatever content it had last.
    if (item != null) {
      holder.nameView.setText(item.getName());
      ImageLoader.loadImage(item.getImage(), holder.iconView, imageOptions);
      List<ProductsUtilityGrandChild> items = item.getItems();
      // The divider is hidden when the child has at least one grandchild, and shown when the list
      // is null or empty. For example, 3 items gives GONE and 0 items gives VISIBLE.
      if (items != null && items.size() > 0) {
        holder.dividerView.setVisibility(View.GONE);
      } else {
        holder.dividerView.setVisibility(View.VISIBLE);
      }
    }

    return convertView;
  }

  private static final class ViewHolder {
    TextView nameView;
    ImageView iconView;
    View dividerView;
  }
}
