/*
 * Renders a single online-shop product screen as the passive view of a ProductDetailContract
 * presenter: the presenter loads the item and calls back into show/hide/set methods here, while
 * click handlers and dialogs forward user actions back to the presenter. initPresenter must run
 * before any handler that touches presenter, and showProductInfo must run before scrolling because
 * the scroll listener uses the action bar background it creates. Shared state includes the
 * wholesale/retail flag, which also picks the analytics source name, the last scroll offset and
 * the favorite icon state. Favorite and scroll listeners are registered in onResume and cleared in
 * onPause.
 */
package kudo.mobile.app.product.online;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.OnlineShopAdapter;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SellerInfo;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.product.ProductPagerAdapter;
import kudo.mobile.app.sharing.SharePresenter;
import kudo.mobile.app.sharing.SharingActivity;
import kudo.mobile.app.sharing.SharingContracts;
import kudo.mobile.app.ui.FabScrollHelper;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.FavoriteManager;
import kudo.mobile.app.util.HtmlImageGetter;
import kudo.mobile.app.util.LinkMovementHandler;
import kudo.mobile.app.util.ListTagHandler;
import kudo.mobile.app.util.ResourceMessages;
import kudo.mobile.app.util.StringUtils;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class OnlineProductDetailActivity extends SharingActivity
        implements
        ProductDetailContract.View,
        FabScrollHelper.ScrollFabCallback,
        FavoriteManager.FavoriteListener {

    /**
     * Matches every character that is not a regex word character ([a-zA-Z_0-9]) or a hyphen;
     * shareItem deletes these after normalization to build the URL slug.
     */
    private static final Pattern NON_SLUG_PATTERN = Pattern.compile("[^\\w-]");
    /**
     * Matches any single whitespace character; shareItem turns each one into a hyphen before
     * stripping other characters.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s]");

    ImageView favoriteIcon;

    FrameLayout favoriteContainer;

    FrameLayout snackbarAnchor;

    ProgressBar favoriteProgress;

    ImageView bottomBarImage;

    FloatingActionButton cartFab;

    LinearLayout contentLayout;

    TextView commissionText;

    LinearLayout sellerInfoLayout;

    ImageView sellerImage;

    LinearLayout sellerNameLayout;

    TextView sellerNameText;

    LinearLayout sellerRatingLayout;

    TextView sellerRatingText;

    LinearLayout sellerLocationLayout;

    TextView sellerLocationText;

    RelativeLayout headerLayout;

    LinearLayout specificationLayout;

    ImageView specificationImage;

    FrameLayout descriptionFade;

    FrameLayout specificationFade;

    View descriptionGradient;

    View specificationGradient;

    RecyclerView relatedRecyclerView;

    LinearLayout emptyStateLayout;

    ProgressBar pageProgress;

    AnalyticsApi analyticsSender;

    /**
     * Position sent back with result code 10 from onBackPressed; the check there only sends it
     * when it is zero or more.
     */
    int favoritePosition;

    private OnlineShopAdapter relatedAdapter;

    /**
     * Scroll offset seen on the previous scroll callback; updateToolbarOnScroll computes the
     * action bar alpha from it and then stores the new offset.
     */
    private int lastScrollY;
    /**
     * Latches after the first "End of scroll" analytics event, so one screen instance sends that
     * event at most once.
     */
    private boolean endOfScrollReported;

    /**
     * Mutated copy of the primary color drawable installed as the action bar background in
     * showProductInfo; its alpha is driven by scrolling, so it must exist before
     * updateToolbarOnScroll runs.
     */
    private Drawable mActionBarBackground;

    /**
     * Kept in fields so the adjust methods can remove exactly the listener instance that was added
     * once the text has a real measured height.
     */
    private ViewTreeObserver.OnGlobalLayoutListener descriptionLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener specificationLayoutListener;

    private ProductDetailContract.Presenter presenter;

    TextView descriptionText;

    RelativeLayout descriptionContainer;

    TextView specificationText;

    RelativeLayout specificationContainer;

    TextView priceLabel;

    TextView wholesaleTitle;

    LinearLayout wholeSaleLayout;

    View wholesaleDivider;

    TextView changeRetailLabel;

    TextView changeRetailButton;

    View wholesaleLabel;

    View bestSellerLabel;

    RelativeLayout changeRetailWholesaleLayout;

    View shippingDivider;

    LinearLayout shippingLayout;

    View freeShippingIcon;

    TextView freeShippingText;

    View shippingProgress;

    TextView addressText;

    View inStockLayout;

    View outOfStockLayout;

    NestedScrollView scrollView;

    View rootView;

    TextView titleText;

    TextView brandText;

    ViewPager imageViewPager;

    TextView discountText;

    FrameLayout discountContainer;

    TextView originalPriceText;

    TextView priceText;

    TextView stockLabel;

    TextView stockCountText;

    TextView soldLabel;

    TextView soldCountText;

    KudoButton buyNowButton;

    CircleIndicator pageIndicator;

    ProgressBar mainProgress;

    ProgressBar contentProgress;

    LinearLayout wholesaleBadgeLayout;

    ImageView wholesaleBadgeImage;

    KudoButton primaryButton;

    KudoButton secondaryButton;

    TextView expiryText;

    RelativeLayout flashSaleContainer;

    LinearLayout flashSaleBadgeLayout;

    ImageView vendorImage;

    /**
     * When true, the shop/share menu is not inflated and the cart FAB stays hidden, both on first
     * show and after scrolling stops.
     */
    boolean isFromFavorite = false;

    /**
     * Set from a deep link's "wholesale" value in initPresenter; chooses the analytics source name
     * and the wholesale flag written into shared URLs.
     */
    boolean isWholesaleState = false;

    /**
     * City id handed to the presenter and to related-item screens; onBackPressed compares the
     * picked shipping city against it to decide whether to return a new address.
     */
    int cityId = 0;

    /**
     * Runs only on the positive button: shows the favorite spinner first so the icon is hidden
     * while the presenter removes the favorite.
     */
    private final DialogInterface.OnClickListener deleteConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {

            if (which == DialogInterface.BUTTON_POSITIVE) {

                updateFavoriteProgress(true);
                presenter.removeFavourite();
            }
        }
    };

    /**
     * Retry action for the no-internet and timeout favorite results; it resynchronizes the
     * favorite state instead of reloading the product.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public final void onClick(final View view) {

            presenter.syncFavourite();
        }
    };

    /**
     * Action of the "added to favorites" snackbar shown from onResult; it delegates to the
     * presenter's showSellerInfo.
     */
    private final View.OnClickListener viewFavoritesListener = new View.OnClickListener() {

        @Override
        public final void onClick(final View v) {

            presenter.showSellerInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection happens before super.onCreate so injected fields such as analyticsSender are
        // set before the base activity's setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setPresenter(final ProductDetailContract.Presenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void showMainProgress(final boolean show) {

        mainProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showContentProgress(final boolean show) {

        contentProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinner and heart icon are mutually exclusive; passing true hides the icon until a
     * result or content arrives and calls this with false.
     */
    @Override
    public final void updateFavoriteProgress(boolean show) {

        favoriteIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        favoriteProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setFavoriteVisible(boolean visible, boolean isFavorite) {

        favoriteContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {

            updateFavoriteIcon(isFavorite);
        }
    }

    @Override
    protected final void initComponents() {

        // The share presenter gets the analytics source at this moment, so its value depends on
        // isWholesaleState as it stands when components are initialized.
        sharePresenter = new SharePresenter(this, this, storage, getAnalyticsSource(), application.getUrlShortenerService());
    }

    @Override
    protected final String getAnalyticsTarget() {

        return getAnalyticsSource();
    }

    private void updateFavoriteIcon(boolean isFavorite) {

        favoriteIcon.setImageDrawable(
                isFavorite
                        ? ContextCompat.getDrawable(this, R.drawable.ic_favorit_small_red)
                        : ContextCompat.getDrawable(this, R.drawable.ic_favorit_small_grey));
    }

    @Override
    public final void showPageProgress(final boolean show) {

        pageProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showProductNotAvailable() {

        // Unlike showProductUnavailable, dismissing this dialog also lets the application handle
        // the invalid deep link before the screen closes.
        showConfirmDialog(getString(R.string.product_not_available),
                getString(R.string.message_product_item_not_available),
                getString(R.string.ok),
                OnlineProductDetailActivity.class.getSimpleName(),
                (dialog, which) -> finishAfterDialog(dialog, which));
    }

    private void finishAfterDialog(DialogInterface dialog, int which) {

        application.handleInvalidDeepLink(this);
        finish();
    }

    @Override
    public final void showEmptyState() {

        emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showGenericError() {

        showErrorSnackbar(getString(R.string.generic_error_message));
    }

    @Override
    public final void showNoInternet() {

        showErrorSnackbar(getString(R.string.no_internet_access));
    }

    @Override
    public final void setBuyVisible(final boolean visible) {

        buyNowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setBuyEnabled(final boolean enabled) {

        buyNowButton.setEnabled(enabled);
        // The same button doubles as an out-of-stock notice: when disabled its label switches to
        // the empty-stock text rather than being hidden.
        buyNowButton.setText(getString(enabled ? R.string.product_detail_buy : R.string.product_detail_stock_empty));
    }

    @Override
    public final void showProductUnavailable() {

        showConfirmDialog(getString(R.string.info),
                getString(R.string.confirmation_failed_desc_not_available),
                getString(R.string.ok),
                "dialog_product_not_available",
                new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {

                        finish();
                    }
                });
    }

    @Override
    public final void showCommission(OnlineShopItem item) {

        CommissionViewHelper.setCommissionWithContext(this, commissionText, item.getCommissionDetails());
    }

    @Override
    public final void showContent(final OnlineShopItem item) {

        // Makes the buy button and favorite control visible, stops the favorite spinner, then
        // slides the content up; the bottom bar image is revealed only when that animation ends.
        setBuyVisible(true);
        updateFavoriteProgress(false);
        setFavoriteVisible(true, item.getProductFavouriteStatus());

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(final Animation animation) {

            }

            @Override
            public final void onAnimationEnd(final Animation animation) {

                bottomBarImage.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {

            }
        });

        // Clearing any running animation first lets a repeated call restart the slide-in from the
        // beginning.
        contentLayout.clearAnimation();
        contentLayout.setAnimation(animation);
        contentLayout.startAnimation(animation);
    }

    @Override
    public final void showCartFab() {

        // The FAB appears only for the account types accepted by AccountUtils.isTypeZeroOrOne and
        // never when the screen was opened from favorites; otherwise it is removed from layout.
        if (AccountUtils.isTypeZeroOrOne() && !isFromFavorite) {

            cartFab.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
            cartFab.startAnimation(animation);
        } else {

            cartFab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setPrimaryText(String text) {

        primaryButton.setText(text);
    }

    @Override
    public final void setSecondaryText(String text) {

        secondaryButton.setText(text);
    }

    @Override
    public final void setPrimaryButtonColors(int fillColor, int textColor) {

        // mutate() gives this button its own drawable state so recoloring does not change other
        // views sharing the same background; the cast requires the background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) primaryButton.getBackground().mutate();
        background.setColor(fillColor);

        primaryButton.setTextColor(textColor);
        primaryButton.setBackgroundDrawable(background);
    }

    @Override
    public final void showPrice(double price, OnlineShopItem item) {

        // Shows the given price first; the discount and wholesale branches below may replace the
        // original-price and price texts.
        priceText.setText(NumberFormatUtils.formatCurrency(price));

        int discount = item.getDiscount();

        //Update original price and discount
        if (discount > 0) {

            // Discount is an integer percent, divided by 100 for the percent formatter; for
            // example 25 becomes 0.25 and is shown as a 25 percent badge.
            discountText.setText(NumberFormatUtils.formatPercent((float) discount / (float) 100));
            discountText.setVisibility(View.VISIBLE);
            discountContainer.setVisibility(View.VISIBLE);

            originalPriceText.setText(NumberFormatUtils.formatCurrency(item.getOriginalPrice()));
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            originalPriceText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            discountContainer.setVisibility(View.GONE);
        }

        //Update wholesale state
        if (item.getWholesale() != 0 && item.isWholesaleState()) {

            originalPriceText.setText(NumberFormatUtils.formatCurrency(item.getOriginalPrice()));
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (item.getWholesaleScheme() != null) {

                priceText.setText(NumberFormatUtils.formatCurrency(item.getWholesaleStartingPrice()));
            }
        }
    }

    @Override
    public final void setStockVisible(final boolean visible) {

        stockLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        stockCountText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showStockCount(final int count) {

        // A zero or negative count rewrites the stock label to the empty-stock text and leaves the
        // count text as it was; positive counts fill the count text.
        if (count <= 0) {

            stockLabel.setText(getString(R.string.product_detail_stock_empty));
        } else {

            stockCountText.setText(String.valueOf(count));
        }
    }

    @Override
    public final void setSoldVisible(final boolean visible) {

        soldLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        soldCountText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showSoldCount(final int count) {

        soldCountText.setText(String.valueOf(count));
    }

    @Override
    public final void showImages(final String[] urls, final String label) {

        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager(), urls, label);

        imageViewPager.setAdapter(adapter);

        // The dot indicator is only useful with two or more images; with zero or one URL it is
        // removed from layout.
        if (urls.length > 1) {

            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(imageViewPager);
        } else {

            pageIndicator.setVisibility(View.GONE);
        }
    }

    protected final void toggleFavorite() {

        getString(R.string.favorite);

        // A blocked state short-circuits before the presenter is asked to toggle the favorite.
        if (handleBlockedState()) {

            return;
        }

        presenter.toggleFavourite();
    }

    protected final void openLink() {

        application.openHelp(this);
    }

    @Override
    public final void showFavoriteDeleteConfirm() {

        final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstanceWithTheme(
                getString(R.string.favorite_item_activity_title),
                getString(R.string.favorite_item_delete_action_confirmation_message),
                getResources().getString(R.string.kudo_tutorial_option_dialog_message_confirmation_ok),
                getResources().getString(R.string.kudo_tutorial_option_dialog_message_confirmation_no),
                R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
        dialog.setClickListener(deleteConfirmListener);
        dialog.show(getSupportFragmentManager(), "favorite_delete_confirmation_message");
    }

    /**
     * Builds the presenter from the launching intent: the product and purchase referral arrive as
     * Parceler-wrapped extras, and a deep link may carry a JSON parameter with the wholesale flag.
     * All configuration calls run before loadItem, and the analytics state change at the end
     * includes item ids only when a product came in the extras.
     */
    public final void initPresenter() {

        Uri deepLink = getIntent().getData();
        Bundle extras = getIntent().getExtras();

        OnlineShopItem onlineShopItem = null;
        PurchaseReferral purchaseReferral = null;

        if (extras != null) {

            Parcelable parcelable = extras.getParcelable("onlineShop");
            if (parcelable != null) {

                onlineShopItem = Parcels.unwrap(parcelable);
                extras.remove("onlineShop");
            }

            Parcelable purchaseParcelable = extras.getParcelable("purchaseReferral");
            if (purchaseParcelable != null) {

                purchaseReferral = Parcels.unwrap(purchaseParcelable);
                extras.remove("purchaseReferral");
            }
        }

        //Check if wholesale from deep link
        if (DeepLinkParser.isKudoDeepLink(deepLink)) {

            // For a recognized deep link the parsed parameter is a JSON object; a positive
            // "wholesale" value turns on wholesale state, while a missing key or bad JSON throws
            // and leaves the state unchanged.
            String param = DeepLinkParser.parseDeepLink(deepLink);

            if (param != null) {

                try {

                    JSONObject obj = new JSONObject(param);
                    int wholesale = obj.getInt("wholesale");
                    isWholesaleState = wholesale > 0;
                } catch (JSONException e) {

                    e.getMessage();
                }
            }
        }

        // Replaces any presenter set earlier through setPresenter; from here on every view
        // callback and click handler talks to this instance.
        presenter = new ProductDetailPresenter(this,
                onlineShopItem,
                purchaseReferral,
                deepLink,
                storage, application, OnlineShopRemoteSource.getInstance(application.getApiService()),
                LocalUserDataSource.getInstance(application.getAppSettings()));
        presenter.setWholesaleEnabled(isFromFavorite);
        presenter.setWholesaleState(isWholesaleState);
        presenter.setCityId(cityId);
        presenter.registerVariableListener();
        presenter.loadItem(application.getSettingsStore().getAgentId().get());

        Map<String, Object> itemAnalyticsMap = new HashMap<>();

        if (onlineShopItem != null) {

            itemAnalyticsMap.put("item_reference_id", onlineShopItem.getItemReferenceId());
            itemAnalyticsMap.put("item_id", onlineShopItem.getId());
        }

        application.getAnalytics().advanceToWithParams(getAnalyticsSource(), itemAnalyticsMap);
    }

    @Override
    public final void showProductInfo(final OnlineShopItem item) {

        showActionBarTitle(item.getName(), true, true);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The drawable is mutated before its alpha is set to 0 so fading the action bar does
            // not change the shared color resource elsewhere; the bar starts fully transparent and
            // grows opaque as the user scrolls.
            Drawable background = ContextCompat.getDrawable(this, R.color.primary);
            if (background != null) {

                mActionBarBackground = background.mutate();
                mActionBarBackground.setAlpha(0);
                actionBar.setBackgroundDrawable(mActionBarBackground);
            }
        }

        titleText.setText(item.getName());

        if (!TextUtils.isEmpty(item.getMerk())) {

            brandText.setVisibility(View.VISIBLE);
            brandText.setText(item.getMerk());
        }

        showPrice(item.getPrice(), item);

        changeRetailLabel.setVisibility(View.GONE);

        // Adds a scroll listener only while the tree observer is alive; each callback recomputes
        // the toolbar state for this item.
        if (scrollView.getViewTreeObserver().isAlive()) {

            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateToolbarOnScroll(item));
        }

        wholesaleLabel.setVisibility(item.getWholesale() > 0 ? View.VISIBLE : View.GONE);
        bestSellerLabel.setVisibility(item.getBestSeller() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on every scroll change: fades the action bar in over the header height, shifts the
     * image pager by half of the header's hidden part, reports the first time the bottom is
     * reached, and forwards the scroll delta to FabScrollHelper. The alpha uses the offset from
     * the previous callback, which is stored at the end.
     */
    private void updateToolbarOnScroll(OnlineShopItem item) {

        // Distance left to scroll: last child's bottom minus viewport height plus current offset;
        // for example a bottom of 2000, height 800 and offset 1200 give 0, which is the
        // end-of-scroll case.
        int scrollViewMaxScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                - (scrollView.getHeight() + scrollView.getScrollY());
        float headerHeight = (float) headerLayout.getHeight();

        // Example: previous offset 100 over a 400 px header gives 0.25 × 255 = 63; once the offset
        // reaches the header height the ratio is capped at 1, so alpha stays 255.
        int alpha = (int) (Math.min(((float) lastScrollY / headerHeight), (float) 1) * 255);
        if (alpha > 255) {
            alpha = 255;
        }

        Rect scrollBounds = new Rect();
        // getLocalVisibleRect's top grows as the header scrolls off the top, so half of it moves
        // the images at half the scroll speed.
        headerLayout.getLocalVisibleRect(scrollBounds);
        float imageTranslateY = scrollBounds.top;

        // move the image by half of the header's hidden offset
        imageViewPager.setY((float) (imageTranslateY / 2.0));

        mActionBarBackground.setAlpha(alpha);

        if (scrollViewMaxScroll == 0 && !endOfScrollReported) {

            KudoCustomDimension dimension = new KudoCustomDimension(5, application.getSettingsStore().getAgentId().get());
            KudoCustomDimension dimension1 = new KudoCustomDimension(3, String.valueOf(item.getVendorId()));

            application.getAnalytics().sendEvent("shop item", "scroll", "End of scroll", dimension, dimension1);

            endOfScrollReported = true;
        }

        int newScrollY = scrollView.getScrollY();

        FabScrollHelper.onScrolled(lastScrollY, newScrollY);

        lastScrollY = newScrollY;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // supportInvalidateOptionsMenu in onResume makes this run again, so the cart badge follows
        // the current cart quantity.
        int cartQuantity = CartUtil.getTotalQuantity();

        if (cartQuantity > 0) {

            setupCartMenuIcon(menu, cartQuantity);

            return true;
        } else {

            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (!isFromFavorite) {

            getMenuInflater().inflate(R.menu.menu_shop_and_share, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                return true;

            case R.id.action_cart:

                openShoppingCart();
                return true;

            case R.id.share:

                presenter.shareItem();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void shareItem(OnlineShopItem item) {

        String title = item.getName();
        String description = "";
        double price = item.getPrice();

        // Prepare url which will be shared.
        String baseUrl = getShareUrl();

        String desc = item.getName().replace(" ", "-").toLowerCase();
        String subPath = getString(R.string.deeplink_path_prefix_online_product);
        String slug = desc;
        String url = "";

        // Slug example: "Café Latte" becomes "café-latte", NFD splits é into e plus a combining
        // accent, and the pattern strips the accent because it is not a word character, leaving
        // "cafe-latte".
        slug = NON_SLUG_PATTERN.matcher(Normalizer.normalize(WHITESPACE_PATTERN.matcher(slug).replaceAll("-"), Normalizer.Form.NFD))
                .replaceAll("").toLowerCase(Locale.ENGLISH);

        // URL is base + product path + "/" + slug + "/" + id, with a query parameter set to 1 in
        // wholesale state and 0 otherwise.
        url = baseUrl + subPath + "/" + slug + "/" + item.getId() + "?" + getString(R.string.deeplink_using_parameter_wholesale) + "=" + (isWholesaleState ? 1 : 0);

        sharePresenter.prepareShare(SharingContracts.ShareOrigins.ShareOrigin.ONLINE, title, description, price, item.getThumbnailImage(), url);
    }

    /**
     * Global-layout callback for the description: while the text measures 16 dp or less it keeps
     * waiting for another layout pass; after that the listener is removed and, if the height minus
     * 16 dp is 128 dp or more, the container is capped and the fade overlay shown.
     */
    private void adjustProductInfoHeight() {

        // Converts measured pixels to dp; for example 300 px at density 2 is 150 dp, and 150 − 16
        // = 134 passes the 128 dp threshold.
        float dp = descriptionText.getMeasuredHeight() / getResources().getDisplayMetrics().density;

        if (dp > 16) {

            removeLayoutListener(descriptionText, descriptionLayoutListener);
            dp = descriptionText.getMeasuredHeight() / getResources().getDisplayMetrics().density - 16;

            if (dp >= 128) {

                descriptionGradient.setVisibility(View.VISIBLE);
                descriptionFade.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = descriptionContainer.getLayoutParams();
                int maxHeight = getResources().getDimensionPixelSize(R.dimen.product_detail_max_product_info_height);
                params.height = maxHeight;

                descriptionContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Same measuring and capping logic as the description, for the specification text and its own
     * container, overlay and listener.
     */
    private void adjustSpecificationHeight() {

        float dp = specificationText.getMeasuredHeight() / getResources().getDisplayMetrics().density;

        if (dp > 16) {

            removeLayoutListener(specificationText, specificationLayoutListener);
            // Unlike the description version, the dp value is truncated to a whole number before
            // the 16 dp margin is subtracted.
            dp = (int) (specificationText.getMeasuredHeight() / getResources().getDisplayMetrics().density) - 16;

            if (dp >= 128) {

                specificationGradient.setVisibility(View.VISIBLE);
                specificationFade.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = specificationContainer.getLayoutParams();
                int maxHeight = getResources().getDimensionPixelSize(R.dimen.product_detail_max_product_info_height);
                params.height = maxHeight;

                specificationContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Logs the related-item tap, then opens a new detail screen for that item with the current
     * city and a purchase referral whose value is the 1-based position, so the first card sends
     * "1". This screen finishes before the new one starts.
     */
    private void openRelatedItem(final OnlineShopItem item, final int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("item_reference_id", item.getItemReferenceId());
        params.put("item_merchant_name", item.getVendorName());
        params.put("item_name", item.getName());
        params.put("item_price", NumberFormatUtils.formatCurrency(item.getPrice()));
        params.put("item_brand", item.getBrand());

        KudoMobileApplication_.getInstance().getAnalytics().trackStateMap("VIEW_PRODUCT_FROM_MOST_SELLING_ITEMS", getAnalyticsSource(), params);

        OnlineProductDetailActivity_.IntentBuilder_ builder = OnlineProductDetailActivity_
                .intent(this)
                .extra("onlineShop", Parcels.wrap(item));
        builder.cityId(cityId);

        PurchaseReferral purchaseReferral = new PurchaseReferral();

        purchaseReferral.setAction("produk lainnya");
        purchaseReferral.setValue(String.valueOf(position + 1));

        builder.extra("purchaseReferral", Parcels.wrap(purchaseReferral));

        finish();

        builder
                .wholesaleState(item.isWholesaleState())
                .start();
    }

    @TargetApi(16)
    private static void removeLayoutListener(final View v, final ViewTreeObserver.OnGlobalLayoutListener listener) {

        // Below API 16 only the older removeGlobalOnLayoutListener name exists; newer releases use
        // removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {

            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public final void onSecondaryAction() {

        presenter.showVariants();
    }

    @Override
    public final void showVariantPicker(final String[] labels, final int[] codes) {

        // The variant picker returns the code chosen from the codes array, which is passed on to
        // the presenter as is.
        VariantPickerFragment.newInstance(getString(R.string.product_detail_pick_variant), labels, codes, codePicked -> onVariantPicked(codePicked))
                .show(getSupportFragmentManager(), "variantPickerDialog");
    }

    private void onVariantPicked(int code) {

        presenter.selectVariant(code);
    }

    public final void onWholesaleClick() {

        presenter.showSubVariants();
    }

    @Override
    public final void showSubVariantPicker(final String[] labels) {

        // The sub-variant picker gets no codes, so its callback yields the picked index instead of
        // a code.
        VariantPickerFragment.newInstance(getString(R.string.product_detail_pick_subvariant), labels, null, index -> onSubVariantPicked(index))
                .show(getSupportFragmentManager(), "variantPickerDialog");
    }

    private void onSubVariantPicked(final int index) {

        presenter.selectSubVariant(index);
    }

    public final void onSpecificationClick() {

        presenter.showDescription();
    }

    @Override
    public final void showDescription(String description) {

        // Looking up the tag first keeps repeated taps from stacking a second description dialog.
        if (getSupportFragmentManager().findFragmentByTag("DescriptionFragment") == null) {

            InfoDialogFragment
                    .builder()
                    .title("Deskripsi")
                    .message(description)
                    .build()
                    .show(getSupportFragmentManager(), "DescriptionFragment");
        }
    }

    public final void onShippingClick() {

        presenter.showItemInfo();
    }

    @Override
    public final void showSpecification(OnlineShopItem item) {

        // Same duplicate guard as showDescription; the message is the HTML from
        // buildSpecificationHtml, which is null when the specs cannot be built.
        if (getSupportFragmentManager().findFragmentByTag("SpecificationFragment") == null) {

            InfoDialogFragment.builder()
                    .title("Spesifikasi")
                    .message(buildSpecificationHtml(item))
                    .build()
                    .show(getSupportFragmentManager(), "SpecificationFragment");
        }
    }

    public final void onBuyNow() {

        // Blocked accounts stop here; accounts of the type checked by isTypeZero go to the login
        // screen for a result, and all others add to cart through the presenter.
        if (handleBlockedState()) {

            return;
        }

        if (AccountUtils.isTypeZero()) {

            FirstLoginActivity_.intentBuilder(this).startForResult(77);
        } else {

            presenter.addToCart();
        }
    }

    protected final void onAddressClick() {

        presenter.addToCart();
    }

    /**
     * Only a RESULT_OK return updates anything: the chosen city name is shown, and the presenter
     * gets the new city id and address before refreshing shipping.
     */
    protected final void onWalletAddressResult(int result, Intent data) {

        if (result == RESULT_OK) {

            WalletAddressEntity addressEntity = Parcels.unwrap(data.getParcelableExtra("city"));

            addressText.setText(addressEntity.getCity().getCityName());

            presenter.setCityId(addressEntity.getCity().getCityId());
            presenter.setUserAddress(addressEntity);
            presenter.refreshShippingCity();
        }
    }

    public final void onCheckoutClick() {

        presenter.openSellerShop();
    }

    @Override
    public final void openSellerProducts(OnlineShopItem item) {

        // Without seller info the listing opens with seller id -1 and an empty title; the category
        // id is -1 when the item has none.
        int sellerId = -1;
        String sellerName = "";

        SellerInfo sellerInfo = item.getSellerInfo();

        if (sellerInfo != null) {

            sellerName = String.format(getString(R.string.product_detail_seller_items), sellerInfo.getName());
            sellerId = sellerInfo.getId();
        }

        int categoryId = TextUtils.isEmpty(item.getCategoryId()) ? -1 : Integer.parseInt(item.getCategoryId());

        OnlineProductListingActivity_.intentBuilder(this)
                .setCategoryName(sellerName)
                .setVendorId(item.getVendorId())
                .setKeyword("")
                .setSellerId(sellerId)
                .setItemId(item.getId())
                .setCurrentItemCategoryId(categoryId)
                .setPreviousPage(OnlineProductDetailActivity.class.getSimpleName())
                .start();
    }

    @Override
    public final void showSnackbar(final int resId) {

        Snackbar.make(rootView, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void showSnackbarText(final String message) {

        showSnackbar(rootView, message);
    }

    @Override
    public final void openPackageSelection(final OnlineShopItem item, final PurchaseReferral purchase) {

        PackageSelectionActivity_.PackageSelectionIntentBuilder builder = PackageSelectionActivity_.intentBuilder(this);

        if (item != null) {
            builder.extra("onlineShop", Parcels.wrap(item));
        }

        if (purchase != null) {
            builder.extra("purchaseReferral", Parcels.wrap(purchase));
        }

        // The package selection screen gets the item and referral only when they are non-null and
        // is started for a result.
        builder.startForResult(223);
    }

    @Override
    public final void onCartClick() {

        openShoppingCart();
    }

    final void handleFavoriteResult(int resultCode) {

        // Only result code 10 is handled: the presenter's favorite action is set to 2 and the icon
        // is redrawn from the presenter's current state.
        if (resultCode == 10) {

            presenter.setFavouriteAction(2);
            updateFavoriteIcon(presenter.isFavourite());
        }
    }

    /**
     * Hides all three progress bars so no spinner stays behind an indefinite snackbar; its retry
     * reloads the product when the detail never loaded, otherwise only the related items.
     */
    private void showErrorSnackbar(String text) {

        showPageProgress(false);
        showMainProgress(false);
        showContentProgress(false);

        Snackbar snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry,
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {

                        if (!presenter.isDetailLoaded()) {

                            presenter.loadItem(application.getSettingsStore().getAgentId().get());
                        } else {

                            presenter.loadRelatedItems();
                        }
                    }
                });

        snackbar.show();
    }

    /**
     * Builds the specification HTML: a category line, one "Key : value" line per JSON spec entry,
     * and a final weight line. Arrays are joined with ", ", strings are used as is, other value
     * types give an empty value, and the key "detail_type" is shown as "tipe".
     */
    private static String buildSpecificationHtml(final OnlineShopItem item) {

        try {

            String specificationHtml = "Kategori : " + item.getCategoryName() + "<br/>";

            // Entries are emitted in the order JSONObject.keys() returns them; for example
            // {"color":["red","blue"]} gives a line with the capitalized key and "red, blue".
            JSONObject jsonSpecs = new JSONObject(item.getSpecs());
            Iterator<String> keys = jsonSpecs.keys();

            while (keys.hasNext()) {

                String key = keys.next();

                String value = "";

                if (jsonSpecs.get(key) instanceof JSONArray) {

                    JSONArray values = jsonSpecs.getJSONArray(key);

                    for (int index = 0; index < values.length(); index++) {
                        value += values.getString(index);

                        if (index < values.length() - 1) {

                            value += ", ";
                        }
                    }
                } else if (jsonSpecs.get(key) instanceof String) {

                    value = jsonSpecs.getString(key);
                }

                if (key.equalsIgnoreCase("detail_type")) {
                    key = "tipe";
                }

                specificationHtml += (StringUtils.capitalizeWords(key) + " : " + value + "<br/>");
            }

            // The weight comes from the first sub-variant of the first variant; an empty list, a
            // null specs string or any JSON error lands in the catch and makes the method return
            // null.
            return specificationHtml + "Berat : "
                    + item.getVariants().get(0).getSubVariants().get(0).getWeight();
        } catch (final Exception ignored) {

            return null;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        supportInvalidateOptionsMenu();

        // A pending continue-shopping flag is consumed and the screen closes; the listeners below
        // are registered only if the screen stays.
        if (storage.getUserContinueShopping().get()) {

            storage.getUserContinueShopping().put(Boolean.FALSE);
            finish();
        } else {

            FabScrollHelper.setListener(this);
            FavoriteManager.getInstance().setListener(this);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pairs with onResume so the shared FavoriteManager and FabScrollHelper never call back
        // into a paused screen.
        FavoriteManager.getInstance().clearListener();
        FabScrollHelper.clearListener();
    }

    /**
     * presenter.setFavouriteAction and updateFavouriteStatus run before any message, so
     * isFavourite() already reflects resultId when the icon is redrawn. Code 1000 is the success
     * path. The -4 and -5 codes offer a retry snackbar. The 9005/9000/9002 branch and the
     * fallback both show the server message in an ErrorDialogFragment.
     */
    @Override
    public final void onResult(int resultId, int code, String message) {

        presenter.setFavouriteAction(resultId);
        presenter.updateFavouriteStatus();
        updateFavoriteProgress(false);

        if (code == 1000) {

            // On success, result id 2 shows a confirmation dialog and result id 1 shows a snackbar
            // with an action; other result ids only redraw the icon.
            if (resultId == 2) {

                String title = ResourceMessages.getFavoriteTitle(this, code);
                String favoriteMessage = ResourceMessages.getFavoriteMessage(this, resultId);

                showDialog(title, favoriteMessage, getString(R.string.ok), "favorite_notification_tag");
            } else if (resultId == 1) {

                showActionSnackbar(snackbarAnchor,
                        ResourceMessages.getFavoriteMessage(this, resultId),
                        getString(R.string.favorite_add_succes_snackbar_action_text),
                        viewFavoritesListener);
            }

            updateFavoriteIcon(presenter.isFavourite());
        } else if (code == 9005 || code == 9000 || code == 9002) {

            ErrorDialogFragment
                    .newInstance(ResourceMessages.getFavoriteTitle(this, code), message, code)
                    .show(getSupportFragmentManager(), "favorite_alert_tag");
        } else if (code == -3) {

            showDialog(ResourceMessages.getFavoriteTitle(this, code),
                    getString(R.string.generic_error_message),
                    getString(R.string.ok),
                    "favorite_alert_tag");
        } else if (code == -4) {

            showRetrySnackbar(rootView, getString(R.string.no_internet_access), retryListener);
        } else if (code == -5) {

            showRetrySnackbar(rootView, getString(R.string.connection_timeout_message), retryListener);
        } else {

            ErrorDialogFragment
                    .newInstance(ResourceMessages.getFavoriteTitle(this, code), message, code)
                    .show(getSupportFragmentManager(), "favorite_alert_tag");
        }
    }

    @Override
    public final void openFavourites(OnlineShopItem item) {

        // REORDER_TO_FRONT brings an existing favorites screen forward instead of stacking a new
        // one; it is started for a result with request code 100.
        FavouriteActivity_
                .builder(this)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .setItemReferenceId(item.getItemReferenceId())
                .startForResult(100);
    }

    @Override
    public final void onScrolling() {

        FabScrollHelper.hideFab(cartFab);
    }

    @Override
    public final void onScrollStopped() {

        if (!isFromFavorite) {

            FabScrollHelper.showFab(cartFab);
        }
    }

    @Override
    public void onBackPressed() {

        // Result code 10 with the favorite position is set only when updateFavouriteStatus returns
        // false and a position of zero or more is known; the RESULT_OK set later in the city
        // callback replaces it.
        if (!presenter.updateFavouriteStatus() && favoritePosition >= 0) {

            final Intent data = new Intent().putExtra("favorite_item_selected_position", favoritePosition);
            setResult(10, data);
        }

        // Screens opened from a link hand off to the application's invalid-deep-link handling and
        // finish at once; all others finish only inside the city callback.
        if (presenter.isOpenedFromLink()) {

            application.handleInvalidDeepLink(this);
            finish();
        } else {

            presenter.provideShippingCity(new OnlineShopContract.CityCallback() {

                @Override
                public final void onCityPicked(KudoShippingCity city) {

                    Intent result = new Intent();

                    // A new address is returned only when the picked city differs from the one
                    // this screen was opened with; for example cityId 0 and a picked city 12 send
                    // back an address with empty street and kelurahan.
                    if (city.getCityId() != cityId) {

                        WalletAddressEntity addressEntity = new WalletAddressEntity();
                        addressEntity.setProvince(city.getProvince());
                        addressEntity.setCity(city);
                        addressEntity.setKelurahan(new KudoShippingKelurahan());
                        addressEntity.setStreet("");

                        result.putExtra("serviceAbilityCity", Parcels.wrap(addressEntity));
                        setResult(RESULT_OK, result);
                    }

                    finish();
                }
            });
        }
    }

    @Override
    public final void hideContent() {

        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void trackAddToCart(OnlineShopItem item) {

        // Builds a single-event payload keyed by the Android id with the source screen and item
        // ids as extra params.
        final AnalyticsPayload payload = new AnalyticsPayload.Builder(DeviceInfo.getAndroidId())
                .setType("event")
                .setEventName("PRODUCT_DETAIL_ADD_TO_CART")
                .addExtraParam("state_source", getAnalyticsSource())
                .addExtraParam("item_reference_id", item.getItemReferenceId())
                .addExtraParam("item_id", item.getId())
                .addItemId(item.getId())
                .single()
                .build();

        // An IOException from sending is dropped, so a failed tracking call never interrupts the
        // add-to-cart flow.
        try {

            analyticsSender.sendAnalytic(payload).execute();
        } catch (IOException ignored) {

        }
    }

    @Override
    public final void onWholesaleToggle(OnlineShopItem itemDetail) {

        // The visibility of the scheme table decides the direction: a visible table means
        // switching to retail, a hidden one means switching to wholesale.
        if (wholeSaleLayout.getVisibility() == View.VISIBLE) {

            wholeSaleLayout.setVisibility(View.GONE);
            changeRetailLabel.setVisibility(View.VISIBLE);
            changeRetailButton.setText(getString(R.string.wholesale_toggle_button_text));

            showRetailPrice(itemDetail);

            application.getAnalytics().trackStateEvent("SWITCH_TO_PRODUCT_DETAIL_WHOLESALE", "PRODUCT_DETAIL_WHOLESALE");
        } else {

            commissionText.setVisibility(View.GONE);
            changeRetailLabel.setVisibility(View.GONE);
            wholesaleTitle.setVisibility(View.VISIBLE);
            changeRetailButton.setText(getString(R.string.retail_toggle_button_text));

            showWholesalePrice(itemDetail);

            application.getAnalytics().trackStateEvent("SWITCH_TO_PRODUCT_DETAIL_RETAIL", "PRODUCT_DETAIL_RETAIL");
        }
    }

    @Override
    public final void showWholesaleToggle(boolean isWholesale) {

        wholesaleDivider.setVisibility(isWholesale ? View.VISIBLE : View.GONE);

        // The trailing space separates the label from the toggle button text next to it.
        changeRetailLabel.setText(getString(R.string.wholesale_toggle_label) + " ");
        changeRetailButton.setText(getString(R.string.wholesale_toggle_button_text));

        // The button only forwards to the presenter's toggleWholesale; the switch itself is done
        // by the view callbacks the presenter calls.
        changeRetailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View v) {

                presenter.toggleWholesale();
            }
        });
    }

    @Override
    public final void hideWholesaleToggle() {

        changeRetailButton.setVisibility(View.GONE);
    }

    @Override
    public final void showShipping() {

        shippingDivider.setVisibility(View.VISIBLE);
        shippingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setFreeShippingVisible(boolean visible) {

        // INVISIBLE rather than GONE keeps the icon's space, so the shipping text does not shift
        // when free shipping changes.
        freeShippingIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void hideShipping() {

        shippingDivider.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showShippingError() {

        freeShippingText.setText(getString(R.string.free_shipping_error_calculation));
    }

    @Override
    public final void showShippingCity(String city) {

        // The spinner is shown while the city is set; it stays until hideShippingProgress is
        // called.
        showShippingProgress();

        addressText.setText(city);
    }

    @Override
    public final void showFreeShipping(boolean isAvailable, double threshold) {

        if (isAvailable) {

            // A threshold of 1 or less uses the no-minimum wording; larger thresholds are
            // formatted as currency into the terms string.
            if (threshold <= 1) {

                freeShippingText.setText(getString(R.string.free_shipping_terms_zero));
            } else {

                String amount = NumberFormatUtils.formatCurrency(threshold);
                freeShippingText.setText(getString(R.string.free_shipping_terms, amount));
            }
        } else {

            freeShippingText.setText(getString(R.string.free_shipping_not_available));
        }
    }

    @Override
    public final void showShippingProgress() {

        shippingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideShippingProgress() {

        shippingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void setStockState(boolean isInStock) {

        // Exactly one of the two stock layouts is visible at any time.
        inStockLayout.setVisibility(isInStock ? View.VISIBLE : View.GONE);
        outOfStockLayout.setVisibility(isInStock ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setRelatedItems(final List<OnlineShopItem> items) {

        // relatedAdapter is created only in showProductDetail when the seller id is not -1, so
        // this must follow that call.
        relatedAdapter.setItems(items);
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showRetailPrice(OnlineShopItem item) {

        // Retail mode hides the wholesale title, commission and original price before showPrice
        // fills the retail price.
        priceLabel.setText(R.string.price_retail);
        wholesaleTitle.setVisibility(View.GONE);
        commissionText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);

        showPrice(item.getPrice(), item);

        ((RelativeLayout.LayoutParams) wholesaleDivider.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.product_detail_commission_details);

        RelativeLayout.LayoutParams retailLayoutParams = (RelativeLayout.LayoutParams) changeRetailWholesaleLayout.getLayoutParams();
        retailLayoutParams.addRule(RelativeLayout.BELOW, R.id.change_retail_or_wholesale_ll);
        changeRetailWholesaleLayout.setLayoutParams(retailLayoutParams);
    }

    @Override
    public final void showWholesalePrice(OnlineShopItem item) {

        priceLabel.setText(R.string.price_wholesale);

        wholesaleTitle.setText(R.string.wholesale_scheme);
        wholeSaleLayout.setVisibility(View.VISIBLE);

        showPrice(item.getPrice(), item);

        ((RelativeLayout.LayoutParams) wholesaleDivider.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.product_detail_ll_wholesale_scheme);

        RelativeLayout.LayoutParams wholesaleLayoutParams = (RelativeLayout.LayoutParams) changeRetailWholesaleLayout.getLayoutParams();
        wholesaleLayoutParams.addRule(RelativeLayout.BELOW, R.id.change_retail_or_wholesale_ll);
        changeRetailWholesaleLayout.setLayoutParams(wholesaleLayoutParams);

        // The single price row is hidden at the end, after showPrice ran, because the scheme table
        // shows the prices in this mode.
        priceText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);
        priceLabel.setVisibility(View.GONE);
    }

    /**
     * Appends rows to the scheme table: a header based on the first scheme, an optional retail row
     * when the wholesale type is below 3, then one row per scheme with its saving and price. Rows
     * are added without clearing the table, so each call adds a full set; an empty list adds
     * nothing.
     */
    @Override
    public final void showWholesaleSchemes(List<WholesaleScheme> schemeList, OnlineShopItem item) {

        if (!schemeList.isEmpty()) {

            View header = LayoutInflater.from(this).inflate(R.layout.list_item_product_detail_wholesale, null, false);

            TextView headerTitle = (TextView) header.findViewById(R.id.tv_wholesale_scheme_title);
            headerTitle.setText(schemeList.get(0).getTitle());

            // A pack quantity of 0 in the first scheme selects the range column headings; any
            // other value selects the pack headings.
            if (schemeList.get(0).getPackQty() == 0) {

                TextView saving = (TextView) header.findViewById(R.id.tv_wholesale_scheme_saving);
                saving.setText(KudoMobileApplication_.getInstance().getString(R.string.wholesale_saving_range));

                TextView price = (TextView) header.findViewById(R.id.tv_wholesale_scheme_price);
                price.setText(KudoMobileApplication_.getInstance().getString(R.string.wholesale_price_range));
            } else {

                TextView saving = (TextView) header.findViewById(R.id.tv_wholesale_scheme_saving);
                saving.setText(KudoMobileApplication_.getInstance().getString(R.string.wholesale_saving_pack));

                TextView price = (TextView) header.findViewById(R.id.tv_wholesale_scheme_price);
                price.setText(KudoMobileApplication_.getInstance().getString(R.string.wholesale_price_pack));
            }

            wholeSaleLayout.addView(header);


            if (item.getWholesale() < 3) {

                View retail = LayoutInflater.from(OnlineProductDetailActivity.this).inflate(R.layout.list_item_product_detail_wholesale, null, false);

                TextView schemeTitleRetail = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_title);
                TextViewCompat.setTextAppearance(schemeTitleRetail, R.style.TextAppearance_Kudo_Body1);

                TextView price = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_price);
                TextViewCompat.setTextAppearance(price, R.style.TextAppearance_Kudo_Body2);

                WholesaleScheme schemes = schemeList.get(0);
                if (item.getWholesale() == 1) {

                    // For type 1 the retail row covers quantities below the first wholesale
                    // minimum: minimum 5 gives 4 in the concat stock text, minimum 2 gives plain
                    // "1", and a minimum of 1 or less is shown unchanged.
                    if (schemes.getRangeMinQty() > 1) {

                        int subtractRange = schemes.getRangeMinQty() - 1;

                        if (subtractRange == 1) {

                            TextView range = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_title);
                            range.setText("1");
                        } else {

                            TextView range = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_title);
                            range.setText(getString(R.string.wholesale_concat_stock, String.valueOf(subtractRange)));
                        }
                    } else {

                        TextView range = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_title);
                        range.setText(String.valueOf(schemes.getRangeMinQty()));
                    }
                } else if (item.getWholesale() == 2) {

                    TextView pack = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_title);
                    pack.setText(getString(R.string.wholesale_title_price_pack));
                }

                TextView stock = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_saving);
                // The retail row has no saving, so a dash fills that column and the price column
                // shows the normal item price.
                stock.setText("-");

                TextView priceProd = (TextView) retail.findViewById(R.id.tv_wholesale_scheme_price);
                priceProd.setText(NumberFormatUtils.formatCurrency(item.getPrice()));

                wholeSaleLayout.addView(retail);
            }

            for (int i = 0; i < schemeList.size(); i++) {

                WholesaleScheme scheme = schemeList.get(i);

                View item1 = LayoutInflater.from(OnlineProductDetailActivity.this).inflate(R.layout.list_item_product_detail_wholesale, null, false);

                TextView schemeTitle = (TextView) item1.findViewById(R.id.tv_wholesale_scheme_title);
                TextViewCompat.setTextAppearance(schemeTitle, R.style.TextAppearance_Kudo_Body1);

                TextView priceLabel = (TextView) item1.findViewById(R.id.tv_wholesale_scheme_price);
                TextViewCompat.setTextAppearance(priceLabel, R.style.TextAppearance_Kudo_Body2);

                TextView title = (TextView) item1.findViewById(R.id.tv_wholesale_scheme_title);
                title.setText(scheme.getPrefix());

                // Saving is the retail price minus the scheme price; for example 50000 − 45000
                // shows 5000, and a scheme priced above retail shows a negative amount.
                double savingPrice = item.getPrice() - scheme.getPrice();

                TextView saving = (TextView) item1.findViewById(R.id.tv_wholesale_scheme_saving);
                saving.setText(NumberFormatUtils.formatCurrency(savingPrice));

                TextView price = (TextView) item1.findViewById(R.id.tv_wholesale_scheme_price);
                price.setText(NumberFormatUtils.formatCurrency(scheme.getPrice()));

                wholeSaleLayout.addView(item1);
            }
        }
    }

    @Override
    public final void hideCommission() {

        commissionText.setVisibility(View.GONE);
    }

    @Override
    public final void hideWholesaleSchemes() {

        wholeSaleLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setWholesaleState(boolean isWholesale) {

        // Same visibility and label switch as onWholesaleToggle, without changing prices or
        // sending analytics.
        if (!isWholesale) {

            wholeSaleLayout.setVisibility(View.GONE);
            changeRetailLabel.setVisibility(View.VISIBLE);
            changeRetailButton.setText(getString(R.string.wholesale_toggle_button_text));
        } else {

            commissionText.setVisibility(View.GONE);
            changeRetailLabel.setVisibility(View.GONE);
            changeRetailButton.setText(getString(R.string.retail_toggle_button_text));
        }
    }

    @Override
    public final void showGenericErrorSnackbar() {

        showSnackbar(rootView, getString(R.string.generic_error_message_snackbar));
    }

    private String getAnalyticsSource() {

        if (isWholesaleState) {

            return "PRODUCT_DETAIL_WHOLESALE";
        } else {

            return "PRODUCT_DETAIL_RETAIL";
        }
    }

    @Override
    public void onDestroy() {

        // presenter can still be null if the activity is destroyed before initPresenter assigns
        // it.
        if (presenter != null) {
            presenter.unregisterVariableListeners();
        }

        super.onDestroy();
    }

    /**
     * Fills the product body once details load: stores the multi-item courier and seller messages,
     * shows whichever seller rows have data, flash-sale and wholesale badges, description and
     * specification HTML, then loads related items for a known seller. Returns at once if the
     * activity is already finishing.
     */
    @Override
    public final void showProductDetail(OnlineShopItem item) {

        if (isFinishing()) {

            return;
        }

        //Save notification message
        String courierMessage = item.getOnlineMessageMulitpleItem() == null ? "" : item.getOnlineMessageMulitpleItem().getMsgDifCourier();

        // A message is saved only when it differs from the stored one and is non-empty, so a
        // missing message never clears a stored one.
        if (!courierMessage.equals(application.getSettingsStore().getMessageDifferentCourier().get())) {

            if (!TextUtils.isEmpty(courierMessage)) {

                application.getSettingsStore().getMessageDifferentCourier().put(courierMessage);
            }
        }

        String sellerMessage = item.getOnlineMessageMulitpleItem() == null ? "" : item.getOnlineMessageMulitpleItem().getMsgDifSeller();

        if (!sellerMessage.equals(application.getSettingsStore().getMessageDifferentSeller().get())) {

            if (!TextUtils.isEmpty(sellerMessage)) {

                application.getSettingsStore().getMessageDifferentSeller().put(sellerMessage);
            }
        }

        //Seller info
        SellerInfo sellerInfo = item.getSellerInfo();

        if (sellerInfo != null) {

            if (!TextUtils.isEmpty(sellerInfo.getName())) {

                sellerNameLayout.setVisibility(View.VISIBLE);
                sellerNameText.setText(sellerInfo.getName());
            }

            // A rating of -1 means none; any other value is shown through the rating format
            // string.
            if (sellerInfo.getRating() != -1) {

                sellerRatingLayout.setVisibility(View.VISIBLE);
                sellerRatingText.setText(String.format(getString(R.string.product_detail_seller_info_rating), sellerInfo.getRating()));
            }

            if (!TextUtils.isEmpty(sellerInfo.getLocation())) {

                sellerLocationLayout.setVisibility(View.VISIBLE);
                sellerLocationText.setText(sellerInfo.getLocation());
            }

            // The seller block and its image appear only if at least one of the name, rating or
            // location rows was made visible.
            if (sellerNameLayout.getVisibility() == View.VISIBLE
                    || sellerRatingLayout.getVisibility() == View.VISIBLE
                    || sellerLocationLayout.getVisibility() == View.VISIBLE) {

                sellerInfoLayout.setVisibility(View.VISIBLE);
                sellerImage.setVisibility(View.VISIBLE);
            }
        }

        mainProgress.setVisibility(View.GONE);

        contentProgress.setVisibility(View.GONE);

        titleText.setText(item.getName());

        if (!TextUtils.isEmpty(item.getMerk())) {

            brandText.setVisibility(View.VISIBLE);
            brandText.setText(item.getMerk());
        }

        if (item.isFlashSale()) {

            flashSaleBadgeLayout.setVisibility(View.VISIBLE);
            flashSaleContainer.setVisibility(View.VISIBLE);

            int expiryTimeNumber = item.getExpiryTime();
            String flashSaleText = String.format(getString(R.string.product_detail_expiry_date), expiryTimeNumber, item.getDisplayableExpiryType());
            expiryText.setText(flashSaleText);
        }

        // The first variant is selected by default whenever details arrive.
        presenter.selectVariant(0);

        if (item.getUiType() == 2) {

            wholesaleBadgeLayout.setVisibility(View.VISIBLE);
            wholesaleBadgeImage.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImageDefault(item.getVendorImg(), vendorImage);
        vendorImage.setVisibility(View.GONE);

        final SellerInfo sellerInfo1 = item.getSellerInfo();
        String specificationHtml = buildSpecificationHtml(item);

        descriptionText.setText(Html.fromHtml(item.getDescription(), new HtmlImageGetter(this, descriptionText), new ListTagHandler()));
        descriptionText.setMovementMethod(new LinkMovementHandler(this));

        if (specificationHtml != null) {

            specificationLayout.setVisibility(View.VISIBLE);
            specificationImage.setVisibility(View.VISIBLE);
            specificationText.setText(Html.fromHtml(specificationHtml, new HtmlImageGetter(this, specificationText), new ListTagHandler()));
            specificationText.setMovementMethod(new LinkMovementHandler(this));
        }

        // The height adjusters run on layout passes because the text's measured height is only
        // known after layout; the specification listener is added only when its HTML was built.
        if (descriptionText.getViewTreeObserver().isAlive()) {

            descriptionLayoutListener = () -> adjustProductInfoHeight();
            descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(descriptionLayoutListener);
        }

        if (specificationHtml != null && specificationText.getViewTreeObserver().isAlive()) {

            specificationLayoutListener = () -> adjustSpecificationHeight();
            specificationText.getViewTreeObserver().addOnGlobalLayoutListener(specificationLayoutListener);
        }

        // Related items and their horizontal list are set up only for a seller with a real id, not
        // -1; this is also where relatedAdapter is created.
        if (sellerInfo1 != null && sellerInfo1.getId() != -1) {

            int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.main_padding_very_small);

            relatedRecyclerView.addItemDecoration(new HorizontalSpacingDecoration(spacingInPixels, spacingInPixels));
            relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            getAnalyticsSource();

            relatedAdapter = new OnlineShopAdapter(this);
            // Tapping a related card opens its detail through openRelatedItem with the adapter
            // position.
            relatedAdapter.setOnItemClickListener(((item1, position) -> openRelatedItem(item1, position)));
            relatedRecyclerView.setAdapter(relatedAdapter);

            presenter.loadRelatedItems();
        }
    }
}
