/*
 * Shows one category's children and promoted items in a sectioned grid, driven by a presenter
 * through the CategoryListView callbacks. Subclasses supply the presenter and adapter through
 * createPresenter and createAdapter. initMenu needs menuRecyclerView, savedCategories and
 * categoryTitle set before it runs. It wires the grid, passes the unwrapped saved categories to
 * the presenter and reloads. The presenter answers through showLevel1Categories, showItems and the
 * loading and empty calls, which update the adapter and the help button.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.ui.SectionSpacingDecoration;
import kudo.mobile.app.ui.grid.SectionSpanSizeLookup;
import kudo.mobile.app.util.AccountUtils;
import org.parceler.Parcels;

public abstract class CategoryMenuActivity extends SearchActionBarActivity
    implements CategoryListContract.CategoryListView {

  protected RecyclerView menuRecyclerView;

  protected FloatingActionButton helpButton;

  protected RelativeLayout menuContainer;

  protected CategoryListContract.CategoryListPresenter menuPresenter;

  protected String categoryTitle;

  protected Parcelable savedCategories;

  protected int spanCount = 1;

  private GridLayoutManager gridLayoutManager;

  private ProductCategoryAdapter menuAdapter;

  /**
   * Runs before super.onCreate. The generated subclasses set the preferences, the application and
   * the extras before calling onCreate, so nothing is left to do here.
   */
  protected void initInjection() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    initInjection();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void showLevel1Categories(final List<CategoryLevel1> categories) {
    // A null list leaves the grid unchanged.
    if (categories != null) {

      // number of category rows currently shown after the header and fixed rows
      int curEndIndex =
          menuAdapter.getItemCount() - (menuAdapter.getHeaderCount() + 1 + 1 + 1);
      // Example: with one header row and 10 items, curEndIndex is 10 - 4 = 6. For 4 new categories
      // the change range starts at 3 with length min(4, 6) + 1 = 5, and because 6 > 4, two rows
      // are reported removed.
      menuAdapter.setCategories(categories);

      int newDataSize = categories.size();

      menuAdapter.notifyItemRangeChanged(
          menuAdapter.getHeaderCount() + 1 + 1,
          Math.min(newDataSize, curEndIndex) + 1);

      if (curEndIndex > newDataSize) {
        // getItemCount is read after setCategories, so the removal range starts at the new end of
        // the list.
        menuAdapter.notifyItemRangeRemoved(menuAdapter.getItemCount(), curEndIndex - newDataSize);
      }
    }
  }

  @Override
  public final void hideLoading() {
    helpButton.hide();
  }

  @Override
  public final void showLoading() {
    menuAdapter.hideHeader();
  }

  @Override
  public final void showItems(final List<OnlineShopItem> banners) {
    menuAdapter.setHotItems(banners);
    // Promoted items take the two rows right after the header.
    menuAdapter.notifyItemRangeChanged(menuAdapter.getHeaderCount(), 2);
  }

  @Override
  public final void showEmpty() {
    // After an empty result the help button comes back through restoreHelpButton 5 seconds later,
    // posted on the main looper.
    new Handler(Looper.getMainLooper())
        .postDelayed(() -> CategoryMenuActivity.this.restoreHelpButton(), 5000L);
  }

  private void restoreHelpButton() {
    helpButton.show();
  }

  public final void initMenu() {

    menuPresenter = createPresenter();
    menuPresenter.onRefresh(AccountUtils.isTypeZeroOrOne());

    menuAdapter = createAdapter();

    // The same grid_num_columns value sets both the layout's column count and the span lookup.
    gridLayoutManager = new GridLayoutManager(this,
        getResources().getInteger(R.integer.grid_num_columns));
    gridLayoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(menuAdapter,
        getResources().getInteger(R.integer.grid_num_columns)));

    final int spacing = getResources().getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);

    menuRecyclerView.setLayoutManager(gridLayoutManager);

    menuRecyclerView.addItemDecoration(new SectionSpacingDecoration(spacing, spacing));

    menuRecyclerView.setAdapter(menuAdapter);

    menuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public final void onScrolled(final RecyclerView recyclerView, final int dX, final int dY) {
        // Do Nothing
      }
    });

    // Each child attach or detach reports the last fully visible position and the item count to
    // the presenter, and this serves as the scroll signal, since the onScrolled listener above
    // does nothing.
    menuRecyclerView.addOnChildAttachStateChangeListener(
        new RecyclerView.OnChildAttachStateChangeListener() {
          @Override
          public final void onChildViewAttachedToWindow(final View view) {
            if (gridLayoutManager != null && menuAdapter != null) {
              menuPresenter.onScrolled(
                  gridLayoutManager.findLastCompletelyVisibleItemPosition(),
                  menuAdapter.getItemCount());
            }
          }

          @Override
          public final void onChildViewDetachedFromWindow(final View view) {
            if (gridLayoutManager != null && menuAdapter != null) {
              menuPresenter.onScrolled(
                  gridLayoutManager.findLastCompletelyVisibleItemPosition(),
                  menuAdapter.getItemCount());
            }
          }
        });

    // The saved categories are shown first, and reload then asks the presenter for fresh data.
    menuPresenter.showCategories(Parcels.<List<CategoryLevel1>>unwrap(savedCategories));
    menuPresenter.reload();
    showActionBarTitle(categoryTitle, true, true);

    // The analytics event records the screen title under category_level_0.
    final HashMap<String, Object> eventValue = new HashMap<>();
    eventValue.put("category_level_0", categoryTitle);
    application.getAnalyticsTracker()
        .trackEvent("BROWSE_SUBCATEGORY", eventValue);
  }

  @Override
  public final void showError(String errorMessage) {
    showMessage(errorMessage);
  }

  protected abstract CategoryListContract.CategoryListPresenter createPresenter();

  protected abstract ProductCategoryAdapter createAdapter();
}
