/*
 * Binds first-level categories to grid cells that show an icon, a name and a maintenance marker.
 * Tapping a cell either shows a maintenance dialog or records an analytics event and opens the
 * merchant category screen for that category's vendor, product type and name. The list is kept by
 * reference and its size drives the item count, so it must not be null.
 */
package kudo.mobile.app.product.online.allmerchant;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_;

final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    KudoActivity activity;

    KudoMobileApplication app;

    private List<CategoryLevel1> categories;

    private DisplayOptions imageOptions;

    CategoryAdapter(KudoActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
        app = KudoMobileApplication_.getInstance();
        // One options object is shared by every cell. The view is cleared before each load, and
        // the same grey placeholder covers loading, empty and failed images. Bitmaps use RGB_565
        // and are cached in memory but not on disk. The post-processor key is built from the
        // platform's long animation time.
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setScaleType(ImageScaleType.STANDARD)
                .setPostProcessor(
                        new ImageProcessorKey(
                                activity.getResources()
                                        .getInteger(android.R.integer.config_longAnimTime)
                        )
                )
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setCacheInMemory(true)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so the layout params of the item root are applied.
        return new CategoryViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.grid_item_shop_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only produces CategoryViewHolder, so this check always matches here.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            final CategoryLevel1 category = categories.get(position);
            // The flag is read once at bind time and captured by the click listener, so clicks
            // follow the state the category had when the cell was last bound.
            final boolean inMaintenance = category.isInMaintenance();
            ImageLoader.loadImage(category.getIcon(), categoryViewHolder.iconView, imageOptions);
            categoryViewHolder.nameView.setText(category.getName());
            // The listener is replaced on every bind because recycled holders move between
            // positions; a stale listener would open the wrong category.
            categoryViewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (inMaintenance) {
                                // The title is merchant_maintenance_title with the category name
                                // formatted into it; the dialog is tagged merchantMaintenance.
                                String dialogTitle = String.format(
                                        activity.getString(R.string.merchant_maintenance_title),
                                        category.getName()
                                );
                                String dialogMessage = activity.getString(
                                        R.string.merchant_maintenance_dialog_message);
                                String okText = activity.getString(R.string.ok);
                                activity.showDialog(dialogTitle, dialogMessage, okText,
                                        "merchantMaintenance"
                                );
                            } else {
                                // A null application instance skips only the analytics event;
                                // navigation still happens.
                                if (app != null) {
                                    HashMap<String, Object> actionAttrMap = new HashMap<>();
                                    actionAttrMap.put("category_level_1", category.getName());

                                    app.getAnalyticsTracker().trackStateMap(
                                            "BROWSE_ECOMMERCE_SUBCATEGORY",
                                            "BROWSE_ALL_MERCHANT",
                                            actionAttrMap
                                    );
                                }
                                // A null product type is sent as an empty string, so the next
                                // screen always receives a non-null value.
                                MerchantCategoryActivity_.intent(activity)
                                        .vendorId(category.getVendorId())
                                        .productType(
                                                category.getProductType() == null
                                                        ? ""
                                                        : category.getProductType()
                                        )
                                        .categoryName(category.getName())
                                        .start();
                            }
                        }
                    }
            );
            // Visibility is set both ways on every bind, so a recycled cell does not keep the
            // marker of an earlier category.
            categoryViewHolder.maintenanceView.setVisibility(inMaintenance ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView iconView;

        View maintenanceView;

        /**
         * Holds the same root view that is passed to the superclass constructor.
         */
        View itemView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.shop_category_tv_name);
            iconView = itemView.findViewById(R.id.shop_category_iv_image);
            maintenanceView = itemView.findViewById(R.id.iv_maintenance);
            this.itemView = itemView;
        }
    }
}
