/*
 * Extends the product detail screen so that its fields, view bindings, click handlers, intent
 * extras and thread hops are filled in around the parent's logic, using the AndroidAnnotations
 * runtime classes. In onCreate the preference objects and extras are set before the parent's
 * onCreate runs, and the layout is then inflated, which fires onViewChanged to look up the views,
 * attach click listeners and finally call initPresenter. The dialog and error methods always end
 * up on the UI thread, either run directly when already there or posted to it, while share and
 * add-to-cart tracking run on a background executor. Results from started screens are dispatched
 * by request code, and the nested IntentBuilder_ writes the four extras that loadIntentExtras
 * reads back.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final, so no further subclass can override the thread and view hooks added here.
 */
public final class OnlineProductDetailActivity_
    extends OnlineProductDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registrations made while it is installed as the current notifier in
     * onCreate, and is fired by each setContentView overload below.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Both preference objects are built before super.onCreate, so the parent's onCreate can
        // already use storage and cartRefresher.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // application holds whatever KudoMobileApplication_.cancelNotifications() returns; it is
        // set before the parent's onCreate for the same reason.
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are copied into fields before super.onCreate, so the parent already sees
        // favoritePosition, isFromFavorite, isWholesaleState and cityId set.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but the override still fires viewNotifier,
        // so onViewChanged runs here, after the parent's onCreate has finished, and binds the
        // views before initPresenter.
        setContentView(R.layout.activity_product_detail);
    }

    /**
     * Each field is overwritten only when its key is present; a missing key or a null extras
     * bundle leaves the field with its current value, which on first creation is whatever the
     * parent initialises it to. The keys match the ones IntentBuilder_ writes.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!= null) {
            if (extras.containsKey("favoriteItemSelectedPosition")) {
                favoritePosition = ((int) extras.getInt("favoriteItemSelectedPosition"));
            }
            // The fromShipping key feeds isFromFavorite; IntentBuilder_.fromShipping() only ever
            // writes true, so a false value here comes from the field's prior value or from a
            // caller that put the key some other way.
            if (extras.containsKey("fromShipping")) {
                isFromFavorite = ((boolean) extras.getBoolean("fromShipping"));
            }
            if (extras.containsKey("wholesaleState")) {
                isWholesaleState = ((boolean) extras.getBoolean("wholesaleState"));
            }
            if (extras.containsKey("cityId")) {
                cityId = ((int) extras.getInt("cityId"));
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras, so the fields follow the new intent; because
     * absent keys are skipped, values from the previous intent survive when the new one lacks
     * them.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    /**
     * Each setContentView overload calls the parent first so the views exist, then fires the
     * notifier so onViewChanged can look them up; setting the content view again rebinds every
     * field and listener and calls initPresenter again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: chain the extra setters on the returned builder, then start the
     * screen, for example with startForResult.
     */
    public static OnlineProductDetailActivity_.IntentBuilder_ intent(Context context) {
        return new OnlineProductDetailActivity_.IntentBuilder_(context);
    }

    /**
     * With this form, results from startForResult go to the fragment rather than to its activity.
     */
    public static OnlineProductDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OnlineProductDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * The parent's handling runs first, then the request code selects one handler; the result code
     * and data are passed only to the handlers that take them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            // Code 77 calls onAddressClick whatever the result code is, including a cancelled
            // result.
            case 77:
                onAddressClick();
                break;
            case 100:
                handleFavoriteResult(resultCode);
                break;
            // 212 is the code used when the service-ability link in onViewChanged starts
            // ServiceAbilityActivity_, so that screen's result and returned data arrive here.
            case 212:
                onWalletAddressResult(resultCode, data);
                break;
            case 223:
                // 223 reopens the cart flow only on RESULT_OK; a cancelled result is ignored.
                if (resultCode == RESULT_OK) {
                    onCartClick();
                }
                break;
            // 10283 is matched but does nothing, the same outcome as an unknown code.
            case 10283:
                break;
            case 64206:
                onFacebookShareResult(resultCode, data);
                break;
            case 64207:
                onFacebookAppInviteResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Can be called from any thread: on the main thread the parent runs at once and synchronously;
     * from any other thread the call is posted to the UI thread with no delay, and this method
     * returns before the dialog is shown.
     */
    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence body, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener okListener, final boolean showNow) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, body, positiveText, tag, okListener, showNow);
        } else {
            // The parameters are final so the posted Runnable can capture them; calling
            // OnlineProductDetailActivity_.super reaches the parent's version, whereas calling the
            // override again would only repeat this thread check.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnlineProductDetailActivity_.super.showFragmentDialog(cancelable, title, body, positiveText, tag, okListener, showNow);
                }

            }, 0L);
        }
    }

    /**
     * Same main-thread check as showFragmentDialog, with the extra okCancel flag passed through
     * unchanged.
     */
    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence body, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener okListener, final boolean okCancel, final boolean showNow) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, body, positiveText, tag, okListener, okCancel, showNow);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnlineProductDetailActivity_.super.showFragmentDialogWithFlags(cancelable, title, body, positiveText, tag, okListener, okCancel, showNow);
                }

            }, 0L);
        }
    }

    /**
     * Fired by the notifier after each setContentView. Each lookup yields null when the layout
     * lacks that id, and a view whose type does not match its cast throws ClassCastException here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.product_detail_sv_root));
        rootView = hasViews.internalFindViewById(R.id.product_detail_rl_root);
        titleText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_name));
        brandText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_brand));
        imageViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.product_detail_vp_pager));
        discountText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_discount));
        discountContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.product_detail_fl_discount));
        originalPriceText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_ori_price));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_price));
        stockLabel = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_stock_title));
        stockCountText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_stock_value));
        soldLabel = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_sold_title));
        soldCountText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_sold_value));
        buyNowButton = ((KudoButton) hasViews.internalFindViewById(R.id.product_detail_btn_buy));
        pageIndicator = ((CircleIndicator) hasViews.internalFindViewById(R.id.product_detail_vpi_img_indicator));
        mainProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.product_detail_pb_progress_description));
        contentProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.product_detail_pb_progress_specification));
        wholesaleBadgeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_variant_container));
        wholesaleBadgeImage = ((ImageView) hasViews.internalFindViewById(R.id.product_detail_ll_variant_container_shadow));
        primaryButton = ((KudoButton) hasViews.internalFindViewById(R.id.product_detail_btn_variant));
        secondaryButton = ((KudoButton) hasViews.internalFindViewById(R.id.product_detail_btn_subvariant));
        expiryText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_expiry_date));
        flashSaleContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.product_detail_rl_expiry_container));
        flashSaleBadgeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_expiry_bg));
        vendorImage = ((ImageView) hasViews.internalFindViewById(R.id.product_detail_iv_vendor));
        favoriteIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_favourite_icon));
        favoriteContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_favourite_action_container));
        snackbarAnchor = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_message_container));
        favoriteProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_favorite_action));
        bottomBarImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_favorite_action_shadow));
        cartFab = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_help));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_footer_container));
        commissionText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_commission_details));
        sellerInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_seller_info));
        sellerImage = ((ImageView) hasViews.internalFindViewById(R.id.product_detail_iv_seller_info_shadow));
        sellerNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_seller_info_name));
        sellerNameText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_seller_info_name));
        sellerRatingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_seller_info_rating));
        sellerRatingText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_seller_info_rating));
        sellerLocationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_seller_info_location));
        sellerLocationText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_seller_info_location));
        headerLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.product_detail_rl_image_pager));
        specificationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_specification));
        specificationImage = ((ImageView) hasViews.internalFindViewById(R.id.product_detail_ll_specification_shadow));
        descriptionFade = ((FrameLayout) hasViews.internalFindViewById(R.id.product_detail_fl_description_detail));
        specificationFade = ((FrameLayout) hasViews.internalFindViewById(R.id.product_detail_fl_specification_detail));
        descriptionGradient = hasViews.internalFindViewById(R.id.product_detail_description_shading_v);
        specificationGradient = hasViews.internalFindViewById(R.id.product_detail_specification_shading_v);
        relatedRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.product_detail_rv_recommended_products));
        emptyStateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_recommended_products));
        pageProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.product_detail_pb_progress_recommended_products));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_description_tv));
        descriptionContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.product_detail_description_rl));
        specificationText = ((TextView) hasViews.internalFindViewById(R.id.product_detail_specification_tv));
        specificationContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.product_detail_specification_rl));
        priceLabel = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_title_price));
        wholesaleTitle = ((TextView) hasViews.internalFindViewById(R.id.product_detail_tv_wholesale_scheme));
        wholeSaleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.product_detail_ll_wholesale_scheme));
        wholesaleDivider = hasViews.internalFindViewById(R.id.change_retail_or_wholesale_ll);
        changeRetailLabel = ((TextView) hasViews.internalFindViewById(R.id.change_retail_or_wholesale_label_tv));
        changeRetailButton = ((TextView) hasViews.internalFindViewById(R.id.change_retail_or_wholesale_button_tv));
        wholesaleLabel = hasViews.internalFindViewById(R.id.wholesale_tag_tv);
        bestSellerLabel = hasViews.internalFindViewById(R.id.bestseller_tag_tv);
        changeRetailWholesaleLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.product_detail_rl_tag_stock));
        shippingDivider = hasViews.internalFindViewById(R.id.grid_online_free_shipping_shadow);
        shippingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.item_online_free_shipping_tag));
        freeShippingIcon = hasViews.internalFindViewById(R.id.product_detail_iv_shield);
        freeShippingText = ((TextView) hasViews.internalFindViewById(R.id.online_product_detail_free_shipping_tv));
        shippingProgress = hasViews.internalFindViewById(R.id.product_detail_service_ability_tag);
        addressText = ((TextView) hasViews.internalFindViewById(R.id.service_ability_city_tv));
        inStockLayout = hasViews.internalFindViewById(R.id.service_ability_error_ll);
        outOfStockLayout = hasViews.internalFindViewById(R.id.service_ability_success_tv);
        // These two views are kept in locals rather than fields because they are needed only to
        // attach the click listeners below.
        View serviceAbilityChangeView = hasViews.internalFindViewById(R.id.service_ability_change_tv);
        View allRecommendedProductsView = hasViews.internalFindViewById(R.id.product_detail_ll_all_recommended_products_clickable);
        // Each listener is attached only if its view was found, so a layout without that id skips
        // the handler instead of failing; the handlers call the parent's methods through
        // OnlineProductDetailActivity_.this.
        if (favoriteIcon!= null) {
            favoriteIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.toggleFavorite();
                }

            });
        }
        if (cartFab!= null) {
            cartFab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.openLink();
                }

            });
        }
        if (primaryButton!= null) {
            primaryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onSecondaryAction();
                }

            });
        }
        if (secondaryButton!= null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onWholesaleClick();
                }

            });
        }
        if (descriptionFade!= null) {
            descriptionFade.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onSpecificationClick();
                }

            });
        }
        if (specificationFade!= null) {
            specificationFade.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onShippingClick();
                }

            });
        }
        if (buyNowButton!= null) {
            buyNowButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onBuyNow();
                }

            });
        }
        if (serviceAbilityChangeView!= null) {
            serviceAbilityChangeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Starts ServiceAbilityActivity_ with request code 212, and onActivityResult
                    // hands that result to onWalletAddressResult.
                    ServiceAbilityActivity_.intentBuilder(OnlineProductDetailActivity_.this).startForResult(212);
                }

            });
        }
        if (allRecommendedProductsView!= null) {
            allRecommendedProductsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnlineProductDetailActivity_.this.onCheckoutClick();
                }

            });
        }
        // Runs last, after every field and listener is set, so the presenter starts with the views
        // in place; it also runs again on any later setContentView.
        initPresenter();
    }

    /**
     * Backs the lookups in onViewChanged. The cast is unchecked, so an unknown id returns null,
     * and a wrong type fails only where the caller casts the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Direct call on the main thread, posted call otherwise; choices is captured by reference, so
     * any change made to the list before the posted task runs is what the parent receives.
     */
    @Override
    public void showListDialog(final String tag, final List<String> choices, final CharSequence title, final DialogInterface.OnClickListener onClickListener, final String cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(tag, choices, title, onClickListener, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnlineProductDetailActivity_.super.showListDialog(tag, choices, title, onClickListener, cancel);
                }

            }, 0L);
        }
    }

    /**
     * Same thread check; both listeners are handed unchanged to the parent.
     */
    @Override
    public void showChoiceDialog(final CharSequence body, final CharSequence title, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(body, title, positiveText, negativeText, tag, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnlineProductDetailActivity_.super.showChoiceDialog(body, title, positiveText, negativeText, tag, okListener, cancelListener);
                }

            }, 0L);
        }
    }

    /**
     * In the posting branch, an error raised on a background thread reaches the screen later,
     * after the caller has already returned.
     */
    @Override
    public void showError(final String message, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnlineProductDetailActivity_.super.showError(message, status);
                }

            }, 0L);
        }
    }

    // Always queued on the UI thread, even when already called from it.
    @Override
    public void updateProgress(final int status) {
        // Because this always posts, a progress update made on the main thread runs only after the
        // current UI work finishes. It can therefore land after a dialog or error that a later
        // call in the same step showed directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OnlineProductDetailActivity_.super.updateProgress(status);
            }

        }, 0L);
    }

    /**
     * Runs the parent's submitShare as a BackgroundExecutor task with no delay, so this returns at
     * once. Any view update inside it has to go through the UI-thread methods above, such as
     * showError or updateProgress, which post themselves.
     */
    @Override
    public void submitShare() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task(""
        , 0L, "") {


            @Override
            public void execute() {
                try {
                    OnlineProductDetailActivity_.super.submitShare();
                } catch (Throwable e) {
                    // A Throwable from the parent is not dropped with the task: it is passed to
                    // the default uncaught handler on the background thread, and Android's default
                    // handler ends the process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The task captures item, so the parent receives the same object reference even if the caller
     * later reassigns its own variable; the call runs asynchronously like submitShare.
     */
    @Override
    public void shareItem(final OnlineShopItem item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task(""
        , 0L, "") {


            @Override
            public void execute() {
                try {
                    OnlineProductDetailActivity_.super.shareItem(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Add-to-cart tracking also runs off the UI thread, so it does not hold up the click that
     * triggered it; failures go to the uncaught handler as above.
     */
    @Override
    public void trackAddToCart(final OnlineShopItem item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task(""
        , 0L, "") {


            @Override
            public void execute() {
                try {
                    OnlineProductDetailActivity_.super.trackAddToCart(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects extras into an Intent aimed at this activity; each setter returns the builder so
     * calls can be chained.
     */
    public static final class IntentBuilder_
        extends ActivityIntentBuilder< OnlineProductDetailActivity_.IntentBuilder_ >
    {

        /**
         * Set only by the fragment constructor; when it is non-null, startForResult goes through
         * the fragment.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OnlineProductDetailActivity_.class);
        }

        /**
         * fragment.getActivity() is read at construction, so the fragment has to be attached to an
         * activity already for the builder's context to be usable.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OnlineProductDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Chooses one of three ways to launch, depending on how the builder was created and what
         * kind of context it holds.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path comes first so the result returns to the fragment's
            // onActivityResult.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // The builder's lastOptions are passed only on this path.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and the activity is started plainly.
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the builder's context, not the fragment, even on the
            // fragment path.
            return new PostActivityStarter(context);
        }

        /**
         * Written under the key that loadIntentExtras reads into favoritePosition; for example,
         * favoriteItemSelectedPosition(3) leaves favoritePosition at 3 on the new screen.
         */
        public OnlineProductDetailActivity_.IntentBuilder_ favoriteItemSelectedPosition(int favoriteItemSelectedPosition) {
            return super.extra("favoriteItemSelectedPosition", favoriteItemSelectedPosition);
        }

        /**
         * Takes no argument and always writes true; to get false, leave the call out and rely on
         * the field's initial value.
         */
        public OnlineProductDetailActivity_.IntentBuilder_ fromShipping() {
            return super.extra("fromShipping", true);
        }

        /**
         * wholesaleState(false) still writes the key, so it overrides the field, which leaving the
         * call out would not do.
         */
        public OnlineProductDetailActivity_.IntentBuilder_ wholesaleState(boolean wholesaleState) {
            return super.extra("wholesaleState", wholesaleState);
        }

        /**
         * cityId(5) arrives as cityId 5 on the new screen; without the call the field keeps its
         * initial value.
         */
        public OnlineProductDetailActivity_.IntentBuilder_ cityId(int cityId) {
            return super.extra("cityId", cityId);
        }

    }

}
