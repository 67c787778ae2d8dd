package kudo.mobile.app.mainmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dagger.android.AndroidInjection;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.event.RequestCompletedEvent;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

/**
 * First screen of the app. It shows the splash layout, then the menu tabs under a toolbar, with a
 * drawer holding the agent's profile header and the account shortcuts. Views, extras, threads and
 * activity results are wired by the generated {@link MainMenuActivity_}.
 */
public class MainMenuActivity extends AppCompatActivity {

    /**
     * Page counts of the tab pager: kiosk, notification and wallet, plus grosir for agents.
     */
    static final int GUEST_TAB_COUNT = 3;
    static final int AGENT_TAB_COUNT = 4;

    /**
     * Content state views: 0 shows the content, 1 the retry view, 3 the loading view.
     */
    static final int STATE_CONTENT = 0;
    static final int STATE_ERROR = 1;
    static final int STATE_LOADING = 3;

    /**
     * Screens opened from the drawer and header. They are named, not imported, so the main menu
     * starts even while a feature is left out of the build.
     */
    static final String SCREEN_LOGIN = "kudo.mobile.app.onboarding.login.LoginActivity_";
    static final String SCREEN_PROFILE = "kudo.mobile.app.onboarding.profile.ProfileSettingActivity_";
    static final String SCREEN_REGISTRATION = "kudo.mobile.app.onboarding.registration.RegistrationActivity_";
    static final String SCREEN_REFERRAL = "kudo.mobile.app.referralagent.ReferralAgentActivity_";
    static final String SCREEN_PROMO = "kudo.mobile.app.newsfeed.promo.PromoNewsActivity_";
    static final String SCREEN_FUND_HISTORY = "kudo.mobile.app.transactions.FundHistoryActivity_";
    static final String SCREEN_ACTIVE_TRANSACTIONS = "kudo.mobile.app.transactions.active.ListActiveTransactionActivity_";
    static final String SCREEN_SETTINGS = "kudo.mobile.app.onboarding.settings.SettingActivity_";

    View root;
    ViewPager viewPager;
    TabLayout tabLayout;
    View fragmentContainer;
    ImageView avatarImage;
    RelativeLayout profileLayout;
    FrameLayout splashLayout;
    Toolbar toolbar;
    KudoTextView titleText;
    ImageView logoImage;
    CircleImageView profileImage;
    DrawerLayout drawerLayout;
    KudoButton actionButton;
    KudoTextView nameText;
    KudoTextView idText;
    View balanceLayout;
    MultiStateView stateView;
    MultiStateView contentStateView;
    ImageView icon1;
    TextView label1;
    ImageView icon2;
    TextView label2;
    ImageView icon3;
    TextView label3;
    ImageView icon4;
    TextView label4;
    ImageView icon5;
    TextView label5;
    ImageView icon6;
    TextView label6;
    ImageView icon7;
    TextView label7;
    ImageView icon8;
    TextView label8;
    TextView balanceText;
    TextView pointsText;
    TextView label9;
    TextView label10;
    View headerView;
    RelativeLayout layout1;
    RelativeLayout layout2;
    ImageView image1;
    ImageView image2;

    /**
     * Extras: the session ran out, the account is blocked, open without the splash, the tab to
     * open, and the wallet has just been linked.
     */
    boolean expiredSession;
    boolean accessForbidden;
    boolean noSplashScreen;
    ServiceType targetIndex;
    boolean firstLinked;

    /**
     * Set when the server was switched (request 10). Kept across recreation so the rebuilt screen
     * skips the splash and reloads from the new server.
     */
    boolean onChangeServer;

    AppPrefs prefs;

    /**
     * Session and tab fragments of the main menu, set by the component (see
     * {@link MainMenuActivityMembersInjector}).
     */
    MainMenuView menuBridge;

    ShopPagerAdapter pagerAdapter;

