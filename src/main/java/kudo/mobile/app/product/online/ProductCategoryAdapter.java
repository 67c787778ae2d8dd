/*
 * RecyclerView adapter for a category page laid out as three leading rows followed by one tile per
 * sub-category. With the header visible, position 0 is the hot-items section header, 1 is a
 * horizontal hot-items list, and 2 is the sub-category section header. Each later position is one
 * CategoryLevel1 tile. After hideHeader, getHeaderCount returns -2, so the first two rows fall
 * below zero and the sub-category header becomes position 0. Tapping a tile records analytics and
 * opens the product listing for that category; tapping a hot item opens its product page.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.OnlineShopAdapter;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.holder.SectionHeaderViewHolder;

public final class ProductCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    private FragmentManager fragmentManager;

    private LayoutInflater inflater;

    private DisplayOptions imageOptions;

    private boolean isSubcategory;

    private String categoryName;

    private boolean headerVisible = true;

    private List<OnlineShopItem> hotItems;

    private List<CategoryLevel1> categories;

    int parentCategoryId;

    String parentCategoryName;

    public ProductCategoryAdapter(Context context, boolean isSubcategory, String categoryName,
            int parentCategoryId, String parentCategoryName, FragmentManager fragmentManager) {
        this.context = context;
        categories = new ArrayList<>();
        // Category icons use the grey placeholder for loading, empty and failed images. They are
        // cached in memory but not on disk, and the post-processor gets the platform's long
        // animation duration.
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setPostProcessor(new ImageProcessorKey(context.getResources()
                        .getInteger(android.R.integer.config_longAnimTime)))
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setCacheInMemory(true)
                .build();
        this.fragmentManager = fragmentManager;
        this.isSubcategory = isSubcategory;
        this.categoryName = categoryName;
        inflater = LayoutInflater.from(this.context);
        hotItems = new ArrayList<>();
        this.parentCategoryId = parentCategoryId;
        this.parentCategoryName = parentCategoryName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any type other than the two resource ids, including the default 0 that getItemViewType
        // returns for tiles, yields a category tile.
        if (viewType == R.id.hot_items_view_type) {
            return new HotItemsViewHolder(inflateView(R.layout.grid_item_hot_items_old, parent));
        } else if (viewType == R.id.section_header_view_type) {
            return new SectionHeaderViewHolder(inflateView(R.layout.grid_item_header, parent));
        } else {
            return new CategoryViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.grid_item_shop_category, parent, false));
        }
    }

    private View inflateView(int layoutResId, ViewGroup parent) {
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // Category rows start after the three leading rows. With the header visible, position
            // 3 maps to index 0; after hideHeader getHeaderCount is -2, so position 1 maps to
            // index 0.
            int index = position - (getHeaderCount() + 1 + 1 + 1);
            final CategoryLevel1 level1 = categories.get(index);
            ImageLoader.loadImage(level1.getIcon(), categoryHolder.iconView, imageOptions);
            categoryHolder.nameView.setText(level1.getName());
            // The click captures level1 from this bind, so a recycled holder gets a fresh listener
            // each time.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    
                    // Two analytics state maps are recorded before navigating: one with the
                    // sub-category name, one with its wholesale value.
                    HashMap<String, Object> anl = new HashMap<>();
                    anl.put("category_level_1", level1.getName());

                    KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("BROWSE_ECOMMERCE_SUBCATEGORY", "BROWSE_SUBCATEGORY", anl);

                    HashMap<String, Object> anlWholesale = new HashMap<>();
                    anlWholesale.put("category_level_0", level1.getWholesale());
                    KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("WHOLESALE_GO_TO_SUBCATEGORY", "browse_wholesale_main_page", anlWholesale);

                    // Opens the listing for the tapped category. The adapter's parent id and name
                    // go in as the current item category id and top supplier name, and a purchase
                    // referral tagged "kategori" with this category's id is attached.
                    OnlineProductListingActivity_.intentBuilder(context)
                            .setWholesale(level1.getWholesale())
                            .setCategoryId(level1.getId())
                            .setCategoryName(level1.getName())
                            .setCurrentItemCategoryId(parentCategoryId)
                            .setTopSupplierName(parentCategoryName)
                            .setPreviousPage(SubMainMenuActivityOld.class.getSimpleName())
                            .extra("purchaseReferral", Parcels.wrap(new PurchaseReferral("kategori",
                                    String.valueOf(level1.getId()))))
                            .start();
                }
            });
            // Always hidden here, so a reused tile never shows the maintenance marker.
            categoryHolder.maintenanceView.setVisibility(View.GONE);
        } else if (holder instanceof HotItemsViewHolder) {
            HotItemsViewHolder itemsHolder = (HotItemsViewHolder) holder;
            // Hands the current hot items to the nested OnlineShopAdapter created by the holder,
            // then redraws it; the list is read on every bind, so setHotItems shows only once this
            // row is rebound.
            List<OnlineShopItem> itemList = hotItems;
            OnlineShopAdapter adapter = (OnlineShopAdapter) itemsHolder.hotItemsList.getAdapter();
            adapter.setItems(itemList);
            adapter.notifyDataSetChanged();
        } else if (holder instanceof SectionHeaderViewHolder) {
            // Two header rows share this type. The one at getHeaderCount() titles the hot items
            // with their count, and the one two rows later titles the sub-categories with their
            // count. After hideHeader, position 0 matches only the second test.
            if (position == getHeaderCount()) {
                ((SectionHeaderViewHolder) holder).bind(
                        context.getString(R.string.category_selected_items_header_format,
                                categoryName),
                        context.getString(R.string.selected_products_header_sub_text_format,
                                hotItems.size()));
            } else if (position == getHeaderCount() + 1 + 1) {
                // A sub-category page uses the bare category name as the header title instead of
                // the formatted sub-category title.
                if (!isSubcategory) {
                    ((SectionHeaderViewHolder) holder).bind(
                            context.getString(R.string.sub_category_header_format, categoryName),
                            context.getString(R.string.sub_category_sub_text_header_format,
                                    categories.size(), categoryName));
                } else {
                    ((SectionHeaderViewHolder) holder).bind(categoryName,
                            context.getString(R.string.sub_category_sub_text_header_format,
                                    categories.size(), categoryName));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three leading rows plus one per category, offset by getHeaderCount: with 4 categories
        // this is 7 while the header is visible and 5 after hideHeader.
        return getHeaderCount() + 1 + 1 + 1 + categories.size();
    }

    /**
     * Replaces the list without notifying; the caller must refresh the adapter for the new items
     * to appear.
     */
    public void setHotItems(List<OnlineShopItem> hotItems) {
        this.hotItems = hotItems;
    }

    /**
     * Replaces the list without notifying; the caller must refresh the adapter for the new tiles
     * to appear.
     */
    public void setCategories(List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the category range first. Visible header: 0 and 2 are section headers and 1 is
        // hot items. Hidden header: getHeaderCount()+1 is -1, which no position reaches, and
        // position 0 equals getHeaderCount()+2, so it is a section header.
        if (position >= getHeaderCount() + 1 + 1 + 1) {
            return super.getItemViewType(position);
        } else if (position == getHeaderCount() + 1) {
            return R.id.hot_items_view_type;
        } else if (position == getHeaderCount() || position == getHeaderCount() + 1 + 1) {
            return R.id.section_header_view_type;
        }
        return super.getItemViewType(position);
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView iconView;

        View itemView;

        View maintenanceView;

        CategoryViewHolder(final View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.shop_category_tv_name);
            iconView = (ImageView) itemView.findViewById(R.id.shop_category_iv_image);
            maintenanceView = itemView.findViewById(R.id.iv_maintenance);
            this.itemView = itemView;
        }
    }

    /**
     * Holds the horizontal hot-items list; its adapter, click handling and spacing are set once
     * here and reused on every bind.
     */
    private final class HotItemsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView hotItemsList;

        HotItemsViewHolder(final View itemView) {
            super(itemView);
            // The inflated layout root is itself the RecyclerView.
            hotItemsList = (RecyclerView) itemView;
            hotItemsList.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            OnlineShopAdapter hotItems = new OnlineShopAdapter(context);
            // A tile opens its product's page.
            hotItems.setOnItemClickListener((item, position) -> OnlineProductDetailActivity_
                    .intent(context).extra("onlineShop", Parcels.wrap(item)).start());
            hotItemsList.setAdapter(hotItems);
            int dimensionPixelOffset = context.getResources()
                    .getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);
            hotItemsList.addItemDecoration(
                    new HorizontalSpacingDecoration(dimensionPixelOffset, dimensionPixelOffset));
        }
    }

    /**
     * Reads the header position before hiding, then reports the two rows there as removed,
     * matching the drop of two in getItemCount.
     */
    public void hideHeader() {
        int headerPosition = getHeaderCount();
        headerVisible = false;
        notifyItemRangeRemoved(headerPosition, 2);
    }

    /**
     * 0 while the header is shown, -2 after hideHeader; every position in the adapter is computed
     * relative to this value.
     */
    public int getHeaderCount() {
        return headerVisible ? 0 : -2;
    }
}
