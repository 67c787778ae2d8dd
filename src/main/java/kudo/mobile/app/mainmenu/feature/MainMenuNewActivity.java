package kudo.mobile.app.mainmenu.feature;

import android.app.Activity;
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
import android.support.v4.app.ab;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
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

import com.appsflyer.j;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import de.greenrobot.event.EventBus;
import e.a.a.a.b_2.b_3;
import io.a.a.a.a.b.i;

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
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.common.util.ImageUtils;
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
import kudo.mobile.bus.EventBusHelper;

/**
 * Main menu screen: tabbed pager, navigation drawer with profile and wallet balance, custom
 * toolbar and a chain of onboarding prompts. It also serves as the view model's navigator.
 */
public class MainMenuNewActivity extends KudoBaseActivity<MainMenuBinding, MainMenuViewModel>
                                 implements MainMenuView, ArgumentsReceiver {

    DefaultRuntimeConfiguration runtimeConfig;

    Navigator navigator3;

    MainMenuPresentable drawerMenuHolder;

    AnalyticsTracker analyticsTracker;

    DisplayOptions imageLoader;

    DisplayOptions avatarImageLoader;

    MainMenuAnimator tutorialHelper;

    TabFragmentAdapter pagerAdapter;

    /**
     * Set in receiveArguments and read once in onCreate.
     */
    private boolean expiredSession;
    private boolean noSplashScreen;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean backPressedOnce;

    private TextView titleView;
    private ImageView logoView;
    private MultiStateView multiStateView;

    private View notificationView;
    private View walletView;
    private View grosirTab;
    private View grosirView;
    private MessageDialogFragment verificationDialog;

    private List<MenuTarget> menuItems = new ArrayList<>();

    /**
     * Intro sequence: bindTutorial plays the intro, then onShow hides the foreground and plays the
     * outro with this same listener. onHide then hides the background, marks the view model
     * expanded and starts observing the prompt flag.
     */
    private MainMenuAnimationListeners showcaseListener =
        new MainMenuAnimationListeners(new MainMenuAnimationListeners.AnimationCallback() {

            @Override
            public void onHide() {
                getBinding().intro.introBackground.setVisibility(View.GONE);
                getViewModel().setExpanded(true);

                // setStatusBarColor exists from API 21; KITKAT_WATCH is 20, so "> 20" means 21 and
                // up.
                if (VERSION.SDK_INT > VERSION_CODES.KITKAT_WATCH) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }

                observeBadgeState();
            }

            @Override
            public void onShow() {
                getBinding().intro.introForeground.setVisibility(View.GONE);
                tutorialHelper.playOutro(getBinding().intro.introBackground, showcaseListener);
            }
        });

    private TabLayout.b_2 tabListener = new TabLayout.b_2() {
        @Override
        public void a(TabLayout.Tab tab) {
            // Forwards the newly selected tab position to the view model.
            final int tabIndex = tab.getPosition();
            getViewModel().onTabSelected(tabIndex);
        }

        @Override
        public void b(TabLayout.Tab tab) {
            final View view = tab.getCustomView();
            // Tabs whose custom view is not a MainMenuItemView, or is null, are skipped.
            if (view instanceof MainMenuItemView) {
                ((MainMenuItemView) view).deactivate();
            }
        }

        @Override
        public void c(TabLayout.Tab tab) {

        }
    };

    @Override public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // State 0 is the balance view shown on SUCCESS and state 1 the one shown on ERROR in
        // onBalanceLoaded. Either view may be absent, hence the null checks.
        multiStateView = getBinding().walletBalance.stateView;
        final View topup = multiStateView.getView(1);
        if (topup != null) {
            topup.setOnClickListener(this::onTopUpClicked);
        }

        final View wallet = multiStateView.getView(0);
        if (wallet != null) {
            wallet.setOnClickListener(this::onWalletClicked);
        }

        // Launching from the launcher icon while this screen already sits lower in an existing
        // task would stack a second copy on top; that copy finishes itself.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }

        // Lets binding expressions that observe LiveData follow this activity's lifecycle.
        getBinding().setLifecycleOwner(this);
        // Kept in a field so refreshHeaderHeight can remove the same listener instance; a fresh
        // method reference would be a different object and the removal would have no effect.
        layoutListener = this::refreshHeaderHeight;
        j.c().a(this);
        ab.a(this).a(R.id.main_menu_notification);

        // Scheme and host feed account verification; the path is used later in
        // onDeepLinkRequested.
        final Uri uri = getIntent().getData();
        if (uri != null) {
            getViewModel().onAccountVerified(uri.getScheme(), uri.getHost());
        }

        getViewModel().requestPermission(this, isStateSaved());
        getViewModel().setWasLoggedIn(expiredSession);
        getViewModel().setExpanded(noSplashScreen);

        getViewModel().getLoginStateEvents().a(this, this::onLoginStateChanged);
        getViewModel().getErrors().a(this, this::onFatalError);
        getViewModel().getRefreshEvents().a(this, this::onRootedCheck);
        getViewModel().getMenuSelection().a(this, this::onBadgeChanged);
        getViewModel().getToastEvents().a(this, this::onTabIndexSelected);
        getViewModel().getTabChanges().a(this, this::onCartTabSelected);
        getViewModel().getAnalyticsEvents().a(this, this::onNotificationTabSelected);
        getViewModel().getDimensionEvents().a(this, this::onDimensionEvent);
        getViewModel().getProfileEvents().a(this, this::onDrawerEventTracked);
        getViewModel().getInboxEvents().a(this, this::hideInboxBadge);
        getViewModel().getGrosirEvents().a(this, this::showNotificationPromptIfNeeded);

        getViewModel().userData.a(this, this::onProfileResource);
        getViewModel().getAvatarUrl().a(this, this::loadAvatar);

        getViewModel().getFirstTabVisible().a(this, this::setLogoVisible);
        getViewModel().getSecondTabVisible().a(this, this::setNotificationVisible);
        getViewModel().getMenuData().a(this, this::onMenuResourceReceived);
        getViewModel().getBalanceData().a(this, this::onBalanceLoaded);
        getViewModel().getScrollEvents().a(this, this::onDeepLinkRequested);
        getViewModel().getReferralEvents().a(this, this::showVerificationBlocked);
        // The view model calls back into the MainMenuView methods below.
        getViewModel().setNavigator(this);

        setSupportActionBar(getBinding().toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            final View abLayout =
                View.inflate(MainMenuNewActivity.this, R.layout.layout_main_menu_toolbar, null);

            ab.setCustomView(abLayout,
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ab.setDisplayShowCustomEnabled(true);
            ab.setTitle(null);

            // The custom view's parent is the Toolbar; zeroing its insets lets the custom layout
            // span the full width.
            final Toolbar parent = (Toolbar) abLayout.getParent();
            parent.setContentInsetsAbsolute(0, 0);

            //override color menu icon
            final Drawable overflowIcon = parent.getOverflowIcon();
            if (overflowIcon != null) {
                // Wrapped and mutated so the white tint does not leak into other users of the same
                // drawable.
                Drawable wrapDrawable = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(wrapDrawable.mutate(), Color.WHITE);
                parent.setOverflowIcon(wrapDrawable);
            }

            logoView = abLayout.findViewById(R.id.toolbar_logo);
            titleView = abLayout.findViewById(R.id.toolbar_title);
            titleView.setText(R.string.main_menu_title);

            grosirTab = abLayout.findViewById(R.id.toolbar_action);
            grosirTab.setOnClickListener(this::onGrosirTabClicked);
        }

        getBinding().viewPager.a(pagerAdapter);
        drawerMenuHolder.attach((ActivityHost) this).a(this::setupLeanplum);
    }

    private void onGrosirTabClicked(View view) {
        navigator3.openSellerPage(this);
    }

    private void onTopUpClicked(View view) {
        getViewModel().requestProfileRefresh();
    }

    private void onWalletClicked(View view) {
        getBinding().drawerLayout.a();
        analyticsTracker.trackStateEvent("GO_TO_WALLET_HOME_EARNING", "DRAWER_MENU");

        getViewModel().onTabSelected(getViewModel().getTabIndex(ServiceType.WALLET));
        EventBusHelper.post(new TabSelectEvent((byte) 0));
    }

    /**
     * One-shot layout pass: the overlay is given the header image's measured height, then the
     * listener removes itself. It is only registered on API 18 and 19, in onLoginStateChanged.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void refreshHeaderHeight() {
        getBinding().drawerHeader.headerOverlay.getLayoutParams().height =
            getBinding().drawerHeader.headerImage.getHeight();

        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older devices need the
        // deprecated removeGlobalOnLayoutListener.
        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            getBinding().drawerHeader.headerImage.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getBinding().drawerHeader.headerImage.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        if (getBinding().drawerLayout.d()) {
            getBinding().drawerLayout.c();
        }

        getViewModel().initializeMenu();
    }

    /**
     * The first back press arms a 2000 ms window and shows a hint; a second press inside that
     * window exits. An open drawer is handled first.
     */
    @Override public void onBackPressed() {
        if (getBinding().drawerLayout.d()) {
            getBinding().drawerLayout.c();
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.press_back_to_exit, Toast.LENGTH_SHORT).show();
            // The Handler is created on the UI thread, so the reset runs there.
            new Handler().postDelayed(this::resetBackPressed, 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override public void onHelpClicked() {
        navigator3.openHelp(this);
    }

    @Override public void onTrackingClicked() {
        navigator3.openTrackingList(this);
    }

    @Override public void onLoginClicked() {
        navigator3.openLogin(this);
    }

    @Override public void onNotificationsClicked() {
        navigator3.openNotifications(this);
    }

    @Override public void onPromotionsClicked() {
        navigator3.openPromotions(this);
    }

    @Override public void onWishlistClicked() {
        navigator3.openWishlist(this);
    }

    @Override public void onOrderSelected(long transId, String orderId) {
        navigator3.openOrderByIdWithTitle(
            MainMenuNewActivity.this, transId, orderId
        );
    }

    @Override public void onProfileClicked() {
        navigator3.openProfile(this);
    }

    @Override public void onSettingsClicked() {
        navigator3.openSettings(this);
    }

    @Override public void onOrderHistoryClicked() {
        navigator3.openOrderHistory(this);
    }

    private void onCartTabSelected(Integer position) {
        // The value is compared with a menu item id, not a tab index. The null check comes first
        // so the Integer is never unboxed as null.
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

    private void onDimensionEvent(KudoCustomDimension dimension) {
        final KudoCustomDimension[] dimensions = {dimension};
        analyticsTracker.trackState(
            "GO_TO_SHOPPING_CART",
            "HOME"
        );
    }

    private void onDrawerEventTracked(String event) {
        analyticsTracker.trackStateEvent(event, "DRAWER_MENU");
    }

    private void hideInboxBadge(Object obj) {
        // notificationView is assigned in populateTabs.
        final TextView badgeView = notificationView.findViewById(R.id.tab_badge);
        if (badgeView != null) {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every item id goes to the view model, and the event is always reported as consumed.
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
     * Missing LiveData values count as 0 badges and as hidden items. The badge is only drawn for a
     * count above 0.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        final int badgeCount = getViewModel().getBadgeCount().a() == null ? 0
            : getViewModel().getBadgeCount().a();

        if (badgeCount > 0) {
            final com.mikepenz.a.a.a_2.b_2 badgeType
                = com.mikepenz.a.a.a_2.b_2.RED;
            badgeType.a().a(ContextCompat.getColor(this, R.color.badge_background));
            badgeType.a().b(ContextCompat.getColor(this, R.color.badge_text));

            com.mikepenz.a.a.a_2.a(this,
                menu.findItem(R.id.action_cart),
                ContextCompat.getDrawable(this, R.drawable.ic_cart),
                badgeType,
                badgeCount
            );
        }

        menu.findItem(R.id.action_cart).setVisible(
            getViewModel().getThirdTabVisible().a() != null
                && getViewModel().getThirdTabVisible().a()
        );

        menu.findItem(R.id.action_secondary).setVisible(
            getViewModel().getFourthTabVisible().a() != null
                && getViewModel().getFourthTabVisible().a()
        );

        return true;
    }

    /**
     * null shows nothing. true starts the chain with the grosir prompt; false starts it at the
     * notification prompt. The chain then shows the wallet prompt, and finally hideDrawerButton
     * hides the overlay and unlocks the drawer.
     */
    private void showNotificationPromptIfNeeded(Boolean openPrompt) {
        if (openPrompt != null) {
            if (openPrompt) {
                final PromptPresenter promptPresenter =
                    new PromptPresenter((b_3) new b_3(this)
                        .c(R.string.prompt_grosir_title)
                        .d(R.string.prompt_grosir_description)
                        .e(R.dimen.main_menu_margin)
                        .a(new android.support.v4.view.b.b_2())
                        .h(R.dimen.prompt_size)
                        .a(new CircleRippleEffect())
                        .i(ContextCompat.getColor(this, R.color.prompt_background))
                        .f(R.drawable.ic_prompt_grosir)
                        .g(ContextCompat.getColor(this, R.color.prompt_focal)),
                        this::showNotificationPrompt
                    );

                // grosirView is only assigned when populateTabs ran with showAgentLoyalty true.
                promptPresenter.show(grosirView);
            } else {
                showNotificationPrompt();
            }
        }
    }


    /**
     * Only a SUCCESS resource with data updates the header, stores the user and loads the shop
     * image.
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
        ImageUtils.displayImage(avatar, getBinding().drawerHeader.avatarImage, avatarImageLoader);
    }

    private void onDeepLinkRequested(Void v) {
        final Uri uri = getIntent().getData();
        if (uri != null) {
            getViewModel().routeDeepLink(uri.getPath());
        }
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private void onLoginStateChanged(MainMenuViewModel.LoginState loginState) {
        // Only API 18 and 19 register the header-height listener.
        if (VERSION.SDK_INT == VERSION_CODES.KITKAT
            || VERSION.SDK_INT == VERSION_CODES.JELLY_BEAN_MR2) {
            getBinding().drawerHeader.headerImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        // Open and close use the same accessibility description.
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

        getBinding().drawerLayout.a(toggle);
        // Syncs the toggle icon with the drawer's current state after the toggle is attached.
        toggle.syncState();

        // The navigation icon is replaced after syncState; onGrosirPromptRequested finds the
        // button by this exact drawable instance.
        getBinding().toolbar.setNavigationIcon(R.drawable.ic_menu);
        loadImage("drawable://" + R.drawable.bg_drawer_header, imageLoader);

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On screens 480 px wide or narrower, the avatar gets an extra top margin.
        if (metrics.widthPixels <= 480) {
            final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) getBinding().drawerHeader.avatarImage.getLayoutParams();
            params.topMargin =
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin);
            getBinding().drawerHeader.avatarImage.setLayoutParams(params);
        }

        // A null state is handled like LOGGED_OUT. ERROR and unknown states leave the screen as it
        // is.
        if (loginState != null) {
            switch (loginState) {
                case LOGGED_OUT:
                    bindTutorial();
                    showLoggedOutState();
                    populateTabs(false);
                    break;
                case SESSION_EXPIRED:
                    // Clears the logged-in flag before opening the tabbed screen with the
                    // arguments true and 10.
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
                    // After the cart is opened, this screen closes itself.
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

    private void onBadgeChanged(MenuBadge menuBadge) {
        if (menuBadge != null) {
            final TabLayout.Tab tabHistory = getBinding().tabLayout.b(
                menuBadge.getTabPosition()
            );

            if (tabHistory != null) {
                final View view = tabHistory.getCustomView();
                if (view instanceof MainMenuItemView) {
                    ((MainMenuItemView) view).activate();
                }
            }

            if (getBinding().tabLayout.b() != 0) {
                final TabLayout.Tab tab =
                    getBinding().tabLayout.b(
                        menuBadge.getTabPosition()
                    );

                if (tab != null) {
                    // The pager page comes from the target's enum ordinal, while the tab comes
                    // from getTabPosition. Both must address the same page, so MenuTarget order
                    // and tab order have to agree.
                    getBinding().viewPager.a(
                        menuBadge.getTarget().ordinal(), false
                    );

                    getBinding().tabLayout.a(menuBadge.getTabPosition());
                    tab.select();
                }
            }
            // Rebuilds the options menu so onPrepareOptionsMenu redraws the cart badge and the
            // visibility of the cart and secondary items.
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
        // Showing a DialogFragment after the state has been saved throws IllegalStateException, so
        // the rooted-device dialog is skipped in that window.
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
     * Only MainMenuException is logged and ends the screen; other errors are ignored.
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

    private void showVerificationBlocked(MenuItemLabel action) {
        if (action != null) {
            verificationDialog  = MessageDialogFragment.newInstance(
                action.getTitle(),
                action.getMessage(),
                action.getButtonText(),
                this::onVerificationDismissed
            );

            verificationDialog.show(
                getSupportFragmentManager(),
                "verification_fitur_blocked_dialog_message"
            );
        }
    }

    /**
     * Favorites open whether or not a dialog reference is held.
     */
    private void onVerificationDismissed(View v) {
        if (verificationDialog != null) {
            verificationDialog.dismiss();
        }

        navigator3.openFavorites(this);
    }

    /**
     * State mapping: SUCCESS to 0, LOADING to 3, ERROR to 1. SUCCESS with null data leaves the
     * current state showing.
     */
    private void onBalanceLoaded(Resource resource) {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        multiStateView.setViewState(0);
                        getBinding().walletBalance.setBalance(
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

    /**
     * Called both from the intro's onHide and from setupLeanplum.
     */
    private void observeBadgeState() {
        getViewModel().getFabVisible().a(this, this::onGrosirPromptRequested);
    }

    /**
     * Toolbar does not expose its navigation button, so this scans its children for the
     * ImageButton whose drawable is the very same instance as getNavigationIcon(); the comparison
     * is by identity, not equality. If no such button is found, no prompt is shown and the drawer
     * lock and overlay are left untouched.
     */
    private void onGrosirPromptRequested(Boolean allowed) {
        if (allowed != null && allowed) {
            final b_3 builder =
                (b_3) new b_3(this)
                    .c(R.string.prompt_drawer_title)
                    .d(R.string.prompt_drawer_description)
                    .e(R.dimen.main_menu_margin)
                    .a(new android.support.v4.view.b.b_2())
                    .h(R.dimen.prompt_size)
                    .i(ContextCompat.getColor(this, R.color.prompt_background))
                    .f(R.drawable.ic_menu)
                    .g(ContextCompat.getColor(this, R.color.prompt_focal));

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
                    if (imageButton.getDrawable() == getBinding().toolbar.getNavigationIcon()) {
                        drawerButton = imageButton;
                        break;
                    }
                }
            }

            if (drawerButton != null) {
                // Shows the overlay and locks the drawer closed while the prompt points at the
                // drawer button.
                setDrawerVisible(true);
                promptPresenter.show(drawerButton);
            }
        }
    }

    private static void onRootedDialogClicked(DialogInterface dialog, int which) {
        //do nothing
    }

    /**
     * Tabs are rebuilt from scratch in the fixed order KIOSK, optional GROSIR, NOTIFICATION,
     * WALLET. That gives 3 or 4 tabs, and the first one is selected at the end.
     */
    private void populateTabs(boolean showAgentLoyalty) {
        pagerAdapter.reset();

        getBinding().viewPager.c(4);
        getBinding().tabLayout.b(tabListener);
        getBinding().tabLayout.d();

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

        // The notification, wallet and grosir view fields are reassigned on every rebuild; the
        // prompts and badge hiding use these references.
        for (MainMenuItemView label : labels) {
            if (label.getMenuType() == MenuTarget.NOTIFICATION) {
                notificationView = label;
            } else if (label.getMenuType() == MenuTarget.WALLET) {
                walletView = label;
            } else if (label.getMenuType() == MenuTarget.GROSIR) {
                grosirView = label;
            }
            getBinding().tabLayout.a(
                getBinding().tabLayout.a().setCustomView(label)
            );
        }

        getBinding().tabLayout.b(0).select();

        // getStickyEvent leaves the sticky event on the bus, so the same entity is handed to the
        // view model again on every rebuild.
        final EntityHolder entityHolder =
            EventBus.getDefault().getStickyEvent(EntityHolder.class);

        if (entityHolder != null) {
            getViewModel().onUserLoaded(entityHolder.getEntity());
        }
    }

    /**
     * Nothing here runs in development mode, so no home tracking, no variable callback and no
     * prompt observer are set up.
     */
    private void setupLeanplum(boolean developmentMode) {
        if (!developmentMode) {
            analyticsTracker.advanceTo("HOME");

            Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
                @Override
                public void variablesChanged() {
                    getViewModel().loadTab(KudoLeanplumVariables.sShowAgentLoyaltyBadge);
                    getViewModel().setFabEnabled(KudoLeanplumVariables.sShowDiamondBadge);
                    // The handler removes itself after the first callback, so the badge flags are
                    // applied once per registration.
                    Leanplum.removeVariablesChangedHandler(this);
                }
            });

            if (i.f(this)) {
                getViewModel().onLoginChecked();
            }
            observeBadgeState();
        }
    }

    private void loadImage(String url, DisplayOptions options) {
        ImageUtils.displayImage(url, getBinding().drawerHeader.headerImage, options);
    }

    /**
     * Hides the profile and balance areas, and resets the avatar and header image to defaults.
     */
    @SuppressWarnings("deprecation") private void showLoggedOutState() {
        getBinding().drawerHeader.profileContainer.setVisibility(View.GONE);
        getBinding().drawerHeader.loginContainer.setVisibility(View.VISIBLE);
        multiStateView.setVisibility(View.GONE);
        getBinding().drawerHeader.headerOverlay.b(0);
        getBinding().drawerHeader.avatarImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_default_avatar));
        loadImage("drawable://" + R.drawable.bg_drawer_header, imageLoader);
    }

    /**
     * Balance shows state 3, the LOADING state, until the balance arrives.
     */
    private void showLoggedInState() {
        getBinding().drawerHeader.profileContainer.setVisibility(View.VISIBLE);
        multiStateView.setVisibility(View.VISIBLE);
        multiStateView.setViewState(3);
        getBinding().drawerHeader.loginContainer.setVisibility(View.GONE);
        getViewModel().requestProfileRefresh();
    }

    private void bindTutorial() {
        tutorialHelper.playIntro(getBinding().intro.introForeground, showcaseListener);
    }

    /**
     * Logo and title are mutually exclusive.
     */
    private void setLogoVisible(boolean visible) {
        logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setNotificationVisible(boolean visible) {
        // grosirTab is null when there was no action bar. INVISIBLE keeps its space in the
        // toolbar.
        if (grosirTab != null) {
            grosirTab.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK results go to the view model keyed by request code and never reach super; every other
        // result goes to super.
        if (resultCode == Activity.RESULT_OK) {
            getViewModel().postInboxSelection(requestCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Absent keys keep the previous value, false by default. The values are pushed to the view
     * model in onCreate, so changes after that have no effect there.
     */
    @Override public void receiveArguments(Bundle args) {
        if (args.containsKey("expired_session")) {
            expiredSession = args.getBoolean("expired_session");
        }

        if (args.containsKey("no_splash_screen")) {
            noSplashScreen = args.getBoolean("no_splash_screen");
        }
    }

    private void showNotificationPrompt() {
        final PromptPresenter promptPresenter =
            new PromptPresenter((b_3) new b_3(this)
                .c(R.string.prompt_notification_title)
                .d(R.string.prompt_notification_description)
                .e(R.dimen.main_menu_margin)
                .a(new android.support.v4.view.b.b_2())
                .h(R.dimen.prompt_size)
                .a(new CircleRippleEffect())
                .i(ContextCompat.getColor(this, R.color.prompt_background))
                .f(R.drawable.ic_prompt_notification)
                .g(ContextCompat.getColor(this, R.color.prompt_focal)),
                this::showGrosirPrompt
            );

        promptPresenter.show(notificationView);
    }

    private void showGrosirPrompt() {
        final PromptPresenter promptPresenter =
            new PromptPresenter((b_3) new b_3(this)
                .c(R.string.prompt_wallet_title)
                .d(R.string.prompt_wallet_description)
                .e(R.dimen.main_menu_margin)
                .a(new android.support.v4.view.b.b_2())
                .h(R.dimen.prompt_size)
                .i(ContextCompat.getColor(this, R.color.prompt_background))
                .f(R.drawable.ic_prompt_wallet)
                .g(ContextCompat.getColor(this, R.color.prompt_focal)),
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
     * true shows the overlay and locks the drawer closed; false hides it and unlocks the drawer.
     */
    private void setDrawerVisible(boolean visible) {
        getBinding().promptOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().drawerLayout.a(visible ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            : DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
