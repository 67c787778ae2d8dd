/*
 * Shows a list of categories under an "all" header row and reports the user's pick through
 * OnCategorySelectedListener. newInstance fills the fields straight onto a CategoryListFragment,
 * which binds listView and then calls setupList. setupList adds the header once, attaches
 * CategoryAdapter over categories and wires up row clicks. When the host is AllCategoryActivity, a
 * ViewTreeObserver scroll listener feeds list offsets to FabScrollHelper, and while resumed this
 * fragment gets onScrolling and onScrollStopped to hide and show that activity's helpButton. The
 * scroll listener is replaced if setupList runs again and removed in onDestroyView.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.onlineshop.Category;
import kudo.mobile.app.ui.FabScrollHelper;

public class CategoryFilterFragment extends BaseKudoFragment
        implements FabScrollHelper.ScrollFabCallback {

    protected int vendorId;
    protected String productType;
    protected int categoryId;
    protected String categoryName;
    protected String iconUrl;
    protected List<? extends Category> categories;
    protected OnCategorySelectedListener listener;
    protected Context context;
    /**
     * Last list scroll offset seen by the scroll listener; it is passed as the previous value on
     * the next scroll event.
     */
    int scrollOffset;
    ListView listView;
    /**
     * Image options shared by the header icon and every row icon, built in onCreate.
     */
    private DisplayOptions imageLoader;
    /**
     * The host activity's helpButton. It stays null when the host is not AllCategoryActivity or
     * setupList has not run, and the scroll callbacks do nothing while it is null.
     */
    private FloatingActionButton floatingButton;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Returns a CategoryListFragment, the subclass that supplies the layout and binds listView,
     * with every value stored straight into fields. The context given here is replaced by the
     * attached context in onAttach.
     */
    public static CategoryFilterFragment newInstance(final List<? extends Category> categories,
            final int vendorId,
            final String productType, final int categoryId, final String categoryName,
            final String iconUrl, final Context context,
            final OnCategorySelectedListener listener) {
        final CategoryListFragment fragment = new CategoryListFragment();
        fragment.vendorId = vendorId;
        fragment.productType = productType;
        fragment.categoryId = categoryId;
        fragment.categoryName = categoryName;
        fragment.iconUrl = iconUrl;
        fragment.categories = categories;
        fragment.listener = listener;
        fragment.context = context;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so context is the attached context here. Images skip the
        // disk cache, stay in memory and clear the view before loading, and they get an
        // ImageProcessorKey built from the platform's long animation duration.
        imageLoader = new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(
                false).setCacheInMemory(true).setPostProcessor(
                new ImageProcessorKey(
                        context.getResources().getInteger(android.R.integer.config_longAnimTime)))
                .build();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume and cleared in onPause, so this fragment gets FabScrollHelper callbacks
        // during its resumed period.
        FabScrollHelper.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FabScrollHelper.clearListener();
    }

    public final String getCategoryName() {
        return categoryName;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Returns the parent's view unchanged; CategoryListFragment inflates its own layout when
        // this is null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Removes the scroll listener before the view hierarchy goes away, and clears the field so
        // the listener is not removed a second time.
        if (listView != null && scrollChangedListener != null) {
            listView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs listView bound and the fragment attached, since context and getString are used.
     * CategoryListFragment calls it from onViewChanged after binding the list.
     */
    public final void setupList() {
        // The header is added only while the list has none, so a repeated call on the same list
        // does not stack a second header.
        if (listView.getHeaderViewsCount() == 0) {
            final View headerView = View.inflate(context, R.layout.list_item_category_filter, null);
            final TextView nameView =
                    (TextView) headerView.findViewById(R.id.category_filter_tv_name);
            final ImageView iconView = (ImageView) headerView.findViewById(R.id.category_filter_iv_icon);
            // Example: categoryName "Fashion" fills the format argument with "di Fashion". A null
            // or empty name fills it with an empty string.
            if (!TextUtils.isEmpty(categoryName) && categoryName != null) {
                nameView.setText(
                        String.format(getString(R.string.product_filter_all_specific_categories),
                                "di " + categoryName));
            } else {
                nameView.setText(
                        String.format(getString(R.string.product_filter_all_specific_categories),
                                ""));
            }

            // A null iconUrl hides the icon with GONE, so it takes no space in the row.
            if (iconUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconUrl, iconView, imageLoader);
            } else {
                iconView.setVisibility(View.GONE);
            }

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        // The header passes null as the category list, together with the current
                        // category's own id, name and icon, where a row would pass its
                        // subcategories.
                        listener.onCategorySelected(null, vendorId, productType, categoryId,
                                categoryName, iconUrl);
                    }
                }
            });
            // Added before setAdapter, which older Android versions require for header views.
            listView.addHeaderView(headerView);
        }

        final CategoryAdapter adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                // Positions count the header, so position 1 is categories.get(0). The header row
                // itself yields null and is skipped here.
                final Category category = (Category) parent.getItemAtPosition(position);
                if (category != null) {
                    final List<? extends Category> subCategories = category.getSubCategories();
                    if (listener != null) {
                        // Subcategories may be null or empty and are passed on as they are.
                        listener.onCategorySelected(subCategories, category.getVendorId(),
                                category.getProductType(), category.getId(), category.getName(),
                                category.getIconUrl());
                    }
                }
            }
        });

        final FragmentActivity activity = getActivity();

        // The floating button and scroll tracking are set up only for AllCategoryActivity hosts.
        // Elsewhere floatingButton is never set.
        if(activity != null && activity instanceof  AllCategoryActivity){
            floatingButton = (((AllCategoryActivity) getActivity()).helpButton);
            // isAlive guards against adding to an observer that can no longer be used. Any
            // listener from a previous call is removed first, so one listener stays attached.
            if (listView.getViewTreeObserver().isAlive()) {
                if (scrollChangedListener != null) {
                    listView.getViewTreeObserver()
                            .removeOnScrollChangedListener(scrollChangedListener);
                }
                scrollChangedListener =
                        new ViewTreeObserver.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged() {
                                // Don't check for scroll if fragment is detached
                                if (getActivity() == null) {
                                    return;
                                }

                                // Example: with scrollOffset 0 and a new offset of 120, onScrolled
                                // receives (0, 120), and scrollOffset becomes 120 for the next
                                // event.
                                int scrollY = FabScrollHelper.getScrollOffset(listView);

                                FabScrollHelper.onScrolled(scrollOffset, scrollY);

                                scrollOffset = scrollY;
                            }
                        };
                listView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }
        }
    }

    /**
     * Called by FabScrollHelper while this fragment is its listener. This hides the button during
     * scrolling, and onScrollStopped shows it again.
     */
    @Override
    public final void onScrolling() {
        if (floatingButton == null)
            return;

        FabScrollHelper.hideFab(floatingButton);
    }

    @Override
    public final void onScrollStopped() {
        if (floatingButton == null)
            return;

        FabScrollHelper.showFab(floatingButton);
    }

    /**
     * Receives the picked category. categories is null for the header row and holds a row's
     * subcategory list otherwise.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(List<? extends Category> categories, int vendorId,
                String productType, int categoryId, String categoryName, String iconUrl);
    }

    /**
     * Reads the fragment's categories field on every call, so it always uses the list the field
     * currently holds. A null list shows zero rows.
     */
    final class CategoryAdapter extends BaseAdapter {
        @Override public Object getItem(int position) {
            return getCategory(position);
        }

        @Override public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override public long getItemId(int position) {
            return getCategory(position).getId();
        }

        /**
         * Positions here exclude the header, because ListView maps positions around it.
         */
        private Category getCategory(int position) {
            return categories.get(position);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a new row stores its ViewHolder as the tag, and a reused row
            // reads it back instead of searching for its views again.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_category_filter, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Category category = getCategory(position);
            // The row shows the category's toString, not getName, which is what the click listener
            // sends.
            holder.nameView.setText(category.toString());

            // An arrow shows only when subcategories exist. INVISIBLE keeps the arrow's space in
            // the row.
            boolean haveChild =
                    category.getSubCategories() != null && category.getSubCategories().size() > 0;
            if (!haveChild) {
                holder.navigationView.setVisibility(View.INVISIBLE);
            } else {
                holder.navigationView.setVisibility(View.VISIBLE);
            }

            // Visibility is set in both branches because a recycled row may carry the previous
            // category's state.
            if(category.getIconUrl() != null){
                holder.iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(category.getIconUrl(), holder.iconView, imageLoader);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Holds the three views of a list_item_category_filter row. The header inflates the same
     * layout but is not given a holder.
     */
    static final class ViewHolder {
        TextView nameView;
        ImageView navigationView;
        ImageView iconView;

        public ViewHolder(final View view) {
            nameView = (TextView) view.findViewById(R.id.category_filter_tv_name);
            navigationView = (ImageView) view.findViewById(R.id.category_filter_iv_navigation);
            iconView = (ImageView) view.findViewById(R.id.category_filter_iv_icon);
        }
    }
}
