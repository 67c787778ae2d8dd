package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.AllCategoryActivity_;
import kudo.mobile.app.product.online.FavouriteActivity_;
import kudo.mobile.app.product.online.NonMerchantCategoryActivity_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.online.PackageSelectionActivity_;
import kudo.mobile.app.product.online.ServiceAbilityActivity_;
import kudo.mobile.app.product.online.WholesaleMenuActivity_;
import kudo.mobile.app.product.online.allmerchant.AllMerchantActivity_;
import kudo.mobile.app.product.online.category.CategoryMenuActivity;
import kudo.mobile.app.product.online.category.PastPurchaseActivity;
import kudo.mobile.app.product.online.homepage.HomePageActivity;
import kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop part's online shop jobs: the category menu and pages, the merchants, the product
 * listing and detail, favourites, the cart, the shop's home page and past purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineShopJobsTest {
  /** The categories as the backend stand-in's mainmenu/ex/category/ecommerce serves them. */
  private static final String CATEGORIES = "[{\"id\":1,\"origin_category_id\":1,\"name\":\"Sembako\","
      + "\"child\":[{\"id\":3,\"parent_id\":1,\"origin_category_id\":3,\"name\":\"Beras & Minyak\"}]},"
      + "{\"id\":2,\"origin_category_id\":2,\"name\":\"Grab\","
      + "\"child\":[{\"id\":90,\"parent_id\":2,\"origin_category_id\":90,\"name\":\"Voucher Grab\"}]}]";

  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
    context = RuntimeEnvironment.getApplication();
    KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(2);
    // The shop's category and home page services (ECOMMERCE) answer where the app's do.
    SharedPreferences servers =
        context.getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE);
    servers.edit().putString("ecommerce", servers.getString("app", null)).commit();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The category menu lists the shop's categories from the backend. */
  @Test
  public void categoryMenuListsTheShopCategories() {
    Activity menu = host.open(new Intent(context, CategoryMenuActivity.class));
    assertNotNull(AppHost.describe(menu), ShopScreens.findText(menu, "Sembako"));
    assertNotNull(ShopScreens.findText(menu, "Grab"));
  }

  /** All categories: the root categories the caller hands over, one tab each. */
  @Test
  public void allCategoriesShowsTheRootCategories() {
    List<CategoryLevel0> roots =
        new Gson().fromJson(CATEGORIES, new TypeToken<List<CategoryLevel0>>() { }.getType());
    Activity all = host.open(new Intent(context, AllCategoryActivity_.class)
        .putExtra("wrappedRootCategories", Parcels.wrap(roots)));
    assertNotNull(AppHost.describe(all), ShopScreens.findTextContaining(all, "Sembako"));
  }

  /** A category page lists its subcategories; a subcategory opens the product listing of it. */
  @Test
  public void categoryPageOpensTheListingOfASubcategory() {
    Activity page = host.open(new Intent(context, NonMerchantCategoryActivity_.class)
        .putExtra("categoryId", 1)
        .putExtra("categoryName", "Sembako")
        .putExtra("categories", Parcels.wrap(children(0))));
    ShopScreens.tapText(page, "Beras & Minyak");
    Activity listing = host.current();
    assertTrue(AppHost.describe(listing), listing instanceof OnlineProductListingActivity_);
    assertEquals("Beras & Minyak", ((android.widget.TextView) AppHost.find(listing,
        "actionbar_et_search_box")).getText().toString());
  }

  /** A merchant's page lists the merchant's categories. */
  @Test
  public void merchantPageListsItsCategories() {
    Activity page = host.open(new Intent(context, MerchantCategoryActivity_.class)
        .putExtra("merchantId", 2)
        .putExtra("categoryName", "Grab")
        .putExtra("categories", Parcels.wrap(children(1)))
        .putExtra("type", "merchant"));
    assertNotNull(AppHost.describe(page), ShopScreens.findTextContaining(page, "Voucher Grab"));
  }

  /** All merchants: the merchants handed over; one opens its page. */
  @Test
  public void allMerchantsOpensAMerchantsPage() {
    Activity all = host.open(new Intent(context, AllMerchantActivity_.class)
        .putExtra("wrappedMerchants", Parcels.wrap(children(1)))
        .putExtra("title", "Merchant"));
    ShopScreens.tapText(all, "Voucher Grab");
    Activity page = host.current();
    assertTrue(AppHost.describe(page), page instanceof MerchantCategoryActivity_);
  }

  /** The product detail shows the item the listing handed over, with its price. */
  @Test
  public void productDetailShowsTheItem() {
    OnlineShopItem item = new Gson().fromJson(new Gson().toJson(
        host.backend.state.products.get(1)), OnlineShopItem.class);
    Activity detail = host.open(new Intent(context, OnlineProductDetailActivity_.class)
        .putExtra("onlineShop", Parcels.wrap(item))
        .putExtra("wholesaleState", false));
    assertNotNull(AppHost.describe(detail), ShopScreens.findText(detail, "Minyak Goreng 2 L"));
    assertNotNull(AppHost.describe(detail), ShopScreens.findTextContaining(detail, "31.500"));
  }

  /** An item bought outside (ui type 3): buying it opens the package choice of its variants. */
  @Test
  public void buyingAnOutsideItemOpensItsPackages() {
    host.backend.state.addProduct(504, "Tiket Wahana", "Taman Ria", 45000, 3).put("ui_type", 3);
    OnlineShopItem item = new Gson().fromJson(new Gson().toJson(
        host.backend.state.products.get(host.backend.state.products.size() - 1)),
        OnlineShopItem.class);
    Activity detail = host.open(new Intent(context, OnlineProductDetailActivity_.class)
        .putExtra("onlineShop", Parcels.wrap(item))
        .putExtra("wholesaleState", false));
    AppHost.find(detail, "product_detail_btn_buy").performClick();
    AppHost.idle();
    Activity packages = host.current();
    assertTrue(AppHost.describe(packages), packages instanceof PackageSelectionActivity_);
    assertNotNull(AppHost.describe(packages), ShopScreens.findTextContaining(packages, "1 pcs"));
  }

  /** The wholesale page lists the category groups that hold wholesale items. */
  @Test
  public void wholesaleMenuListsTheWholesaleCategories() {
    Activity menu = host.open(new Intent(context, WholesaleMenuActivity_.class));
    assertNotNull(AppHost.describe(menu), ShopScreens.findText(menu, "Sembako"));
    // The Grab group holds no wholesale item.
    assertEquals(null, ShopScreens.findText(menu, "Grab"));
  }

  /**
   * The delivery area picker (from the listing): the provinces, then the cities of the one
   * tapped; a city goes back to the listing.
   */
  @Test
  public void deliveryAreaPickerGoesFromProvinceToCity() {
    Activity picker = host.open(new Intent(context, ServiceAbilityActivity_.class));
    ShopScreens.tapText(picker, "Jawa Barat");
    assertNotNull(AppHost.describe(picker), ShopScreens.findText(picker, "Bandung"));
    assertEquals(null, ShopScreens.findText(picker, "Jakarta Selatan"));
    ShopScreens.tapText(picker, "Bandung");
    assertTrue(AppHost.describe(picker), picker.isFinishing());
    assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(picker).getResultCode());
  }

  /** Favourites: an agent who marked none sees the empty message. */
  @Test
  public void favouritesShowTheEmptyMessage() {
    Activity favourites = host.open(new Intent(context, FavouriteActivity_.class));
    assertTrue(AppHost.describe(favourites),
        AppHost.find(favourites, "tv_favorite_item_list_empty_message").isShown());
  }

  /** The cart of a new install is empty and says so. */
  @Test
  public void cartIsEmptyOnAFreshInstall() {
    Activity cart = host.open(new Intent(context, ShoppingCartActivityOld_.class));
    assertTrue(AppHost.describe(cart),
        AppHost.find(cart, "tv_cart_item_list_empty_message").isShown());
  }

  /** The shop's home page: its search box opens the search screen. */
  @Test
  public void homePageSearchOpensTheSearch() {
    Activity home = host.open(new Intent(context, HomePageActivity.class));
    AppHost.find(home, "actionbar_et_search_box").requestFocus();
    AppHost.idle();
    Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    assertNotNull(AppHost.describe(home), next);
    assertTrue(next.getComponent().getClassName(),
        next.getComponent().getClassName().endsWith("SearchActivity_"));
  }

  /** Past purchases open on their heading. */
  @Test
  public void pastPurchasesOpen() {
    Activity past = host.open(new Intent(context, PastPurchaseActivity.class));
    assertNotNull(AppHost.describe(past), ShopScreens.findText(past,
        context.getString(kudo.mobile.app.R.string.last_buy_heading)));
  }

  private static List<CategoryLevel1> children(int group) {
    List<CategoryLevel0> roots =
        new Gson().fromJson(CATEGORIES, new TypeToken<List<CategoryLevel0>>() { }.getType());
    return roots.get(group).getChild();
  }
}
