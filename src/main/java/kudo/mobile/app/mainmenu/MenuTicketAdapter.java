/*
 * Binds ticket menu items to grid cells that show a name, an icon and a maintenance marker. Cells
 * are reused through a view holder stored as the row's tag. The icon URL last bound to each image
 * view is stored in a keyed tag, so a recycled cell showing the same icon skips reloading it. The
 * loader callback sets the image scale type according to whether loading succeeded.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageLoadingListenerAdapter;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.ticket.MenuTicketItem;

public final class MenuTicketAdapter extends ArrayAdapter<MenuTicketItem> {

    /**
     * Images are cached neither in memory nor on disk. The grey placeholder is shown while
     * loading, on failure and for an empty URI, and the view is reset before each load.
     */
    DisplayOptions imageOptions = new DisplayOptions.Builder()
            .setCacheInMemory(false)
            .setLoadingResId(R.drawable.ic_placeholder_grey)
            .setFailResId(R.drawable.ic_placeholder_grey)
            .setEmptyResId(R.drawable.ic_placeholder_grey)
            .setCacheOnDisk(false)
            .setResetViewBeforeLoading()
            .setScaleType(ImageScaleType.DEFAULT)
            .build();

    public MenuTicketAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuTicketItem item = getItem(position);
        MenuTicketViewHolder holder;
        boolean loadImage = true;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.grid_item_shop_category, parent, false);
            holder = new MenuTicketViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_category_tv_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.shop_category_iv_image);
            holder.maintenanceView = convertView.findViewById(R.id.iv_maintenance);
            convertView.setTag(holder);
        } else {
            holder = (MenuTicketViewHolder) convertView.getTag();
            // The URL is stored under the image's view id as the key, apart from the holder tag on
            // the row view. A match with the new item's icon skips the load and keeps the current
            // image; a null or different URL reloads.
            String previousUrl = (String) holder.imageView.getTag(R.id.shop_category_iv_image);
            if (previousUrl != null && previousUrl.equals(item.getIcon())) {
                loadImage = false;
            }
        }
        holder.nameView.setText(item.getName());
        if (loadImage) {
            // A failed load switches to CENTER_INSIDE so the placeholder is not cropped, and a
            // completed load uses CENTER_CROP. Both are set explicitly because the image view is
            // reused.
            ImageLoader.loadImageWithOptionsAndCallback(item.getIcon(), holder.imageView,
                    imageOptions,
                    new ImageLoadingListenerAdapter() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view) {
                            super.onLoadingFailed(imageUri, view);
                            if (view instanceof ImageView) {
                                ((ImageView) view).setScaleType(
                                        ImageView.ScaleType.CENTER_INSIDE);
                            }
                        }

                        @Override
                        public void onLoadingComplete(View view, Bitmap bitmap) {
                            if (view instanceof ImageView) {
                                ((ImageView) view).setScaleType(
                                        ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    });
        }
        // Both branches set the visibility, because a recycled cell keeps the marker state of the
        // item it showed before.
        if (item.isMaintenance()) {
            holder.maintenanceView.setVisibility(View.VISIBLE);
        } else {
            holder.maintenanceView.setVisibility(View.GONE);
        }
        // The URL is recorded after every bind, including skipped loads, so the next recycle
        // compares against the item shown now.
        holder.imageView.setTag(R.id.shop_category_iv_image, item.getIcon());
        return convertView;
    }

    private final class MenuTicketViewHolder {
        TextView nameView;
        ImageView imageView;
        View maintenanceView;
    }
}
