/*
 * Shows the full category menu: a RecyclerView of top-level categories whose subcategory taps open
 * the product listing for that subcategory. onCreate sets up the adapter, then picks the data path
 * from the user role. Guests get categories for store type 0 without the wholesale tab. Other
 * users first observe their profile, then request categories for their own store type. The
 * wholesale-tab flag comes from a Leanplum callback held in a field, which the pause and destroy
 * hooks unregister.
 */
package kudo.mobile.app.product.online.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.binding.CategoryMenuBinding;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public class CategoryMenuActivity extends KudoBaseActivity<CategoryMenuBinding, CategoryMenuViewModel> {

  /**
   * The adapter, role provider and analytics fields are used in onCreate but never assigned here,
   * so they must be set before onCreate runs or the first call on them throws a
   * NullPointerException.
   */
  CategoryLevel0Adapter mCategoryLevel0Adapter;

  Provider<UserRole> mUserRoleProvider;

  AnalyticsTracker mAnalytics;

  private VariablesChangedCallback variablesCallback;

  /**
   * False until the Leanplum callback has run. onUserLoaded passes whatever value it holds at that
   * moment, so a profile that arrives before the callback requests categories without the
   * wholesale tab.
   */
  private boolean mShowGrosirTab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.all_categories));
    }

    // Reads the wholesale tab flag once the Leanplum variables arrive
    variablesCallback = new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        mShowGrosirTab = KudoLeanplumVariables.sShowGrosirTab;
        // Because the handler removes itself on its first call, the flag keeps the first value
        // received and later variable changes are not read.
        Leanplum.removeVariablesChangedHandler(this);
      }
    };
    Leanplum.addVariablesChangedHandler(variablesCallback);

    mAnalytics.advanceTo("ECOMMERCE_ALL_CATEGORY");
    // Images are cached neither in memory nor on disk. They decode as RGB_565, which takes two
    // bytes per pixel instead of four, and use the same grey placeholder for loading, empty and
    // failed images.
    DisplayOptions options = new DisplayOptions.Builder().setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setCacheInMemory(false)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .build();
    mCategoryLevel0Adapter.setImageLoader(options);
    // Only subcategory clicks are handled here. The transaction-history callback does nothing and
    // every other callback throws UnsupportedOperationException, so the adapter must not trigger
    // those from this screen.
    mCategoryLevel0Adapter.setHomeHandler(new HomePageActionListener() {

      @Override
      public void onSubcategoryClick(CategoryLevel1 categoryLevel1,
          CategoryLevel0 categoryLevel0) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("category_level_0", categoryLevel0.getName());
        attributes.put("category_level_1", categoryLevel1.getName());
        mAnalytics.trackStateMap("BROWSE_ECOMMERCE_SUBCATEGORY", "ECOMMERCE_ALL_CATEGORY",
            attributes);
        // With REORDER_TO_FRONT, a listing activity already in the task is brought forward instead
        // of a new one being stacked, so the new category id and name reach it through its
        // onNewIntent.
        OnlineProductListingActivity_.intentBuilder(CategoryMenuActivity.this)
            .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .setCategoryId(categoryLevel1.getOriginCategoryId())
            .setCategoryName(categoryLevel1.getName())
            .start();
      }

      @Override
      public void onPromoClick(Promo promo) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void onTransactionHistoryClick() {
        // no op
      }

      @Override
      public void onTopSupplierClick(TopSupplier topSupplier) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void onAllPromoClick() {
        throw new UnsupportedOperationException();
      }

      @Override
      public void addToCart(OnlineShopItem onlineShopItem) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void onAllCategoryClick() {
        throw new UnsupportedOperationException();
      }

      @Override
      public void onPastPurchaseAllClick() {
        throw new UnsupportedOperationException();
      }
    });

    getBinding().categoryMenuRv.addItemDecoration(new TopSpacingDecoration());

    getBinding().categoryMenuRv.setAdapter(mCategoryLevel0Adapter);

    if (mUserRoleProvider.get() != UserRole.GUEST) {
      // Each Resource the profile LiveData emits calls onUserLoaded, which starts a new categories
      // request and adds a new observer, so a profile that emits several times produces several
      // category requests.
      getViewModel().getUserLiveData().observe(this, resource -> onUserLoaded(resource));
    } else {
      getViewModel().getCategories(0, false).observe(this, resource -> onCategoriesLoaded(resource));
    }
  }

  private void onUserLoaded(Resource<User> resource) {
    // A null resource or missing user data falls back to store type 0, the same value the guest
    // path uses.
    int storeType = resource != null && resource.data != null ? resource.data.getStoreType() : 0;

    getViewModel().getCategories(storeType, mShowGrosirTab)
        .observe(this, this::onCategoriesRefreshed);
  }

  /**
   * The resource goes to the layout first so its status binding can show loading, error or
   * content. The adapter is filled only on SUCCESS with data, and executePendingBindings applies
   * the binding now rather than on the next frame.
   */
  private void onCategoriesRefreshed(Resource<?> resource) {
    getBinding().setCategory(resource);
    if (resource.status == Status.SUCCESS && resource.data != null) {
      // The unchecked cast relies on getCategories emitting a Resource holding a List of
      // CategoryLevel0.
      mCategoryLevel0Adapter.setItems((List<CategoryLevel0>) resource.data);
    }
    getBinding().executePendingBindings();
  }

  /**
   * Same steps as onCategoriesRefreshed, used on the guest path.
   */
  private void onCategoriesLoaded(Resource<?> resource) {
    getBinding().setCategory(resource);
    if (resource.status == Status.SUCCESS && resource.data != null) {
      mCategoryLevel0Adapter.setItems((List<CategoryLevel0>) resource.data);
    }
    getBinding().executePendingBindings();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    // Up navigation acts like Back, and the call still falls through to the superclass afterwards.
    if (itemId == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, CategoryMenuActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // onPause unregisters the callback and clears the field, so the later onDestroy check finds
    // null and skips. If the flag has not arrived before the first pause, it is never read.
    if (variablesCallback != null) {
      Leanplum.removeVariablesChangedHandler(variablesCallback);
      variablesCallback = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (variablesCallback != null) {
      Leanplum.removeVariablesChangedHandler(variablesCallback);
      variablesCallback = null;
    }
  }

  @Override
  public final int getBindingVariable() {
    return 1;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_category_menu;
  }
}
