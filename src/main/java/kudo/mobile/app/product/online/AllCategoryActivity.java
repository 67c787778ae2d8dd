/*
 * Shows a category tree as a row of pager pages, one list per level, and opens the product listing
 * once a category with no children is picked. populateCategories turns the unwrapped level-0 and
 * level-1 entities into tier objects. It then builds a fresh CategoryPagerAdapter whose page 0
 * lists every top category, and, when selectedCategoryId is not -1, rebuilds the pages leading to
 * that id through restoreCategoryPath. Each page reports picks back through onCategorySelected,
 * which cuts off the pages to the right of the current one and appends the child list. Back and
 * home jump straight to page 0, and currentPageIndex is the state those handlers read.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.Category;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier2;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.NonSwipeableViewPager;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.StringUtils;
import org.parceler.Parcels;

/**
 * @apiNote Activity untuk menampilkan semua list kategori.
 */
public class AllCategoryActivity extends SearchActionBarActivity implements
    ViewPager.OnPageChangeListener, CategoryFilterFragment.OnCategorySelectedListener {

  public static final String TAG = "AllCategoryActivity";

  /**
   * Top level of the tree built by populateCategories; restoreCategoryPath searches it and picks
   * parent categories from it by index.
   */
  protected List<GlobalCategoryTier1> tierOneCategories;

  /**
   * Application context taken in onCreate, passed to every CategoryFilterFragment and used to
   * build the listing intent.
   */
  private Context appContext;

  private CategoryPagerAdapter pagerAdapter;

  /**
   * Zero means the root page is in front. Back and home only test whether it is above zero, so
   * onCategorySelected sets it to 1 at any depth.
   */
  private int currentPageIndex = 0;

  /**
   * Title most recently passed to onCategorySelected; onPageSelected shows it for every page past
   * the first.
   */
  private String selectedCategoryName;

  /**
   * -1 means there is no selection to restore; any other value makes populateCategories call
   * restoreCategoryPath.
   */
  protected int selectedCategoryId = -1;

  NonSwipeableViewPager categoryViewPager;

  KudoDatabaseHelper databaseHelper;

  FloatingActionButton helpButton;

  /**
   * Parceler wrapper around the List<CategoryLevel0> that populateCategories unwraps.
   */
  Parcelable savedRootCategories;

  /**
   * @apiNote Metode untuk menampilkan kategori produk dalam bentuk listing.
   */
  public final void populateCategories() {

    // The help button is shown only when AccountUtils.isTypeZeroOrOne() returns true.
    helpButton.setVisibility(AccountUtils.isTypeZeroOrOne() ? View.VISIBLE : View.GONE);

    final List<CategoryLevel0> categoryLevel0s = Parcels.unwrap(savedRootCategories);
    final List<GlobalCategoryTier1> globalCats = new ArrayList<>();

    // Each level-0 entity becomes a GlobalCategoryTier1 and each of its level-1 children a
    // GlobalCategoryTier2, keeping vendor id, product type, id, name and list icon and passing 0
    // as the fifth argument. Only these two levels are copied.
    for (CategoryLevel0 categoryLevel0 : categoryLevel0s) {
      final List<CategoryLevel1> categoryLevel1s = categoryLevel0.getChild();
      final List<GlobalCategoryTier2> globalCatsTier2 = new ArrayList<>();

      for (CategoryLevel1 categoryLevel1 : categoryLevel1s) {
        globalCatsTier2.add(
            new GlobalCategoryTier2(categoryLevel1.getVendorId(), categoryLevel1.getProductType(),
                categoryLevel1.getId(), categoryLevel1.getName(), 0,
                categoryLevel1.getListIcon()));
      }

      globalCats.add(
          new GlobalCategoryTier1(categoryLevel0.getVendorId(), categoryLevel0.getProductType(),
              categoryLevel0.getId(), categoryLevel0.getName(), 0, categoryLevel0.getListIcon(),
              globalCatsTier2));
    }

    tierOneCategories = globalCats;

    // A new adapter is made on each call, so pages from an earlier run are dropped rather than
    // appended to.
    initPagerAdapter();

    // Root page: its empty name makes getPageTitle fall back to the all-categories string, and its
    // vendor id and category id are both -1.
    final CategoryFilterFragment fragment =
        CategoryFilterFragment.newInstance(
            tierOneCategories,
            -1,
            "",
            -1,
            "",
            null,
            appContext, this);

    pagerAdapter.addFragment(fragment);

    // Restored pages are added after the root page, and the returned index (0 to 3) points at the
    // deepest of them.
    if (selectedCategoryId != -1) {
      currentPageIndex = restoreCategoryPath();
    }

    categoryViewPager.setAdapter(pagerAdapter);
    categoryViewPager.setCurrentItem(currentPageIndex);
    // The listener is added after setCurrentItem, so the initial jump does not reach
    // onPageSelected and the title set in onCreate stays.
    categoryViewPager.addOnPageChangeListener(this);
  }

  /**
   * @apiNote Metode yang dipanggil saat tombol bantuan diklik.
   */
  protected final void showHelp() {
    application.openHomeTab(this);
  }

  /**
   * Runs before super.onCreate. This screen has no injected members: the generated subclass sets
   * the preferences, the application and the extras in its init step, so nothing is left to do.
   */
  protected void initInjection() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // initInjection runs before super.onCreate so that anything it sets is ready when the base
    // activity initializes.
    initInjection();
    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      setSearchText(getString(R.string.title_all_category));
    }

    // application must already be set here; AllCategoryActivity_ assigns it in init_ before this
    // onCreate runs. populateCategories runs later, from onViewChanged, so appContext is ready for
    // it.
    appContext = application.getApplicationContext();
    databaseHelper = application.getAccountStore();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home jumps straight to the root page rather than one level up, and deeper pages stay in
        // the adapter until the next pick trims them. The screen finishes only when the root page
        // is already in front.
        if (currentPageIndex > 0) {
          categoryViewPager.setCurrentItem(0);
          currentPageIndex = 0;
        } else {
          finish();
        }
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The back key follows the same rule as the home button.
        if (currentPageIndex > 0) {
          categoryViewPager.setCurrentItem(0);
          currentPageIndex = 0;
        } else {
          finish();
        }
        return true;

      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  private void initPagerAdapter() {
    pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
  }

  /**
   * @apiNote Metode untuk membuka kembali halaman kategori sampai kategori terpilih; mengembalikan
   * indeks halaman yang aktif.
   */
  private int restoreCategoryPath() {
    // Depth-first search for selectedCategoryId across four levels. index is the position in
    // tierOneCategories, tierThreeIndex the position among that category's children, tierTwoIndex
    // the position one level deeper and tierOneIndex deeper still. A counter set to -1 means the
    // match sat above that level. Each counter is incremented only after its loop body, so
    // breaking out leaves it at the matching entry's position.
    int index = 0;
    int tierThreeIndex = -1;
    int tierTwoIndex = -1;
    int tierOneIndex = -1;
    boolean found = false;

    search:
    for (Category eachCat : tierOneCategories) {

      // A match at the top level needs no extra pages; tierThreeIndex -1 makes the method return 0
      // below.
      if (eachCat.getId() == selectedCategoryId) {
        found = true;
        tierThreeIndex = -1;
        tierTwoIndex = -1;
        tierOneIndex = -1;
        break;
      }

      tierThreeIndex = 0;
      for (Category eachSubCat : eachCat.getSubCategories()) {
        if (eachSubCat.getId() == selectedCategoryId) {
          found = true;
          tierTwoIndex = -1;
          tierOneIndex = -1;
          break search;
        }

        tierTwoIndex = 0;
        for (Category eachSubCats : eachSubCat.getSubCategories()) {
          if (eachSubCats.getId() == selectedCategoryId) {
            found = true;
            tierOneIndex = -1;
            break search;
          }

          tierOneIndex = 0;
          for (Category eachCategory : eachSubCats.getSubCategories()) {
            if (eachCategory.getId() == selectedCategoryId) {
              found = true;
              break search;
            }
            tierOneIndex++;
          }
          tierTwoIndex++;
        }
        tierThreeIndex++;
      }
      index++;
    }

    // If nothing was found, or the match was a top category, only the root page stays.
    if (!found || tierThreeIndex == -1) {
      return 0;
    }

    // Example: with the chain A(id 1) -> B(id 5) -> C(id 9) and selectedCategoryId 9, the search
    // stops at C with index 0, tierThreeIndex 0, tierTwoIndex 0 and tierOneIndex -1. Pages for A's
    // and B's children are then added and 2 is returned, which is the page that lists C.
    Category parentCategory = tierOneCategories.get(index);

    CategoryFilterFragment fragment =
        CategoryFilterFragment.newInstance(
            parentCategory.getSubCategories(),
            parentCategory.getVendorId(),
            parentCategory.getProductType(),
            parentCategory.getId(),
            parentCategory.getName(),
            parentCategory.getIconUrl(),
            appContext, this);

    pagerAdapter.addFragment(fragment);

    // Each deeper page is added only when the match lies below the level that page lists.
    if (tierTwoIndex != -1) {

      Category parentCategoryTwo = parentCategory.getSubCategories().get(tierThreeIndex);

      CategoryFilterFragment fragment2 =
          CategoryFilterFragment.newInstance(
              parentCategoryTwo.getSubCategories(),
              parentCategoryTwo.getVendorId(),
              parentCategoryTwo.getProductType(),
              parentCategoryTwo.getId(),
              parentCategoryTwo.getName(),
              parentCategoryTwo.getIconUrl(),
              appContext, this);

      pagerAdapter.addFragment(fragment2);

      if (tierOneIndex != -1) {

        Category parentCategoryThree = parentCategoryTwo.getSubCategories().get(tierTwoIndex);

        CategoryFilterFragment fragment3 =
            CategoryFilterFragment.newInstance(
                parentCategoryThree.getSubCategories(),
                parentCategoryThree.getVendorId(),
                parentCategoryThree.getProductType(),
                parentCategoryThree.getId(),
                parentCategoryThree.getName(),
                parentCategoryThree.getIconUrl(),
                appContext, this);

        pagerAdapter.addFragment(fragment3);
        return 3;
      } else {
        return 2;
      }
    } else {
      return 1;
    }
  }

  @Override
  public void onCategorySelected(final List<? extends Category> childCategories,
      int vendorId, String productType, int categoryId,
      String title, String iconUrl) {

    // A null or empty child list marks a leaf: the listing screen opens instead of another page,
    // and the pager is left as it is.
    if (childCategories == null || childCategories.isEmpty()) {
      // Ini level paling bawah.
      // Tampilkan listing produk di kategori terpilih.
      OnlineProductListingActivity_.OnlineProductListingIntentBuilder intentBuilder =
          OnlineProductListingActivity_.intentBuilder(appContext);
      // The new-task flag is set because the builder is given appContext, not this activity. The
      // referral carries the category id as a string.
      intentBuilder
          .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
          .extra("purchaseReferral",
              Parcels.wrap(
                  new PurchaseReferral("kategori",
                      String.valueOf(categoryId))))
          .setCategoryName(title)
          .setPreviousPage(TAG);

      // A positive vendorId sends the vendor id and product type; zero or below sends the category
      // id instead.
      if (vendorId > 0) {
        // Kategori milik Agen.
        intentBuilder.setVendorId(vendorId)
            .setProductType(productType)
            .start();
      } else {
        // Kategori Global.
        intentBuilder.setCategoryId(categoryId)
            .start();
      }
      return;
    }

    selectedCategoryName = title;

    currentPageIndex = 1;
    boolean toRemove = false;
    // Every page to the right of the one in view is dropped before the new child page is added, so
    // the pager ends at the latest pick. Example: with pages [root, A, B], page 0 shown and X
    // picked there, startIndex is 1, pages 1 and 2 are removed, X's page becomes page 1 and the
    // pager scrolls to it.
    final int lastIndex = pagerAdapter.getCount() - 1;
    final int startIndex = categoryViewPager.getCurrentItem() + 1;
    List<CategoryFilterFragment> fragmentsToRemove = null;

    for (int i = startIndex; i <= lastIndex; i++) {
      final CategoryFilterFragment fragmentTemp = (CategoryFilterFragment) pagerAdapter.getItem(i);

      if (fragmentsToRemove == null) {
        fragmentsToRemove = new ArrayList<>();
      }

      fragmentsToRemove.add(fragmentTemp);

      toRemove = true;
    }

    if (toRemove) {
      // Removal edits the adapter's list directly. Because getItemPosition returns POSITION_NONE,
      // notifyDataSetChanged then makes the pager rebuild its pages.
      pagerAdapter.fragments.removeAll(fragmentsToRemove);
      pagerAdapter.notifyDataSetChanged();
    }

    CategoryFilterFragment fragment =
        CategoryFilterFragment.newInstance(
            childCategories,
            vendorId,
            productType,
            categoryId,
            title,
            iconUrl,
            appContext, this);

    pagerAdapter.addFragment(fragment);

    categoryViewPager.setCurrentItem(startIndex, true);
  }

  @Override
  public final void onPageSelected(int position) {
    // Any page past the first shows selectedCategoryName in the search bar, and page 0 restores
    // the all-categories title.
    if (getSupportActionBar() != null) {
      if (categoryViewPager.getCurrentItem() > 0) {
        setSearchText(selectedCategoryName);
      } else {
        setSearchText(getString(R.string.title_all_category));
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    // Do Nothing
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
    // Do Nothing
  }

  /**
   * Holds the pages in the plain fragments list. addFragment appends and refreshes, while
   * onCategorySelected removes entries from the list directly.
   */
  public final class CategoryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    List<CategoryFilterFragment> fragments = new ArrayList<>();

    CategoryPagerAdapter(final FragmentManager fm) {
      super(fm);
    }

    @Override
    public final int getItemPosition(final Object object) {
      // POSITION_NONE: pages are always recreated after a data change
      return -2;
    }

    @Override
    public final Fragment getItem(final int position) {
      return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
      // The root page's name is empty, so it shows the all-categories string; names longer than 16
      // characters go through StringUtils.truncateAtWord.
      String title = fragments.get(position).getCategoryName();

      if (title.isEmpty()) {
        return getString(R.string.product_filter_all_categories);
      } else if (title.length() > 16) {
        return StringUtils.truncateAtWord(title);
      }

      return title;
    }

    @Override
    public final int getCount() {
      return fragments.size();
    }

    final void addFragment(final CategoryFilterFragment fragment) {
      fragments.add(fragment);
      notifyDataSetChanged();
    }
  }
}
