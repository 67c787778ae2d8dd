/*
 * Renders each ProductsUtilityOld as a grid cell with its name, an image loaded through
 * ImageLoader and a maintenance marker. The adapter starts empty, and items come through
 * ArrayAdapter's own add methods. getView reuses rows through a ViewHolder kept in the row's tag.
 * It stores the last image URL on the ImageView's tag so a recycled row showing the same URL is
 * not reloaded. On every bind it looks up the item's children in KudoDatabaseHelper to decide
 * whether the maintenance view shows.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;

public final class UtilityProductAdapter extends ArrayAdapter<ProductsUtilityOld> {

  KudoDatabaseHelper utilityRepository;

  KudoMobileApplication application;

  /**
   * One set of options is shared by all rows: the same grey placeholder for loading, failure and
   * empty, no memory or disk cache, and the view is reset before each load.
   */
  DisplayOptions imageOptions = new DisplayOptions.Builder().setCacheInMemory(false)
      .setLoadingResId(R.drawable.ic_placeholder_grey)
      .setFailResId(R.drawable.ic_placeholder_grey)
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .setCacheOnDisk(false)
      .setResetViewBeforeLoading()
      .setScaleType(ImageScaleType.NONE)
      .build();

  public UtilityProductAdapter(Context context) {
    // The resource id is 0 because getView inflates its own layout and never uses ArrayAdapter's
    // default one.
    super(context, 0);
    application = (KudoMobileApplication) context.getApplicationContext();
    utilityRepository = application.getAccountStore();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    final ProductsUtilityOld item = getItem(position);

    ViewHolder holder;
    boolean bindImage;

    // A fresh row has no previous image, so the image is always loaded.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext())
          .inflate(R.layout.grid_item_shop_category, parent, false);

      holder = new ViewHolder();
      holder.nameText = (TextView) convertView.findViewById(R.id.shop_category_tv_name);
      holder.imageView = (ImageView) convertView.findViewById(R.id.shop_category_iv_image);
      holder.maintenanceView = convertView.findViewById(R.id.iv_maintenance);
      convertView.setTag(holder);

      bindImage = true;
    } else {
      holder = (ViewHolder) convertView.getTag();

      // Skip reloading when the recycled view already shows this image
      String oldImageUrl = (String) holder.imageView.getTag();
      // The image is reloaded when the old tag is null or differs from the item's URL. An item
      // with a null URL under a non-null tag also reloads, because equals(null) is false.
      bindImage = oldImageUrl == null || !oldImageUrl.equals(item.getImage());
    }

    holder.nameText.setText(item.getName());

    if (bindImage) {
      ImageLoader.loadImage(item.getImage(), holder.imageView, imageOptions);
    }

    // producntEnable starts true and is ANDed with !isVisible for every child, so it stays true
    // only when no child is visible. Children with visibility [false, false] give true, so
    // maintenance shows; [false, true] gives false, so it hides. A null or empty list also shows
    // maintenance.
    boolean producntEnable;
    List<ProductsUtilityChildOld> productsUtilityChildList =
        utilityRepository.getProductsUtilityChildOld(item.getId());
    if (productsUtilityChildList != null && productsUtilityChildList.size() > 0) {
      producntEnable = true;
      for (ProductsUtilityChildOld productsUtilityChild : productsUtilityChildList) {
        producntEnable &= !productsUtilityChild.isVisible();
      }

      if (!producntEnable) {
        holder.maintenanceView.setVisibility(View.GONE);
      } else {
        holder.maintenanceView.setVisibility(View.VISIBLE);
      }
    } else {
      holder.maintenanceView.setVisibility(View.VISIBLE);
    }

    // The tag is updated even when loading was skipped, so the next recycle compares against this
    // item's URL.
    holder.imageView.setTag(item.getImage());

    return convertView;
  }

  private final class ViewHolder {
    ImageView imageView;
    View maintenanceView;
    TextView nameText;
  }
}
