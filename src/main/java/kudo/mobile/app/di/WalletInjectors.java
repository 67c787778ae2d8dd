/*
 * Registers activity injectors for the OVO wallet, remittance, Tuva and driver onboarding screens
 * into the map the root component passes in, with one private method per group. Every lambda calls
 * injectKudoBaseActivity first, passing either a view model factory bound to one view model class
 * or the plain factory, and then sets the screen's own fields from the component's providers.
 * Remittance, Tuva and driver onboarding build their API and repository providers once per
 * registration call and capture them in every lambda of their group. Only the remittance tutorial
 * screen supplies a fragment injector map.
 */
package kudo.mobile.app.di;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import kudo.mobile.app.bridge.WalletFeatureFlag;
import kudo.mobile.app.common.preference.ActiveStatusProviderFactory;
import kudo.mobile.app.common.preference.AppPreferencesFactory;
import kudo.mobile.app.common.preference.SecureUserPreferencesFactory;
import kudo.mobile.app.di.module.WalletProvidesFactory;
import kudo.mobile.app.di.module.WalletRepositoryProvidesFactory;
import kudo.mobile.app.driveronboarding.di.DriverOnboardingModule;
import kudo.mobile.app.driveronboarding.di.ProvideDriverOnboardingApiFactory;
import kudo.mobile.app.driveronboarding.factory.CompletedSubmissionRepositoryFactory;
import kudo.mobile.app.driveronboarding.factory.SubmissionApiHolderFactory;
import kudo.mobile.app.driveronboarding.factory.SubmissionHelperFactory;
import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationActivity;
import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModel;
import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModelFactory;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionAdapterFactory;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListActivity;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListActivityMembersInjector;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListModule;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListViewModel;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListViewModelFactory;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailActivity;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailActivityMembersInjector;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailModule;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailViewModel;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailViewModelFactory;
import kudo.mobile.app.driveronboarding.form.completed.detail.MilestonesAdapter;
import kudo.mobile.app.driveronboarding.form.completed.detail.MilestonesAdapterFactory;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingActivity;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModelFactory;
import kudo.mobile.app.driveronboarding.form.olddap.OldInformationOnboardingActivity;
import kudo.mobile.app.driveronboarding.form.olddap.OldInformationOnboardingViewModel;
import kudo.mobile.app.driveronboarding.form.olddap.OldInformationOnboardingViewModelFactory;
import kudo.mobile.app.ordercore.di.ProvideOrderApiFactory;
import kudo.mobile.app.ordercore.repository.OrderSignatureRepositoryFactory;
import kudo.mobile.app.ordercore.repository.PlaceOrderRequestFactory;
import kudo.mobile.app.ovotuva.base.TuvaNavigator;
import kudo.mobile.app.ovotuva.data.TuvaPreferencesFactory;
import kudo.mobile.app.ovotuva.data.TuvaRepositoryFactory;
import kudo.mobile.app.ovotuva.data.TuvaViewModelFactory;
import kudo.mobile.app.ovotuva.di.TuvaApiFactory;
import kudo.mobile.app.ovotuva.di.TuvaModule;
import kudo.mobile.app.ovotuva.di.TuvaNavigatorFactory;
import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormActivity;
import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormViewModel;
import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormViewModelFactory;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity_MembersInjector;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialViewModel;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialViewModelFactory;
import kudo.mobile.app.ovotuva.preferences.TuvaSharedPreferencesFactory;
import kudo.mobile.app.remittance.di.ProvideGsonFactory;
import kudo.mobile.app.remittance.di.ProvideRemittanceApiFactory;
import kudo.mobile.app.remittance.di.ProvideTutorialApiFactory;
import kudo.mobile.app.remittance.di.RemittanceModule;
import kudo.mobile.app.remittance.repository.RemittanceLocalSourceFactory;
import kudo.mobile.app.remittance.repository.RemittanceManager;
import kudo.mobile.app.remittance.repository.RemittanceManagerFactory;
import kudo.mobile.app.remittance.repository.RemittanceRepositoryFactory;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentActivity;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentViewModel;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentViewModelFactory;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuActivity;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuViewModel;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuViewModelFactory;
import kudo.mobile.app.remittance.screen.router.RemittanceRouterActivity;
import kudo.mobile.app.remittance.screen.router.RemittanceRouterViewModel;
import kudo.mobile.app.remittance.screen.router.RouterViewModelFactory;
import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialActivity;
import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel;
import kudo.mobile.app.remittance.screen.tutorial.TutorialViewModelFactory;
import kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemFragment;
import kudo.mobile.app.remittance.service.RemittanceCallAdapterFactory;
import kudo.mobile.app.remittance.settings.RemittanceSettingsFactory;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.detail.WalletDetailActivity_MembersInjector;
import kudo.mobile.app.wallet.detail.WalletDetailModule;
import kudo.mobile.app.wallet.detail.WalletDetailModule_ProvideAdapterFactory;
import kudo.mobile.app.wallet.detail.WalletDetailViewModel;
import kudo.mobile.app.wallet.detail.WalletDetailViewModel_Factory;
import kudo.mobile.app.wallet.detail.ovo.OvoModule;
import kudo.mobile.app.wallet.detail.ovo.OvoModuleFactory;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivityMembersInjector;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivityMembersInjector;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailViewModel;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailViewModelFactory;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutActivity;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutActivity_MembersInjector;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutViewModel;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutViewModel_Factory;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity_MembersInjector;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryModule;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryModule_ProvideAdapterFactory;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryViewModel;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryViewModel_Factory;
import kudo.mobile.app.wallet.history.ovo.detail.OvoFundHistoryDetailActivity;
import kudo.mobile.app.wallet.link.OvoConnectActivity;
import kudo.mobile.app.wallet.link.OvoConnectActivityMembersInjector;
import kudo.mobile.app.wallet.link.OvoConnectSuccessActivity;
import kudo.mobile.app.wallet.link.OvoConnectSuccessActivityMembersInjector;
import kudo.mobile.app.wallet.link.OvoConnectViewModel;
import kudo.mobile.app.wallet.link.OvoConnectViewModelFactory;
import kudo.mobile.app.wallet.link.OvoOtpInputActivity;
import kudo.mobile.app.wallet.link.OvoOtpInputActivityMembersInjector;
import kudo.mobile.app.wallet.link.OvoOtpInputViewModel;
import kudo.mobile.app.wallet.link.OvoOtpInputViewModelFactory;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivityMembersInjector;
import kudo.mobile.app.wallet.link.OvoOtpInformationViewModel;
import kudo.mobile.app.wallet.link.OvoOtpInformationViewModelFactory;
import kudo.mobile.app.wallet.migration.ConfirmationActivityMembersInjector;
import kudo.mobile.app.wallet.migration.ConfirmationViewModelFactory;
import kudo.mobile.app.wallet.migration.ProcessActivityMembersInjector;
import kudo.mobile.app.wallet.migration.ProcessViewModelFactory;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationActivity;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationViewModel;
import kudo.mobile.app.wallet.migration.SppMigrationProcessActivity;
import kudo.mobile.app.wallet.migration.SppMigrationProcessViewModel;
import kudo.mobile.app.wallet.migration.SppMigrationSuccessActivity;
import kudo.mobile.app.wallet.migration.SuccessActivityMembersInjector;
import kudo.mobile.app.wallet.injection.ProvideWalletFeatureServiceFactory;
import kudo.mobile.app.wallet.link.OvoTncWebViewActivity;
import kudo.mobile.app.wallet.ovoprofile.OvoProfileActivity;
import kudo.mobile.app.wallet.ovoprofile.OvoProfileViewModel;
import kudo.mobile.app.wallet.ovoprofile.OvoProfileViewModelFactory;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormActivity;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormViewModel;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormViewModelFactory;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeResultActivity;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeResultActivityMembersInjector;
import kudo.mobile.app.wallet.ovopin.OvoPinViewModel;
import kudo.mobile.app.wallet.ovopin.OvoPinViewModelFactory;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivityMembersInjector;
import kudo.mobile.app.wallet.payment.PaymentMethodLoaderFactory;
import kudo.mobile.app.wallet.topup.BalanceTopUpModule;
import kudo.mobile.app.wallet.topup.BalanceTopUpModule_ProvideBankAdapterFactory;
import kudo.mobile.app.wallet.topup.BankChannelAdapter;
import kudo.mobile.app.wallet.topup.DetailTopUpModule;
import kudo.mobile.app.wallet.topup.DetailTopUpModule_ProvideGroupAdapterFactory;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity_MembersInjector;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailActivity_MembersInjector;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailViewModel;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailViewModel_Factory;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpViewModel;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpViewModel_Factory;
import kudo.mobile.app.wallet.topup.OvoNearbyOutletTopUpActivity;
import kudo.mobile.app.wallet.topup.OvoNearbyOutletTopUpActivity_MembersInjector;
import kudo.mobile.app.wallet.topup.OvoNearbyOutletTopUpViewModel;
import kudo.mobile.app.wallet.topup.OvoNearbyOutletTopUpViewModel_Factory;
import kudo.mobile.app.wallet.topup.OvoWebViewActivity;
import kudo.mobile.app.wallet.topup.TopUpGroupAdapter;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseActivity;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseActivity_MembersInjector;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseViewModel;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseViewModelFactory;
import kudo.mobile.app.wallet.transactions.PaymentMethodListAdapterFactory;
import kudo.mobile.app.wallet.transactions.ProductOrderAdapterFactory;
import kudo.mobile.app.wallet.transactions.TransactionModule;

