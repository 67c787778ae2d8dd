/*
 * Runs the main menu screen: a drawer with a profile and balance header, a toolbar with a custom
 * view, a tab strip bound to a view pager, and a chain of tap-target prompts. onCreate wires click
 * handlers and subscribes to the many LiveData streams of MainMenuViewModel. Each handler updates
 * views, tracks analytics or navigates through navigator3. Each login state change installs a
 * fresh drawer toggle and, for most states, slides in the splash tutorial, switches the drawer
 * header and rebuilds the tabs in populateTabs. Once the tutorial hides, observeBadgeState lets
 * the view model start the prompts, each of which shows the next through its callback. onCreate
 * reads expiredSession and noSplashScreen, so they only count when receiveArguments runs before
 * it.
 */
package kudo.mobile.app.mainmenu.feature;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import de.greenrobot.event.EventBus;
import io.fabric.sdk.android.services.common.CommonUtils;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.MessageDialogFragment;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.onboarding.profile.CustomerListActivity_;
import kudo.mobile.app.referralagent.ReferralAgentActivity_;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.event.EntityHolder;
import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.mainmenu.TabFragmentAdapter;
import kudo.mobile.app.mainmenu.databinding.MainMenuBinding;
import kudo.mobile.app.mainmenu.exception.MainMenuException;
import kudo.mobile.app.mainmenu.menu.MenuBadge;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.mainmenu.menu.MenuTarget;
import kudo.mobile.app.mainmenu.presentation.MainMenuPresentable;
import kudo.mobile.app.mainmenu.prompt.PromptPresenter;
import kudo.mobile.app.mainmenu.widget.MainMenuAnimator;
import kudo.mobile.app.mainmenu.widget.MainMenuItemView;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;
import kudo.mobile.app.wallet.menu.TabSelectEvent;
import kudo.mobile.base.ArgumentsReceiver;