    /**
     * Session values read by loadInBackground and shown by updateViews.
     */
    private volatile boolean guest = true;
    private volatile String agentId;
    private volatile int activeStatus;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(this);
    }

    /**
     * Runs once the views are bound: toolbar and drawer, tabs, the splash, and the first load.
     */
    void initViews() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        titleText.setText(MainMenuResources.Strings.main_menu_title);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                MainMenuResources.Strings.navigation_drawer_description,
                MainMenuResources.Strings.navigation_drawer_description);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        guest = menuBridge.isGuestMode();
        pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), firstLinked,
                menuBridge, new StringResolver(this),
                guest ? GUEST_TAB_COUNT : AGENT_TAB_COUNT);
        viewPager.setOffscreenPageLimit(AGENT_TAB_COUNT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The splash stays up for the first update; a server switch or the extra skips it.
        if (noSplashScreen || onChangeServer) {
            splashLayout.setVisibility(View.GONE);
        } else {
            splashLayout.setVisibility(View.VISIBLE);
            runDelayedUpdate();
        }

        if (expiredSession) {
            showAlertDialog(false, getString(MainMenuResources.Strings.session_expired_title),
                    getString(MainMenuResources.Strings.session_expired_message),
                    getString(MainMenuResources.Strings.button_ok), "expired_session",
                    (dialog, which) -> openScreen(SCREEN_LOGIN, 1), true);
        } else if (accessForbidden) {
            showAlertDialog(false, getString(MainMenuResources.Strings.access_forbidden_title),
                    getString(MainMenuResources.Strings.access_forbidden_message),
                    getString(MainMenuResources.Strings.button_ok), "access_forbidden", null, true);
        }

        contentStateView.setViewState(STATE_LOADING);
        loadInBackground(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public void onEvent(RequestCompletedEvent event) {
        loadInBackground(49);
    }

    //==============================================================================================
    // Loading
    //==============================================================================================

    /**
     * Reads the session off the main thread, then updates the views. The type is the request
     * that asked for the load (0 for the first one).
     */
    void loadInBackground(int type) {
        guest = menuBridge.isGuestMode();
        agentId = prefs.getAgentId().get();
        activeStatus = prefs.getActiveStatus().get();
        updateViews();
    }

    /**
     * Ends the splash once the first update is due.
     */
    void runDelayedUpdate() {
        splashLayout.setVisibility(View.GONE);
    }

    /**
     * Refreshes a second after a result came back, so the screen it opened has saved its state.
     */
    void runDelayedRefresh() {
        refreshViews();
    }

    /**
     * Shows the session read by loadInBackground: guests get the login button and three tabs,
     * agents their id, status and the grosir tab.
     */
    protected void updateViews() {
        contentStateView.setViewState(STATE_CONTENT);
        stateView.setViewState(STATE_CONTENT);
        if (guest) {
            nameText.setText(MainMenuResources.Strings.guest_name);
            idText.setText("");
            idText.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            actionButton.setText(MainMenuResources.Strings.action_login);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            nameText.setText(MainMenuResources.Strings.agent_name);
            idText.setText(agentId);
            idText.setVisibility(TextUtils.isEmpty(agentId) ? View.GONE : View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
        // Status 2 and 5 (not yet registered as agent) show the registration banner.
        findViewById(MainMenuResources.Id.view_status_not_registered).setVisibility(
                !guest && (activeStatus == 2 || activeStatus == 5) ? View.VISIBLE : View.GONE);
        final int tabCount = guest ? GUEST_TAB_COUNT : AGENT_TAB_COUNT;
        if (pagerAdapter.getCount() != tabCount) {
            pagerAdapter.setType(tabCount);
            pagerAdapter.notifyDataSetChanged();
        }
        refreshViews();
    }

    /**
     * Selects the tab asked for by targetIndex, once; its ordinal follows the agent tab order.
     */
    protected void refreshViews() {
        if (targetIndex != null) {
            int position = targetIndex.ordinal();
            if (pagerAdapter.getCount() == GUEST_TAB_COUNT && position > 0) {
                // Without the grosir tab every later page moves one to the left.
                position = Math.max(position - 1, 0);
            }
            viewPager.setCurrentItem(position, false);
            targetIndex = null;
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * Shows a dialog with one button; the tag names it for the fragment manager's log only.
     */
    public void showAlertDialog(boolean showConfirmation, CharSequence title, CharSequence message,
            CharSequence positiveButtonText, String negativeButtonText,
            DialogInterface.OnClickListener positiveButtonListener, boolean disableAfterClick) {
        if (isFinishing()) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(showConfirmation)
                .setPositiveButton(positiveButtonText, positiveButtonListener);
        final AlertDialog dialog = builder.create();
        if (disableAfterClick) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    private void openScreen(String className, int requestCode) {
        final Intent intent = new Intent().setClassName(this, className);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    private void openForAgent(String className, int requestCode) {
        if (guest) {
            openScreen(SCREEN_LOGIN, 1);
        } else {
            openScreen(className, requestCode);
        }
    }

    //==============================================================================================
    // Clicks
    //==============================================================================================

    void onAvatarLayoutClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        openForAgent(SCREEN_PROFILE, 11);
    }

    void onContentStateViewClicked() {
        contentStateView.setViewState(STATE_LOADING);
        loadInBackground(0);
    }

    void onStatusNotRegisteredClicked() {
        openScreen(SCREEN_REGISTRATION, 12);
    }

    void onRedeemPointClicked() {
        openForAgent(SCREEN_FUND_HISTORY, 40);
    }

    void onFailedTransferClicked() {
        openForAgent(SCREEN_FUND_HISTORY, 41);
    }

    void onRefundPointClicked() {
        openForAgent(SCREEN_FUND_HISTORY, 42);
    }

    void onRequestAgentClicked() {
        openForAgent(SCREEN_REFERRAL, 43);
    }

    void onTransferAgentClicked() {
        openForAgent(SCREEN_REFERRAL, 44);
    }

    void onUpgradeAgentClicked() {
        openScreen(SCREEN_REGISTRATION, 45);
    }

    void onFeatureAnnouncementClicked() {
        openScreen(SCREEN_PROMO, 46);
    }

    void onDisableLoginDisclaimerClicked() {
        openScreen(SCREEN_SETTINGS, 47);
    }

    void onLayout1Clicked() {
        openForAgent(SCREEN_ACTIVE_TRANSACTIONS, 51);
    }

    void onLayout2Clicked() {
        openForAgent(SCREEN_FUND_HISTORY, 48);
    }

    void onActionButtonClicked() {
        openScreen(SCREEN_LOGIN, 1);
    }

    //==============================================================================================
    // Results
    //==============================================================================================

    /**
     * Login: a signed-in agent gets the agent menu.
     */
    void onRequestCode1Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(1);
    }

    /**
     * Server switch: remembered, then the screen is rebuilt for the new server.
     */
    void onRequestCode10Result(int resultCode) {
        onChangeServer = resultCode == RESULT_OK;
    }

    void afterRequestCode10Result(int resultCode) {
        if (onChangeServer) recreate();
    }

    void onRequestCode11Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(11);
    }

    void onRequestCode40Result(int resultCode) {
        if (resultCode == RESULT_OK) runDelayedRefresh();
    }

    void onRequestCode41Result(int resultCode) {
        if (resultCode == RESULT_OK) runDelayedRefresh();
    }

    void onRequestCode42Result(int resultCode) {
        if (resultCode == RESULT_OK) runDelayedRefresh();
    }

    void onRequestCode43Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(43);
    }

    void onRequestCode44Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(44);
    }

    void onRequestCode45Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(45);
    }

    void onRequestCode46Result(int resultCode) {
        if (resultCode == RESULT_OK) runDelayedRefresh();
    }

    void onRequestCode47Result(int resultCode) {
        if (resultCode == RESULT_OK) loadInBackground(47);
    }

    /**
     * Fund history confirmed: the wallet tab is shown.
     */
    void onRequestCode48Ok() {
        targetIndex = ServiceType.WALLET;
        refreshViews();
    }

    void onRequestCode51Result(int resultCode) {
        if (resultCode == RESULT_OK) runDelayedRefresh();
    }

    /**
     * Result 33 means the session ended on the screen that was open: back to login.
     */
    void onRequestCode20Result33() {
        expiredSession = true;
        openScreen(SCREEN_LOGIN, 1);
    }
}
