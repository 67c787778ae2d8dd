/*
 * Dialog that lets the user drill down a category tree one level per pager page and reports the
 * final choice. setupPager seeds page 0 from the tier list. Each CategoryFilterFragment calls back
 * into onCategorySelected. That method either appends a deeper page, cutting off any pages beyond
 * the current one, or hands the result to the outer listener and dismisses. onPageSelected keeps
 * the title and back button in step with the visible page, and CategoryPagerAdapter owns the page
 * list that both paths edit.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.onlineshop.Category;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.ui.NonSwipeableViewPager;
import kudo.mobile.app.util.StringUtils;

public class CategoryPickerDialog extends BackKeyDialogFragment
        implements ViewPager.OnPageChangeListener, CategoryFilterFragment.OnCategorySelectedListener {

    TextView titleView;

    NonSwipeableViewPager pager;

    ImageView clearButton;

    private CategoryPagerAdapter pagerAdapter;

    protected List<GlobalCategoryTier1> tiers;

    protected CategoryFilterFragment.OnCategorySelectedListener listener;

    protected int initialCategoryId = -1;

    protected String initialCategoryName = "";

    protected int initialSubCategoryId = -1;

    protected String initialSubCategoryName = "";

    int padding;

    private Context context;

    /**
     * Builds a CategoryPickerFragment and fills its fields directly rather than through arguments.
     * Only the sub-category id and name are set, so initialCategoryId and initialCategoryName keep
     * their defaults of -1 and an empty string when setupPager builds the first page.
     */
    public static CategoryPickerFragment newInstance(List<GlobalCategoryTier1> tiers,
            CategoryFilterFragment.OnCategorySelectedListener listener, int subCatId, String subCatName) {
        CategoryPickerFragment fragment = new CategoryPickerFragment();
        fragment.tiers = tiers;
        fragment.listener = listener;
        fragment.initialSubCategoryId = subCatId;
        fragment.initialSubCategoryName = subCatName;
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Kept so setupPager and onCategorySelected can hand a context to each new
        // CategoryFilterFragment.
        context = activity;
    }

    /**
     * Uses pager and titleView, so they must be bound first. It replaces any previous adapter with
     * a fresh one holding a single root page.
     */
    public final void setupPager() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Drops the window's default title bar so only the layout's titleView shows a
                // heading.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // A child fragment manager, because the pages are fragments nested inside this dialog
        // fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        // Root page: the whole tier list with the initial selection; the wholesale type is null at
        // this level.
        CategoryFilterFragment categoryFilterFragment = CategoryFilterFragment
                .newInstance(tiers, initialCategoryId, initialCategoryName, initialSubCategoryId,
                        initialSubCategoryName, null, context, this);
        pagerAdapter.addFragment(categoryFilterFragment);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        // The page listener is added after setAdapter, so the first page's title is written here
        // directly.
        titleView.setText(pagerAdapter.getPageTitle(0));
    }

    /**
     * A non-empty categories list means the chosen entry has children and opens a deeper page; a
     * null or empty list means the choice is final.
     */
    @Override
    public void onCategorySelected(List<? extends Category> categories, int parentCatId,
            String parentCatName, int catId, String catName, String wholesaleType) {
        if (categories != null && categories.size() > 0) {
            int lastItemIndex = pagerAdapter.getCount() - 1;
            int currentItemIndex = pager.getCurrentItem();
            int nextItemIndex = currentItemIndex + 1;
            // Pages to the right of the current one belong to an earlier branch. Example: with
            // pages 0, 1, 2 and page 0 visible, nextItemIndex is 1, pages 1 and 2 are removed, and
            // the new page becomes index 1.
            if (lastItemIndex >= nextItemIndex) {
                List<CategoryFilterFragment> fragmentsToRemove = new ArrayList<>();
                for (int i = nextItemIndex; i <= lastItemIndex; i++) {
                    fragmentsToRemove.add((CategoryFilterFragment) pagerAdapter.getItem(i));
                }
                // Edits the adapter's list directly, so the refresh must follow. POSITION_NONE
                // from getItemPosition makes the pager rebuild its pages from the shortened list.
                pagerAdapter.fragments.removeAll(fragmentsToRemove);
                pagerAdapter.notifyDataSetChanged();
            }
            CategoryFilterFragment categoryFilterFragment = CategoryFilterFragment
                    .newInstance(categories, parentCatId, parentCatName, catId, catName,
                            wholesaleType, context, this);
            pagerAdapter.addFragment(categoryFilterFragment);
            // Smooth-scrolls to the new page, which fires onPageSelected to update the title and
            // back button.
            pager.setCurrentItem(nextItemIndex, true);
        } else {
            if (listener != null) {
                String categoryName = catName;
                // A category id of -1 is reported under the all-categories label instead of its
                // own name.
                if (catId == -1) {
                    categoryName = getString(R.string.product_filter_all_categories);
                }
                // With a positive parent id, the parent is reported with the chosen category. Otherwise the
                // category is reported with parent 0 and an empty parent name.
                if (parentCatId > 0) {
                    listener.onCategorySelected(null, parentCatId, parentCatName, catId, categoryName,
                            wholesaleType);
                } else {
                    listener.onCategorySelected(null, 0, "", catId, categoryName,
                            wholesaleType);
                }
            }
            // Closes the picker even when no listener is set.
            dismiss();
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int i) {
        //not use
    }

    @Override
    public final void onPageScrolled(final int i, final float v, final int pixels) {
        //not use
    }

    /**
     * Reads the pager's current item rather than the argument. Pages after the first show the back
     * button and drop the title's horizontal padding; the first page hides the button and pads all
     * sides.
     */
    @Override
    public final void onPageSelected(final int i) {
        final int currentItemIndex = pager.getCurrentItem();
        if (currentItemIndex > 0) {
            titleView.setPadding(0, padding, 0, padding);
            clearButton.setVisibility(View.VISIBLE);
            // Each tap steps back one page; a new listener is set on every page change, replacing
            // the previous one.
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            });
            titleView.setText(pagerAdapter.getPageTitle(currentItemIndex));
        } else {
            titleView.setPadding(padding, padding, padding, padding);
            clearButton.setVisibility(View.GONE);
            titleView.setText(pagerAdapter.getPageTitle(currentItemIndex));
            // Written last, so the first page's title always reads the all-categories label,
            // whatever getPageTitle returned.
            titleView.setText(getString(R.string.product_filter_all_categories));

        }
    }

    @Override
    public void onResume() {
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height_category_picker);
        if (getDialog() != null) {
            // Done on each resume so the window uses a wrap-content width and the fixed height
            // from the dimension resource.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        }
        super.onResume();
    }

    /**
     * Pager adapter over a plain list of CategoryFilterFragment pages, index 0 being the root
     * tier.
     */
    public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Also edited directly by onCategorySelected, which calls notifyDataSetChanged() itself
         * after removing pages.
         */
        List<CategoryFilterFragment> fragments = new ArrayList<>();

        public CategoryPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged drops and recreates
            // all pages; this is what makes removed pages disappear.
            return -2;
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Uses the page's category name, shortened by StringUtils.truncateAtWord when longer than
         * 16 characters. A 20-character name is shortened and a 16-character one is shown whole. A
         * null or empty name falls back to the all-categories label.
         */
        @Override
        public CharSequence getPageTitle(final int position) {
            String title = fragments.get(position).getCategoryName();
            if (title != null && !title.isEmpty()) {
                if (title.length() > 16) {
                    return StringUtils.truncateAtWord(title);
                }
                return title;
            }
            return CategoryPickerDialog.this.getString(R.string.product_filter_all_categories);
        }

        /**
         * Appends a page and refreshes the pager so it counts the new last page at once.
         */
        public void addFragment(final CategoryFilterFragment fragment) {
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }
}