public class MainMenuNewActivity extends KudoBaseActivity<MainMenuBinding, MainMenuViewModel>
                                 implements MainMenuView, ArgumentsReceiver {

    /**
     * Like the other fields here that have no modifier, it is used without being assigned in this
     * class, so it must be set before onCreate reaches it.
     */
    DefaultRuntimeConfiguration runtimeConfig;

    Navigator navigator3;

    MainMenuPresentable drawerMenuHolder;

    AnalyticsTracker analyticsTracker;

    /**
     * Display options for the banner image behind the drawer header; loadImage uses it for both
     * the shop image and the default background.
     */
    DisplayOptions imageLoader;

    DisplayOptions avatarImageLoader;

    /**
     * Slides the splash layout in and out, and is handed to every MainMenuItemView built by
     * populateTabs.
     */
    MainMenuAnimator tutorialHelper;

    /**
     * Set on the view pager in onCreate and reset at the start of each populateTabs rebuild.
     */
    TabFragmentAdapter pagerAdapter;

    /**
     * Passed to setWasLoggedIn in onCreate; it only has an effect if receiveArguments ran before
     * that call.
     */
    private boolean expiredSession;
    /**
     * Becomes the initial expanded flag in onCreate, under the same ordering rule as
     * expiredSession.
     */
    private boolean noSplashScreen;
    /**
     * A pending tab request from the arguments, consumed and cleared by the next populateTabs.
     */
    private ServiceType tabIndex;
    /**
     * Held in a field so refreshHeaderHeight can unregister the same instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set by the first back press and cleared two seconds later by resetBackPressed.
     */
    private boolean backPressedOnce;

    private TextView titleView;
    private ImageView logoView;
    private MultiStateView multiStateView;

    /**
     * These tab views are assigned only by populateTabs, so they are null until the first rebuild.
     * grosirView is assigned only when the GROSIR tab is built.
     */
    private View notificationView;
    private View walletView;
    private View grosirTab;
    private View grosirView;
    /**
     * The last verification dialog shown, kept so the dialog's own callback can dismiss it.
     */
    private MessageDialogFragment verificationDialog;
    /**
     * The toggle currently registered on the drawer, removed before each replacement in
     * onLoginStateChanged.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Kept in a field so observeBadgeState, called again on every return (the intro's onHide),
     * adds the same observer, which LiveData keeps once; a fresh method reference would add one
     * more each time and show the prompts again, stacked.
     */
    private final Observer<Boolean> promptObserver = this::onGrosirPromptRequested;

    private List<MenuTarget> menuItems = new ArrayList<>();

    /**
     * bindTutorial passes this listener to slideIn. onShow hides the splash content and slides the
     * frame out with the same listener. onHide then removes the frame and expands the layout.
     */
    private MainMenuAnimationListeners showcaseListener =
        new MainMenuAnimationListeners(new MainMenuAnimationListeners.AnimationCallback() {

            @Override
            public void onHide() {
                getBinding().splashLayout.frame.setVisibility(View.GONE);
                getViewModel().setExpanded(true);

                // KITKAT_WATCH is API 20, so this branch runs on API 21 and up, where
                // Window.setStatusBarColor exists.
                if (VERSION.SDK_INT > VERSION_CODES.KITKAT_WATCH) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }

                // Starting the prompt observer here makes the prompts wait until the splash frame
                // is gone.
                observeBadgeState();
            }

            @Override
            public void onShow() {
                getBinding().splashLayout.contentLayout.setVisibility(View.GONE);
                tutorialHelper.slideOut(getBinding().splashLayout.frame, showcaseListener);
            }
        });

    /**
     * Selection reports only the tab position to the view model; the custom views are put back to
     * their default look when their tab loses selection.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final int tabIndex = tab.getPosition();
            getViewModel().onTabSelected(tabIndex);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            final View view = tab.getCustomView();
            // Custom views come from populateTabs as MainMenuItemView; the type check skips any
            // other tab view.
            if (view instanceof MainMenuItemView) {
                ((MainMenuItemView) view).setDefaultState();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main_mvvm;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The balance header's state view: child 0 is shown on a loaded balance and child 1 on an
        // error (see onBalanceLoaded). A tap on the error view requests a profile refresh, and a
        // tap on the balance opens the wallet tab.
        multiStateView = getBinding().profileHeader.stateView;
        final View topup = multiStateView.getView(1);
        if (topup != null) {
            topup.setOnClickListener(this::onTopUpClicked);
        }

        final View wallet = multiStateView.getView(0);
        if (wallet != null) {
            wallet.setOnClickListener(this::onWalletClicked);
        }

        // A launcher MAIN intent that lands on an activity which is not the task root finishes
        // this copy, so the task already running stays in front. The rest of onCreate still runs
        // after finish().
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }

        getBinding().setLifecycleOwner(this);
        // The listener is only registered on API 18 and 19 (onLoginStateChanged), and it removes
        // itself after one pass.
        layoutListener = this::refreshHeaderHeight;
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        // Clears any posted notification with the main_menu_notification id once the menu is open.
        NotificationManagerCompat.from(this).cancel(R.id.main_menu_notification);

        // A launch URI carries verification data: its scheme and host go to the view model, and
        // its path is used later by onDeepLinkRequested.
        final Uri uri = getIntent().getData();
        if (uri != null) {
            getViewModel().onAccountVerified(uri.getScheme(), uri.getHost());
        }

        // isStateSaved is passed along, so the view model can avoid UI work that is not allowed
        // after state has been saved.
        getViewModel().requestPermission(this, isStateSaved());
        getViewModel().setWasLoggedIn(expiredSession);
        getViewModel().setExpanded(noSplashScreen);

        // Every stream is observed with this activity as lifecycle owner, so delivery stops when
        // the activity is destroyed. Each handler is named for what it does here, whatever the
        // stream is called.
        getViewModel().getLoginStateEvents().observe(this, this::onLoginStateChanged);
        getViewModel().getErrors().observe(this, this::onFatalError);
        getViewModel().getRefreshEvents().observe(this, this::onRootedCheck);
        getViewModel().getMenuSelection().observe(this, this::onBadgeChanged);
        getViewModel().getToastEvents().observe(this, this::onTabIndexSelected);
        getViewModel().getTabChanges().observe(this, this::onCartTabSelected);
        getViewModel().getAnalyticsEvents().observe(this, this::onNotificationTabSelected);
        getViewModel().getDimensionEvents().observe(this, this::onDimensionEvent);
        getViewModel().getProfileEvents().observe(this, this::onDrawerEventTracked);
        getViewModel().getInboxEvents().observe(this, this::hideInboxBadge);
        getViewModel().getGrosirEvents().observe(this, this::showNotificationPromptIfNeeded);

        getViewModel().userData.observe(this, this::onProfileResource);
        getViewModel().getAvatarUrl().observe(this, this::loadAvatar);

        getViewModel().getFirstTabVisible().observe(this, this::setLogoVisible);
        getViewModel().getSecondTabVisible().observe(this, this::setNotificationVisible);
        getViewModel().getMenuData().observe(this, this::onMenuResourceReceived);
        getViewModel().getBalanceData().observe(this, this::onBalanceLoaded);
        getViewModel().getScrollEvents().observe(this, this::onDeepLinkRequested);
        getViewModel().getReferralEvents().observe(this, this::showVerificationBlocked);
        // Lets the view model call back the MainMenuView open* methods below.
        getViewModel().setNavigator(this);

        setSupportActionBar(getBinding().toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            final View abLayout =
                View.inflate(MainMenuNewActivity.this, R.layout.layout_main_menu_toolbar, null);

            // The custom layout fills the action bar, and the title is cleared so only the custom
            // title view shows.
            ab.setCustomView(abLayout,
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ab.setDisplayShowCustomEnabled(true);
            ab.setTitle(null);

            // setCustomView puts the layout directly inside the Toolbar, which makes this cast
            // hold. Zero content insets let the custom view span the full width.
            final Toolbar parent = (Toolbar) abLayout.getParent();
            parent.setContentInsetsAbsolute(0, 0);

            //override color menu icon
            final Drawable overflowIcon = parent.getOverflowIcon();
            if (overflowIcon != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(wrapDrawable.mutate(), Color.WHITE);
                parent.setOverflowIcon(wrapDrawable);
            }

            logoView = abLayout.findViewById(R.id.toolbar_logo);
            titleView = abLayout.findViewById(R.id.toolbar_title);
            titleView.setText(R.string.main_menu_title);

            // The toolbar action view opens the seller page; its visibility is driven by
            // setNotificationVisible.
            grosirTab = abLayout.findViewById(R.id.toolbar_action);
            grosirTab.setOnClickListener(this::onGrosirTabClicked);
        }

        getBinding().viewPager.setAdapter(pagerAdapter);
        // setupLeanplum receives each development-mode flag the holder delivers. observeForever is
        // not bound to this activity's lifecycle.
        drawerMenuHolder.attach((ActivityHost) this).observeForever(this::setupLeanplum);
    }

    private void onGrosirTabClicked(View view) {
        navigator3.openSellerPage(this);
    }

    private void onTopUpClicked(View view) {
        getViewModel().requestProfileRefresh();
    }

    private void onWalletClicked(View view) {
        // Closes the drawer, tracks the jump from the drawer menu, and selects the tab index the
        // view model maps to WALLET.
        getBinding().drawerLayout.closeDrawers();
        analyticsTracker.trackStateEvent("GO_TO_WALLET_HOME_EARNING", "DRAWER_MENU");

        getViewModel().onTabSelected(getViewModel().getTabIndex(ServiceType.WALLET));
        // Posted on the kudo.mobile.events bus, not on the greenrobot EventBus imported above,
        // with sub-tab 0.
        kudo.mobile.events.EventBus.post(new TabSelectEvent((byte) 0));
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private void refreshHeaderHeight() {
        // Makes the header state view exactly as tall as the banner image once the banner has been
        // laid out.
        getBinding().drawerHeader.stateView.getLayoutParams().height =
            getBinding().drawerHeader.bannerImage.getHeight();

        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older devices need the
        // deprecated removeGlobalOnLayoutListener.
        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            getBinding().drawerHeader.bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getBinding().drawerHeader.bannerImage.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    /**
     * Every resume closes an open drawer and asks the view model to rebuild the menu data.
     */
    @Override protected void onResume() {
        super.onResume();

        if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        }

        getViewModel().initializeMenu();
    }

    /**
     * Requires two back presses within two seconds to exit. For example, the first press at t=0
     * shows the toast and sets the flag; a second press at t=1.5s calls super, while one at t=2.5s
     * starts over with a new toast.
     */
    @Override public void onBackPressed() {
        if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.press_back_to_exit, Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs on the UI thread after
            // 2000 ms.
            new Handler().postDelayed(this::resetBackPressed, 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * These open* methods implement MainMenuView for the view model's navigation; each one
     * delegates to navigator3 or starts an activity directly.
     */
    @Override public void openHelp() {
        navigator3.openHelp(this);
    }

    @Override public void openPerformance() {
        navigator3.openTrackingList(this);
    }

    @Override public void openMyCustomers() {
        startActivity(new Intent(this, CustomerListActivity_.class));
    }

    @Override public void openReferral() {
        startActivity(new Intent(this, ReferralAgentActivity_.class));
    }

    @Override public void openPromo() {
        navigator3.openPromotions(this);
    }

    @Override public void openFavorites() {
        navigator3.openWishlist(this);
    }

    @Override public void openStoreOnboarding(long transId, String orderId) {
        navigator3.openOrderByIdWithTitle(
            MainMenuNewActivity.this, transId, orderId
        );
    }

    @Override public void openProfile() {
        navigator3.openProfile(this);
    }

    @Override public void openSettings() {
        navigator3.openSettings(this);
    }

    @Override public void openActiveTransactions() {
        navigator3.openTransactionList(this);
    }

    /**
     * The value is compared with the cart menu item id. A Leanplum variable chooses the revamped
     * search screen or the categories screen, and null or other ids are ignored.
     */
    private void onCartTabSelected(Integer position) {
        if (position != null && R.id.action_cart == position) {
            if (KudoLeanplumVariables.sShoRevampedCart) {
                navigator3.openSearch(this);
            } else {
                navigator3.openCategories(this);
            }
        }
    }

    private void onNotificationTabSelected(String event) {
        analyticsTracker.trackStateEvent(event, "HOME");
    }

    /**
     * Every dimension event is tracked as GO_TO_SHOPPING_CART from HOME, with the received
     * dimension attached.
     */
    private void onDimensionEvent(KudoCustomDimension dimension) {
        final KudoCustomDimension[] dimensions = {dimension};
        analyticsTracker.trackState(
            "GO_TO_SHOPPING_CART",
            "HOME",
            dimension
        );
    }

    private void onDrawerEventTracked(String event) {
        analyticsTracker.trackStateEvent(event, "DRAWER_MENU");
    }

    /**
     * Uses the notification tab view from populateTabs. INVISIBLE hides the badge while keeping
     * its layout space.
     */
    private void hideInboxBadge(Object obj) {
        final TextView badgeView = notificationView.findViewById(R.id.tab_badge);
        if (badgeView != null) {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every options item is forwarded by id to the view model and reported as handled.
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        getViewModel().onFeatureSelected(menuItem.getItemId());
        return true;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * A missing badge count counts as 0, and the badge is only redrawn when the count is positive.
     * The cart and secondary items are shown only when their visibility value is non-null and
     * true.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        final int badgeCount = getViewModel().getBadgeCount().getValue() == null ? 0
            : getViewModel().getBadgeCount().getValue();

        if (badgeCount > 0) {
            final ActionItemBadge.BadgeStyles badgeType
                = ActionItemBadge.BadgeStyles.RED;
            badgeType.getStyle().setColor(ContextCompat.getColor(this, R.color.badge_background));
            badgeType.getStyle().setColorPressed(ContextCompat.getColor(this, R.color.badge_text));

            // Replaces the cart item's icon with a badged ic_cart drawable showing badgeCount.
            ActionItemBadge.update(this,
                menu.findItem(R.id.action_cart),
                ContextCompat.getDrawable(this, R.drawable.ic_cart),
                badgeType,
                badgeCount
            );
        }

        menu.findItem(R.id.action_cart).setVisible(
            getViewModel().getThirdTabVisible().getValue() != null
                && getViewModel().getThirdTabVisible().getValue()
        );

        menu.findItem(R.id.action_secondary).setVisible(
            getViewModel().getFourthTabVisible().getValue() != null
                && getViewModel().getFourthTabVisible().getValue()
        );

        return true;
    }

    /**
     * A null value is ignored. True first shows the prompt anchored on the GROSIR tab, whose
     * callback opens the notification prompt; false goes straight to the notification prompt.
     */
    private void showNotificationPromptIfNeeded(Boolean openPrompt) {
        if (openPrompt != null) {
            if (openPrompt) {
                final PromptPresenter promptPresenter =
                    new PromptPresenter(new MaterialTapTargetPrompt.Builder(this)
                        .setPrimaryText(R.string.prompt_grosir_title)
                        .setSecondaryText(R.string.prompt_grosir_description)
                        .setPrimaryTextSize(R.dimen.main_menu_margin)
                        .setAnimationInterpolator(new FastOutSlowInInterpolator())
                        .setFocalRadius(R.dimen.prompt_size)
                        .setPromptBackground(new CircleRippleEffect())
                        .setBackgroundColour(ContextCompat.getColor(this, R.color.prompt_background))
                        .setIcon(R.drawable.ic_prompt_grosir)
                        .setFocalColour(ContextCompat.getColor(this, R.color.prompt_focal)),
                        this::showNotificationPrompt
                    );

                promptPresenter.show(grosirView);
            } else {
                showNotificationPrompt();
            }
        }
    }


    /**
     * Acts only on SUCCESS with data: it binds the user to the drawer header, hands it back to the
     * view model, and loads the shop image into the banner.
     */
    private void onProfileResource(Resource resource) {
        if (resource != null && resource.status == Status.SUCCESS) {
            if (resource.data != null) {
                getBinding().drawerHeader.setUser((User) resource.data);
                getViewModel().saveUser((User) resource.data);
                loadImage(((User) resource.data).getShopImage(), imageLoader);
            }
        }
    }

    private void loadAvatar(String avatar) {
        ImageLoader.loadImage(avatar, getBinding().drawerHeader.avatar, avatarImageLoader);
    }

    /**
     * Routes the path of the intent's data URI; does nothing when the activity was launched
     * without one.
     */
    private void onDeepLinkRequested(Void v) {
        final Uri uri = getIntent().getData();
        if (uri != null) {
            getViewModel().routeDeepLink(uri.getPath());
        }
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private void onLoginStateChanged(MainMenuViewModel.LoginState loginState) {
        // Only API 19 (KITKAT) and API 18 (JELLY_BEAN_MR2) register the listener that matches the
        // header height to the banner.
        if (VERSION.SDK_INT == VERSION_CODES.KITKAT
            || VERSION.SDK_INT == VERSION_CODES.JELLY_BEAN_MR2) {
            getBinding().drawerHeader.bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        int closeIndex = R.string.navigation_drawer_description;
        int openIndex = R.string.navigation_drawer_description;

        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this,
            getBinding().drawerLayout,
            getBinding().toolbar,
            closeIndex,
            openIndex) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                analyticsTracker.advanceTo("DRAWER_MENU");
                analyticsTracker.trackStateEvent("GO_TO_DRAWER_MENU", "HOME");
            }
        };

        // This method runs on every login state change, so the previous toggle is removed first;
        // otherwise drawer events would reach every toggle made so far.
        if (drawerToggle != null) {
            getBinding().drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = toggle;
        getBinding().drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Set after syncState, so ic_menu replaces the toggle's icon. onGrosirPromptRequested
        // finds the drawer button by comparing against this exact drawable.
        getBinding().toolbar.setNavigationIcon(R.drawable.ic_menu);
        loadImage("drawable://" + R.drawable.bg_drawer_header, imageLoader);

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Narrow screens get an extra top margin on the avatar; for example, a width of 480 px
        // qualifies and 481 px does not.
        if (metrics.widthPixels <= 480) {
            final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) getBinding().drawerHeader.avatar.getLayoutParams();
            params.topMargin =
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin);
            getBinding().drawerHeader.avatar.setLayoutParams(params);
        }

        // Logged-out, logged-in and eligible states replay the tutorial and rebuild the tabs, and
        // only GROSIR_ELIGIBLE adds the GROSIR tab. SESSION_EXPIRED and FIRST_INSTALL navigate
        // away, and ERROR leaves the screen as it is.
        if (loginState != null) {
            switch (loginState) {
                case LOGGED_OUT:
                    bindTutorial();
                    showLoggedOutState();
                    populateTabs(false);
                    break;
                case SESSION_EXPIRED:
                    getViewModel().setWasLoggedIn(false);
                    navigator3.openTabbed(this, true, 10);
                    break;
                case LOGGED_IN:
                    bindTutorial();
                    showLoggedInState();
                    populateTabs(false);
                    break;
                case GROSIR_ELIGIBLE:
                    bindTutorial();
                    showLoggedInState();
                    populateTabs(true);
                    break;
                case FIRST_INSTALL:
                    navigator3.openCart(this);
                    finish();
                    break;
                case ERROR:
                default:
                    break;
            }
        } else {
            bindTutorial();
            showLoggedOutState();
            populateTabs(false);
        }
    }

    /**
     * The badge's count is used as the tab position and its kind's ordinal as the pager page. For
     * example, count 2 with a kind of ordinal 2 marks tab 2 selected, jumps the pager to page 2
     * without smooth scrolling and moves the indicator there.
     */
    private void onBadgeChanged(MenuBadge menuBadge) {
        if (menuBadge != null) {
            final TabLayout.Tab tabHistory = getBinding().tabLayout.getTabAt(
                menuBadge.getCount()
            );

            if (tabHistory != null) {
                final View view = tabHistory.getCustomView();
                if (view instanceof MainMenuItemView) {
                    ((MainMenuItemView) view).setSelectedState();
                }
            }

            if (getBinding().tabLayout.getTabCount() != 0) {
                final TabLayout.Tab tab =
                    getBinding().tabLayout.getTabAt(
                        menuBadge.getCount()
                    );

                if (tab != null) {
                    getBinding().viewPager.setCurrentItem(
                        menuBadge.getKind().ordinal(), false
                    );

                    getBinding().tabLayout.setScrollPosition(menuBadge.getCount(), 0f, true);
                    // Selecting the tab also fires tabListener, which reports the position to the
                    // view model.
                    tab.select();
                }
            }
            // Triggers onPrepareOptionsMenu, so cart badge and item visibility reflect the new
            // selection.
            supportInvalidateOptionsMenu();
        }
    }

    private void onTabIndexSelected(Integer tabIndex) {
        // A null index is sent as 999.
        navigator3.openTabIndex(
            tabIndex == null ? 999 : tabIndex
        );
    }

    private void onRootedCheck(Void v) {
        // Showing a dialog fragment after onSaveInstanceState throws IllegalStateException, so the
        // alert is skipped in that case.
        if (!isStateSaved()) {
            CustomAlertDialogFragment.newInstance(
                getString(R.string.device_rooted_title),
                getString(R.string.device_rooted_message),
                getString(R.string.device_rooted_button),
                (dialog, which) -> onRootedDialogClicked(dialog, which)
            ).show(getSupportFragmentManager(), "DEVICE_ROOTED");
        }
    }

    /**
     * Only a MainMenuException is logged and closes the screen; other exceptions are ignored.
     */
    private void onFatalError(Exception e) {
        if (e instanceof MainMenuException) {
            CrashReporter.logError(e);
            finish();
        }
    }

    private void onMenuResourceReceived(Resource menuResponse) {
        if (menuResponse != null) {
            getViewModel().setMenuResponse(menuResponse);
        }
    }

    /**
     * A null label shows nothing. The label's title, subtitle and highlight flag fill the dialog,
     * and its button ends in onVerificationDismissed.
     */
    private void showVerificationBlocked(MenuItemLabel action) {
        if (action != null) {
            verificationDialog  = MessageDialogFragment.newInstance(
                action.getTitle(),
                action.getSubtitle(),
                action.isHighlighted(),
                this::onVerificationDismissed
            );

            verificationDialog.show(
                getSupportFragmentManager(),
                "verification_fitur_blocked_dialog_message"
            );
        }
    }

    /**
     * Closes the dialog if one was shown, then opens favorites in either case.
     */
    private void onVerificationDismissed(View v) {
        if (verificationDialog != null) {
            verificationDialog.dismiss();
        }

        navigator3.openFavorites(this);
    }

    /**
     * Maps the load status to the header state view: 0 with the formatted total on success, 3
     * while loading, 1 on error. A success without data leaves the current state unchanged.
     */
    private void onBalanceLoaded(Resource resource) {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        multiStateView.setViewState(0);
                        getBinding().profileHeader.setTitle(
                            CommonFormatUtils.formatCurrency(
                                ((EarningBalanceTotal) resource.data).getTotalBalance()
                            )
                        );
                    }
                    break;
                case LOADING:
                    multiStateView.setViewState(3);
                    break;
                case ERROR:
                    multiStateView.setViewState(1);
                    break;
                default:
                    break;
            }
        }
    }

    private void observeBadgeState() {
        getViewModel().getFabVisible().observe(this, promptObserver);
    }

    /**
     * Only a non-null true shows the drawer prompt; its callback asks the view model to update the
     * grosir visibility.
     */
    private void onGrosirPromptRequested(Boolean allowed) {
        if (allowed != null && allowed) {
            final MaterialTapTargetPrompt.Builder builder =
                new MaterialTapTargetPrompt.Builder(this)
                    .setPrimaryText(R.string.prompt_drawer_title)
                    .setSecondaryText(R.string.prompt_drawer_description)
                    .setPrimaryTextSize(R.dimen.main_menu_margin)
                    .setAnimationInterpolator(new FastOutSlowInInterpolator())
                    .setFocalRadius(R.dimen.prompt_size)
                    .setBackgroundColour(ContextCompat.getColor(this, R.color.prompt_background))
                    .setIcon(R.drawable.ic_menu)
                    .setFocalColour(ContextCompat.getColor(this, R.color.prompt_focal));

            final PromptPresenter promptPresenter =
                new PromptPresenter(builder, this::updateGrosirVisibility);

            // find the toolbar button that shows the navigation icon
            ImageButton drawerButton = null;
            for (int index = 0;
                 index < getBinding().toolbar.getChildCount();
                 index++) {

                if (getBinding().toolbar.getChildAt(index) instanceof ImageButton) {
                    final ImageButton imageButton =
                        (ImageButton) getBinding().toolbar.getChildAt(index);
                    // An identity comparison: the drawer button is the ImageButton holding the
                    // very drawable set as navigation icon in onLoginStateChanged.
                    if (imageButton.getDrawable() == getBinding().toolbar.getNavigationIcon()) {
                        drawerButton = imageButton;
                        break;
                    }
                }
            }

            // Without a matching button no prompt is shown and the drawer is left unlocked.
            if (drawerButton != null) {
                // Locks the drawer closed and shows the fragment container while the prompt chain
                // runs; hideDrawerButton undoes this after the last prompt.
                setDrawerVisible(true);
                promptPresenter.show(drawerButton);
            }
        }
    }

    /**
     * The rooted-device alert's button needs no action beyond the dialog's own handling.
     */
    private static void onRootedDialogClicked(DialogInterface dialog, int which) {
        //do nothing
    }

    /**
     * Rebuilds the tabs in the order KIOSK, optional GROSIR, NOTIFICATION, WALLET, giving 3 or 4
     * tabs. For example, NOTIFICATION sits at position 2 with GROSIR and at position 1 without it.
     */
    private void populateTabs(boolean showAgentLoyalty) {
        pagerAdapter.reset();

        // A limit of 4 keeps every page alive, since there are never more than four tabs.
        getBinding().viewPager.setOffscreenPageLimit(4);
        getBinding().tabLayout.addOnTabSelectedListener(tabListener);
        getBinding().tabLayout.removeAllTabs();

        menuItems.clear();

        final List<MainMenuItemView> labels = new ArrayList<>();
        final List<MenuTarget> targets = new ArrayList<>();
        targets.add(MenuTarget.KIOSK);
        if (showAgentLoyalty) {
            targets.add(MenuTarget.GROSIR);
        }
        targets.add(MenuTarget.NOTIFICATION);
        targets.add(MenuTarget.WALLET);
        for (MenuTarget target : targets) {
            labels.add(new MainMenuItemView(this, target, tutorialHelper));
        }

        for (MainMenuItemView label : labels) {
            if (label.getItem() == MenuTarget.NOTIFICATION) {
                notificationView = label;
            } else if (label.getItem() == MenuTarget.WALLET) {
                walletView = label;
            } else if (label.getItem() == MenuTarget.GROSIR) {
                grosirView = label;
            }
            getBinding().tabLayout.addTab(
                getBinding().tabLayout.newTab().setCustomView(label)
            );
        }

        // Tab 0 is always selected first; a service selection below can then move to another tab.
        getBinding().tabLayout.getTabAt(0).select();

        // The sticky event is read but not removed, so every rebuild selects its entity again.
        final EntityHolder entityHolder =
            EventBus.getDefault().getStickyEvent(EntityHolder.class);

        if (entityHolder != null) {
            getViewModel().selectService(entityHolder.getEntity());
        }

        // The tab asked for by the intent is selected once, on the rebuild that follows it.
        if (tabIndex != null) {
            // Runs after the sticky entity, so when both are present the intent's service is the
            // one selected last.
            getViewModel().selectService(tabIndex);
            tabIndex = null;
        }
    }

    /**
     * Does nothing in development mode. Otherwise it tracks HOME, reads the Leanplum badge
     * variables on the first change, checks for root and starts the prompt observer.
     */
    private void setupLeanplum(boolean developmentMode) {
        if (!developmentMode) {
            analyticsTracker.advanceTo("HOME");

            Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
                @Override
                public void variablesChanged() {
                    getViewModel().loadTabCount(KudoLeanplumVariables.sShowAgentLoyaltyBadge);
                    getViewModel().setFabEnabled(KudoLeanplumVariables.sShowDiamondBadge);
                    // The handler removes itself, so the variables are applied to the view model
                    // once per registration.
                    Leanplum.removeVariablesChangedHandler(this);
                }
            });

            // A rooted device leads the view model to emit the refresh event that onRootedCheck
            // turns into the rooted-device alert.
            if (CommonUtils.isRooted(this)) {
                getViewModel().onLoginChecked();
            }
            observeBadgeState();
        }
    }

    private void loadImage(String url, DisplayOptions options) {
        ImageLoader.loadImage(url, getBinding().drawerHeader.bannerImage, options);
    }

    /**
     * Hides the profile container and balance header, shows the action button, and resets avatar
     * and banner to their defaults.
     */
    @SuppressWarnings("deprecation") private void showLoggedOutState() {
        getBinding().drawerHeader.container.setVisibility(View.GONE);
        getBinding().drawerHeader.actionButton.setVisibility(View.VISIBLE);
        multiStateView.setVisibility(View.GONE);
        getBinding().drawerHeader.stateView.setViewState(0);
        getBinding().drawerHeader.avatar.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_default_avatar));
        loadImage("drawable://" + R.drawable.bg_drawer_header, imageLoader);
    }

    /**
     * Shows the balance header in its loading state (3) until onBalanceLoaded replaces it. The
     * profile refresh is answered through onProfileResource.
     */
    private void showLoggedInState() {
        getBinding().drawerHeader.container.setVisibility(View.VISIBLE);
        multiStateView.setVisibility(View.VISIBLE);
        multiStateView.setViewState(3);
        getBinding().drawerHeader.actionButton.setVisibility(View.GONE);
        getViewModel().requestProfileRefresh();
    }

    private void bindTutorial() {
        tutorialHelper.slideIn(getBinding().splashLayout.contentLayout, showcaseListener);
    }

    /**
     * Logo and title are mutually exclusive: one is shown and the other is removed from layout.
     */
    private void setLogoVisible(boolean visible) {
        logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setNotificationVisible(boolean visible) {
        // grosirTab is only found when the action bar exists. INVISIBLE keeps its space in the
        // toolbar.
        if (grosirTab != null) {
            grosirTab.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result sends its request code to the view model and does not reach super; any
        // other result is passed to super.
        if (resultCode == Activity.RESULT_OK) {
            getViewModel().postInboxSelection(requestCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only keys that are present overwrite the fields, so missing keys keep earlier values.
     * tab_index must hold a serialized ServiceType.
     */
    @Override public void receiveArguments(Bundle args) {
        if (args.containsKey("expired_session")) {
            expiredSession = args.getBoolean("expired_session");
        }

        if (args.containsKey("no_splash_screen")) {
            noSplashScreen = args.getBoolean("no_splash_screen");
        }

        if (args.containsKey("tab_index")) {
            tabIndex = (ServiceType) args.getSerializable("tab_index");
        }
    }

    // A main menu brought back to the front (CLEAR_TOP with SINGLE_TOP) reads the tab asked for.
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            receiveArguments(intent.getExtras());
        }
    }

    /**
     * Anchored on the notification tab; its callback shows the prompt on the wallet tab.
     */
    private void showNotificationPrompt() {
        final PromptPresenter promptPresenter =
            new PromptPresenter(new MaterialTapTargetPrompt.Builder(this)
                .setPrimaryText(R.string.prompt_notification_title)
                .setSecondaryText(R.string.prompt_notification_description)
                .setPrimaryTextSize(R.dimen.main_menu_margin)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setFocalRadius(R.dimen.prompt_size)
                .setPromptBackground(new CircleRippleEffect())
                .setBackgroundColour(ContextCompat.getColor(this, R.color.prompt_background))
                .setIcon(R.drawable.ic_prompt_notification)
                .setFocalColour(ContextCompat.getColor(this, R.color.prompt_focal)),
                this::showGrosirPrompt
            );

        promptPresenter.show(notificationView);
    }

    /**
     * Shows the wallet texts anchored on walletView, and its callback ends the chain by unlocking
     * the drawer.
     */
    private void showGrosirPrompt() {
        final PromptPresenter promptPresenter =
            new PromptPresenter(new MaterialTapTargetPrompt.Builder(this)
                .setPrimaryText(R.string.prompt_wallet_title)
                .setSecondaryText(R.string.prompt_wallet_description)
                .setPrimaryTextSize(R.dimen.main_menu_margin)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setFocalRadius(R.dimen.prompt_size)
                .setBackgroundColour(ContextCompat.getColor(this, R.color.prompt_background))
                .setIcon(R.drawable.ic_prompt_wallet)
                .setFocalColour(ContextCompat.getColor(this, R.color.prompt_focal)),
                this::hideDrawerButton
            );

        promptPresenter.show(walletView);
    }

    private void hideDrawerButton() {
        setDrawerVisible(false);
    }

    private void updateGrosirVisibility() {
        getViewModel().updateGrosirVisibility();
    }

    /**
     * True shows the fragment container and locks the drawer closed; false removes the container
     * and unlocks the drawer.
     */
    private void setDrawerVisible(boolean visible) {
        getBinding().fragmentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().drawerLayout.setDrawerLockMode(visible ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            : DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
