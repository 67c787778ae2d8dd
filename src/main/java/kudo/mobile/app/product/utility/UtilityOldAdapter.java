/*
 * Same row rendering as UtilityAdapter but for ProductsUtilityChildOld items: a name, an icon
 * through ImageLoader, and a divider whose visibility depends on the item's grandchildren. It
 * inflates the same item_utility_child layout and reads the same view ids. Rows are recycled
 * through a ViewHolderOld kept in the row's tag, and items are supplied through ArrayAdapter's own
 * methods, since the constructor passes resource 0.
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
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

final class UtilityOldAdapter extends ArrayAdapter<ProductsUtilityChildOld> {

  /**
   * One options object for every icon this adapter loads: memory cache, no disk cache, a
   * placeholder for failed or empty sources, and the view reset before each load so a reused row
   * does not flash the previous icon. RGB_565 halves memory compared with ARGB_8888.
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

  UtilityOldAdapter(Context context) {
    super(context, 0);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolderOld holder;
    ProductsUtilityChildOld item = getItem(position);

    // Only a fresh row pays for inflation and the three findViewById lookups; the holder is then
    // attached as the tag for later reuse.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(AppResources.Layout.item_utility_child, parent, false);
      holder = new ViewHolderOld();
      holder.nameView = (TextView) convertView.findViewById(AppResources.Id.utility_name);
      holder.iconView = (ImageView) convertView.findViewById(AppResources.Id.utility_icon);
      holder.dividerView = convertView.findViewById(AppResources.Id.utility_divider);
      convertView.setTag(holder);
    } else {
      // The tag was set when this row was inflated above; a row inflated elsewhere without it
      // would fail this cast.
      holder = (ViewHolderOld) convertView.getTag();
    }

    // A null item skips binding and leaves the recycled row's old text and icon in place.
    if (item != null) {
      holder.nameView.setText(item.getName());
      ImageLoader.loadImage(item.getImage(), holder.iconView, imageOptions);
      List<ProductsUtilityGrandChildOld> items = item.getItems();
      // Grandchildren present (size 2, say) hide the divider; a null or empty list shows it.
      if (items != null && items.size() > 0) {
        holder.dividerView.setVisibility(View.GONE);
      } else {
        holder.dividerView.setVisibility(View.VISIBLE);
      }
    }

    return convertView;
  }

  private static final class ViewHolderOld {
    TextView nameView;
    ImageView iconView;
    View dividerView;
  }
}
