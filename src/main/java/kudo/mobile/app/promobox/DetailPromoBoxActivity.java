/*
 * Shows one promo box: a header with banner image, HTML description and an optional action button,
 * followed by a paged grid of the promo's products fetched from the user API. onCreate reads the
 * promo id from a deep link when there is one. The AndroidAnnotations after-views hook then resets
 * the request, builds the header and makes the first request through refreshPromo. The request's
 * success callback sets the shared flags hasNoItems and firstPage, appends products to the list
 * the adapter shows and loads the description; for deep links it also fills in the title, image
 * and type. Endless scrolling asks for later pages, while sort and filter set reloadRequested so
 * the list is cleared and restarts at page 1.
 */
package kudo.mobile.app.promobox;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ProductImpressionTracker;
import kudo.mobile.app.base.ProductListAdapter;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.image.ImageLoadingListener;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.entity.promo.PromoDetail;
import kudo.mobile.app.entity.promo.PromoDetailItem;
import kudo.mobile.app.entity.promo.PromoItem;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.product.online.ProductFilterFragment;
import kudo.mobile.app.product.online.ProductFilterFragmentBinder;
import kudo.mobile.app.product.online.ProductSortDialog;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.sharing.SharePresenter;
import kudo.mobile.app.sharing.SharingActivity;
import kudo.mobile.app.sharing.SharingContracts;
import kudo.mobile.app.ui.FabScrollHelper;
import kudo.mobile.app.ui.HeaderFooterGridView;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.listener.AbsListEndlessScrollListener;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.webkit.OpenUrlWebViewClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

@EActivity(R.layout.activity_detail_promo_box)
public class DetailPromoBoxActivity extends SharingActivity implements FabScrollHelper.ScrollFabCallback {

  private static final String TAG = DetailPromoBoxActivity.class.getSimpleName();

  /**
   * Built in setupPromoView around variantProducts; code that changes that list calls
   * notifyDataSetChanged afterwards.
   */
  private ProductListAdapter adapter;

  @Inject
  Navigator navigator;

  @ViewById
  HeaderFooterGridView variantGrid;

  @ViewById
  LinearLayout contentLayout, emptyView, noResultLayout;

  @ViewById
  View bottomBar;

  @ViewById
  FloatingActionButton fab;

  @ViewById
  ProgressBar progressBar, emptyProgress, pageProgressBar;

  /**
   * Holds the promobox id, session, page size, page, sort keys and price range that
   * refreshPromoRequest sends. It is replaced in onCreate for deep links and in setupPromoView
   * otherwise.
   */
  private PromoItem promoRequest = new PromoItem();

  /**
   * This field, descriptionWebView, tv_title, relativeLayout and iv_head are looked up by hand in
   * setupPromoView, not bound by annotations, so they are null before it runs.
   */
  KudoButton btn_syarat;

  WebView descriptionWebView;

  TextView tv_title;

  RelativeLayout relativeLayout;

  @ViewById(R.id.iv_konfirmasi)
  ImageView iv_konfirmasi;

  ImageView iv_head;

  /**
   * Header container whose height is the scroll distance over which the action bar fades in.
   */
  private RelativeLayout layout;

  @ViewById
  ImageView loadingImage;

  /**
   * Comes from the intent extra, or from the deep link's JSON "id" in onCreate.
   */
  @Extra
  int promoboxId;

  @Extra
  String promoTitle = "";

  @Extra
  String promoImageUrl = "";

  /**
   * Values 7 to 11 select the action button's label and target. For deep links it is taken from
   * the server response.
   */
  @Extra
  int promoType;

  /**
   * HTML content of the promo from the last response, also handed to the description screen.
   */
  String promoDescription = "";

  /**
   * Last response from the server; refreshPromo swaps in an empty instance when a reload starts.
   */
  PromoDetailItem promoDetailItem = new PromoDetailItem();

  View headerView;

  boolean isDeepLink = false;

  /**
   * Passed to the filter dialog each time it opens; productFilter keeps the min and max price from
   * the last apply.
   */
  private List<String> selectedCategories = new ArrayList<>();
  private List<String> selectedBrands = new ArrayList<>();
  private List<Vendor> selectedVendors = new ArrayList<>();
  private ProductFilter productFilter = new ProductFilter();

