/*
 * Drives the main menu screen. initializeMenu picks a LoginState and pushes it into
 * loginStateEvents, which switch-maps the profile and status-banner sources and gates tab, menu
 * and feature actions. Tab clicks go through onTabSelected, which maps an index to a ServiceType
 * using the layout GROSIR_ELIGIBLE selects. It blocks guests with a toast code and otherwise
 * publishes selection, analytics, tab-visibility and inbox events for the view to observe. Menu
 * actions and profile clicks call the MainMenuView navigator, which setNavigator must set first.
 * loginState mirrors loginStateEvents for data binding, and initializeMenu is the only place
 * either is written, always both together.
 */
package kudo.mobile.app.mainmenu.feature;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.exception.MainMenuException;
import kudo.mobile.app.mainmenu.interactor.MainMenuInteractor;
import kudo.mobile.app.mainmenu.menu.MenuAction;
import kudo.mobile.app.mainmenu.menu.MenuBadge;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.mainmenu.repository.MainMenuRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class MainMenuViewModel extends BaseViewModel {

  public final ObservableField<String> title;
  public final ObservableBoolean expanded;
  /**
   * Binding mirror of loginStateEvents; updateGrosirVisibility reads this one, while every other
   * login check reads loginStateEvents.
   */
  public final ObservableField<LoginState> loginState;
  public final ObservableField<Integer> selectedIndex;
  public final ObservableField<Boolean> fabEnabled;
  /**
   * Holds the repository's profile source while logged in and a source that emits null otherwise.
   * It swaps to a fresh source each time loginStateEvents changes.
   */
  public final LiveData<Resource<User>> userData;

  private final SessionStore accountStore;
  private final StringResolver legacyRouter;
  private final MainMenuRepository repository;

  private MainMenuInteractor appState;

  /**
   * Set by setWasLoggedIn before initializeMenu and used only to choose SESSION_EXPIRED.
   */
  private boolean wasLoggedIn;
  private Provider<UserRole> userTypeProvider;
  private LiveData<Resource<EarningBalanceTotal>> balanceData;
  private LiveData<Resource<MenuItemLabel>> menuData;
  private MutableLiveData<LoginState> loginStateEvents;
  private MutableLiveData<Exception> errors;
  private final SingleLiveEvent<Void> refreshEvents;
  private final SingleLiveEvent<Integer> toastEvents;
  private final MutableLiveData<MenuBadge> menuSelection;
  private final MutableLiveData<Integer> tabChanges;
  private final SingleLiveEvent<String> analyticsEvents;
  private final SingleLiveEvent<KudoCustomDimension> dimensionEvents;
  private final SingleLiveEvent<Object> inboxEvents;
  private final MediatorLiveData<Boolean> fabVisible;
  private final SingleLiveEvent<Boolean> grosirEvents;
  private final MediatorLiveData<String> avatarUrl;
  private final SingleLiveEvent<String> profileEvents;
  private final MutableLiveData<Boolean> firstTabVisible;
  private final MutableLiveData<Boolean> secondTabVisible;
  private final MutableLiveData<Boolean> thirdTabVisible;
  private final MutableLiveData<Boolean> fourthTabVisible;
  private final MutableLiveData<Integer> badgeCount;
  private final SingleLiveEvent<Void> profileRefreshEvents;
  private final SingleLiveEvent<Void> scrollEvents;
  private final SingleLiveEvent<MenuItemLabel> referralEvents;

  /**
   * Maps a drawer item id to the toast code posted when a guest picks that feature; the
   * constructor adds a single entry, so other ids look up null.
   */
  private Map<Integer, Integer> tabCodes;

  /**
   * Banner resource handed in by setMenuResponse; REFERRAL_AGENT dereferences it, so it must be
   * set before that action is clicked.
   */
  private Resource<MenuItemLabel> menuResponse;
  private MainMenuView navigator;

  MainMenuViewModel(final SessionStore account, final MainMenuInteractor app,
      final StringResolver legacy, final Provider<UserRole> userType,
      final MainMenuRepository repository) {
    this.title = new ObservableField<>();
    this.expanded = new ObservableBoolean();
    this.loginState = new ObservableField<>();
    this.selectedIndex = new ObservableField<>();
    this.fabEnabled = new ObservableField<>();
    this.loginStateEvents = new MutableLiveData<>();
    this.errors = new MutableLiveData<>();
    this.refreshEvents = new SingleLiveEvent<>();
    this.toastEvents = new SingleLiveEvent<>();
    this.menuSelection = new MutableLiveData<>();
    this.tabChanges = new MutableLiveData<>();
    this.analyticsEvents = new SingleLiveEvent<>();
    this.dimensionEvents = new SingleLiveEvent<>();
    this.inboxEvents = new SingleLiveEvent<>();
    this.fabVisible = new MediatorLiveData<>();
    this.grosirEvents = new SingleLiveEvent<>();
    this.avatarUrl = new MediatorLiveData<>();
    this.profileEvents = new SingleLiveEvent<>();
    this.firstTabVisible = new MutableLiveData<>();
    this.secondTabVisible = new MutableLiveData<>();
    this.thirdTabVisible = new MutableLiveData<>();
    this.fourthTabVisible = new MutableLiveData<>();
    this.badgeCount = new MutableLiveData<>();
    this.profileRefreshEvents = new SingleLiveEvent<>();
    this.scrollEvents = new SingleLiveEvent<>();
    this.referralEvents = new SingleLiveEvent<>();

    this.tabCodes = new HashMap<>();
    this.accountStore = account;
    this.appState = app;
    this.legacyRouter = legacy;
    this.userTypeProvider = userType;
    this.repository = repository;

    tabCodes.put(R.id.drawer_restricted_item, 48);

    // Mediator sources and switchMap results run only while observed, so nothing is fetched until
    // the view observes these LiveData.
    this.fabVisible.addSource(repository.getFeatureEnabled(), this::handleSessionCheck);
    // Each new LoginState makes fetchLoginData and fetchMenuData choose the sources behind
    // userData and menuData.
    this.userData = Transformations.switchMap(this.loginStateEvents, this::fetchLoginData);
    this.menuData = Transformations.switchMap(this.loginStateEvents, this::fetchMenuData);
    // avatarUrl observes userData, so observing avatarUrl alone is enough to load the profile.
    this.avatarUrl.addSource(this.userData, this::onUserLoaded);
    // Every requestProfileRefresh call fetches the earning balance again.
    this.balanceData = Transformations.switchMap(this.profileRefreshEvents, this::fetchProfileData);

    // Starts at 0 so observers get a number before any unread count arrives.
    this.badgeCount.setValue(0);
  }

  /**
   * The fab shows only when the flag resource succeeded with data true and the user is logged in.
   * A null resource or null data leaves fabVisible as it was. A flag arriving before
   * initializeMenu finds no login state and hides the fab.
   */
  private void handleSessionCheck(Resource r) {
    if (r != null && r.data != null) {
      if (r.data != null && this.loginStateEvents.getValue() != null && r.status == Status.SUCCESS
          && ((boolean) r.data) && this.isLoggedIn()) {
        this.fabVisible.setValue(true);
        this.appState.onFeatureEnabled();
      } else {
        this.fabVisible.setValue(false);
      }
    }
  }

  /**
   * Only LOGGED_IN and GROSIR_ELIGIBLE load the profile. Other states get a source that emits
   * null, so the old profile source stops feeding userData.
   */
  private LiveData fetchLoginData(LoginState state) {
    if (state != null && state.isLoggedIn()) {
      return repository.getProfile();
    } else {
      return new EmptyLiveDataFactory().create();
    }
  }

  private LiveData fetchMenuData(LoginState state) {
    if (state != null && state.isLoggedIn()) {
      return repository.getStatusBanner();
    } else {
      return new EmptyLiveDataFactory().create();
    }
  }

  /**
   * The Void trigger value is ignored; each refresh event simply asks the repository again.
   */
  private LiveData fetchProfileData(Void v1) {
    return repository.getEarningBalance();
  }

  final void postInboxSelection(int index) {
    // Only 46 acts. With GROSIR_ELIGIBLE the notification index is 2, giving
    // MenuBadge(NOTIFICATION, 2); otherwise it is 1, which resolves to NOTIFICATION, giving
    // MenuBadge(NOTIFICATION, 1).
    if (index == 46) {
      this.menuSelection.setValue(
          new MenuBadge(resolveTab(getTabIndex(ServiceType.NOTIFICATION)),
              getTabIndex(ServiceType.NOTIFICATION)));
    }
  }

  void onUserLoaded(Resource<User> resource) {
    if (resource != null && resource.status == Status.SUCCESS) {
      // The assert is checked only when assertions are enabled; without that, a SUCCESS with null
      // data throws NullPointerException at getAvatar.
      assert resource.data != null;
      if (!TextUtils.isEmpty(resource.data.getAvatar())) {
        this.avatarUrl.setValue((resource.data.getAvatar()));
      } else {
        // With no avatar, the facebook id goes through getLocalizedText. A result of unavailable,
        // in any case, falls back to the placeholder drawable URI; any other result is used as the
        // URL.
        String facebookId = repository.getLocalizedText(resource.data.getFacebookId());

        if ("unavailable".equalsIgnoreCase(facebookId)) {
          this.avatarUrl
              .setValue("drawable://" + R.drawable.ic_avatar_placeholder);
        } else {
          this.avatarUrl.setValue((facebookId));
        }
      }
    }
  }

  final void onLoginChecked() {
    // The flag is cleared before the event fires, so a later call fires again only after the
    // interactor reports shouldRefresh once more.
    if (this.appState.shouldRefresh()) {
      this.appState.clearRefresh();
      this.refreshEvents.call();
    }
  }

  final LiveData<LoginState> getLoginStateEvents() {
    return this.loginStateEvents;
  }

  final LiveData<Exception> getErrors() {
    return this.errors;
  }

  final SingleLiveEvent<Void> getRefreshEvents() {
    return this.refreshEvents;
  }

  final LiveData<MenuBadge> getMenuSelection() {
    return this.menuSelection;
  }

  final SingleLiveEvent<Integer> getToastEvents() {
    return this.toastEvents;
  }

  final LiveData<Integer> getTabChanges() {
    return this.tabChanges;
  }

  final SingleLiveEvent<String> getAnalyticsEvents() {
    return this.analyticsEvents;
  }

  final SingleLiveEvent<KudoCustomDimension> getDimensionEvents() {
    return this.dimensionEvents;
  }

  final SingleLiveEvent<Object> getInboxEvents() {
    return this.inboxEvents;
  }

  final LiveData<Boolean> getFabVisible() {
    return this.fabVisible;
  }

  final SingleLiveEvent<Boolean> getGrosirEvents() {
    return this.grosirEvents;
  }

  final LiveData<String> getAvatarUrl() {
    return this.avatarUrl;
  }

  final SingleLiveEvent<String> getProfileEvents() {
    return this.profileEvents;
  }

  final LiveData<Resource<MenuItemLabel>> getMenuData() {
    return menuData;
  }

  /**
   * Records the index for binding, then returns whatever source the repository gives for that
   * index.
   */
  final LiveData<Resource<Integer>> loadTabCount(final int index) {
    this.selectedIndex.set(index);
    return this.repository.updateStatus(index);
  }

  final LiveData<Boolean> getFirstTabVisible() {
    return this.firstTabVisible;
  }

  final LiveData<Boolean> getSecondTabVisible() {
    return this.secondTabVisible;
  }

  final LiveData<Boolean> getThirdTabVisible() {
    return this.thirdTabVisible;
  }

  final LiveData<Boolean> getFourthTabVisible() {
    return this.fourthTabVisible;
  }

  final LiveData<Integer> getBadgeCount() {
    return this.badgeCount;
  }

  final LiveData<Resource<EarningBalanceTotal>> getBalanceData() {
    return this.balanceData;
  }

  final LiveData<Void> getScrollEvents() {
    return this.scrollEvents;
  }

  final SingleLiveEvent<MenuItemLabel> getReferralEvents() {
    return referralEvents;
  }

  final void setNavigator(final MainMenuView navigator) {
    this.navigator = navigator;
  }

  final void setWasLoggedIn(final boolean wasLoggedIn) {
    this.wasLoggedIn = wasLoggedIn;
  }

  /**
   * ObservableBoolean.set notifies only when the value changes; notifyChange makes bindings
   * re-read even when it is the same.
   */
  final void setExpanded(final boolean expanded) {
    this.expanded.set(expanded);
    this.expanded.notifyChange();
  }

  final void onAccountVerified(final String userId, final String token) {
    if (this.appState.checkAccount(userId, token)) {
      this.scrollEvents.call();
    }
  }

  /**
   * Inbox links take precedence over wallet links, and null or empty links do nothing. Both routes
   * go through onTabSelected, so a guest gets its toast instead of a tab switch.
   */
  final void routeDeepLink(final String link) {
    if (!TextUtils.isEmpty(link) && this.appState.isInboxLink(link)) {
      this.onTabSelected(this.getTabIndex(ServiceType.NOTIFICATION));
    } else if (!TextUtils.isEmpty(link) && this.appState.isWalletLink(link)) {
      this.onTabSelected(this.getTabIndex(ServiceType.WALLET));
    }
  }

  final void setMenuResponse(final Resource<MenuItemLabel> menuResponse) {
    this.menuResponse = menuResponse;
  }

  final void saveUser(final User resource) {
    this.repository.saveUser(resource);
  }

  final void requestPermission(final Activity activity, final boolean checked) {
    // Permission is requested unless the manufacturer is oppo and the model is a1601 or x9009, all
    // compared ignoring case. OPPO with A1601 skips; OPPO with R9, or any other maker, requests.
    if (!this.appState.getManufacturer().equalsIgnoreCase("oppo")
        || (!this.appState.getModel().equalsIgnoreCase("a1601") && !this.appState.getModel()
        .equalsIgnoreCase("x9009"))) {
      this.appState.requestPermission(activity, checked);
    }
  }

  /**
   * Example: when eligible, index 1 resolves to WHOLESALE, posts MenuBadge(WHOLESALE, 1) and
   * BOTTOM_BAR_TO_ECOMMERCE_HOME, and shows tabs one and three. When not eligible, index 1
   * resolves to NOTIFICATION, posts GO_TO_INBOX, shows only tab four and fires inboxEvents.
   */
  final void onTabSelected(final int index) {
    final ServiceType kind = this.resolveTab(index);
    if (!this.blockIfGuest(kind)) {
      this.menuSelection.setValue(new MenuBadge(kind, index));
      final String event = this.resolveTabEvent(index);
      this.analyticsEvents.setValue(event);

      // Each case sets all four tab flags; only KIOS and WHOLESALE refresh the badge count.
      switch (resolveTab(index)) {
        case KIOS:
          this.firstTabVisible.setValue(true);
          this.secondTabVisible.setValue(true);
          this.thirdTabVisible.setValue(true);
          this.fourthTabVisible.setValue(false);
          updateBadgeCount();
          break;
        case WHOLESALE:
          this.firstTabVisible.setValue(true);
          this.secondTabVisible.setValue(false);
          this.thirdTabVisible.setValue(true);
          this.fourthTabVisible.setValue(false);
          updateBadgeCount();
          break;
        case NOTIFICATION:
          this.firstTabVisible.setValue(false);
          this.secondTabVisible.setValue(false);
          this.thirdTabVisible.setValue(false);
          this.fourthTabVisible.setValue(true);
          break;
        case WALLET:
          this.firstTabVisible.setValue(true);
          this.secondTabVisible.setValue(false);
          this.thirdTabVisible.setValue(false);
          this.fourthTabVisible.setValue(false);
          break;
      }

      if (index == this.getTabIndex(ServiceType.NOTIFICATION)) {
        this.inboxEvents.call();
      }
    }
  }

  /**
   * Only positive counts are written, so zero unread leaves the last shown count in place; guests
   * never update it.
   */
  private void updateBadgeCount() {
    if (isLoggedIn()) {
      final int unread = this.appState.getUnreadCount();
      if (unread > 0) {
        this.badgeCount.setValue(unread);
      }
    }
  }

  /**
   * Unlike onTabSelected, this skips the guest check, analytics and tab flags; a kind with no tab
   * gets index -1.
   */
  final void selectService(final ServiceType service) {
    this.menuSelection.setValue(new MenuBadge(service, this.getTabIndex(service)));
  }

  /**
   * When not eligible, NOTIFICATION and WHOLESALE both answer index 1; the inbox check comes
   * first, so GO_TO_INBOX wins.
   */
  private String resolveTabEvent(final int index) {
    String event;
    if (index == this.getTabIndex(ServiceType.NOTIFICATION)) {
      event = "GO_TO_INBOX";
    } else if (index == this.getTabIndex(ServiceType.WHOLESALE)) {
      event = "BOTTOM_BAR_TO_ECOMMERCE_HOME";
    } else if (index == this.getTabIndex(ServiceType.WALLET)) {
      event = "GO_TO_WALLET_HOME_DEPOSIT";
    } else {
      event = "GO_TO_HOME";
    }
    return event;
  }

  /**
   * Logged-in users get the feature posted to tabChanges plus custom dimension 5 carrying the user
   * id. Guests get the code from tabCodes, which is null for any id other than the mapped one.
   */
  final void onFeatureSelected(final int feature) {
    if (this.isLoggedIn()) {
      this.tabChanges.setValue(feature);
      final KudoCustomDimension dimension = new KudoCustomDimension(5, this.appState.getUserId());
      this.dimensionEvents.setValue(dimension);
    } else {
      this.toastEvents.setValue(this.tabCodes.get(feature));
    }
  }

  /**
   * Guests get no event and no navigation; the navigator must be set before a logged-in click.
   */
  public final void onProfileClicked() {
    if (isLoggedIn()) {
      this.profileEvents.setValue("GO_TO_ACCOUNT_PROFILE");
      this.navigator.openProfile();
    }
  }

  /**
   * KIOS is never blocked. For a guest, every other kind posts its own toast code and returns
   * true.
   */
  private boolean blockIfGuest(final ServiceType kind) {
    final boolean blocked;

    if (!isLoggedIn() && kind != ServiceType.KIOS) {
      blocked = true;

      switch (kind) {
        case NOTIFICATION:
          this.toastEvents.setValue(46);
          break;
        case WALLET:
          this.toastEvents.setValue(47);
          break;
        default:
          this.toastEvents.setValue(999);
          break;
      }
    } else {
      blocked = false;
    }

    return blocked;
  }

  /**
   * Eligible layout: KIOS 0, WHOLESALE 1, NOTIFICATION 2, WALLET 3. Otherwise KIOS 0, NOTIFICATION
   * 1 and WALLET 2, while WHOLESALE still answers 1. Unlisted kinds return -1.
   */
  final int getTabIndex(final ServiceType kind) {
    final int index;

    switch (kind) {
      case KIOS:
        index = 0;
        break;
      case WHOLESALE:
        index = 1;
        break;
      case NOTIFICATION:
        index = this.loginStateEvents.getValue() == LoginState.GROSIR_ELIGIBLE ? 2 : 1;
        break;
      case WALLET:
        index = this.loginStateEvents.getValue() == LoginState.GROSIR_ELIGIBLE ? 3 : 2;
        break;
      default:
        index = -1;
        break;
    }

    return index;
  }

  /**
   * Inverse of getTabIndex for the current layout. default shares case 0, so -1 or any
   * out-of-range index resolves to KIOS; index 3 gives WALLET in either layout.
   */
  private ServiceType resolveTab(final int index) {
    final ServiceType kind;

    switch (index) {
      default:
      case 0:
        kind = ServiceType.KIOS;
        break;
      case 1:
        kind = this.loginStateEvents.getValue() == LoginState.GROSIR_ELIGIBLE
            ? ServiceType.WHOLESALE : ServiceType.NOTIFICATION;
        break;
      case 2:
        kind = this.loginStateEvents.getValue() == LoginState.GROSIR_ELIGIBLE
            ? ServiceType.NOTIFICATION : ServiceType.WALLET;
        break;
      case 3:
        kind = ServiceType.WALLET;
        break;
    }

    return kind;
  }

  final void updateGrosirVisibility() {
    // This matches loginStateEvents only because initializeMenu sets both together.
    if (this.loginState.get() == LoginState.GROSIR_ELIGIBLE) {
      this.grosirEvents.setValue(true);
    } else {
      this.grosirEvents.setValue(false);
    }
  }

  public final void onMenuActionClicked(final MenuAction action) {
    // Only a known logged-out state combined with an enabled action shows the action's code. A
    // null state (before initializeMenu) or a disabled action such as PROMO or HELP navigates
    // instead.
    if (action.isEnabled() && this.loginStateEvents.getValue() != null && !this.loginStateEvents.getValue()
        .isLoggedIn()) {
      this.toastEvents.setValue(action.getCode());
    } else {
      switch (action) {
        case ACTIVE_TRX:
          this.navigator.openActiveTransactions();
          break;
        case PERFORMANCE:
          // The parsed value is unused; a non-numeric user id throws NumberFormatException.
          Long.parseLong(this.appState.getUserId());
          this.navigator.openPerformance();
          break;
        case PROMO:
          this.navigator.openPromo();
          break;
        case FAVORITE:
          this.navigator.openFavorites();
          break;
        case MY_CUSTOMER:
          this.navigator.openMyCustomers();
          break;
        case REFERRAL_AGENT:
          // A failed banner resource sends its data to referralEvents instead of opening the
          // referral screen.
          final boolean enabled = this.menuResponse.status == Status.SUCCESS;
          if (enabled) {
            this.navigator.openReferral();
          } else {
            this.referralEvents.setValue(this.menuResponse.data);
          }
          break;
        case STORE_ONBOARDING:
          // The user id must parse as a long; the token comes from the session store.
          this.navigator
              .openStoreOnboarding(Long.parseLong(this.appState.getUserId()),
                  this.accountStore.getToken());
          break;
        case SETTING:
          this.navigator.openSettings();
          break;
        case HELP:
          this.navigator.openHelp();
          break;
        default:
          break;
      }
    }
  }

  public final void onDefaultAction() {
    this.toastEvents.setValue(999);
  }

  final void setFabEnabled(final boolean enabled) {
    // Guests always get false, whatever enabled is.
    this.fabEnabled.set(isLoggedIn() && enabled);
  }

  private boolean isLoggedIn() {
    // A null state, as before initializeMenu, counts as logged out.
    return this.loginStateEvents.getValue() != null && this.loginStateEvents.getValue().isLoggedIn();
  }

  public final void requestProfileRefresh() {
    this.profileRefreshEvents.call();
  }

  final void initializeMenu() {
    // Uses the version name up to the first hyphen: 3.2.1-beta gives 3.2.1, and a name without a
    // hyphen is kept whole.
    this.title.set(String.format(this.legacyRouter.getString(R.string.title_version_format),
        this.appState.getVersionName().split("-")[0]));
    this.title.notifyChange();

    // States are checked in priority order. A stored error only posts to errors and leaves the
    // login state as it was. Next, an unverified account that was logged in expires the session.
    // Next, a first launch by a guest, an unverified account or one with an empty token is
    // FIRST_INSTALL.
    if (this.appState.hasError()) {
      this.errors.setValue(new MainMenuException(this.appState.getError()));
    } else if (!this.accountStore.isVerified() && this.wasLoggedIn) {
      this.loginStateEvents.setValue(LoginState.SESSION_EXPIRED);
      this.loginState.set(LoginState.SESSION_EXPIRED);
    } else if (this.appState.isFirstLaunch()
        && (this.userTypeProvider.get() == UserRole.GUEST
        || !this.accountStore.isVerified()
        || TextUtils.isEmpty(this.accountStore.getToken()))) {
      this.loginStateEvents.setValue(LoginState.FIRST_INSTALL);
      this.loginState.set(LoginState.FIRST_INSTALL);
    } else {
      // An AGENT with sShowGrosirTab gets the four-tab layout; an AGENT without it is LOGGED_IN,
      // and any other role is LOGGED_OUT.
      if (this.userTypeProvider.get() == UserRole.AGENT && KudoLeanplumVariables.sShowGrosirTab) {
        this.loginStateEvents.setValue(LoginState.GROSIR_ELIGIBLE);
        this.loginState.set(LoginState.GROSIR_ELIGIBLE);
      } else {
        if (this.userTypeProvider.get() == UserRole.AGENT) {
          this.loginStateEvents.setValue(LoginState.LOGGED_IN);
          this.loginState.set(LoginState.LOGGED_IN);
        } else {
          this.loginStateEvents.setValue(LoginState.LOGGED_OUT);
          this.loginState.set(LoginState.LOGGED_OUT);
        }
      }
    }

    // Forces bindings to re-read even when the same state was set again.
    this.loginState.notifyChange();

    // After the error branch the state may still be null, which counts as logged out and calls
    // onLoggedOut.
    if (this.loginStateEvents.getValue() != null && this.isLoggedIn()) {
      this.appState.onLoggedIn();
    } else {
      this.appState.onLoggedOut();
    }
  }

  /**
   * Only LOGGED_IN and GROSIR_ELIGIBLE count as logged in; the view model treats every other state
   * as a guest.
   */
  public enum LoginState {
    FIRST_INSTALL(false), LOGGED_OUT(false),
    LOGGED_IN(true), GROSIR_ELIGIBLE(true), ERROR(false), SESSION_EXPIRED(false);

    private final boolean loggedIn;

    LoginState(final boolean value) {
      this.loggedIn = value;
    }

    final boolean isLoggedIn() {
      return this.loggedIn;
    }
  }

  /**
   * The returned source overrides onActive() to pass null to setValue(). Logged-out states use it as their
   * source.
   */
  static final class EmptyLiveDataFactory<T> {

    /**
     * Each call builds a new source. onActive runs on every switch from no observers to some, so
     * null is sent again each time, not once.
     */
    final LiveData<T> create() {
      return new LiveData<T>() {

        @Override
        protected final void onActive() {
          setValue(null);
        }
      };
    }
  }
}
