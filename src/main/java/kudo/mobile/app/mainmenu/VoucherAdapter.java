/*
 * Binds pulsa voucher categories to grid cells that show a name, an image and a maintenance
 * marker. Cells are reused through a view holder stored as the row's tag. The last bound image URL
 * is kept as the image view's plain tag, so a recycled cell with the same image skips reloading.
 * The marker is decided by looking up stored voucher lists for the category in the account
 * database.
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
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

/**
 * Adapter untuk daftar category pulsa
 *
 *
 */
public final class VoucherAdapter extends ArrayAdapter<Vouchers> {

  DisplayOptions imageOptions = new DisplayOptions.Builder()
      .setCacheInMemory(false)
      .setLoadingResId(R.drawable.ic_placeholder_grey)
      .setFailResId(R.drawable.ic_placeholder_grey)
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .setCacheOnDisk(false)
      .setResetViewBeforeLoading()
      .setScaleType(ImageScaleType.DEFAULT)
      .build();
  private KudoMobileApplication application;
  private KudoDatabaseHelper databaseHelper;

  VoucherAdapter(Context context) {
    super(context, 0);
    // The application context must be a KudoMobileApplication, and its account store supplies the
    // DAO used for each row.
    application = (KudoMobileApplication) context.getApplicationContext();
    databaseHelper = application.getAccountStore();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Vouchers item = getItem(position);
    VoucherViewHolder holder;
    boolean loadImage = true;
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext())
          .inflate(R.layout.grid_item_shop_category, parent, false);
      holder = new VoucherViewHolder();
      holder.nameView = (TextView) convertView.findViewById(R.id.shop_category_tv_name);
      holder.imageView = (ImageView) convertView.findViewById(R.id.shop_category_iv_image);
      holder.maintenanceView = convertView.findViewById(R.id.iv_maintenance);
      convertView.setTag(holder);
    } else {
      holder = (VoucherViewHolder) convertView.getTag();
      // The unkeyed tag on the image view holds the URL. A match with the new item's image keeps
      // the current picture; a null or different URL triggers a reload.
      String previousUrl = (String) holder.imageView.getTag();
      if (previousUrl != null && previousUrl.equals(item.getImage())) {
        loadImage = false;
      }
    }
    holder.nameView.setText(item.getName());
    if (loadImage) {
      // No completion listener is passed, so the scale type stays as the layout and the options
      // set it.
      ImageLoader.loadImage(item.getImage(), holder.imageView, imageOptions);
    }

    // No vouchers stored for this group: show the maintenance marker.
    List<VoucherList> list = databaseHelper.getRuntimeExceptionDao(VoucherList.class)
        .queryForEq("item_group", item.getId());
    // Both branches set the visibility because recycled cells keep the previous item's marker. The
    // query runs on every bind, matching item.getId() against the item_group column.
    if (list.isEmpty()) {
      holder.maintenanceView.setVisibility(View.VISIBLE);
    } else {
      holder.maintenanceView.setVisibility(View.GONE);
    }
    // The URL is recorded after every bind, so the next recycle compares against the image shown
    // now.
    holder.imageView.setTag(item.getImage());
    return convertView;
  }

  private final class VoucherViewHolder {

    TextView nameView;
    ImageView imageView;
    View maintenanceView;
  }
}