  /**
   * Products shown by the grid: cleared on reload, extended on each successful page.
   */
  List<OnlineShopItem> variantProducts = new ArrayList<>();
  View footerLoading;
  /**
   * A mutated copy of the primary color drawable, so changing its alpha while scrolling does not
   * alter other users of that drawable.
   */
  private Drawable actionBarBackground;
  /**
   * Default sort; its id preselects the choice in the sort dialog.
   */
  private SortByFilter sortByFilter = new SortByFilter(0, null, null, "Rekomendasi");
  private SecureRandom random = new SecureRandom();

  /**
   * Endless scroll listener: its base class calls onLoadMore with the next page number, and
   * onScroll drives the header effects.
   */
  private AbsListEndlessScrollListener scrollListener = new AbsListEndlessScrollListener() {

    @Override
    public void onLoadMore(int page) {
      // Clearing the flag makes refreshPromo append the new page instead of emptying the list and
      // going back to page 1.
      reloadRequested = false;
      promoRequest.setPage(page);
      // The footer spinner is used only when the full-screen progress bar is not already up.
      if (!progressBar.isShown()) {
        footerLoading.setVisibility(View.VISIBLE);
      }
      refreshPromo(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
      super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      if (firstVisibleItem > maxScrollY) {
        maxScrollY = firstVisibleItem;
      }
      // Fade factor is the previous scroll offset over the header height, capped at 1. Example:
      // offset 300 with a 600 px header gives 0.5 × 255 = 127.5, cast to 127. With a zero-height
      // header, 0/0 gives NaN and the cast gives 0.
      int alpha = (int) (Math.min((float) scrollOffset / layout.getHeight(), 1f) * 255);
      if (alpha > 255) {
        alpha = 255;
      }
      Rect rect = new Rect();
      // rect.top grows as the header scrolls off, so moving the image by half of it makes it move
      // at half the scroll speed.
      layout.getLocalVisibleRect(rect);
      iv_head.setY(rect.top / 2f);
      actionBarBackground.setAlpha(alpha);
      // With no products the description stays the main content and is resized as the grid
      // scrolls.
      if (hasNoItems) {
        adjustWebViewHeight(descriptionWebView);
      }
      // Scroll Fab

      int newScrollOffset = FabScrollHelper.getScrollOffset(view);
      FabScrollHelper.onScrolled(scrollOffset, newScrollOffset);
      scrollOffset = newScrollOffset;
    }
  };

  /**
   * When true, the next refreshPromo clears the list and restarts at page 1. Sort and filter set
   * it; onLoadMore clears it.
   */
  boolean reloadRequested;

  /**
   * True when the server returned no products, which makes the description fill the space.
   */
  boolean hasNoItems;
  /**
   * True until the first successful response has been handled.
   */
  boolean firstPage = true;

  /**
   * Set in onPageFinished; adjustWebViewHeight does nothing until then.
   */
  boolean webPageLoaded;

  private int scrollOffset;

  private int maxScrollY;

  /**
   * Copies the chosen price range into the filter and the request, then reloads from page 1.
   */
  private ProductFilterFragment.ApplyListener productFilterListener =
      new ProductFilterFragment.ApplyListener() {

        @Override
        public void onApply(ProductFilter filter) {
          productFilter.setMaxPrice(filter.getMaxPrice());
          productFilter.setMinPrice(filter.getMinPrice());

          promoRequest.setPriceStart(filter.getMinPrice());
          promoRequest.setPriceEnd(filter.getMaxPrice());

          // A missing bound is replaced with 0 or a large upper value, so the request always
          // carries both ends.
          if (filter.getMaxPrice() == null) {
            promoRequest.setPriceEnd(9.999999999999E10);
          }

          if (filter.getMinPrice() == null) {
            promoRequest.setPriceStart(0D);
          }

          reloadRequested = true;
          // shouldHide true hides the description if the filtered result is empty.
          refreshPromo(true);
        }
      };

  /**
   * Limits requestLayout in adjustWebViewHeight to its first effective call after setupPromoView.
   */
  private boolean needsWebViewResize = true;

  /**
   * Kept so the previous listener can be removed before a new one is added on each response.
   */
  private View.OnLayoutChangeListener webViewLayoutListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Dagger Android requires injection before super.onCreate, so navigator is set before any view
    // code runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    Uri uri = getIntent().getData();
    // Only a non-null data URI that DeepLinkParser recognises counts as a deep link.
    isDeepLink = uri != null && DeepLinkParser.isKudoDeepLink(uri);
    if (isDeepLink) {
      // The id from the JSON goes into both promoRequest and promoboxId. Because isDeepLink is
      // true, setupPromoView keeps this request. If the JSON is invalid, the exception is
      // swallowed and promoboxId keeps its extra value; a null parameter shows the not-available
      // dialog.
      String originalParam = DeepLinkParser.parseDeepLink(uri);
      if (originalParam != null) {
        try {
          JSONObject jsonObject = new JSONObject(originalParam);
          promoRequest = new PromoItem();
          promoRequest.setPromoboxId(jsonObject.getInt("id"));
          promoboxId = jsonObject.getInt("id");
        } catch (JSONException j) {
          j.getMessage();
        }
      } else {
        showPromoNotAvailable();
      }
    }
  }

