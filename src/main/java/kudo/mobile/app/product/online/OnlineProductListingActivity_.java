/*
 * Subclass of OnlineProductListingActivity that performs the activity's setup. It fills preference
 * fields, reads launch extras, finds views and binds click handlers, dispatches activity results
 * by request code, and moves dialog and error calls onto the main thread. Setup runs in this
 * order: onCreate, then init_ (extras, then initPresenter), then super.onCreate, then
 * setContentView. The setContentView override makes onViewChangedNotifier_ call onViewChanged,
 * which binds views and ends with setupViews. The nested OnlineProductListingIntentBuilder writes
 * extras under the same keys that loadIntentExtras reads, so a key changed on one side must be
 * changed on the other.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnlineProductListingActivity_ extends OnlineProductListingActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_. The setContentView overrides fire it, so
     * onViewChanged runs once for every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Installs this activity's notifier before init_ and puts the previous one back after
     * super.onCreate. Restoring before setContentView is fine because the overrides notify
     * onViewChangedNotifier_ directly, not whichever notifier is current.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Views found after setContentView are reported to this activity's own notifier
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The three preference fields are assigned before init_ and super.onCreate, so both
        // already see them set.
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        this.actionHelper = new AppPrefs(this);
        // Extras and the presenter are set up before any view exists. initPresenter therefore runs
        // while every view field is still null; they are assigned only when setContentView below
        // triggers onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set last, and this call triggers onViewChanged. That is why setupViews always
        // runs after initPresenter.
        setContentView(R.layout.activity_online_product_listing);
    }

    private void init_(final Bundle savedInstanceState) {
        // This registers with the notifier that is current at this moment, which onCreate has set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.application = KudoMobileApplication_.cancelNotifications();
        loadIntentExtras();
        // loadIntentExtras runs first, so the extra-backed fields already hold their values when
        // initPresenter is called.
        initPresenter();
    }

    /**
     * Lookup used by onViewChanged. It returns null when the id is not in the current content. The
     * generic result is cast at the assignment, so a view whose type differs from the field's type
     * fails there with ClassCastException.
     */
    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    /**
     * All three overloads notify only after the superclass call, so onViewChanged looks views up
     * in the new hierarchy. Each call rebinds every view field and reruns setupViews.
     */
    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder that targets this class, so a launched intent runs the setup here rather
     * than only the plain OnlineProductListingActivity.
     */
    public static OnlineProductListingIntentBuilder intentBuilder(final Context context) {
        return new OnlineProductListingIntentBuilder(context);
    }

    /**
     * Fields are assigned first, then listeners are attached only to views that exist. A layout
     * missing an id leaves that field null and gets no handler, instead of throwing.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        rootContainer = hasViews.internalFindViewById(R.id.product_listing_rl_root);
        recyclerView = hasViews.internalFindViewById(R.id.product_listing_rv);
        loadingBar = hasViews.internalFindViewById(R.id.product_listing_pb_progress);
        contentProgressBar = hasViews.internalFindViewById(R.id.product_listing_pb_filter);
        errorImage = hasViews.internalFindViewById(R.id.product_listing_iv_filter);
        emptyResultLayout = hasViews.internalFindViewById(R.id.product_listing_ll_empty_view);
        emptyResultText = hasViews.internalFindViewById(R.id.product_listing_tv_empty_msg);
        rootLayout = hasViews.internalFindViewById(R.id.fl_error_message_container);
        wholesaleSwitch = hasViews.internalFindViewById(R.id.filter_wholesale_only_toggle_sw);
        filterAnchorView = hasViews.internalFindViewById(R.id.product_listing_tv_filter);
        listPlaceholderView = hasViews.internalFindViewById(R.id.ll_filter_location);
        locationText = hasViews.internalFindViewById(R.id.tv_location_filter_city_name);
        serviceabilityAnchorView = hasViews.internalFindViewById(R.id.tv_change_destination_city);
        wholesaleContainer = hasViews.internalFindViewById(R.id.product_listing_include_filter_location_container);
        serviceabilityBanner = hasViews.internalFindViewById(R.id.fl_mask);
        // These four views are needed only to attach listeners, so they stay local instead of
        // being kept in fields.
        final View retryButton = hasViews.internalFindViewById(R.id.product_listing_btn_retry);
        final View helpButton = hasViews.internalFindViewById(R.id.fab_help);
        final View sortView = hasViews.internalFindViewById(R.id.product_listing_tv_sort);
        final View changeCityView = hasViews.internalFindViewById(R.id.service_ability_change_tv);
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.reloadProducts();
                }
            });
        }
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.handleLogin();
                }
            });
        }
        if (this.filterAnchorView != null) {
            this.filterAnchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.openFilterMenu();
                }
            });
        }
        if (sortView != null) {
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.openSortMenu();
                }
            });
        }
        if (this.serviceabilityAnchorView != null) {
            this.serviceabilityAnchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.layoutLocation();
                }
            });
        }
        if (changeCityView != null) {
            changeCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    OnlineProductListingActivity_.this.openServiceAbility();
                }
            });
        }
        // Called after every field above is assigned and every listener bound. Any field whose id
        // the layout lacks is still null at this point.
        setupViews();
    }

    /**
     * Copies launch extras into fields, reading each key only when it is present. An absent key
     * leaves its field unchanged, and with no extras at all nothing changes. Keys and fields are
     * paired as written: for example, the "vendorId" int goes into sortId and "sellerId" into
     * categoryId.
     */
    private void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("keyword")) {
                this.searchQuery = extras.getString("keyword");
            }
            if (extras.containsKey("fullTag")) {
                this.searchTerm = extras.getString("fullTag");
            }
            if (extras.containsKey("categoryId")) {
                this.brandId = extras.getInt("categoryId");
            }
            if (extras.containsKey("categoryName")) {
                this.categoryName = extras.getString("categoryName");
            }
            if (extras.containsKey("vendorId")) {
                this.sortId = extras.getInt("vendorId");
            }
            if (extras.containsKey("productType")) {
                this.filterKeyword = extras.getString("productType");
            }
            if (extras.containsKey("type")) {
                this.filterBrand = extras.getString("type");
            }
            if (extras.containsKey("sellerId")) {
                this.categoryId = extras.getInt("sellerId");
            }
            if (extras.containsKey("itemId")) {
                this.subcategoryId = extras.getInt("itemId");
            }
            if (extras.containsKey("previousPage")) {
                this.query = extras.getString("previousPage");
            }
            if (extras.containsKey("currentItemCategoryId")) {
                this.provinceFilter = extras.getInt("currentItemCategoryId");
            }
            if (extras.containsKey("wholesale")) {
                this.wholesaleFilter = extras.getInt("wholesale");
            }
            // Prices arrive as Serializable and are cast back to Double. A value stored under
            // these keys as another Serializable type would throw ClassCastException here.
            if (extras.containsKey("maxPrice")) {
                this.maxPrice = ((Double) extras.getSerializable("maxPrice"));
            }
            if (extras.containsKey("minPrice")) {
                this.minPrice = ((Double) extras.getSerializable("minPrice"));
            }
            if (extras.containsKey("brands")) {
                this.titleList = extras.getStringArrayList("brands");
            }
            if (extras.containsKey("sizes")) {
                this.selectedVendors = extras.getStringArrayList("sizes");
            }
            if (extras.containsKey("topSupplierName")) {
                this.categoryTitle = extras.getString("topSupplierName");
            }
        }
    }

    /**
     * Rereads extras when the intent is replaced. Keys missing from the new intent are skipped, so
     * their fields keep the values from the previous intent. initPresenter is not called again.
     */
    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    /**
     * Superclass handling runs first, then the request code picks one handler. Code 10 goes to
     * handleDialogResult and 20 to refreshCartOnCode with only the result code. Codes 104 and 105
     * also pass data, forwarded even when it is null. Any other code is ignored here.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10: {
                this.handleDialogResult(resultCode);
                break;
            }
            case 20: {
                this.refreshCartOnCode(resultCode);
                break;
            }
            case 104: {
                this.onServiceAbilityCityPicked(resultCode, data);
                break;
            }
            case 105: {
                this.onLocationPicked(resultCode, data);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * On the main thread the superclass dialog is shown at once. From any other thread the call is
     * posted through UiThreadExecutor with an empty id and zero delay, so this method returns
     * before the dialog appears. The final copies let the anonymous Runnable capture the
     * arguments.
     */
    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final android.content.DialogInterface.OnClickListener listener, final boolean removeIfExist) {
        final boolean _cancelable = cancelable;
        final CharSequence _title = title;
        final CharSequence _message = message;
        final CharSequence _positiveText = positiveText;
        final String _tag = tag;
        final android.content.DialogInterface.OnClickListener _listener = listener;
        final boolean _removeIfExist = removeIfExist;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OnlineProductListingActivity_.super.showFragmentDialog(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing as showFragmentDialog, with isDismissible also carried through to
     * the superclass.
     */
    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final android.content.DialogInterface.OnClickListener listener, final boolean removeIfExist, final boolean isDismissible) {
        final boolean _cancelable = cancelable;
        final CharSequence _title = title;
        final CharSequence _message = message;
        final CharSequence _positiveText = positiveText;
        final String _tag = tag;
        final android.content.DialogInterface.OnClickListener _listener = listener;
        final boolean _removeIfExist = removeIfExist;
        final boolean _isDismissible = isDismissible;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist, _isDismissible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OnlineProductListingActivity_.super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist, _isDismissible);
                }
            }, 0L);
        }
    }

    /**
     * The parameters are already declared final, so the Runnable captures them directly without
     * copies; the routing is otherwise the same.
     */
    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence cancelText, final DialogInterface.OnClickListener listener, final String tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, cancelText, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OnlineProductListingActivity_.super.showListDialog(title, items, cancelText, listener, tag);
                }
            }, 0L);
        }
    }

    /**
     * Same routing for the two-button dialog, with both listeners passed to the superclass
     * unchanged.
     */
    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence content, final CharSequence positiveText, final CharSequence negativeText, final String tag, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        final CharSequence _title = title;
        final CharSequence _content = content;
        final CharSequence _positiveText = positiveText;
        final CharSequence _negativeText = negativeText;
        final String _tag = tag;
        final android.content.DialogInterface.OnClickListener _positiveListener = positiveListener;
        final android.content.DialogInterface.OnClickListener _negativeListener = negativeListener;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(_title, _content, _positiveText, _negativeText, _tag, _positiveListener, _negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OnlineProductListingActivity_.super.showChoiceDialog(_title, _content, _positiveText, _negativeText, _tag, _positiveListener, _negativeListener);
                }
            }, 0L);
        }
    }

    /**
     * Errors reported from a background thread are posted to the main thread before the superclass
     * shows them. On the main thread they are shown synchronously.
     */
    @Override
    public void showError(final String message, final int code) {
        final String _message = message;
        final int _code = code;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(_message, _code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OnlineProductListingActivity_.super.showError(_message, _code);
                }
            }, 0L);
        }
    }

    /**
     * Each setter stores one extra under the key that loadIntentExtras reads and returns the
     * builder, so calls chain.
     */
    public static final class OnlineProductListingIntentBuilder extends ActivityIntentBuilder<OnlineProductListingIntentBuilder> {

        /**
         * Checked first by startForResult; while it is null, launching goes through the context.
         */
        private Fragment fragment;

        public OnlineProductListingIntentBuilder(final Context context) {
            super(context, OnlineProductListingActivity_.class);
        }

        /**
         * Launches from the fragment when it is set, otherwise from an Activity context with
         * lastOptions so the result returns to that activity. A non-Activity context has no
         * startActivityForResult, so it falls back to startActivity, requestCode is dropped and no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stored under "keyword", which loadIntentExtras copies into searchQuery.
         */
        public OnlineProductListingIntentBuilder setKeyword(final String keyword) {
            return super.extra("keyword", keyword);
        }

        public OnlineProductListingIntentBuilder setFullTag(final String fullTag) {
            return super.extra("fullTag", fullTag);
        }

        public OnlineProductListingIntentBuilder setCategoryId(final int categoryId) {
            return super.extra("categoryId", categoryId);
        }

        public OnlineProductListingIntentBuilder setCategoryName(final String categoryName) {
            return super.extra("categoryName", categoryName);
        }

        /**
         * For example, setVendorId(7) puts 7 under "vendorId", and on launch loadIntentExtras sets
         * sortId to 7.
         */
        public OnlineProductListingIntentBuilder setVendorId(final int vendorId) {
            return super.extra("vendorId", vendorId);
        }

        public OnlineProductListingIntentBuilder setProductType(final String productType) {
            return super.extra("productType", productType);
        }

        /**
         * Read back into categoryId.
         */
        public OnlineProductListingIntentBuilder setSellerId(final int sellerId) {
            return super.extra("sellerId", sellerId);
        }

        /**
         * Read back into subcategoryId.
         */
        public OnlineProductListingIntentBuilder setItemId(final int itemId) {
            return super.extra("itemId", itemId);
        }

        public OnlineProductListingIntentBuilder setPreviousPage(final String previousPage) {
            return super.extra("previousPage", previousPage);
        }

        /**
         * Read back into provinceFilter.
         */
        public OnlineProductListingIntentBuilder setCurrentItemCategoryId(final int currentItemCategoryId) {
            return super.extra("currentItemCategoryId", currentItemCategoryId);
        }

        public OnlineProductListingIntentBuilder setWholesale(final int wholesale) {
            return super.extra("wholesale", wholesale);
        }

        public OnlineProductListingIntentBuilder setMaxPrice(final Double maxPrice) {
            return super.extra("maxPrice", maxPrice);
        }

        public OnlineProductListingIntentBuilder setMinPrice(final Double minPrice) {
            return super.extra("minPrice", minPrice);
        }

        /**
         * Read back into titleList.
         */
        public OnlineProductListingIntentBuilder setBrands(final ArrayList<String> brands) {
            return super.extra("brands", brands);
        }

        /**
         * Read back into selectedVendors.
         */
        public OnlineProductListingIntentBuilder setSizes(final ArrayList<String> sizes) {
            return super.extra("sizes", sizes);
        }

        /**
         * Read back into categoryTitle.
         */
        public OnlineProductListingIntentBuilder setTopSupplierName(final String topSupplierName) {
            return super.extra("topSupplierName", topSupplierName);
        }
    }

}