/**
 * The injectors of the wallet, top-up, finance, remittance and driver onboarding part's screens,
 * which the root component registers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class WalletInjectors {

  // Only holds static registration code, so the constructor is private and never called.
  private WalletInjectors() {
  }

  // Entry point the root component calls with itself and the activity map; each helper only adds
  // entries, so the map holds all four groups' screens once this returns.
  static void activities(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // Each group registers its own activity classes, none shared with another group, so the call
    // order does not change which injector a class ends up with.
    ovo(c, map);
    remittance(c, map);
    tuva(c, map);
    driverOnboarding(c, map);
  }

  /** The OVO wallet screens (KudoBaseActivity): detail, top-up, link, cash-out, history, PIN. */
  private static void ovo(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // Like most OVO screens below, the view model factory is built over
    // c.walletRepositoryProvider, handing the view model factory the provider rather than a
    // resolved repository.
    DaggerActivityInjectorComponent.register(map, WalletDetailActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          WalletDetailViewModel.class, WalletDetailViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      // A fresh WalletDetailModule is created per injection to supply the list adapter.
      WalletDetailActivity_MembersInjector.injectAdapter(activity,
          WalletDetailModule_ProvideAdapterFactory.create(new WalletDetailModule()).get());
      // Navigator and tracker are resolved from the component's providers at injection time.
      WalletDetailActivity_MembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      WalletDetailActivity_MembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
    });
    // The OVO detail screen reuses WalletDetailModule's adapter factory, so both detail screens
    // get adapters of the same provision.
    DaggerActivityInjectorComponent.register(map, WalletOvoDetailActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          WalletOvoDetailViewModel.class, WalletOvoDetailViewModelFactory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      WalletOvoDetailActivityMembersInjector.injectAdapter(activity,
          WalletDetailModule_ProvideAdapterFactory.create(new WalletDetailModule()).get());
      WalletOvoDetailActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
      // User status is derived by CounterSourceFactory from the user store resolved at this
      // moment; the top-up screen below feeds its preferences the same way.
      WalletOvoDetailActivityMembersInjector.injectUserStatus(activity,
          CounterSourceFactory.provideCounterSource(c.userStoreProvider.get()));
      WalletOvoDetailActivityMembersInjector.injectWalletNavigator(activity,
          c.walletPreferencesProvider.get());
    });
    // This screen has no view model of its own, so it gets the plain view model factory; only its
    // adapter and tracker are set after the base members.
    DaggerActivityInjectorComponent.register(map, OvoUpgradeActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
          DaggerActivityInjectorComponent.noFragmentInjector());
      // A new OvoModule from wallet.detail.ovo per injection supplies the adapter.
      OvoUpgradeActivityMembersInjector.injectAdapter(activity,
          OvoModuleFactory.create(new OvoModule()).get());
      OvoUpgradeActivityMembersInjector.injectAnalytics(activity, c.analyticsTrackerProvider.get());
    });
    // Only base members are injected; the form's view model is built over the wallet repository
    // provider.
    DaggerActivityInjectorComponent.register(map, OvoUpgradeFormActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            OvoUpgradeFormViewModel.class, OvoUpgradeFormViewModelFactory.create(
                c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector()));
    // Plain view model factory; the screen's own members come from wallet preferences, a router
    // and the tracker.
    DaggerActivityInjectorComponent.register(map, OvoUpgradeResultActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
          DaggerActivityInjectorComponent.noFragmentInjector());
      OvoUpgradeResultActivityMembersInjector.injectWalletViewModel(activity,
          c.walletPreferencesProvider.get());
      // Fully qualified because a different OvoModule, from wallet.detail.ovo, is imported and
      // used for the upgrade adapter above; this one comes from wallet.injection.
      OvoUpgradeResultActivityMembersInjector.injectWalletRouter(activity,
          ProvideWalletFeatureServiceFactory.create(
              new kudo.mobile.app.wallet.injection.OvoModule()).get());
      OvoUpgradeResultActivityMembersInjector.injectAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
    });
    // Web view screen: base members with the plain factory and nothing more.
    DaggerActivityInjectorComponent.register(map, OvoTncWebViewActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    // Profile screen: base members only, with a view model over the wallet repository provider.
    DaggerActivityInjectorComponent.register(map, OvoProfileActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            OvoProfileViewModel.class, OvoProfileViewModelFactory.create(
                c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector()));
    DaggerActivityInjectorComponent.register(map, OvoBalanceTopUpActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoBalanceTopUpViewModel.class, OvoBalanceTopUpViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      // The module's provider result is cast to BankChannelAdapter; if it returned another type
      // this line would throw ClassCastException when the screen is injected.
      OvoBalanceTopUpActivity_MembersInjector.setBankAdapter(activity, (BankChannelAdapter)
          BalanceTopUpModule_ProvideBankAdapterFactory.create(new BalanceTopUpModule()).get());
      OvoBalanceTopUpActivity_MembersInjector.setAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
      // Preferences come from CounterSourceFactory over the user store, resolved per injection as
      // on the OVO detail screen.
      OvoBalanceTopUpActivity_MembersInjector.setPreferences(activity,
          CounterSourceFactory.provideCounterSource(c.userStoreProvider.get()));
      OvoBalanceTopUpActivity_MembersInjector.setWalletService(activity,
          c.walletPreferencesProvider.get());
    });
    // Detail top-up screen: group adapter and navigator after the base members.
    DaggerActivityInjectorComponent.register(map, OvoBalanceTopUpDetailActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoBalanceTopUpDetailViewModel.class, OvoBalanceTopUpDetailViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      // Cast to TopUpGroupAdapter for the setter; a different result type would fail with
      // ClassCastException at injection.
      OvoBalanceTopUpDetailActivity_MembersInjector.setGroupAdapter(activity, (TopUpGroupAdapter)
          DetailTopUpModule_ProvideGroupAdapterFactory.create(new DetailTopUpModule()).get());
      OvoBalanceTopUpDetailActivity_MembersInjector.setNavigator(activity,
          c.navigatorProvider.get());
    });
    // Nearby outlet top-up: a view model over the wallet repository and the navigator.
    DaggerActivityInjectorComponent.register(map, OvoNearbyOutletTopUpActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoNearbyOutletTopUpViewModel.class, OvoNearbyOutletTopUpViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      OvoNearbyOutletTopUpActivity_MembersInjector.setNavigator(activity,
          c.navigatorProvider.get());
    });
    // Web view screen: base members with the plain factory only.
    DaggerActivityInjectorComponent.register(map, OvoWebViewActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    // Connect screen: after the view model, it gets the navigator, wallet state from wallet
    // preferences and the tracker, each resolved at injection.
    DaggerActivityInjectorComponent.register(map, OvoConnectActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoConnectViewModel.class, OvoConnectViewModelFactory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      OvoConnectActivityMembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      OvoConnectActivityMembersInjector.injectWalletState(activity,
          c.walletPreferencesProvider.get());
      OvoConnectActivityMembersInjector.injectAnalytics(activity, c.analyticsTrackerProvider.get());
    });
    // Connect success has no view model; only navigator and tracker follow the base members.
    DaggerActivityInjectorComponent.register(map, OvoConnectSuccessActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
          DaggerActivityInjectorComponent.noFragmentInjector());
      OvoConnectSuccessActivityMembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      OvoConnectSuccessActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
    });
    // OTP information screen: view model over the wallet repository, then navigator and tracker.
    DaggerActivityInjectorComponent.register(map, OvoOtpInformationActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoOtpInformationViewModel.class, OvoOtpInformationViewModelFactory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      OvoOtpInformationActivityMembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      OvoOtpInformationActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
    });
    // OTP input screen takes the most members of the OVO group: location storage, session, wallet
    // manager, router and tracker.
    DaggerActivityInjectorComponent.register(map, OvoOtpInputActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoOtpInputViewModel.class, OvoOtpInputViewModelFactory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      // Location storage comes from a factory created on each injection over the context provider,
      // not from a provider kept by the component.
      OvoOtpInputActivityMembersInjector.injectLocationStorage(activity,
          AppPreferencesFactory.create(c.contextProvider).get());
      // The session is obtained through ProvideWalletServiceFactory over c.appModule, again
      // created per injection.
      OvoOtpInputActivityMembersInjector.injectSession(activity,
          ProvideWalletServiceFactory.create(c.appModule).get());
      OvoOtpInputActivityMembersInjector.injectWalletManager(activity,
          c.walletPreferencesProvider.get());
      OvoOtpInputActivityMembersInjector.injectRouter(activity, c.navigatorProvider.get());
      OvoOtpInputActivityMembersInjector.injectAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
    });
    // Cash-out screen: view model over the wallet repository plus one extra member.
    DaggerActivityInjectorComponent.register(map, OvoEarningCashoutActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoEarningCashoutViewModel.class, OvoEarningCashoutViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      OvoEarningCashoutActivity_MembersInjector.injectTracker(activity, c.navigatorProvider.get());
    });
    // Fund history: view model over the wallet repository and an adapter from a fresh
    // OvoFundHistoryModule.
    DaggerActivityInjectorComponent.register(map, OvoFundHistoryActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoFundHistoryViewModel.class, OvoFundHistoryViewModel_Factory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      OvoFundHistoryActivity_MembersInjector.injectAdapter(activity,
          OvoFundHistoryModule_ProvideAdapterFactory.create(new OvoFundHistoryModule()).get());
    });
    // History detail screen: base members with the plain factory only.
    DaggerActivityInjectorComponent.register(map, OvoFundHistoryDetailActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    DaggerActivityInjectorComponent.register(map, OvoPinWebViewActivity.class, activity -> {
      // OvoPinViewModelFactory takes no dependencies, unlike the other OVO view model factories.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          OvoPinViewModel.class, OvoPinViewModelFactory.create()),
          DaggerActivityInjectorComponent.noFragmentInjector());
      OvoPinWebViewActivityMembersInjector.injectConnectionStatus(activity,
          c.walletPreferencesProvider.get());
      OvoPinWebViewActivityMembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      // The token provider is built from the component's app providers module and application
      // provider and resolved at injection.
      OvoPinWebViewActivityMembersInjector.injectTokenProvider(activity,
          WalletRepositoryProvidesFactory.create(c.appProvidersModule, c.kudoApplicationProvider)
              .get());
      OvoPinWebViewActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
    });
    DaggerActivityInjectorComponent.register(map, PaymentMethodChooseActivity.class, activity -> {
      // The payment method loader receives both wallet providers unresolved, so repository and
      // preferences are read only when the loader is built through them.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          PaymentMethodChooseViewModel.class, PaymentMethodChooseViewModelFactory.create(
              PaymentMethodLoaderFactory.create(c.walletRepositoryProvider,
                  c.walletPreferencesProvider))),
          DaggerActivityInjectorComponent.noFragmentInjector());
      // One TransactionModule instance feeds both adapters of a single injection; a new one is
      // made for each activity.
      TransactionModule module = new TransactionModule();
      PaymentMethodChooseActivity_MembersInjector.setPaymentListAdapter(activity,
          PaymentMethodListAdapterFactory.create(module).get());
      PaymentMethodChooseActivity_MembersInjector.setOrderAdapter(activity,
          ProductOrderAdapterFactory.create(module).get());
      PaymentMethodChooseActivity_MembersInjector.setPaymentMethodManager(activity,
          c.walletPreferencesProvider.get());
      PaymentMethodChooseActivity_MembersInjector.setAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
      // A WalletFeatureFlag is created over the app preferences resolved now, and
      // WalletProvidesFactory.provideWallet turns it into the wallet config.
      PaymentMethodChooseActivity_MembersInjector.setWalletConfig(activity,
          WalletProvidesFactory.provideWallet(new WalletFeatureFlag(c.appPrefsProvider.get())));
      // Wallet flow and payment method manager both come from the same wallet preferences
      // provider.
      PaymentMethodChooseActivity_MembersInjector.setWalletFlow(activity,
          c.walletPreferencesProvider.get());
    });
    // Migration confirmation: view model over the wallet repository, then tracker and wallet
    // preferences.
    DaggerActivityInjectorComponent.register(map, SppMigrationConfirmationActivity.class,
        activity -> {
          c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
              SppMigrationConfirmationViewModel.class, ConfirmationViewModelFactory.create(
                  c.walletRepositoryProvider)),
              DaggerActivityInjectorComponent.noFragmentInjector());
          ConfirmationActivityMembersInjector.setAnalytics(activity,
              c.analyticsTrackerProvider.get());
          ConfirmationActivityMembersInjector.setWalletPrefs(activity,
              c.walletPreferencesProvider.get());
        });
    // Migration process: same view model source, with tracker, navigator and wallet preferences
    // set in turn.
    DaggerActivityInjectorComponent.register(map, SppMigrationProcessActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          SppMigrationProcessViewModel.class, ProcessViewModelFactory.create(
              c.walletRepositoryProvider)), DaggerActivityInjectorComponent.noFragmentInjector());
      ProcessActivityMembersInjector.setAnalytics(activity, c.analyticsTrackerProvider.get());
      ProcessActivityMembersInjector.setNavigator(activity, c.navigatorProvider.get());
      ProcessActivityMembersInjector.setWalletPrefs(activity, c.walletPreferencesProvider.get());
    });
    // Migration success has no view model; navigator and tracker follow the plain base injection.
    DaggerActivityInjectorComponent.register(map, SppMigrationSuccessActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.plainViewModelFactory(),
          DaggerActivityInjectorComponent.noFragmentInjector());
      SuccessActivityMembersInjector.setNavigator(activity, c.navigatorProvider.get());
      SuccessActivityMembersInjector.setAnalytics(activity, c.analyticsTrackerProvider.get());
    });
  }

  /** Remittance: router, tutorial (with its pages), consent and the main menu. */
  private static void remittance(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // One RemittanceModule instance is shared by the Gson, API and tutorial API factories below.
    final RemittanceModule module = new RemittanceModule();
    final Provider<EndpointRegistry> registry = c.endpointRegistryProvider;
    // The remittance group uses this module's Gson for both of its APIs and its call adapter, not
    // c.gsonProvider.
    final Provider<Gson> gson = ProvideGsonFactory.create(module);
    // Built once per call and captured by all four remittance screens; the manager provider itself
    // is not wrapped in DoubleCheck, only its local source is.
    final Provider<RemittanceManager> manager = RemittanceManagerFactory.create(
        RemittanceRepositoryFactory.create(
            ProvideRemittanceApiFactory.create(module, registry, c.okHttpClientProvider, gson,
                c.liveDataCallAdapterFactoryProvider),
            ProvideTutorialApiFactory.create(module, registry, c.okHttpClientProvider, gson,
                new Provider<RemittanceCallAdapterFactory>() {
                  @Override
                  public RemittanceCallAdapterFactory get() {
                    // Each get builds a new RemittanceCallAdapterFactory from the context and Gson
                    // resolved at that moment; only the tutorial API uses it, while the remittance
                    // API takes the shared LiveData adapter.
                    return new RemittanceCallAdapterFactory(c.contextProvider.get(), gson.get());
                  }
                })),
        // One local source for all the screens: the router leaves the chosen product group and
        // title there for the screen it opens next.
        DoubleCheck.provider(RemittanceLocalSourceFactory.create(
            RemittanceSettingsFactory.create(c.contextProvider),
            AppPreferencesFactory.create(c.contextProvider),
            ActiveStatusProviderFactory.create(c.contextProvider, c.keyManagerProvider,
                SecureUserPreferencesFactory.create(c.contextProvider)),
            c.sessionStoreProvider)));
    // Router screen: base members only, with a view model over the shared manager.
    DaggerActivityInjectorComponent.register(map, RemittanceRouterActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            RemittanceRouterViewModel.class, RouterViewModelFactory.create(manager)),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    DaggerActivityInjectorComponent.register(map, RemittanceTutorialActivity.class, activity -> {
      // The fragment map is built inside the lambda, so each tutorial activity injection gets its
      // own map; LinkedHashMap keeps the registration order.
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> pages =
          new LinkedHashMap<>();
      // Tutorial pages receive only the base fragment members, with the plain view model factory.
      DaggerActivityInjectorComponent.register(pages, RemittanceTutorialItemFragment.class,
          fragment -> c.injectKudoBaseFragment(fragment,
              DaggerActivityInjectorComponent.plainViewModelFactory()));
      // The pages map is passed through fragmentInjector, so RemittanceTutorialItemFragment pages
      // hosted by this activity can be injected; the tutorial view model gets the manager and the
      // tracker provider.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          RemittanceTutorialViewModel.class, TutorialViewModelFactory.create(manager,
              c.analyticsTrackerProvider)), DaggerActivityInjectorComponent.fragmentInjector(pages));
    });
    // Consent screen: view model over the manager and the tracker provider, no extra members.
    DaggerActivityInjectorComponent.register(map, RemittanceConsentActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            RemittanceConsentViewModel.class, RemittanceConsentViewModelFactory.create(manager,
                c.analyticsTrackerProvider)), DaggerActivityInjectorComponent.noFragmentInjector()));
    // The main menu also needs an order chain: an order API from c.orderModule, wrapped in a
    // signature repository and a place-order request; this chain and the view model use the
    // component's Gson, not the remittance one.
    DaggerActivityInjectorComponent.register(map, RemittanceMainMenuActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            RemittanceMainMenuViewModel.class, RemittanceMainMenuViewModelFactory.create(manager,
                PlaceOrderRequestFactory.create(OrderSignatureRepositoryFactory.create(
                    ProvideOrderApiFactory.create(c.orderModule, c.endpointRegistryProvider,
                        c.okHttpClientProvider, c.gsonProvider,
                        c.liveDataCallAdapterFactoryProvider))),
                c.analyticsTrackerProvider, c.gsonProvider)),
            DaggerActivityInjectorComponent.noFragmentInjector()));
  }

  /** OVO Tuva: the tutorial and the voucher form it leads to. */
  private static void tuva(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // One TuvaModule serves the API factory here and the tutorial navigator on each injection.
    final TuvaModule module = new TuvaModule();
    // A raw Provider captured by both Tuva screens; its element type goes unchecked, which the
    // class-level SuppressWarnings covers, and it is not wrapped in DoubleCheck.
    final Provider viewModel = TuvaViewModelFactory.create(
        TuvaRepositoryFactory.create(TuvaApiFactory.create(module, c.endpointRegistryProvider,
            c.okHttpClientProvider, c.gsonProvider, c.liveDataCallAdapterFactoryProvider)),
        TuvaPreferencesFactory.create(TuvaSharedPreferencesFactory.create(c.contextProvider)));
    // Tutorial screen: view model over the shared Tuva provider, then a navigator.
    DaggerActivityInjectorComponent.register(map, TuvaTutorialActivity.class, activity -> {
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          TuvaTutorialViewModel.class, TuvaTutorialViewModelFactory.create(viewModel)),
          DaggerActivityInjectorComponent.noFragmentInjector());
      // The navigator from the module is cast to TuvaNavigator; another result type would throw
      // ClassCastException at injection.
      TuvaTutorialActivity_MembersInjector.injectNavigator(activity,
          (TuvaNavigator) TuvaNavigatorFactory.create(module).get());
    });
    // Form screen: the shared Tuva provider plus the session store and tracker providers, with no
    // extra members.
    DaggerActivityInjectorComponent.register(map, TuvaFormActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            TuvaFormViewModel.class, TuvaFormViewModelFactory.create(viewModel,
                c.sessionStoreProvider, c.analyticsTrackerProvider)),
            DaggerActivityInjectorComponent.noFragmentInjector()));
  }

  /** Driver onboarding: the completed submissions, their detail, the old menu and success. */
  private static void driverOnboarding(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // A raw repository provider captured by the list and detail screens, built from a new
    // DriverOnboardingModule's API and the submission helper singleton.
    final Provider repository = CompletedSubmissionRepositoryFactory.create(
        SubmissionApiHolderFactory.create(ProvideDriverOnboardingApiFactory.create(
            new DriverOnboardingModule(), c.endpointRegistryProvider, c.okHttpClientProvider, c.gsonProvider,
            c.liveDataCallAdapterFactoryProvider)),
        SubmissionHelperFactory.getInstance());
    // Completed submissions list: view model over the shared repository and an adapter from a
    // fresh module per injection.
    DaggerActivityInjectorComponent.register(map, CompletedSubmissionListActivity.class,
        activity -> {
          c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
              CompletedSubmissionListViewModel.class,
              CompletedSubmissionListViewModelFactory.create(repository)),
              DaggerActivityInjectorComponent.noFragmentInjector());
          CompletedSubmissionListActivityMembersInjector.injectAdapter(activity,
              CompletedSubmissionAdapterFactory.create(new CompletedSubmissionListModule()).get());
        });
    // Submission detail: the same repository feeds its view model.
    DaggerActivityInjectorComponent.register(map, CompletedSubmissionDetailActivity.class,
        activity -> {
          c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
              CompletedSubmissionDetailViewModel.class,
              CompletedSubmissionDetailViewModelFactory.create(repository)),
              DaggerActivityInjectorComponent.noFragmentInjector());
          // Cast to MilestonesAdapter for the setter; a different result type would fail with
          // ClassCastException when the screen is injected.
          CompletedSubmissionDetailActivityMembersInjector.injectAdapter(activity,
              (MilestonesAdapter) MilestonesAdapterFactory.create(
                  new CompletedSubmissionDetailModule()).get());
        });
    // Registration success: base members only, with a view model factory taken from getInstance()
    // and no dependencies.
    DaggerActivityInjectorComponent.register(map, DriverSuccessRegistrationActivity.class,
        activity -> c.injectKudoBaseActivity(activity,
            DaggerActivityInjectorComponent.viewModelFactory(
                DriverSuccessRegistrationViewModel.class,
                DriverSuccessRegistrationViewModelFactory.getInstance()),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    // Old driver menu: base members only; its view model factory takes no dependencies.
    DaggerActivityInjectorComponent.register(map, OldDriverMenuOnboardingActivity.class,
        activity -> c.injectKudoBaseActivity(activity,
            DaggerActivityInjectorComponent.viewModelFactory(
                OldDriverMenuOnboardingViewModel.class,
                OldDriverMenuOnboardingViewModelFactory.create()),
            DaggerActivityInjectorComponent.noFragmentInjector()));
    // Old information screen: base members only, with a dependency-free view model factory.
    DaggerActivityInjectorComponent.register(map, OldInformationOnboardingActivity.class,
        activity -> c.injectKudoBaseActivity(activity,
            DaggerActivityInjectorComponent.viewModelFactory(
                OldInformationOnboardingViewModel.class,
                OldInformationOnboardingViewModelFactory.create()),
            DaggerActivityInjectorComponent.noFragmentInjector()));
  }
}