  @Override
  protected final String getAnalyticsTarget() {
    return "PROMOBOX_DETAIL";
  }

  @Override
  protected final void initComponents() {
    sharePresenter =
        new SharePresenter(this, this, storage, "PROMOBOX_DETAIL", application.getUrlShortenerService());
  }

  @Override
  protected void onPause() {
    super.onPause();

    // FabScrollHelper holds the callback statically, so it is registered only while this activity
    // is resumed.
    FabScrollHelper.clearListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    FabScrollHelper.setListener(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // For deep links, application.openCheckout is called before the usual back handling.
        if (isDeepLink) {
          application.openCheckout(this);
        }
        onBackPressed();
        break;
      case R.id.share:
        sharePromo();
    }
    return true;
  }

  @Override
  public final void onScrolling() {
    FabScrollHelper.hideFab(fab);
  }

  @Override
  public final void onScrollStopped() {
    FabScrollHelper.showFab(fab);
  }

  @AfterViews
  public final void setupPromoView() {
    // Resets every state flag so each run of this setup starts from the first page.
    hasNoItems = false;
    firstPage = true;
    webPageLoaded = false;
    needsWebViewResize = true;

    if (!isDeepLink) {
      promoRequest = new PromoItem();
      promoRequest.setPromoboxId(promoboxId);
    }
    // Forty products per page. The random session number, 0 to 99998, is sent with every page
    // request of this setup.
    promoRequest.setCount(40);

    promoRequest.setSession(String.valueOf(random.nextInt(99999)));

    promoRequest.setOrderBy("");

    promoRequest.setSortBy("");

    promoRequest.setPriceStart(0d);

    promoRequest.setPriceEnd(9.99999999999E09);

    promoRequest.setPage(1);

    // Header and footer must be added before setAdapter below.
    variantGrid.setPadding(0, 0, 0, 0);
    variantGrid.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    productFilter = new ProductFilter();

    emptyProgress.setVisibility(View.GONE);
    loadingImage.setVisibility(View.VISIBLE);

    ActionBar actionBar = getSupportActionBar();

    // setup ActionBar
    if (actionBar != null) {
      View customView =
          LayoutInflater.from(this).inflate(R.layout.view_marquee_actionbar, null);

      tv_title = customView.findViewById(R.id.tv_title);
      actionBar.setCustomView(customView, new ActionBar.LayoutParams(
          ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
      actionBar.setDisplayShowCustomEnabled(true);
      if (!isDeepLink) {
        tv_title.setText(promoTitle);
        tv_title.requestFocus();
        tv_title.setSelected(true);
      }
      actionBar.setDisplayHomeAsUpEnabled(true);
      Drawable d = ContextCompat.getDrawable(this, R.color.primary);

      if (d != null) {
        actionBarBackground = d.mutate();
        actionBarBackground.setAlpha(0);
        actionBar.setBackgroundDrawable(actionBarBackground);
      }
    }

    variantProducts = new ArrayList<>();

    footerLoading = View.inflate(this, R.layout.view_footer_loading, null);
    footerLoading.setVisibility(View.GONE);
    variantGrid.addFooterView(footerLoading);
    // A second copy of the activity layout is inflated only to act as the grid header. Its banner
    // is given a 16:9 size from the display width (heightLayout holds the width). Example: width
    // 1080 × 0.5625 = 607.5, rounded to 608.
    View v = LayoutInflater.from(this).inflate(R.layout.activity_detail_promo_box, null);
    WindowManager wm = getWindowManager();
    Display display = wm.getDefaultDisplay();
    int heightLayout = display.getWidth();
    int x = Math.round((float) (heightLayout * 0.5625));
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(heightLayout, x);
    layout = v.findViewById(R.id.rl_promo);
    layout.setLayoutParams(layoutParams);
    iv_head = v.findViewById(R.id.iv_promo);
    descriptionWebView = v.findViewById(R.id.wv_description_promo);
    relativeLayout = v.findViewById(R.id.rl_desc);
    btn_syarat = v.findViewById(R.id.btn_syarat);
    // Opens the full terms screen with the current title and HTML description; SINGLE_TOP avoids
    // stacking a second copy.
    btn_syarat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DetailPromoBoxDescriptionActivity_.intentBuilder(DetailPromoBoxActivity.this)
            .setPromoTitle(promoTitle)
            .setPromoDescription(promoDescription)
            .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .start();
      }
    });
    // Called again on the deep-link path once promoType is known from the server.
    setupActionButton(v);
    // CENTER_INSIDE shows the placeholder or error image unscaled; FIT_XY stretches the loaded
    // banner to fill the 16:9 box.
    ImageLoader.loadImageWithCallback(promoImageUrl, iv_head, new ImageLoadingListener() {
      @Override
      public void onLoadingFailed(String imageUri, View view) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      }

      @Override
      public void onLoadingStarted(View view) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      }

