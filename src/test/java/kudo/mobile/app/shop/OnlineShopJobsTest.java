package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.ecommerce.EcommercePageActivity;
import kudo.mobile.app.product.online.FavouriteActivity_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.online.PackageSelectionActivity_;
import kudo.mobile.app.product.online.ServiceAbilityActivity_;
import kudo.mobile.app.product.online.WholesaleMenuActivity_;
import kudo.mobile.app.product.online.category.CategoryMenuActivity;
import kudo.mobile.app.product.online.category.PastPurchaseActivity;
import kudo.mobile.app.product.online.homepage.HomePageActivity;
import kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The shop part's online shop jobs, as the seeded agent: browsing by category, search, wholesale,
 * a category's and a merchant's page, buying through either cart, an outside item's packages,
 * favourites, the delivery area, the shop's home page and past purchases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineShopJobsTest {
  /** Two merchants as the backend's categories name them (vendor_id: the merchant). */
  private static final String MERCHANTS = "[{\"id\":3,\"vendor_id\":1,\"name\":\"Sumber Tani\"},"
      + "{\"id\":90,\"vendor_id\":2,\"name\":\"Grab\"}]";

  private AppHost host;
  private Context context;
  private kudo.mobile.app.KudoMobileApplication app;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
    context = RuntimeEnvironment.getApplication();
    app = KudoMobileApplication_.getInstance();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * The Kios tab's "Lihat Semua" opens the categories; a subcategory lists its items, the dearest
   * first after "Termahal".
   */
  @Test
  public void allCategoriesListTheItemsOfASubcategory() {
    ShopScreens.signIn(host);
    Activity categories = host.step("click:\"Lihat Semua\"");
    assertTrue(AppHost.describe(categories), categories instanceof CategoryMenuActivity);
    Activity listing = host.step("click:\"Beras & Minyak (4)\"");
    assertNotNull(AppHost.describe(listing), ShopScreens.findText(listing, "Minyak Goreng 2 L"));
    assertNotNull(ShopScreens.findText(listing, "Gula Pasir 1 kg"));
    host.step("click:product_listing_tv_sort");
    String screen = AppHost.describe(host.step("click:\"Termahal\""));
    int dearest = screen.indexOf("Beras Premium 25 kg");
    assertTrue(screen, dearest >= 0 && dearest < screen.indexOf("Minyak Goreng 2 L"));
  }

  /**
   * A search lists the matching items; one opens its detail with its price. A notification's link
   * to a search lists the items up to its maximum price.
   */
  @Test
  public void searchListsTheMatchesAndOpensADetail() {
    ShopScreens.signIn(host);
    Activity listing = host.open(OnlineProductListingActivity_.intentBuilder(context)
        .setKeyword("voucher grab").setFullTag("voucher grab").get());
    assertNotNull(AppHost.describe(listing),
        ShopScreens.findText(listing, "Voucher Grab Driver 50rb"));
    assertNull(ShopScreens.findText(listing, "Minyak Goreng 2 L"));
    Activity detail = host.step("click:\"Voucher Grab Driver 100rb\"");
    assertTrue(AppHost.describe(detail), detail instanceof OnlineProductDetailActivity_);
    assertNotNull(AppHost.describe(detail), ShopScreens.findTextContaining(detail, "100.000"));
    Activity linked = host.step("open:kudo.mobile.app.newsfeed.notification."
        + "NotificationDeeplinkLoadingActivity_,@kudo://app/category?keyword=gula&max_price=20000");
    assertNotNull(AppHost.describe(linked), ShopScreens.findText(linked, "Gula Pasir 1 kg"));
    // A category suggestion: its keyword names the category, whose items are listed.
    Activity category = host.open(OnlineProductListingActivity_.intentBuilder(context)
        .setCategoryId(1).setKeyword("sembako").setFullTag("sembako dalam Sembako").get());
    assertNotNull(AppHost.describe(category), ShopScreens.findText(category, "Minyak Goreng 2 L"));
  }

  /**
   * The main menu's "Grosir" opens the wholesale page, titled so, with its groups; its tile lists
   * the items of its category (wholesale switch off), not the others.
   */
  @Test
  public void grosirOpensTheWholesalePage() {
    ShopScreens.signIn(host);
    Activity wholesale = host.step("click:toolbar_action");
    assertTrue(AppHost.describe(wholesale), wholesale instanceof WholesaleMenuActivity_);
    assertNotNull(AppHost.describe(wholesale), ShopScreens.findText(wholesale, "Grosir"));
    assertNotNull(ShopScreens.findText(wholesale, "Sembako"));
    host.step("click:ll_brand_container");
    Activity listing = host.step("click:filter_wholesale_only_toggle_sw");
    assertNotNull(AppHost.describe(listing), ShopScreens.findText(listing, "Minyak Goreng 2 L"));
    assertNull(ShopScreens.findText(listing, "Voucher Grab Driver 50rb"));
  }

  /**
   * A category page from the Kios tab shows the category's items and its subcategory; an item's
   * tile opens its page.
   */
  @Test
  public void categoryPageListsTheItemsUnderIt() {
    ShopScreens.signIn(host);
    Activity page = host.step("click:\"Sembako\"");
    assertNotNull(AppHost.describe(page), ShopScreens.findText(page, "Minyak Goreng 2 L"));
    assertNotNull(ShopScreens.findText(page, "Beras & Minyak (4)"));
    Activity product = host.step("click:\"Minyak Goreng 2 L\"");
    assertTrue(AppHost.describe(product), product instanceof OnlineProductDetailActivity_);
  }

  /** "Belanja Online": its group rows show only what their holders bind (no dead "Lihat Semua"). */
  @Test
  public void belanjaOnlineRowsShowWhatTheirHoldersBind() {
    ShopScreens.signIn(host);
    Activity page = host.step("click:\"Belanja Online\"");
    assertTrue(AppHost.describe(page), page instanceof EcommercePageActivity
        && !AppHost.describe(page).contains("btn_categories_see_all"));
  }

  /** All merchants: a merchant's page lists that merchant's items only. */
  @Test
  public void merchantPageListsItsOwnItems() {
    Activity menu = ShopScreens.signIn(host);
    List<CategoryLevel1> merchants = new Gson().fromJson(MERCHANTS,
        new TypeToken<List<CategoryLevel1>>() { }.getType());
    app.openBundleWithTitle(menu, Parcels.wrap(merchants), "Merchant");
    Activity page = host.step("click:\"Grab\"");
    assertTrue(AppHost.describe(page), page instanceof MerchantCategoryActivity_);
    assertNotNull(AppHost.describe(page), ShopScreens.findText(page, "Voucher Grab Driver 50rb"));
    assertNotNull(ShopScreens.findText(page, "Voucher Grab Driver 100rb"));
    assertNull(ShopScreens.findText(page, "Minyak Goreng 2 L"));
  }

  /**
   * "Beli" puts two items in the cart, which orders them for the buyer typed in its dialog; the
   * shop's home page (its promos, its top suppliers) then lists them as past purchases, and so
   * does its "Lihat Semua", whose row button adds the item to the cart again.
   */
  @Test
  public void buyOrdersTheItemsThroughTheCart() {
    Activity menu = ShopScreens.signIn(host);
    buy(502);
    Activity cart = buy(504);
    assertTrue(AppHost.describe(cart), cart instanceof ShoppingCartActivity_);
    assertNotNull(AppHost.describe(cart), ShopScreens.findText(cart, "Minyak Goreng 2 L"));
    host.step("scroll:shopping_cart_rv_items");
    host.step("click:summary_checkout_button");
    Map<String, Object> order = sendBuyer(cart);
    assertEquals(46000.0, ((Number) order.get("total_paid")).doubleValue(), 0);
    app.showProductCatalog(menu);
    AppHost.idle();
    Activity home = host.current();
    assertTrue(AppHost.describe(home), home instanceof HomePageActivity);
    assertNotNull(AppHost.describe(home), AppHost.find(home, "rv_categories"));
    host.step("scroll:category_menu_rv");
    assertNotNull(AppHost.describe(home), ShopScreens.findText(home, "Supplier teratas"));
    Activity past = host.step("click:home_page_past_purchase_see_all_btn");
    if (past instanceof HomePageActivity) {
      // The page's first-run prompt, when it is up, takes the first tap.
      past = host.step("click:home_page_past_purchase_see_all_btn");
    }
    assertTrue(AppHost.describe(past), past instanceof PastPurchaseActivity);
    assertNotNull(AppHost.describe(past), ShopScreens.findText(past, "Minyak Goreng 2 L"));
    assertNotNull(ShopScreens.findText(past, "Gula Pasir 1 kg"));
    assertNull(AppHost.describe(past), ShopScreens.findText(past, "Lihat keranjang"));
    host.step("click:cart");
    String added =
        ((android.widget.TextView) AppHost.find(past, "tv_count_price")).getText().toString();
    assertTrue(AppHost.describe(past), added.startsWith("Rp"));
  }

  /** Past purchases: adding an item the shop has since withdrawn gives the list back. */
  @Test
  public void pastPurchaseOfAWithdrawnItemGivesTheListBack() {
    ShopScreens.signIn(host);
    Activity cart = buy(502);
    host.step("scroll:shopping_cart_rv_items");
    host.step("click:summary_checkout_button");
    sendBuyer(cart);
    Activity past = host.open(new Intent(context, PastPurchaseActivity.class));
    assertNotNull(AppHost.describe(past), ShopScreens.findText(past, "Minyak Goreng 2 L"));
    synchronized (host.backend.state) {
      host.backend.state.products.clear();
    }
    host.step("click:cart");
    assertTrue(AppHost.describe(past), AppHost.find(past, "rv_list_all_pastpurchase").isShown());
  }

  /** The main menu's cart: a second piece, then the buyer's dialog and "Kirim" to an order. */
  @Test
  public void cartOrdersItsItems() {
    Activity menu = ShopScreens.signIn(host);
    buy(502);
    buy(504);
    host.open(new Intent(context, menu.getClass()));
    Activity cart = host.step("click:action_cart");
    assertTrue(AppHost.describe(cart), cart instanceof ShoppingCartActivityOld_);
    host.step("click:item_cart_iv_add_qty");
    assertNotNull(AppHost.describe(cart), ShopScreens.findTextContaining(cart, "77.500"));
    host.step("click:shopping_cart_btn_checkout");
    Map<String, Object> order = sendBuyer(cart);
    assertEquals(77500.0, ((Number) order.get("total_paid")).doubleValue(), 0);
  }

  /** A wholesale item's row in the new cart: the quantity in the cart and its tier row. */
  @Test
  public void wholesaleItemRowShowsItsQuantityAndTier() {
    ShopScreens.signIn(host);
    Activity cart = buy(501);
    assertEquals(AppHost.describe(cart), "1",
        ((android.widget.TextView) AppHost.find(cart, "item_quantity")).getText().toString());
    assertTrue(AppHost.describe(cart), AppHost.find(cart, "wholesale_quantity_input").isShown());
  }

  /** The old cart's "Hapus" → "Ya" names the item removed. */
  @Test
  public void oldCartRemovalNamesTheItem() {
    Activity menu = ShopScreens.signIn(host);
    buy(502);
    buy(504);
    host.open(new Intent(context, menu.getClass()));
    Activity cart = host.step("click:action_cart");
    host.step("click:\"Hapus\"");
    AppHost.tap(AppHost.find(cart, "\"Ya\""));
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertNotNull(AppHost.describe(cart),
        ShopScreens.findText(cart, "Minyak Goreng 2 L dihapus dari keranjang"));
  }

  /**
   * An outside item is bought by package: two of it go into the cart, which then refuses another
   * seller's item.
   */
  @Test
  public void outsideItemGoesToTheCartByPackage() {
    ShopScreens.signIn(host);
    Activity packages = buy(506);
    assertTrue(AppHost.describe(packages), packages instanceof PackageSelectionActivity_);
    host.step("click:\"+\"");
    host.step("click:\"+\"");
    assertNotNull(AppHost.describe(packages), ShopScreens.findTextContaining(packages, "90.000"));
    Activity cart = host.step("click:package_btn_buy");
    assertTrue(AppHost.describe(cart), cart instanceof ShoppingCartActivity_);
    assertNotNull(AppHost.describe(cart), ShopScreens.findText(cart, "Taman Ria"));
    assertNotNull(AppHost.describe(cart), ShopScreens.findTextContaining(cart, "90.000"));
    Activity refused = buy(502);
    assertNotNull(AppHost.describe(refused), ShopScreens.findText(refused,
        "Keranjang hanya boleh berisi produk dari satu penjual"));
  }

  /**
   * A package with a venue shows its address, also on a row that first showed a package with
   * none: ten sessions with no venue, then one at a venue, the list scrolled to its end.
   */
  @Test
  public void packageRowShowsItsVenueAfterOneWithout() {
    ShopScreens.signIn(host);
    OnlineShopItem item = (OnlineShopItem) Parcels.unwrap(
        detail(506).getIntent().getParcelableExtra("onlineShop"));
    StringBuilder variants = new StringBuilder("[");
    for (int i = 1; i <= 11; i++) {
      variants.append(i > 1 ? "," : "").append("{\"name\":\"Sesi ").append(i)
          .append("\",\"sub_variants\":[{\"name\":\"Dewasa\",\"price\":45000,\"sku\":\"S")
          .append(i).append("\",\"qty\":5,\"imgs\":[\"").append(item.getThumbnailImage())
          .append("\"],\"qty_limit\":{\"minimum_qty\":1,\"maximum_qty\":5}}]")
          .append(i == 11 ? ",\"venues\":[{\"id\":7,\"address\":\"Jl. Merdeka 1\","
              + "\"city\":\"Bogor\",\"stock\":5}]}" : "}");
    }
    item.setVariants(new Gson().fromJson(variants.append("]").toString(),
        new TypeToken<List<kudo.mobile.app.entity.onlineshop.Variant>>() { }.getType()));
    Activity packages = host.open(new Intent(context, PackageSelectionActivity_.class)
        .putExtra("onlineShop", Parcels.wrap(item)));
    host.step("scroll:package_rv_package_items");
    assertNotNull(AppHost.describe(packages),
        ShopScreens.findText(packages, "Jl. Merdeka 1, Bogor"));
  }

  /**
   * Favourites list each marked item once; a marked item's heart, its page opened again, offers
   * its removal, and "Hapus semua" empties the list.
   */
  @Test
  public void favouritesListTheMarkedItems() {
    Activity menu = ShopScreens.signIn(host);
    for (int id : new int[] {502, 504}) {
      detail(id);
      host.step("click:iv_favourite_icon");
    }
    detail(502);
    host.step("click:iv_favourite_icon");
    assertTrue(AppHost.describe(host.current()),
        AppHost.describe(host.current()).contains("Hapus produk ini dari favorit?"));
    host.step("click:\"Batal\"");
    app.openWishlist(menu);
    Activity favourites = host.current();
    assertTrue(AppHost.describe(favourites), favourites instanceof FavouriteActivity_);
    String screen = AppHost.describe(favourites);
    assertEquals(screen, 1, screen.split("Minyak Goreng 2 L", -1).length - 1);
    assertEquals(screen, 1, screen.split("Gula Pasir 1 kg", -1).length - 1);
    // A product opened from the list and back: the list's deletes still answer it.
    host.step("click:btn_favorite_item_go_to_product_detail");
    host.step("back");
    host.step("click:btn_favorite_clear_all_items");
    host.step("click:\"Ya\"");
    assertNull(AppHost.describe(favourites), ShopScreens.findText(favourites, "Gula Pasir 1 kg"));
  }

  /**
   * "Hapus semua" cancelled, then one row's delete confirmed: only that item leaves the list.
   */
  @Test
  public void favouriteRowDeleteAfterCancelledClearAllRemovesOnlyThatItem() {
    Activity menu = ShopScreens.signIn(host);
    for (int id : new int[] {502, 504}) {
      detail(id);
      host.step("click:iv_favourite_icon");
    }
    app.openWishlist(menu);
    host.step("click:btn_favorite_clear_all_items");
    host.step("click:\"Batal\"");
    host.step("click:btn_favorite_item_delete");
    assertTrue(AppHost.describe(host.current()),
        AppHost.describe(host.current()).contains("Hapus produk ini dari favorit?"));
    host.step("click:\"Ya\"");
    app.openWishlist(menu);
    String screen = AppHost.describe(host.current());
    int left = (screen.contains("Minyak Goreng 2 L") ? 1 : 0)
        + (screen.contains("Gula Pasir 1 kg") ? 1 : 0);
    assertEquals(screen, 1, left);
  }

  /**
   * The main menu's promo box: its bar's "Urutkan" (the only one shown) sorts the box's items,
   * cheapest first; the header shows no action button for a shop promo; its wholesale item's page.
   */
  @Test
  public void promoBoxSortsItsItemsByPrice() {
    ShopScreens.signIn(host);
    Activity promo = host.step("click:image_promo#3");
    assertNull(AppHost.describe(promo), ShopScreens.findText(promo, "Beli sekarang"));
    host.step("click:\"Urutkan\"");
    host.step("click:\"Termurah\"");
    String screen = AppHost.describe(promo);
    int cheap = screen.indexOf("Minyak Goreng 2 L");
    assertTrue(screen, cheap >= 0 && cheap < screen.indexOf("Beras Premium 5 kg"));
    // Only the wholesale tile shows a saving, also on the row Minyak now reuses.
    assertEquals(screen, 1, screen.split("Hemat hingga", -1).length - 1);
    // The wholesale item's page: its scheme's rows by ranges of pieces, retail below the tier.
    Activity page = host.step("click:\"Beras Premium 5 kg\"");
    assertNotNull(AppHost.describe(page), ShopScreens.findText(page, "1 - 4"));
    assertNotNull(AppHost.describe(page), ShopScreens.findText(page, "5 - 10"));
    assertNull(AppHost.describe(page), ShopScreens.findText(page, "Share"));
  }

  /**
   * The delivery area picker (from the listing): the provinces, then the cities of the one
   * tapped; a city goes back to the listing.
   */
  @Test
  public void deliveryAreaPickerGoesFromProvinceToCity() {
    Activity picker = host.open(new Intent(context, ServiceAbilityActivity_.class));
    host.step("click:\"Jawa Barat\"");
    assertNotNull(AppHost.describe(picker), ShopScreens.findText(picker, "Bandung"));
    assertEquals(null, ShopScreens.findText(picker, "Jakarta Selatan"));
    host.step("click:\"Bandung\"");
    assertTrue(AppHost.describe(picker), picker.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
  }

  /** Opens an item's detail as the listing does, taps "Beli" and returns the screen it opens. */
  private Activity buy(int id) {
    detail(id);
    return host.step("click:product_detail_btn_buy");
  }

  private Activity detail(int id) {
    Map<String, Object> product = null;
    for (Map<String, Object> each : host.backend.state.products) {
      product = Integer.valueOf(id).equals(each.get("id")) ? each : product;
    }
    OnlineShopItem item = new Gson().fromJson(new Gson().toJson(product), OnlineShopItem.class);
    return host.open(new Intent(context, OnlineProductDetailActivity_.class)
        .putExtra("onlineShop", Parcels.wrap(item)).putExtra("wholesaleState", false));
  }

  /** Types the buyer in the cart's dialog, sends it and returns the order the backend kept. */
  private Map<String, Object> sendBuyer(Activity cart) {
    host.step("type:confirmation_et_no_hp_input=081311112222");
    host.step("type:confirmation_et_email_input=budi@mail.test");
    State.Agent agent = host.backend.state.findAgent(ShopScreens.AGENT);
    int before = agent.orders.size();
    host.step("click:dialog_bt_send");
    assertEquals(AppHost.describe(host.current()), before + 1, agent.orders.size());
    return agent.orders.get(before);
  }
}