      @Override
      public void onLoadingComplete(View view, Bitmap loadedImage) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
      }
    });
    headerView = v;
    variantGrid.addHeaderView(headerView);
    if (promoDetailItem.getPromoItems() != null) Collections.addAll(variantProducts,
        promoDetailItem.getPromoItems());
    adapter = new ProductListAdapter(
        new ProductImpressionTracker(variantProducts, KudoMobileApplication_.cancelNotifications()),
        this, variantProducts);
    variantGrid.setAdapter(adapter);

    // Kept invisible until a first page with products arrives.
    contentLayout.setVisibility(View.INVISIBLE);
    contentLayout.setWeightSum(2f);

    fab.setVisibility(AccountUtils.isTypeZeroOrOne() ? View.VISIBLE : View.GONE);

    variantGrid.setOnScrollListener(scrollListener);

    // The tapped product and a promobox purchase referral are wrapped with Parceler and passed to
    // the product detail screen.
    variantGrid.setOnItemClickListener((parent, view, position, id) -> {
      OnlineShopItem item = (OnlineShopItem) parent.getAdapter().getItem(position);
      Parcelable parcelable = Parcels.wrap(item);
      Parcelable pw = Parcels.wrap(new PurchaseReferral("promobox", String.valueOf(promoboxId)));
      OnlineProductDetailActivity_.intent(DetailPromoBoxActivity.this).extra("onlineShop", parcelable)
          .wholesaleState(item.isWholesaleState())
          .extra("purchaseReferral", pw)
          .start();
    });

    // The empty view is attached but starts hidden, like the no-result layout and bottom bar.
    variantGrid.setEmptyView(emptyView);
    emptyView.setVisibility(View.GONE);
    noResultLayout.setVisibility(View.GONE);
    bottomBar.setVisibility(View.GONE);

    Map<String, Object> details = new HashMap<>();
    details.put("promobox_id", String.valueOf(promoboxId));
    application.getAnalyticsTracker().trackEvent(getAnalyticsTarget(), details);
    // reloadRequested is still false here, so the first request neither clears nor resets paging.
    refreshPromo(false);
  }

  /**
   * With products, caps the description at 150 dp converted to pixels; with density 2.0 that is
   * 150 × 2 + 0.5 = 300.5, cast to 300. A shorter page keeps its own height. With no products the
   * view is set to MATCH_PARENT. Only the first call after setup requests a relayout; later calls
   * change the layout params without one.
   */
  private void adjustWebViewHeight(WebView webView) {
    if (webPageLoaded) {
      int height = webView.getMeasuredHeight();
      int maxHeight = 150;
      try {
        maxHeight = (int) (getResources().getDisplayMetrics().density * maxHeight + 0.5f);
        if (!hasNoItems) {
          if (height > maxHeight) {
            descriptionWebView.getLayoutParams().height = maxHeight;
            if (needsWebViewResize) {
              descriptionWebView.requestLayout();
            }
          }
          descriptionWebView.setHorizontalScrollBarEnabled(false);
          descriptionWebView.setVerticalScrollBarEnabled(false);
        } else {
          maxHeight = LinearLayout.LayoutParams.MATCH_PARENT;
          descriptionWebView.getLayoutParams().height = maxHeight;
          if (needsWebViewResize) {
            descriptionWebView.requestLayout();
          }
        }
        needsWebViewResize = false;

      } catch (Exception ex) {
        ex.getMessage();
      }
    }
  }

  private void setupActionButton(View v) {
    KudoButton btnPromoAction = v.findViewById(R.id.btn_promo_action);
    // Other promo types leave the button as the layout defines it, with no click handler.
    if (promoType == 7 || promoType == 8 || promoType == 9 || promoType == 10 || promoType == 11) {
      btnPromoAction.setVisibility(View.VISIBLE);
      switch (promoType) {
        case 7:
          btnPromoAction.setText(getString(R.string.promo_type_pulsa_button_label));
          break;
        case 8:
          btnPromoAction.setText(getString(R.string.promo_type_bill_button_label));
          break;
        case 9:
          btnPromoAction.setText(getString(R.string.promo_type_ticket_button_label));
          break;
        case 10:
          btnPromoAction.setText(getString(R.string.promo_type_ticket_flight_button_label));
          break;
        case 11:
          btnPromoAction.setText(getString(R.string.promo_type_ticket_train_button_label));
          break;
      }
      btnPromoAction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          String phrase = "";
          int code = 0;
          switch (promoType) {
            case 7:
              phrase = getString(R.string.shop_type_pulsa);
              // For type 7 the pulsa shop string resource is handed to Navigator.openUrl.
              navigator.openUrl((Context) DetailPromoBoxActivity.this, phrase);
              break;
            case 8:
              code = 2;
              phrase = getString(R.string.shop_type_bill);
              // Types 8 and 9 open the shop menu with a fixed menu id and the matching title
              // string.
              ShopMenuActivity_.builder(DetailPromoBoxActivity.this)
                  .withMenuId(code)
                  .withMenuTitle(phrase)
                  .start();
              break;
            case 9:
              code = 7;
              phrase = getString(R.string.shop_type_ticket);
              ShopMenuActivity_.builder(DetailPromoBoxActivity.this)
                  .withMenuId(code)
                  .withMenuTitle(phrase)
                  .start();
              break;
            case 10:
              // REORDER_TO_FRONT brings an existing flight or train screen forward instead of
              // stacking a new one.
              FlightMenuActivity2_.intentBuilder(DetailPromoBoxActivity.this)
                  .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                  .start();
              break;
            case 11:
              TrainActivity_.intentBuilder(DetailPromoBoxActivity.this)
                  .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                  .start();
              break;
          }
        }
      });
    }
  }

  /**
   * Sends all fields of promoRequest and handles the result. The retry and timeout paths re-run
   * refreshPromo with the same shouldHide.
   */
  private void refreshPromoRequest(boolean shouldHide) {
    application.getUserApi()
        .getPromoItem(promoRequest.getPromoboxId(), promoRequest.getSession(),
            promoRequest.getCount(), promoRequest.getPage(), promoRequest.getOrderBy(),
            promoRequest.getSortBy(), promoRequest.getPriceEnd(),
            promoRequest.getPriceStart())
        .enqueue(new ResultCallback<PromoDetailItem>() {
          @Override
          public void onSuccess(PromoDetailItem result) {
            promoDetailItem = result;

            // A reload replaces the list. If the result is empty, the description expands on the
            // first page and shouldHide decides whether it is shown. A non-empty reload reveals
            // the content on the first page, or clears hasNoItems on later ones.
            if (reloadRequested) {
              variantProducts.clear();

              if (promoDetailItem.getPromoItems().length <= 0) {
                if (firstPage) {
                  descriptionWebView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                  descriptionWebView.requestLayout();
                  variantGrid.computeVerticalScrollOffset();
                }

                hasNoItems = true;

                if (shouldHide) {
                  descriptionWebView.setVisibility(View.INVISIBLE);
                } else {
                  descriptionWebView.setVisibility(View.VISIBLE);
                }
              } else {
                if (firstPage) {
                  contentLayout.setVisibility(View.VISIBLE);
                } else {
                  hasNoItems = false;
                }
              }
            } else {
              // Normal paging: products clear hasNoItems. An empty first page collapses the
              // content to zero height and marks hasNoItems; an empty later page leaves the flags
              // as they are.
              if (promoDetailItem.getPromoItems().length > 0) {
                hasNoItems = false;
                if (firstPage) {
                  contentLayout.setVisibility(View.VISIBLE);
                }
              } else {
                if (firstPage) {
                  contentLayout.getLayoutParams().height = 0;
                  hasNoItems = true;
                }
              }
            }

            // The web view is set up again on every response, before loadData below starts the
            // page load.
            descriptionWebView.getSettings().setJavaScriptEnabled(true);
            descriptionWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            descriptionWebView.setWebChromeClient(new WebChromeClient());
            // onPageFinished flips webPageLoaded, which enables adjustWebViewHeight.
            descriptionWebView.setWebViewClient(new OpenUrlWebViewClient() {
              @Override
              public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webPageLoaded = true;
              }
            });

            // The resize is posted to the main looper so it runs after the current layout pass has
            // measured the web view. Only one such listener is kept on the web view.
            if (webViewLayoutListener != null) {
              descriptionWebView.removeOnLayoutChangeListener(webViewLayoutListener);
            }
            webViewLayoutListener = new View.OnLayoutChangeListener() {
              @Override
              public void onLayoutChange(View v, int left, int top, int right, int bottom,
                  int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> onLayoutReady());
              }

              // After the first page, a layout change also refreshes the grid, so new rows appear
              // once the header is measured.
              private void onLayoutReady() {
                adjustWebViewHeight(descriptionWebView);
                if (!firstPage) {
                  onPromoItemsLoaded();
                }
              }
            };
            descriptionWebView.addOnLayoutChangeListener(webViewLayoutListener);

            PromoDetail promoDetail = promoDetailItem.getPromoDetails();

            // A deep link starts with only the id, so title, banner, type and action button are
            // filled in from the response here.
            if (isDeepLink) {
              promoImageUrl = promoDetail.getThumbnailImage();
              promoTitle = promoDetail.getSubject();
              promoType = promoDetail.getPromoType();
              ImageLoader.loadImageWithCallback(promoImageUrl, iv_head, new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view) {
                  ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }

                @Override
                public void onLoadingStarted(View view) {
                  ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }

                @Override
                public void onLoadingComplete(View view, Bitmap loadedImage) {
                  ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                }
              });
              setupActionButton(headerView);
              tv_title.setText(promoTitle);
              tv_title.requestFocus();
              tv_title.setSelected(true);
            }

            promoDescription = promoDetail.getContent();

            // Loading new HTML leads to onPageFinished, then layout changes, then the height
            // adjustment.
            descriptionWebView.loadData(promoDescription, "text/html; charset=utf-8", "UTF-8");

            showLoading(false);
            footerLoading.setVisibility(View.GONE);
            // With no products on the first page, the description area is shown and the terms
            // button hidden. When products arrive, they are appended, the grid is refreshed, the
            // terms button is shown and that area is hidden.
            if (hasNoItems) {
              if (firstPage) {
                relativeLayout.setVisibility(View.VISIBLE);
                btn_syarat.setVisibility(View.GONE);
              } else {
                onPromoItemsLoaded();
              }
            } else {
              Collections.addAll(variantProducts, promoDetailItem.getPromoItems());
              onPromoItemsLoaded();
              btn_syarat.setVisibility(View.VISIBLE);
              relativeLayout.setVisibility(View.GONE);
            }

            // From here on, empty pages no longer resize the description or collapse the content.
            firstPage = false;
          }

          @Override
          public void onError(int code, String message) {
            showLoading(false);
            // A deep link has nothing else to show, so a failure ends in the not-available dialog
            // rather than a snackbar.
            if (isDeepLink) {
              showPromoNotAvailable();
            } else {
              Snackbar.make(contentLayout, R.string.generic_error_message, Snackbar.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(Throwable t) {
            if (isDeepLink) {
              showPromoNotAvailable();
            } else {
              Snackbar.make(contentLayout, R.string.generic_error_message, Snackbar.LENGTH_SHORT).show();
            }
            showLoading(false);
          }
        }, new RetryCallback() {

          @Override
          public void onRetry() {
            showLoading(false);
            showRetrySnackbar(contentLayout, getString(R.string.no_internet_access),
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    refreshPromo(shouldHide);
                  }
                });
          }

          @Override
          public void onCancel() {
            showLoading(false);
            showRetrySnackbar(contentLayout, getString(R.string.connection_timeout_message),
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    refreshPromo(shouldHide);
                  }
                });
          }
        });
  }

  private void showPromoNotAvailable() {
    // Pressing OK opens the app with SINGLE_TOP, NEW_TASK and CLEAR_TOP through openFlagged, then
    // finishes this screen.
    showCancelableDialog(getString(R.string.promo_not_available),
        getString(R.string.message_promo_item_not_available), getString(R.string.ok), TAG,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            application.openFlagged(getBaseContext(), false,
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DetailPromoBoxActivity.this.finish();
          }
        });
  }

  /**
   * A reload shows the progress bar, empties the grid before the request, resets to page 1 and
   * resets the scroll listener so its page counter starts over. Without a reload it only sends the
   * request for the current page.
   */
  private void refreshPromo(boolean shouldHide) {
    if (reloadRequested) {
      showLoading(true);
      variantProducts.clear();
      adapter.notifyDataSetChanged();
      promoDetailItem = new PromoDetailItem();
      promoRequest.setPage(1);
      scrollListener.reset();
    }
    refreshPromoRequest(shouldHide);
  }

  final void showLoading(boolean isLoading) {
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  void onPromoItemsLoaded() {
    showLoading(false);
    adapter.notifyDataSetChanged();
    footerLoading.setVisibility(View.GONE);
  }

  @Click(R.id.btn_produk_lain)
  final void openHomeTab() {
    application.openHomeTab(this);
  }

  @Click(R.id.btn_sort)
  final void openSortDialog() {
    // The current sort id preselects the dialog entry; the chosen entry comes back through
    // onSortSelected.
    ProductSortDialog.newInstance(this::onSortSelected, sortByFilter.getId())
        .show(getSupportFragmentManager(), "sortByDialog");
  }

  private void onSortSelected(Object selectedSort, int id) {
    // The selected object is cast to SortByFilter, and its order and sort keys go into the request
    // before a reload from page 1.
    sortByFilter = (SortByFilter) selectedSort;
    promoRequest.setOrderBy(sortByFilter.getOrderByKey());
    promoRequest.setSortBy(sortByFilter.getSortByKey());

    reloadRequested = true;

    refreshPromo(true);
  }

  @Click(R.id.btn_filter)
  final void openFilterDialog() {
    // Opens with the current price filter; applying it runs productFilterListener.
    ProductFilterFragmentBinder.newInstance(productFilter, selectedCategories, selectedBrands,
        selectedVendors, productFilterListener).show(getSupportFragmentManager(), "productFilterDialog");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_share, menu);
    return super.onCreateOptionsMenu(menu);
  }

  void sharePromo() {
    String url = getShareUrl();
    // The share link is the base share URL, the promobox deep link prefix, "/" and the id; id 42
    // ends in prefix + "/42". The presenter gets an empty description and price 0.0.
    url += getString(R.string.deeplink_path_prefix_promobox) + "/" + promoboxId;

    sharePresenter.prepareShare(SharingContracts.ShareOrigins.ShareOrigin.PROMOBOX, promoTitle, "",
        0.0, promoImageUrl, url);
  }
}
