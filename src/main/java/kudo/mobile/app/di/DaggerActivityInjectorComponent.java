/*
 * Builds the app's object graph once from the Application and serves it in two ways.
 * inject(KudoMobileApplication) fills the Application's fields, and activityInjectorProvider
 * supplies a dispatching injector that finds each activity's class in the map built by
 * activityInjectors. The constructor runs initialize, which only wires providers together and
 * calls get on none of them. Providers wrapped in DoubleCheck keep their first object for the
 * component's life, while the others go back to their factory on each get. Fragment injectors are
 * built per screen from small class-to-injection maps, and the entries shown here are all made by
 * register.
 */
package kudo.mobile.app.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.extra.interceptor.ExtraInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplicationMembersInjector;
import kudo.mobile.app.airtime.detail.PulsaOperatorListActivity;
import kudo.mobile.app.airtime.detail.PulsaOperatorListActivity_MembersInjector;
import kudo.mobile.app.airtime.detail.PulsaOperatorListAdapter;
import kudo.mobile.app.airtime.detail.PulsaOperatorListAdapterFactory;
import kudo.mobile.app.airtime.detail.PulsaOperatorListModuleHolder;
import kudo.mobile.app.airtime.detail.PulsaOperatorListViewModel;
import kudo.mobile.app.airtime.detail.PulsaOperatorListViewModelFactory;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivityMembersInjector;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormViewModel;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormViewModelFactory;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionRepositoryFactory;
import kudo.mobile.app.analytic.di.AnalyticsApiFactory;
import kudo.mobile.app.analytic.di.ServiceConfigFactory;
import kudo.mobile.app.analytic.di.ServiceModule;
import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.network.AnalyticsServiceConfig;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.analytic.tracking.AnalyticsTrackerFactory;
import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;
import kudo.mobile.app.balancetopup.BalanceTopUpMembersInjector;
import kudo.mobile.app.balancetopup.detail.BalanceTopUpDetailActivityInjector;
import kudo.mobile.app.balancetopup.detail.BalanceTopUpDetailActivity_;
import kudo.mobile.app.base.AnalyticsReporterFactory;
import kudo.mobile.app.base.ShippingDelegateFactory;
import kudo.mobile.app.base.ShippingRemoteDataSourceFactory;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.base.ShippingRepositoryFactory;
import kudo.mobile.app.billpay.api.BillPayConfig;
import kudo.mobile.app.billpay.api.livedata.LiveDataCallAdapterFactory_Factory;
import kudo.mobile.app.billpay.data.BillpayPreferences;
import kudo.mobile.app.billpay.data.BillpayPreferencesFactory;
import kudo.mobile.app.billpay.di.BillpayNetworkModule;
import kudo.mobile.app.billpay.di.BillpayRetrofitFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayApiFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayConfigFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayFormFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayOptionFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayPaymentFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpayServiceFactory;
import kudo.mobile.app.billpay.di.ProvidesBillpaySessionFactory;
import kudo.mobile.app.billpay.di.ProvidesOkHttpClientFactory;
import kudo.mobile.app.billpay.form.BillpayInputFormActivity;
import kudo.mobile.app.billpay.form.BillpayInputFormMembersInjector;
import kudo.mobile.app.billpay.form.BillpayInputFormViewModel;
import kudo.mobile.app.billpay.form.BillpayInputFormViewModelFactory;
import kudo.mobile.app.billpay.form.ItemUtilityChildLoaderFactory;
import kudo.mobile.app.billpay.form.denom.BillpayNominalFragment;
import kudo.mobile.app.billpay.form.denom.BillpayNominalFragmentMembersInjector;
import kudo.mobile.app.billpay.form.denom.BillpayNominalViewModel;
import kudo.mobile.app.billpay.form.denom.BillpayNominalViewModelFactory;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryActivity;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryActivity_MembersInjector;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryViewModel;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryViewModel_Factory;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionActivity;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionMembersInjector;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionModule;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionModuleAdapterFactory;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionViewModel;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionViewModelFactory;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionActivity;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionMembersInjector;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionModule;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionModuleAdapterFactory;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionViewModel;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionViewModelFactory;
import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.billpay.inquiry.BillPayServiceConfig;
import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.billpay.repository.BillPayRepositoryFactory;
import kudo.mobile.app.billpay.repository.LocalStorageFactory;
import kudo.mobile.app.billpay.repository.RemoteDataSourceFactory;
import kudo.mobile.app.bridge.PulsaSuggestionRepositoryFactory;
import kudo.mobile.app.bridge.SalesPerformanceGate;
import kudo.mobile.app.bridge.SalesPerformanceGateFactory;
import kudo.mobile.app.checkout.CheckoutActivityMembersInjector;
import kudo.mobile.app.checkout.CheckoutActivity_;
import kudo.mobile.app.checkout.CheckoutAddressListActivity_;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.app.common.di.NetworkModule;
import kudo.mobile.app.common.di.RestConfigProvideFactory;
import kudo.mobile.app.common.di.RetrofitServiceProvideFactory;
import kudo.mobile.app.common.di.StringModule;
import kudo.mobile.app.common.di.StringModuleProvideFactory;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.location.ShippingLocationsFactory;
import kudo.mobile.app.common.location.ShippingLocationsViewModelFactory;
import kudo.mobile.app.common.preference.AppPreferencesFactory;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.shipping.ShippingService;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.di.module.AirtimeProvidesFactory;
import kudo.mobile.app.di.module.AppProvidersModule;
import kudo.mobile.app.di.module.BillpayProvidesFactory;
import kudo.mobile.app.di.module.CreditProvidesFactory;
import kudo.mobile.app.di.module.HelpBProvidesFactory;
import kudo.mobile.app.di.module.HelpBackwardCompatProvidesFactory;
import kudo.mobile.app.di.module.HelpProvidesFactory;
import kudo.mobile.app.di.module.MainMenuBProvidesFactory;
import kudo.mobile.app.di.module.MainMenuProvidesFactory;
import kudo.mobile.app.di.module.OrderAndroidBProvidesFactory;
import kudo.mobile.app.di.module.OrderAndroidCProvidesFactory;
import kudo.mobile.app.di.module.OrderCoreBProvidesFactory;
import kudo.mobile.app.di.module.ProvideCommonUtilityFactory;
import kudo.mobile.app.di.module.ProvideConfigUtilityFactory;
import kudo.mobile.app.di.module.ProvideUtilityServiceFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatBProvidesFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatCProvidesFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatDProvidesFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatEProvidesFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatFProvidesFactory;
import kudo.mobile.app.di.module.PulsaBackwardCompatProvidesFactory;
import kudo.mobile.app.di.module.PulsaProvidesFactory;
import kudo.mobile.app.di.module.ReferralServiceProvidesFactory;
import kudo.mobile.app.di.module.SalesPerformanceProvidesFactory;
import kudo.mobile.app.di.module.UtilityBackwardCompatBProvidesFactory;
import kudo.mobile.app.di.module.UtilityBackwardCompatCProvidesFactory;
import kudo.mobile.app.di.module.UtilityBackwardCompatDProvidesFactory;
import kudo.mobile.app.di.module.UtilityBackwardCompatEProvidesFactory;
import kudo.mobile.app.di.module.UtilityBackwardCompatFProvidesFactory;
import kudo.mobile.app.di.module.UtilityProvidesFactory;
import kudo.mobile.app.driveronboarding.api.DriverOnboardingEndpoint;
import kudo.mobile.app.driveronboarding.di.DriverOnboardingModule;
import kudo.mobile.app.driveronboarding.di.ProvideOnboardingRestServiceFactory;
import kudo.mobile.app.errorreporting.HttpStatusLoggingInterceptor;
import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;
import kudo.mobile.app.finance.api.FinanceApiConfig;
import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity;
import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity_MembersInjector;
import kudo.mobile.app.finance.datalist.DataListAdapterModule;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity_MembersInjector;
import kudo.mobile.app.finance.datalist.FinanceDataListViewModel;
import kudo.mobile.app.finance.datalist.FinanceDataListViewModel_Factory;
import kudo.mobile.app.finance.datalist.ProvideAdapterFactory;
import kudo.mobile.app.finance.form.FinanceFormActivity;
import kudo.mobile.app.finance.form.FinanceFormActivityMembersInjector;
import kudo.mobile.app.finance.form.FinanceFormViewModel;
import kudo.mobile.app.finance.form.FinanceFormViewModelFactory;
import kudo.mobile.app.finance.injection.FinanceModule;
import kudo.mobile.app.finance.injection.ProvideApiFactory;
import kudo.mobile.app.finance.injection.ProvideRetrofitFactory;
import kudo.mobile.app.finance.menu.FinanceMenuActivity;
import kudo.mobile.app.finance.menu.FinanceMenuActivityMembersInjector;
import kudo.mobile.app.finance.menu.FinanceMenuViewModel;
import kudo.mobile.app.finance.menu.FinanceMenuViewModelFactory;
import kudo.mobile.app.finance.repository.FinanceRepository;
import kudo.mobile.app.finance.repository.FinanceRepositoryFactory;
import kudo.mobile.app.finance.repository.LoanApplicationCacheFactory;
import kudo.mobile.app.finance.repository.LoanRemoteDataSourceFactory;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivity;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivityMembersInjector;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuViewModel;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuViewModelFactory;
import kudo.mobile.app.finance.webview.FinanceWebViewActivity;
import kudo.mobile.app.finance.webview.FinanceWebViewActivityMembersInjector;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.help.HelpZendeskActivityMembersInjector;
import kudo.mobile.app.help.HelpZendeskActivity_;
import kudo.mobile.app.help.api.HelpContactApi;
import kudo.mobile.app.help.api.HelpServiceConfig;
import kudo.mobile.app.help.article.ArticleRepository;
import kudo.mobile.app.help.article.HelpArticleActivity;
import kudo.mobile.app.help.article.HelpArticleActivityInjector;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.category.HelpCategoryActivity;
import kudo.mobile.app.help.category.HelpCategoryMembersInjector;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_;
import kudo.mobile.app.help.contactus.HelpZendeskContactUsMembersInjector;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.data.LegacyHelpDataSource;
import kudo.mobile.app.help.di.HelpModule;
import kudo.mobile.app.help.di.HelpModule_ProvideApiClientFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideArticleDataSourceFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideContactChannelRepositoryFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideHelpApiFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideHelpCenterProviderFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideHelpRepositoryFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideRequestProviderFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideSectionDataSourceFactory;
import kudo.mobile.app.help.di.HelpModule_ProvideTicketDataSourceFactory;
import kudo.mobile.app.help.product.HelpProductActivity;
import kudo.mobile.app.help.product.HelpProductActivity_MembersInjector;
import kudo.mobile.app.help.section.HelpSectionActivity;
import kudo.mobile.app.help.section.SectionActivityMembersInjector;
import kudo.mobile.app.help.section.SectionRepository;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;
import kudo.mobile.app.help.ticket.TicketActivityMembersInjector;
import kudo.mobile.app.help.ticket.TicketRepository;
import kudo.mobile.app.mainmenu.MainMenuActivityMembersInjector;
import kudo.mobile.app.mainmenu.MainMenuActivity_;
import kudo.mobile.app.mainmenu.api.MainMenuApi;
import kudo.mobile.app.mainmenu.api.MainMenuApiConfig;
import kudo.mobile.app.mainmenu.backwardcompatibility.BaseFragmentMembersInjector;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.di.MainMenuApiServiceFactory;
import kudo.mobile.app.mainmenu.di.MainMenuModule;
import kudo.mobile.app.mainmenu.di.ShopApiFactory;
import kudo.mobile.app.mainmenu.shop.ShopDataPresenterFactory;
import kudo.mobile.app.mainmenu.shop.ShopFacade;
import kudo.mobile.app.mainmenu.shop.ShopFacadeFactory;
import kudo.mobile.app.mainmenu.shop.ShopFragmentMembersInjector;
import kudo.mobile.app.mainmenu.shop.ShopFragmentWrapper;
import kudo.mobile.app.mainmenu.shop.ShopRepositoryFactory;
import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;
import kudo.mobile.app.onboarding.TutorialActivityMembersInjector;
import kudo.mobile.app.onboarding.createpin.CreatePinFragment;
import kudo.mobile.app.onboarding.createpin.CreatePinModule;
import kudo.mobile.app.onboarding.createpin.CreatePinViewModel;
import kudo.mobile.app.onboarding.createpin.CreatePinViewModelFactory;
import kudo.mobile.app.onboarding.createpin.PinReadyFragment;
import kudo.mobile.app.onboarding.createpin.PinReadyViewModel;
import kudo.mobile.app.onboarding.createpin.PinReadyViewModelFactory;
import kudo.mobile.app.onboarding.createpin.ProvideCreatePinApiFactory;
import kudo.mobile.app.onboarding.createpin.ProvideCreatePinServiceFactory;
import kudo.mobile.app.onboarding.createpin.api.OnboardingApiConfig;
import kudo.mobile.app.onboarding.createpin.data.CreatePinRepositoryFactory;
import kudo.mobile.app.onboarding.createpin.data.CreatePinResourceFactory;
import kudo.mobile.app.onboarding.login.FirstLoginActivityMembersInjector;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.onboarding.login.LoginActivityMembersInjector;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivityInjector;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolverFactory;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.ordercore.api.OrderCoreApiConfig;
import kudo.mobile.app.ordercore.api.OrderCoreLiveApiConfig;
import kudo.mobile.app.ordercore.di.OrderModule;
import kudo.mobile.app.ordercore.di.ProvideCartApiFactory;
import kudo.mobile.app.ordercore.di.ProvideOrderStatusApiFactory;
import kudo.mobile.app.ordercore.di.ProvideWholesaleApiFactory;
import kudo.mobile.app.ordercore.util.StringLookupFactory;
import kudo.mobile.app.ovotuva.di.TuvaModule;
import kudo.mobile.app.ovotuva.di.TuvaServiceFactory;
import kudo.mobile.app.ovotuva.remote.TuvaServiceModule;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.pin.PinInputActivity_MembersInjector;
import kudo.mobile.app.pin.PinInputViewModel;
import kudo.mobile.app.pin.PinInputViewModelFactory;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.TokenStore;
import kudo.mobile.app.prefs.TokenStoreFactory;
import kudo.mobile.app.prefs.UserPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.prefs.UserStoreFactory;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.product.online.ProductDetailMembersInjector;
import kudo.mobile.app.product.online.ServiceAbilityActivityInjector;
import kudo.mobile.app.product.online.ServiceAbilityActivity_;
import kudo.mobile.app.product.online.category.api.EcommerceService;
import kudo.mobile.app.product.online.di.ProductModule;
import kudo.mobile.app.product.online.di.ProvideCategoryRestConfigFactory;
import kudo.mobile.app.product.online.di.ProvideHomeRestConfigFactory;
import kudo.mobile.app.product.online.homepage.c.HomepageApiConfig;
import kudo.mobile.app.product.online.shoppingcart.CartRepository;
import kudo.mobile.app.product.online.shoppingcart.CartRepositoryFactory;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_MembersInjector;
import kudo.mobile.app.product.online.shoppingcart.WholesaleSchemeDialogFragment;
import kudo.mobile.app.product.pulsa.CachedPulsaCatalogLoader_Factory;
import kudo.mobile.app.product.pulsa.PulsaAmountActivityOldInjector;
import kudo.mobile.app.product.pulsa.PulsaAmountActivityOld_;
import kudo.mobile.app.product.pulsa.PulsaCatalogLoader_Factory;
import kudo.mobile.app.product.pulsa.PulsaMembersInjector;
import kudo.mobile.app.product.pulsa.PulsaMenuActivity;
import kudo.mobile.app.product.pulsa.PulsaMenuActivityMembersInjector;
import kudo.mobile.app.product.pulsa.PulsaNumberCheckerFactory;
import kudo.mobile.app.product.pulsa.PulsaNumberCheckerImpl;
import kudo.mobile.app.product.pulsa.PulsaProductsLoaderFactory;
import kudo.mobile.app.product.pulsa.VoucherFragment2;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ContextStringProvider;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ContextStringProviderFactory;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.di.PulsaModule;
import kudo.mobile.app.product.pulsa.di.PulsaRestServiceFactory;
import kudo.mobile.app.product.pulsa.di.PulsaRetrofitServiceFactory;
import kudo.mobile.app.product.pulsa.e.PulsaApi;
import kudo.mobile.app.product.pulsa.e.PulsaRestClient;
import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivityOld_;
import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivity_;
import kudo.mobile.app.product.utility.PdamRegionSearchMembersInjector;
import kudo.mobile.app.product.utility.PdamRegionSearchOldMembersInjector;
import kudo.mobile.app.product.utility.UtilityAmountActivityOld_;
import kudo.mobile.app.product.utility.UtilityAmountActivity_;
import kudo.mobile.app.product.utility.UtilityAmountInjector;
import kudo.mobile.app.product.utility.UtilityAmountOldInjector;
import kudo.mobile.app.product.utility.UtilityHistoryDataSourceFactory;
import kudo.mobile.app.product.utility.UtilityInquiryActivityMembersInjector;
import kudo.mobile.app.product.utility.UtilityInquiryActivityOldMembersInjector;
import kudo.mobile.app.product.utility.UtilityInquiryActivityOld_;
import kudo.mobile.app.product.utility.UtilityInquiryActivity_;
import kudo.mobile.app.product.utility.UtilityInquiryFacade;
import kudo.mobile.app.product.utility.UtilityInquiryFacadeFactory;
import kudo.mobile.app.product.utility.UtilityInquiryPresenterFactory;
import kudo.mobile.app.product.utility.UtilityInteractor;
import kudo.mobile.app.product.utility.UtilityInteractor_Factory;
import kudo.mobile.app.product.utility.UtilityLocalRepository_Factory;
import kudo.mobile.app.product.utility.UtilityOperatorGridActivityMembersInjector;
import kudo.mobile.app.product.utility.UtilityOperatorGridActivityOldMembersInjector;
import kudo.mobile.app.product.utility.UtilityOperatorGridActivityOld_;
import kudo.mobile.app.product.utility.UtilityOperatorGridActivity_;
import kudo.mobile.app.product.utility.UtilityRemoteRepository_Factory;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.api.UtilityRestService;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.SearchActionBarActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;
import kudo.mobile.app.product.utility.di.UtilityApiFactory;
import kudo.mobile.app.product.utility.di.UtilityModule;
import kudo.mobile.app.product.utility.di.UtilityRetrofitFactory;
import kudo.mobile.app.product.utility.model.UtilityAmountProvider;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;
import kudo.mobile.app.product.utility.model.UtilityLabels;
import kudo.mobile.app.product.utility.model.UtilityToggle;
import kudo.mobile.app.promobox.DetailPromoBoxActivityInjector;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.referralservice.ReferralServiceActivity;
import kudo.mobile.app.referralservice.ReferralServiceViewModel;
import kudo.mobile.app.referralservice.ReferralServiceViewModelFactory;
import kudo.mobile.app.remittance.di.ProvideConsentServiceFactory;
import kudo.mobile.app.remittance.di.ProvideRouterServiceFactory;
import kudo.mobile.app.remittance.di.RemittanceModule;
import kudo.mobile.app.remittance.service.RemittanceRestConfig;
import kudo.mobile.app.remittance.service.RemittanceRestfulConfig;
import kudo.mobile.app.rest.AdapterFactoryProvider;
import kudo.mobile.app.rest.AirtimeCreditEndpoint;
import kudo.mobile.app.rest.AppEndpoint;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.EndpointRegistryFactory;
import kudo.mobile.app.rest.FlightEndpoint;
import kudo.mobile.app.rest.FoappEndpoint;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;
import kudo.mobile.app.rest.OnboardingScreen;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.rest.interceptor.AuthTokenInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptorFactory;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureEventInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureInterceptor;
import kudo.mobile.app.rest.resource.AppExecutorsFactory;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfigurationFactory;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerMockingActivity;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerMockingActivityMembersInjector;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferencesFactory;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerSwitchingActivity;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerSwitchingActivityMembersInjector;
import kudo.mobile.app.rest.runtimeconfiguration.ServerHosts;
import kudo.mobile.app.rest.runtimeconfiguration.ServerUrlResolver;
import kudo.mobile.app.salesperformance.api.PerformanceServiceConfig;
import kudo.mobile.app.salesperformance.di.PerformanceApiFactory;
import kudo.mobile.app.salesperformance.di.ServiceModuleFactory;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivityMembersInjector;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingViewModel;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingViewModelFactory;
import kudo.mobile.app.salesperformance.repository.PerformanceRepositoryFactory;
import kudo.mobile.app.train.api.TrainServiceConfig;
import kudo.mobile.app.train.di.TrainModule;
import kudo.mobile.app.train.di.TrainRemoteSourceFactory;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.FundHistoryActivity_;
import kudo.mobile.app.transactions.FundHistoryMembersInjector;
import kudo.mobile.app.transactions.ProcessedTransactionActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionMembersInjector;
import kudo.mobile.app.transactions.TransactionDetailActivity;
import kudo.mobile.app.transactions.TransactionDetailMembersInjector;
import kudo.mobile.app.transactions.TransactionRepositoryImpl;
import kudo.mobile.app.transactions.TransactionRepositoryImplFactory;
import kudo.mobile.app.transactions.active.ActiveTransactionApiImpl;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivityInjector;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;
import kudo.mobile.app.transactions.directpayment.PaymentOptionActivityMembersInjector;
import kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_;
import kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutActivity_;
import kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutInjector;
import kudo.mobile.app.transactions.directpayment.waitingpage.PaymentOptionWaitingActivityInjector;
import kudo.mobile.app.transactions.directpayment.waitingpage.PaymentOptionWaitingActivity_;
import kudo.mobile.app.transactions.tracking.DeliveryTrackingActivity;
import kudo.mobile.app.transactions.tracking.DeliveryTrackingMembersInjector;
import kudo.mobile.app.wallet.GrabpayBalancePresenterFactory;
import kudo.mobile.app.wallet.GrabpayWalletPresenterFactory;
import kudo.mobile.app.wallet.OvoPresenterFactory;
import kudo.mobile.app.wallet.OvoRemoteDataSourceFactory;
import kudo.mobile.app.wallet.WalletFactory;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.api.WalletRestConfigAlt;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.common.StringResolverFactory;
import kudo.mobile.app.wallet.deposit.DepositPresenterFactory;
import kudo.mobile.app.wallet.deposit.transfer.TransferApiImpl;
import kudo.mobile.app.wallet.earnings.BankConfirmationInjector;
import kudo.mobile.app.wallet.earnings.CashoutActivityInjector;
import kudo.mobile.app.wallet.earnings.CashoutSuccessInjector;
import kudo.mobile.app.wallet.earnings.ChangeBankAccountActivityInjector;
import kudo.mobile.app.wallet.earnings.ChangeBankAccountActivity_;
import kudo.mobile.app.wallet.earnings.EarningBankConfirmationActivity_;
import kudo.mobile.app.wallet.earnings.EarningBankInfoActivity_;
import kudo.mobile.app.wallet.earnings.EarningCashoutActivity_;
import kudo.mobile.app.wallet.earnings.EarningCashoutSuccessActivity_;
import kudo.mobile.app.wallet.earnings.EarningTutorialActivity_;
import kudo.mobile.app.wallet.earnings.EarningsHistoryActivityMembersInjector;
import kudo.mobile.app.wallet.earnings.EarningsHistoryActivity_;
import kudo.mobile.app.wallet.earnings.EarningsRepository;
import kudo.mobile.app.wallet.earnings.EarningsRepositoryFactory;
import kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivityInjector;
import kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivity_;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryActivity_;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryDetailActivity_;
import kudo.mobile.app.wallet.grabhistory.WalletHistoryActivityInjector;
import kudo.mobile.app.wallet.grabhistory.WalletHistoryDetailActivityInjector;
import kudo.mobile.app.wallet.grabreceive.GrabpayReceiveFeatureActivity_;
import kudo.mobile.app.wallet.grabreceive.GrabpayReceivePresenterInjector;
import kudo.mobile.app.wallet.grabreceive.RemoteQrCodeDataSourceFactory;
import kudo.mobile.app.wallet.api.WalletRestConfig;
import kudo.mobile.app.wallet.injection.OvoModule;
import kudo.mobile.app.wallet.injection.ProvideOvoApiEndpointFactory;
import kudo.mobile.app.wallet.injection.ProvideOvoServiceFactory;
import kudo.mobile.app.wallet.injection.ProvideWalletApiEndpointFactory;
import kudo.mobile.app.wallet.injection.ProvideWalletServiceFactory;
import kudo.mobile.app.wallet.injection.WalletModule;
import kudo.mobile.app.wallet.linkage.AddressActivityMembersInjector;
import kudo.mobile.app.wallet.linkage.KudoWalletTermActivityMembersInjector;
import kudo.mobile.app.wallet.linkage.KudoWalletTermActivity_;
import kudo.mobile.app.wallet.linkage.LinkageLoadingActivityMembersInjector;
import kudo.mobile.app.wallet.linkage.LinkageLoadingActivity_;
import kudo.mobile.app.wallet.linkage.LinkageRepository;
import kudo.mobile.app.wallet.linkage.LinkageRepositoryFactory;
import kudo.mobile.app.wallet.linkage.WalletBankListActivityMembersInjector;
import kudo.mobile.app.wallet.linkage.WalletBankListActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkageAddressActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkedActivityMembersInjector;
import kudo.mobile.app.wallet.linkage.WalletLinkedActivity_;
import kudo.mobile.app.wallet.linkage.WalletOtpActivityInjector;
import kudo.mobile.app.wallet.linkage.WalletOtpActivity_;
import kudo.mobile.app.wallet.linkage.WalletTermAgreementActivityInjector;
import kudo.mobile.app.wallet.linkage.WalletTermAgreementActivity_;
import kudo.mobile.app.wallet.menu.WalletDepositFragment;
import kudo.mobile.app.wallet.menu.WalletDepositFragment_MembersInjector;
import kudo.mobile.app.wallet.menu.WalletDepositModule;
import kudo.mobile.app.wallet.menu.WalletDepositOvoFragment;
import kudo.mobile.app.wallet.menu.WalletDepositOvoFragmentMembersInjector;
import kudo.mobile.app.wallet.menu.WalletDepositOvoViewModel;
import kudo.mobile.app.wallet.menu.WalletDepositOvoViewModelFactory;
import kudo.mobile.app.wallet.menu.WalletDepositViewModel;
import kudo.mobile.app.wallet.menu.WalletDepositViewModelFactory;
import kudo.mobile.app.wallet.menu.WalletEarningFragment;
import kudo.mobile.app.wallet.menu.WalletEarningFragmentMembersInjector;
import kudo.mobile.app.wallet.menu.WalletEarningViewModel;
import kudo.mobile.app.wallet.menu.WalletEarningViewModelFactory;
import kudo.mobile.app.wallet.menu.WalletFundHistoryAdapterFactory;
import kudo.mobile.app.wallet.menu.WalletMenuFragment;
import kudo.mobile.app.wallet.menu.WalletMenuFragmentMembersInjector;
import kudo.mobile.app.wallet.menu.WalletMenuViewModel;
import kudo.mobile.app.wallet.menu.WalletMenuViewModelFactory;
import kudo.mobile.app.wallet.ovo.WalletApiFacadeFactory;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.app.wallet.ovo.WalletRepositoryFactory;
import kudo.mobile.app.wallet.transactions.TransactionRepositoryFactory;
import kudo.mobile.app.wallet.transactions.paymentoption.PaymentOptionRepositoryFactory;
import kudo.mobile.app.wallet.transactions.paymentoptionva.PaymentOptionVaRepositoryFactory;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepository;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepositoryFactory;
import kudo.mobile.app.wallet.tutorial.WalletTutorialActivity_;
import kudo.mobile.app.webkit.webview.WebviewActivity;
import kudo.mobile.app.webkit.webview.WebviewActivityInjector;
import kudo.mobile.app.webkit.webview.WebviewViewModel;
import kudo.mobile.app.webkit.webview.WebviewViewModelFactory;
import kudo.mobile.base.BaseActivity;
import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.base.FragmentMembersInjector;
import kudo.mobile.viewmodel.ViewModelFactoryFactory;

import okhttp3.OkHttpClient;

/**
 * The root component's implementation, written by hand where the Dagger compiler would have
 * generated it: it creates the project's modules and factories, keeps the application-wide
 * objects as single instances, injects the Application and hands each activity the injector
 * registered for its class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerActivityInjectorComponent implements ActivityInjectorComponent {
  // Field initializers run before the constructor body, so every module exists by the time
  // initialize hands it to factories. Each module is created once, and the same instance goes to
  // every factory that names it.
  final AppModule appModule = new AppModule();
  final ServiceModule serviceModule = new ServiceModule();
  final AppProvidersModule appProvidersModule = new AppProvidersModule();
  // Private, unlike the other modules, and passed only to the attestation factories in initialize.
  private final AppComponentHolder appComponentHolder = new AppComponentHolder();
  final CreatePinModule createPinModule = new CreatePinModule();
  final MainMenuModule mainMenuModule = new MainMenuModule();
  final WalletModule walletModule = new WalletModule();
  final OvoModule ovoModule = new OvoModule();
  final OrderModule orderModule = new OrderModule();
  final HelpModule helpModule = new HelpModule();
  final UtilityModule utilityModule = new UtilityModule();
  final PulsaModule pulsaModule = new PulsaModule();
  final BillpayNetworkModule billpayNetworkModule = new BillpayNetworkModule();
  final FinanceModule financeModule = new FinanceModule();
  final NetworkModule networkModule = new NetworkModule();
  final StringModule stringModule = new StringModule();
  final RemittanceModule remittanceModule = new RemittanceModule();
  final TuvaModule tuvaModule = new TuvaModule();
  final DriverOnboardingModule driverOnboardingModule = new DriverOnboardingModule();
  final TrainModule trainModule = new TrainModule();
  final ProductModule productModule = new ProductModule();
  // Written with its full name because the analytic package's ServiceModule is imported under the
  // simple name and already held in serviceModule.
  final kudo.mobile.app.salesperformance.di.ServiceModule performanceServiceModule =
      new kudo.mobile.app.salesperformance.di.ServiceModule();

  // Non-final and non-private: initialize assigns each provider once, and classes in this package
  // that are handed the component, such as MainMenuInjectors, can read them. Every provider is
  // still null until initialize reaches its line.
  Provider<Application> applicationProvider;
  Provider<KudoMobileApplication> kudoApplicationProvider;
  Provider<Context> contextProvider;
  Provider<KeyManager> keyManagerProvider;
  Provider<AppPrefs> appPrefsProvider;
  Provider<CredentialPrefs> credentialPrefsProvider;
  Provider<UserPrefs> userPrefsProvider;
  Provider<SecureUserPrefs> secureUserPrefsProvider;
  Provider<TokenStore> tokenStoreProvider;
  Provider<SessionStore> sessionStoreProvider;
  Provider<UserStore> userStoreProvider;
  // Maps an endpoint config class to its endpoint. Only endpointRegistryProvider reads it here, so
  // the map is built when the registry is.
  Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>> endpointMapProvider;
  Provider<EndpointRegistry> endpointRegistryProvider;
  Provider<DefaultRuntimeConfiguration> runtimeConfigurationProvider;
  Provider<RuntimeServerPreferences> runtimeServerPreferencesProvider;
  Provider<ServerHosts> serverHostsProvider;
  Provider<ServerUrlResolver> serverUrlResolverProvider;
  Provider<X509TrustManager> trustManagerProvider;
  Provider<OkHttpClient> okHttpClientProvider;
  Provider<Gson> gsonProvider;
  Provider<AnalyticsApi> analyticsApiProvider;
  Provider<AnalyticsTracker> analyticsTrackerProvider;
  Provider<ForceCloseTracer> forceCloseTracerProvider;
  Provider<FpmConfig> fpmConfigProvider;
  Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
  Provider<MainMenuView> mainMenuViewProvider;
  Provider<Navigator> navigatorProvider;
  Provider<UserRole> userRoleProvider;
  Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
  Provider<AttestationCheck> attestationCheckProvider;
  Provider<WalletApi> walletApiProvider;
  Provider<WalletPreferences> walletPreferencesProvider;
  Provider<WalletRepository> walletRepositoryProvider;
  Provider<MainMenuApi> mainMenuApiProvider;
  Provider<ShopFacade> shopFacadeProvider;
  Provider<OrderView> orderViewProvider;
  Provider<ContextStringResolver> contextStringResolverProvider;
  Provider<OrderApi> orderApiProvider;
  Provider<CartRepository> cartRepositoryProvider;
  Provider<ShippingRepository> shippingRepositoryProvider;
  Provider<TransactionRepositoryImpl> transactionRepositoryProvider;
  Provider<PaymentReferenceRepository> paymentReferenceRepositoryProvider;
  Provider<StringResolver> walletStringResolverProvider;
  Provider<EarningsRepository> earningsRepositoryProvider;
  Provider<LinkageRepository> linkageRepositoryProvider;
  Provider<ContactHost> contactHostProvider;
  Provider<HelpTextProvider> helpTextProvider;
  Provider<HelpContactApi> helpContactApiProvider;
  Provider<HelpCenterDataSource> helpCenterDataSourceProvider;
  Provider<LegacyHelpDataSource> legacyHelpDataSourceProvider;
  // Written with its full name because the wallet part's StringResolver is imported under the
  // simple name; the two are separate types.
  Provider<kudo.mobile.app.product.utility.backwardcompatibility.StringResolver> utilityStringResolverProvider;
  Provider<ActivityUpdateHandler> activityUpdateHandlerProvider;
  Provider<ActivityListener> activityListenerProvider;
  Provider<UtilityCapabilities> utilityCapabilitiesProvider;
  // Written with its full name because the order core OrderApi is imported under the simple name
  // and is held in orderApiProvider.
  Provider<kudo.mobile.app.product.utility.backwardcompatibility.OrderApi> utilityOrderApiProvider;
  Provider<LoadingController> loadingControllerProvider;
  Provider<FeatureSwitch> featureSwitchProvider;
  Provider<UtilityHistoryDao> utilityHistoryDaoProvider;
  Provider<UtilityApi> utilityApiProvider;
  Provider<UtilityAmountProvider> utilityAmountProvider;
  Provider<Validator> validatorProvider;
  Provider<PulsaApi> pulsaApiProvider;
  Provider<ContextStringProvider> contextStringProvider;
  Provider<Settings2> pulsaSettingsProvider;
  Provider<PulsaNumberCheckerImpl> pulsaNumberCheckerProvider;
  Provider<BillpayInfo> billpayInfoProvider;
  Provider<BillPayRepository> billPayRepositoryProvider;
  Provider<FinanceRepository> financeRepositoryProvider;

  // Private, so a component comes only from Builder.build, which has already checked that an
  // Application was given.
  private DaggerActivityInjectorComponent(Builder builder) {
    initialize(builder);
  }

  // Returns a new Builder each call; its application method must be called before build.
  public static ActivityInjectorComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  // Order matters: each provider must be assigned before a later line passes it to a factory,
  // because the factory stores the field's value at that moment. If tokenStoreProvider were
  // assigned above keyManagerProvider, the token store factory would receive null. The two
  // anonymous providers read fields only when their own get runs, so they do not depend on this
  // order.
  private void initialize(final Builder builder) {
    // InstanceFactory hands back the Builder's Application on every get.
    applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck keeps the first KudoMobileApplication the factory returns and gives that same
    // object to every later get.
    kudoApplicationProvider =
        DoubleCheck.provider(ProvideKudoApplicationFactory.create(appModule, applicationProvider));
    // Not wrapped in DoubleCheck, so each get goes back to the module, which has the Application
    // to work from.
    contextProvider = ContextFactory.create(appModule, applicationProvider);
    keyManagerProvider = AppComponentFactory.create(appModule, kudoApplicationProvider);
    appPrefsProvider = AppPrefsFactory.create(appModule, kudoApplicationProvider);
    credentialPrefsProvider = CredentialPrefsFactory.create(appModule, kudoApplicationProvider);
    // Both user preference providers are scoped, so the user store below and any later reader
    // share one object of each.
    userPrefsProvider = DoubleCheck.provider(UserPrefsFactory.create(appModule, contextProvider));
    secureUserPrefsProvider =
        DoubleCheck.provider(SecureUserPrefsFactory.create(appModule, contextProvider));
    // The token store is scoped, so its factory asks the unscoped key manager, app prefs and
    // credential prefs providers for values only once, on the store's first get.
    tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(contextProvider,
        keyManagerProvider, appPrefsProvider, credentialPrefsProvider));
    // Not scoped, but built from the scoped token store, so every session store it returns is made
    // from the same TokenStore.
    sessionStoreProvider = SessionStoreFactory.create(appModule, tokenStoreProvider);
    userStoreProvider = DoubleCheck.provider(UserStoreFactory.create(contextProvider,
        keyManagerProvider, userPrefsProvider, secureUserPrefsProvider));

    // Builds a new LinkedHashMap on each get and fills it in the order below. Every entry calls
    // get on a factory created on the spot, so each build asks every module again.
    endpointMapProvider = new Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>>() {
      @Override
      public Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> get() {
        // put replaces the value on a duplicate key, so registering the same config class twice
        // keeps only the later endpoint.
        Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> endpoints = new LinkedHashMap<>();
        // Some factory results are cast to ServiceEndpoint while others already have that type. A
        // result of any other type throws ClassCastException when this map is built, which is at
        // the registry's first get, not in initialize.
        endpoints.put(AirtimeCreditEndpoint.class,
            (ServiceEndpoint) ProvideRestServiceFactory.create(appModule).get());
        endpoints.put(AppEndpoint.class,
            (ServiceEndpoint) ProvideSecureRestServiceFactory.create(appModule).get());
        endpoints.put(FoappEndpoint.class,
            (ServiceEndpoint) ProvideLoggingRestServiceFactory.create(appModule).get());
        endpoints.put(OnboardingScreen.class,
            (ServiceEndpoint) ProvideOfflineRestServiceFactory.create(appModule).get());
        endpoints.put(FlightEndpoint.class,
            (ServiceEndpoint) ProvideRetryRestServiceFactory.create(appModule).get());
        endpoints.put(AnalyticsServiceConfig.class,
            (ServiceEndpoint) ServiceConfigFactory.create(serviceModule).get());
        endpoints.put(MainMenuApiConfig.class,
            MainMenuApiServiceFactory.create(mainMenuModule).get());
        endpoints.put(OnboardingApiConfig.class,
            (ServiceEndpoint) ProvideCreatePinServiceFactory.create(createPinModule).get());
        endpoints.put(WalletRestConfigAlt.class,
            ProvideWalletApiEndpointFactory.create(walletModule).get());
        endpoints.put(WalletRestConfig.class, ProvideOvoApiEndpointFactory.create(ovoModule).get());
        // orderModule gives two entries: the wholesale factory under OrderCoreApiConfig and,
        // further down, the cart factory under OrderCoreLiveApiConfig.
        endpoints.put(OrderCoreApiConfig.class, ProvideWholesaleApiFactory.create(orderModule).get());
        endpoints.put(UtilityRestService.class, UtilityApiFactory.create(utilityModule).get());
        endpoints.put(PulsaRestClient.class, PulsaRestServiceFactory.create(pulsaModule).get());
        // billpayNetworkModule also gives two entries: the service under BillPayConfig and the
        // payment factory under BillPayServiceConfig.
        endpoints.put(BillPayConfig.class,
            (ServiceEndpoint) ProvidesBillpayServiceFactory.create(billpayNetworkModule).get());
        endpoints.put(BillPayServiceConfig.class,
            (ServiceEndpoint) ProvidesBillpayPaymentFactory.create(billpayNetworkModule).get());
        endpoints.put(FinanceApiConfig.class, ProvideApiFactory.create(financeModule).get());
        endpoints.put(ShippingService.class,
            (ServiceEndpoint) RestConfigProvideFactory.create(networkModule).get());
        endpoints.put(PerformanceServiceConfig.class,
            ServiceModuleFactory.create(performanceServiceModule).get());
        endpoints.put(HelpServiceConfig.class,
            (ServiceEndpoint) HelpModule_ProvideApiClientFactory.create(helpModule).get());
        endpoints.put(OrderCoreLiveApiConfig.class, ProvideCartApiFactory.create(orderModule).get());
        endpoints.put(RemittanceRestConfig.class,
            ProvideConsentServiceFactory.create(remittanceModule).get());
        endpoints.put(RemittanceRestfulConfig.class,
            ProvideRouterServiceFactory.create(remittanceModule).get());
        endpoints.put(TuvaServiceModule.class,
            (ServiceEndpoint) TuvaServiceFactory.create(tuvaModule).get());
        endpoints.put(DriverOnboardingEndpoint.class,
            ProvideOnboardingRestServiceFactory.create(driverOnboardingModule).get());
        endpoints.put(TrainServiceConfig.class, TrainRemoteSourceFactory.create(trainModule).get());
        // productModule gives the last two entries: the home config under HomepageApiConfig and
        // the category config under EcommerceService.
        endpoints.put(HomepageApiConfig.class,
            ProvideHomeRestConfigFactory.create(productModule).get());
        endpoints.put(EcommerceService.class,
            ProvideCategoryRestConfigFactory.create(productModule).get());
        // The returned map is read-only, so put or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(endpoints);
      }
    };
    // Scoped, so the registry, and the endpoint map under it, is built once, at the first get.
    // Every API below takes this same registry.
    endpointRegistryProvider =
        DoubleCheck.provider(EndpointRegistryFactory.create(endpointMapProvider));
    // Scoped, with no inputs: the Application, the runtime server screens and the login screens
    // all get the same configuration object.
    runtimeConfigurationProvider = DoubleCheck.provider(DefaultRuntimeConfigurationFactory.create());
    runtimeServerPreferencesProvider = RuntimeServerPreferencesFactory.create(contextProvider);
    serverHostsProvider = ProvideRuntimeConfigFactory.create(appModule);
    // Not scoped, so each get builds a resolver from the current server preferences, the shared
    // runtime configuration and the module's server hosts.
    serverUrlResolverProvider = ServerUrlResolverFactory.create(appModule,
        runtimeServerPreferencesProvider, runtimeConfigurationProvider, serverHostsProvider);
    // Not scoped, and passed to both OkHttp clients below, the main one and the billpay one.
    trustManagerProvider = X509TrustManagerFactory.create(appModule);
    // Scoped, so every API built on okHttpClientProvider shares one client. Each interceptor
    // provider is cast to the type in its slot, and the slots are positional, so they must stay in
    // the order OkHttpClientFactory declares.
    okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule,
        contextProvider,
        (Provider<HttpStatusLoggingInterceptor>) ProvideErrorReporterFactory.create(appModule),
        (Provider<RequestLoggingInterceptor>) CrashLoggerFactory.create(appModule),
        (Provider<OfflineCacheInterceptor>) ProvideRestContextHolderFactory.create(appModule,
            contextProvider),
        (Provider<AuthTokenInterceptor>) ProvideRestGatewayFactory.create(appModule,
            sessionStoreProvider),
        (Provider<SignatureInterceptor>) RestLoggerFactory.create(appModule),
        (Provider<HeaderInterceptor>) ApiServiceFactory.create(appModule, appPrefsProvider),
        (Provider<ExtraInterceptor>) LibraryClientFactory.create(appModule, contextProvider),
        (Provider<BaseUrlInterceptor>) BaseUrlInterceptorFactory.create(serverUrlResolverProvider),
        (Provider<SignatureEventInterceptor>) ProvideRestConfigFactory.create(appModule),
        trustManagerProvider));
    // Not scoped, so each get goes back to the module.
    gsonProvider = GsonFactory.create(appModule, contextProvider);
    // Scoped, and built on the main client and the endpoint registry, so every screen that takes
    // the analytics API shares one instance.
    analyticsApiProvider = DoubleCheck.provider((Provider<AnalyticsApi>) AnalyticsApiFactory.create(
        serviceModule, contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    // Scoped: it combines the Application, the user store and the analytics API with values from
    // the app module, and the Application and screens all get the same tracker.
    analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>)
        AnalyticsTrackerFactory.create(applicationProvider,
            ConstantStringFactory.create(appModule),
            NisFactory.create(appModule, userStoreProvider),
            analyticsApiProvider,
            AndroidIdFactory.create(appModule),
            AnalyticsConfigFactory.create(appModule)));
    // Both are scoped and handed to the Application in inject, so any later reader gets the same
    // objects.
    forceCloseTracerProvider =
        DoubleCheck.provider((Provider<ForceCloseTracer>) PerformanceTracerFactory.create(appModule));
    fpmConfigProvider =
        DoubleCheck.provider((Provider<FpmConfig>) PerformanceMonitorFactory.create(appModule));

    // Not scoped, so each get asks the providers module again with the KudoMobileApplication.
    mainMenuViewProvider = MainMenuBProvidesFactory.create(appProvidersModule, kudoApplicationProvider);
    navigatorProvider = (Provider<Navigator>) ProvideApplicationHelperFactory.create(appModule,
        kudoApplicationProvider);
    userRoleProvider = (Provider<UserRole>) ProvideEntityCatalogFactory.create(appModule,
        appPrefsProvider);
    firebaseAnalyticsProvider =
        DoubleCheck.provider(FirebaseAnalyticsFactory.create(appModule, contextProvider));
    liveDataCallAdapterFactoryProvider =
        DoubleCheck.provider(AdapterFactoryProvider.create(contextProvider, gsonProvider));
    // Not scoped: each get builds an attestation check from the holder and from factories for the
    // client, its key and its verifier, all taking the context where they need it.
    attestationCheckProvider = AttestationCheckFactory.create(appComponentHolder,
        SafetyNetClientFactory.create(appComponentHolder, contextProvider),
        SafetyNetApiKeyFactory.create(appComponentHolder, contextProvider),
        AttestationVerifierFactory.create(appComponentHolder));
    // Scoped, and built on the main client and registry; every wallet repository, presenter and
    // API wrapper below takes this one instance.
    walletApiProvider = DoubleCheck.provider(ProvideWalletServiceFactory.create(walletModule,
        contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    walletPreferencesProvider = DoubleCheck.provider(WalletFactory.create(contextProvider));
    // Built in three layers: a service from ovoModule on the main client, a facade over that
    // service, and the repository over the facade. Only the service is wrapped in DoubleCheck, so
    // repositories fetched at different times share that one service.
    walletRepositoryProvider = (Provider<WalletRepository>) WalletRepositoryFactory.create(
        (Provider) WalletApiFacadeFactory.create(DoubleCheck.provider(ProvideOvoServiceFactory.create(
            ovoModule, endpointRegistryProvider, okHttpClientProvider, gsonProvider,
            liveDataCallAdapterFactoryProvider))));
    // Scoped, and built on the main client and registry.
    mainMenuApiProvider = DoubleCheck.provider(ShopApiFactory.create(mainMenuModule,
        contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    // Not scoped: each get combines a shop repository on the shared main menu API, a data
    // presenter over the main menu view, a remote data source on the shared wallet API, and a
    // presenter over the wallet preferences.
    shopFacadeProvider = ShopFacadeFactory.create(
        ShopRepositoryFactory.create(mainMenuApiProvider,
            kudo.mobile.app.mainmenu.backwardcompatibility.StringResolverFactory.create(
                contextProvider)),
        ShopDataPresenterFactory.create(mainMenuViewProvider,
            MainMenuProvidesFactory.create(appProvidersModule, kudoApplicationProvider)),
        OvoRemoteDataSourceFactory.create(walletApiProvider),
        OvoPresenterFactory.create(walletPreferencesProvider));
    orderViewProvider = OrderAndroidBProvidesFactory.create(appProvidersModule, kudoApplicationProvider);
    contextStringResolverProvider = ContextStringResolverFactory.create(contextProvider);
    // Scoped, and shared by the shipping and transaction repositories and by every
    // ActiveTransactionApiImpl built in activityInjectors.
    orderApiProvider = DoubleCheck.provider(ProvideOrderStatusApiFactory.create(orderModule,
        contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    cartRepositoryProvider = CartRepositoryFactory.create(
        OrderCoreBProvidesFactory.create(appProvidersModule, kudoApplicationProvider));
    // The remote source and the delegate both take orderViewProvider, so each asks the providers
    // module for an order view.
    shippingRepositoryProvider = ShippingRepositoryFactory.create(
        ShippingRemoteDataSourceFactory.create(orderApiProvider, contextStringResolverProvider,
            orderViewProvider),
        (Provider) ShippingDelegateFactory.create(orderViewProvider));
    // Combines the shared order and wallet APIs with a string lookup built from the context.
    transactionRepositoryProvider = TransactionRepositoryImplFactory.create(orderApiProvider,
        walletApiProvider, StringLookupFactory.create(contextProvider));
    paymentReferenceRepositoryProvider = PaymentReferenceRepositoryFactory.create(walletApiProvider);
    walletStringResolverProvider = StringResolverFactory.create(contextProvider);
    earningsRepositoryProvider =
        EarningsRepositoryFactory.create(walletApiProvider, walletStringResolverProvider);
    linkageRepositoryProvider =
        LinkageRepositoryFactory.create(walletApiProvider, walletStringResolverProvider);
    contactHostProvider = HelpBackwardCompatProvidesFactory.create(appProvidersModule,
        appPrefsProvider, gsonProvider);
    helpTextProvider = HelpBProvidesFactory.create(appProvidersModule);
    // Scoped, and built on the main client and registry; the help center data source below takes
    // this one instance.
    helpContactApiProvider = DoubleCheck.provider((Provider<HelpContactApi>)
        HelpModule_ProvideHelpApiFactory.create(helpModule, contextProvider,
            endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    // Not scoped, and given a provider from HelpModule_ProvideHelpCenterProviderFactory that is
    // created here. The article and section screens create their own from that factory.
    helpCenterDataSourceProvider = (Provider<HelpCenterDataSource>)
        HelpModule_ProvideHelpRepositoryFactory.create(helpModule, helpContactApiProvider,
            HelpModule_ProvideHelpCenterProviderFactory.create(helpModule));
    legacyHelpDataSourceProvider = (Provider<LegacyHelpDataSource>)
        HelpModule_ProvideContactChannelRepositoryFactory.create(helpModule, contactHostProvider);
    utilityStringResolverProvider =
        kudo.mobile.app.product.utility.backwardcompatibility.StringResolverFactory.create(
            contextProvider);
    // Both come from the app module with the KudoMobileApplication, are not scoped, and are set on
    // every utility screen by injectUtilityActivity.
    activityUpdateHandlerProvider = (Provider<ActivityUpdateHandler>)
        ProvideSecondaryServicesFactory.create(appModule, kudoApplicationProvider);
    activityListenerProvider = (Provider<ActivityListener>)
        ProvideAppServicesFactory.create(appModule, kudoApplicationProvider);
    utilityCapabilitiesProvider = UtilityProvidesFactory.create(appProvidersModule, appPrefsProvider);
    utilityOrderApiProvider =
        UtilityBackwardCompatFProvidesFactory.create(appProvidersModule, kudoApplicationProvider);
    loadingControllerProvider = UtilityBackwardCompatDProvidesFactory.create(appProvidersModule);
    featureSwitchProvider =
        UtilityBackwardCompatCProvidesFactory.create(appProvidersModule, appPrefsProvider);
    utilityHistoryDaoProvider =
        UtilityBackwardCompatEProvidesFactory.create(appProvidersModule, contextProvider);
    // Scoped, and built on the main client and registry; every utility screen, presenter and
    // repository below takes this one instance.
    utilityApiProvider = DoubleCheck.provider(UtilityRetrofitFactory.create(utilityModule,
        contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    utilityAmountProvider = (Provider<UtilityAmountProvider>)
        ProvideCommonUtilityFactory.create(appProvidersModule, kudoApplicationProvider);
    validatorProvider =
        UtilityBackwardCompatBProvidesFactory.create(appProvidersModule, kudoApplicationProvider);
    // Scoped, and shared by the number checker and the catalog loader of the pulsa menu.
    pulsaApiProvider = DoubleCheck.provider(PulsaRetrofitServiceFactory.create(pulsaModule,
        contextProvider, endpointRegistryProvider, okHttpClientProvider, gsonProvider));
    contextStringProvider = ContextStringProviderFactory.create(contextProvider);
    pulsaSettingsProvider =
        PulsaBackwardCompatProvidesFactory.create(appProvidersModule, appPrefsProvider);
    pulsaNumberCheckerProvider =
        (Provider<PulsaNumberCheckerImpl>) PulsaNumberCheckerFactory.create(pulsaApiProvider);
    // Not scoped, but the API retrofit under it is scoped, so every repository it returns talks
    // through one API built on the main client.
    financeRepositoryProvider = FinanceRepositoryFactory.create(AppExecutorsFactory.create(),
        LoanApplicationCacheFactory.create(), LoanRemoteDataSourceFactory.create(
            DoubleCheck.provider(ProvideRetrofitFactory.create(financeModule,
                endpointRegistryProvider, okHttpClientProvider, gsonProvider,
                liveDataCallAdapterFactoryProvider))));
    billpayInfoProvider = BillpayProvidesFactory.create(appProvidersModule);
    // A local rather than a field, because only the billpay client and repository below take the
    // preferences.
    Provider<BillpayPreferences> billpayPreferencesProvider =
        BillpayPreferencesFactory.create(contextProvider);
    // The billpay screens get their own scoped OkHttpClient rather than okHttpClientProvider's. It
    // carries the billpay interceptors, the app module's offline cache and header interceptors, a
    // StethoInterceptor, and the shared base-URL interceptor and trust manager. Its arguments are
    // positional, like those of the main client.
    Provider<OkHttpClient> billpayOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>)
        ProvidesOkHttpClientFactory.create(billpayNetworkModule, contextProvider,
            (Provider) ProvidesBillpayFormFactory.create(billpayNetworkModule),
            (Provider) ProvidesBillpayOptionFactory.create(billpayNetworkModule),
            (Provider<OfflineCacheInterceptor>) ProvideRestContextHolderFactory.create(appModule,
                contextProvider),
            (Provider) ProvidesBillpayConfigFactory.create(billpayNetworkModule,
                billpayInfoProvider),
            (Provider) ProvidesBillpaySessionFactory.create(billpayNetworkModule),
            (Provider<HeaderInterceptor>) ApiServiceFactory.create(appModule, appPrefsProvider),
            new Provider<com.facebook.stetho.okhttp3.StethoInterceptor>() {
              // Builds a new StethoInterceptor on each get.
              @Override
              public com.facebook.stetho.okhttp3.StethoInterceptor get() {
                return new com.facebook.stetho.okhttp3.StethoInterceptor();
              }
            },
            (Provider<BaseUrlInterceptor>) BaseUrlInterceptorFactory.create(serverUrlResolverProvider),
            trustManagerProvider));
    // The repository combines local storage over the billpay preferences with a remote source over
    // two scoped APIs, both on the billpay client. One API uses the shared LiveData call adapter
    // factory; the other uses an adapter factory built from the context, Gson, the billpay
    // preferences and the navigator.
    billPayRepositoryProvider = (Provider<BillPayRepository>) BillPayRepositoryFactory.create(
        (Provider) LocalStorageFactory.create(billpayPreferencesProvider),
        (Provider) RemoteDataSourceFactory.create(
            DoubleCheck.provider((Provider) BillpayRetrofitFactory.create(billpayNetworkModule,
                endpointRegistryProvider, billpayOkHttpClientProvider, gsonProvider,
                liveDataCallAdapterFactoryProvider)),
            DoubleCheck.provider((Provider) ProvidesBillpayApiFactory.create(billpayNetworkModule,
                endpointRegistryProvider, billpayOkHttpClientProvider, gsonProvider,
                LiveDataCallAdapterFactory_Factory.create(contextProvider, gsonProvider,
                    billpayPreferencesProvider, navigatorProvider)))));

    // Each get of the anonymous provider calls activityInjectors again and builds a fresh map. By
    // the time any get runs, initialize has returned and every field the map's lambdas read is
    // set.
    activityInjectorProvider = DispatchingAndroidInjector_Factory.create(
        new Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>() {
          @Override
          public Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> get() {
            return activityInjectors();
          }
        });
  }

  // Fills the Application's fields from their providers. The scoped ones give it the same objects
  // the screens receive later, so the Application and the screens share one token store, user
  // store, client and tracker.
  @Override
  public void inject(KudoMobileApplication application) {
    // sessionStoreProvider is not scoped, so this session store is built here for the Application
    // alone, though over the shared token store.
    KudoMobileApplicationMembersInjector.injectCommonPreferences(application,
        sessionStoreProvider.get());
    KudoMobileApplicationMembersInjector.injectAnalyticsTracker(application,
        analyticsTrackerProvider.get());
    KudoMobileApplicationMembersInjector.injectRestService(application,
        endpointRegistryProvider.get());
    KudoMobileApplicationMembersInjector.injectOkHttpClient(application, okHttpClientProvider.get());
    KudoMobileApplicationMembersInjector.injectRuntimeConfigManager(application,
        runtimeConfigurationProvider.get());
    KudoMobileApplicationMembersInjector.injectAppSessionManager(application,
        userStoreProvider.get());
    KudoMobileApplicationMembersInjector.injectFpmTracker(application,
        forceCloseTracerProvider.get());
    KudoMobileApplicationMembersInjector.injectFpmConfig(application, fpmConfigProvider.get());
    // Not scoped, so the Application keeps the dispatching injector fetched here, with the map
    // built at this moment.
    KudoMobileApplicationMembersInjector.injectActivityInjector(application,
        activityInjectorProvider.get());
    // The main menu's tab fragments find their injectors through the Application.
    application.setSupportFragmentInjector(fragmentInjector(mainMenuFragmentInjectors()));
  }

  /**
   * One entry an activity: its class and the factory of its injector. Each part registers its
   * own screens here.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
    // A LinkedHashMap keeps registration order. put replaces on a duplicate key, so a class
    // registered twice keeps the later injection. The part helpers at the end add their entries
    // after the ones here, so their entries win on any class also registered above.
    Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map =
        new LinkedHashMap<>();
    // The main menu activity gets only its menu bridge: a main menu view fetched on each
    // injection, since that provider is not scoped.
    register(map, MainMenuActivity_.class, activity ->
        MainMenuActivityMembersInjector.injectMenuBridge(activity, mainMenuViewProvider.get()));
    // The server mocking screen gets the registry, a resolver and the configuration. The registry
    // and configuration are the scoped objects the Application holds, so changes made here are
    // visible app-wide.
    register(map, RuntimeServerMockingActivity.class, activity -> {
      RuntimeServerMockingActivityMembersInjector.injectRepository(activity,
          endpointRegistryProvider.get());
      RuntimeServerMockingActivityMembersInjector.injectResolver(activity,
          serverUrlResolverProvider.get());
      RuntimeServerMockingActivityMembersInjector.injectConfiguration(activity,
          runtimeConfigurationProvider.get());
    });
    register(map, RuntimeServerSwitchingActivity.class, activity ->
        RuntimeServerSwitchingActivityMembersInjector.injectConfiguration(activity,
            runtimeConfigurationProvider.get()));
    register(map, FirstInstallTutorialActivity_.class, activity ->
        TutorialActivityMembersInjector.injectRuntimeConfiguration(activity,
            runtimeConfigurationProvider.get()));
    // Login gets the runtime configuration and an attestation check, built anew on each injection
    // because that provider is not scoped.
    register(map, LoginActivity_.class, activity -> {
      LoginActivityMembersInjector.injectRuntimeConfiguration(activity,
          runtimeConfigurationProvider.get());
      LoginActivityMembersInjector.injectAntiAbuse(activity, attestationCheckProvider.get());
    });
    // The first login screen gets a dispatching injector over the PIN creation fragments, with a
    // map built for this injection.
    register(map, FirstLoginActivity_.class, activity ->
        FirstLoginActivityMembersInjector.injectFragmentInjector(activity,
            fragmentInjector(firstLoginFragmentInjectors())));
    // The PIN screen passes through the shared KudoBaseActivity setup with its own view model
    // factory and an empty fragment injector, then gets its own navigator field.
    register(map, PinInputActivity.class, activity -> {
      injectKudoBaseActivity(activity,
          viewModelFactory(PinInputViewModel.class, PinInputViewModelFactory.create()),
          noFragmentInjector());
      PinInputActivity_MembersInjector.injectNavigator(activity, navigatorProvider.get());
    });
    // Checkout runs the order part's shared setup first and then its own fields. injectAppState
    // receives the shipping repository and injectShoppingCart the cart repository.
    register(map, CheckoutActivity_.class, activity -> {
      injectOrderActivity(activity);
      CheckoutActivityMembersInjector.injectAnalytics(activity, analyticsApiProvider.get());
      CheckoutActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      CheckoutActivityMembersInjector.injectShoppingCart(activity, cartRepositoryProvider.get());
      CheckoutActivityMembersInjector.injectAppState(activity, shippingRepositoryProvider.get());
      CheckoutActivityMembersInjector.injectGson(activity, gsonProvider.get());
    });
    register(map, CheckoutAddressListActivity_.class, activity -> injectOrderActivity(activity));
    // The shopping cart gets a fragment injector for the wholesale scheme dialog, plus the cart,
    // transaction and payment reference repositories.
    register(map, ShoppingCartActivity_.class, activity -> {
      injectOrderActivity(activity);
      ShoppingCartActivity_MembersInjector.setFragmentInjector(activity,
          fragmentInjector(shoppingCartFragmentInjectors()));
      ShoppingCartActivity_MembersInjector.setCartPresenter(activity, cartRepositoryProvider.get());
      ShoppingCartActivity_MembersInjector.setTransactions(activity,
          transactionRepositoryProvider.get());
      // A new ActiveTransactionApiImpl is built on each injection, around the scoped order API.
      ShoppingCartActivity_MembersInjector.setActiveTransactions(activity,
          new ActiveTransactionApiImpl(orderApiProvider.get()));
      ShoppingCartActivity_MembersInjector.setWalletTransactions(activity,
          paymentReferenceRepositoryProvider.get());
    });
    // The active transaction list also gets its own ActiveTransactionApiImpl, distinct from the
    // cart's one.
    register(map, ListActiveTransactionActivity_.class, activity -> {
      injectOrderActivity(activity);
      ListActiveTransactionActivityInjector.setFragmentInjector(activity, noFragmentInjector());
      ListActiveTransactionActivityInjector.setPresenterApi(activity,
          new ActiveTransactionApiImpl(orderApiProvider.get()));
    });
    // Both transaction detail screens are handed, together with this component, to
    // MainMenuInjectors.
    register(map, ActiveTransactionDetailActivity_.class, activity ->
        MainMenuInjectors.activeTransactionDetail(this, activity));
    register(map, ProcessedTransactionActivity_.class, activity -> {
      injectOrderActivity(activity);
      ProcessedTransactionMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      ProcessedTransactionMembersInjector.injectGson(activity, gsonProvider.get());
    });
    register(map, ProcessedTransactionDetailActivity_.class, activity ->
        MainMenuInjectors.processedTransactionDetail(this, activity));
    // The repository factory is created and asked within the lambda, so each injection gets a
    // repository from a new factory, over the shared wallet API.
    register(map, PaymentOptionActivity_.class, activity -> {
      injectOrderActivity(activity);
      PaymentOptionActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      PaymentOptionActivityMembersInjector.injectTransactionService(activity,
          PaymentOptionRepositoryFactory.create(walletApiProvider).get());
    });
    register(map, PaymentOptionCheckoutActivity_.class, activity -> {
      injectOrderActivity(activity);
      PaymentOptionCheckoutInjector.setWalletService(activity,
          paymentReferenceRepositoryProvider.get());
      PaymentOptionCheckoutInjector.setFragmentInjector(activity, noFragmentInjector());
    });
    // The waiting page gets a virtual account repository on the wallet API and an analytics
    // reporter on the shared analytics API, both from factories created for this injection.
    register(map, PaymentOptionWaitingActivity_.class, activity -> {
      injectOrderActivity(activity);
      PaymentOptionWaitingActivityInjector.injectFragmentInjector(activity, noFragmentInjector());
      PaymentOptionWaitingActivityInjector.injectWalletInteractor(activity,
          PaymentOptionVaRepositoryFactory.create(walletApiProvider).get());
      PaymentOptionWaitingActivityInjector.injectBaseInteractor(activity,
          AnalyticsReporterFactory.create(analyticsApiProvider).get());
    });
    register(map, DeliveryTrackingActivity.class, activity ->
        DeliveryTrackingMembersInjector.injectAnalytics(activity, analyticsTrackerProvider.get()));
    // The transaction repository here comes from the wallet transactions package and is separate
    // from transactionRepositoryProvider.
    register(map, FundHistoryActivity_.class, activity ->
        FundHistoryMembersInjector.injectWallet(activity, TransactionRepositoryFactory.create(
            walletApiProvider,
            walletStringResolverProvider).get()));
    // Each help screen runs injectHelpActivity first, so all of them share the contact host and
    // navigator setup.
    register(map, HelpZendeskActivity_.class, activity -> {
      injectHelpActivity(activity);
      HelpZendeskActivityMembersInjector.injectRepository(activity,
          helpCenterDataSourceProvider.get());
      HelpZendeskActivityMembersInjector.injectContactHelper(activity,
          HelpProvidesFactory.create(appProvidersModule).get());
    });
    register(map, HelpArticleActivity.class, activity -> {
      injectHelpActivity(activity);
      // The factory's result is cast to ArticleRepository; it is built around a help center
      // provider from a factory created for this injection.
      HelpArticleActivityInjector.injectArticleRepository(activity, (ArticleRepository)
          HelpModule_ProvideArticleDataSourceFactory.create(helpModule,
              HelpModule_ProvideHelpCenterProviderFactory.create(helpModule)).get());
    });
    register(map, HelpCategoryActivity.class, activity -> {
      injectHelpActivity(activity);
      HelpCategoryMembersInjector.setHelpService(activity, helpCenterDataSourceProvider.get());
    });
    // setSessionManager receives the contact host and setSessionStore the help text provider; each
    // method name differs from the type of value it gets.
    register(map, HelpZendeskContactUsActivity_.class, activity -> {
      injectHelpActivity(activity);
      HelpZendeskContactUsMembersInjector.setHelpService(activity,
          helpCenterDataSourceProvider.get());
      HelpZendeskContactUsMembersInjector.setContactRepository(activity,
          legacyHelpDataSourceProvider.get());
      HelpZendeskContactUsMembersInjector.setSessionManager(activity, contactHostProvider.get());
      HelpZendeskContactUsMembersInjector.setGson(activity, gsonProvider.get());
      HelpZendeskContactUsMembersInjector.setSessionStore(activity, helpTextProvider.get());
      HelpZendeskContactUsMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
    });
    register(map, HelpProductActivity.class, activity -> {
      injectHelpActivity(activity);
      HelpProductActivity_MembersInjector.setArticleSource(activity,
          helpCenterDataSourceProvider.get());
      HelpProductActivity_MembersInjector.setContactSource(activity,
          legacyHelpDataSourceProvider.get());
      HelpProductActivity_MembersInjector.setUserInfo(activity, helpTextProvider.get());
    });
    // The section repository, like the article one, is built around a help center provider from a
    // factory created for this injection.
    register(map, HelpSectionActivity.class, activity -> {
      injectHelpActivity(activity);
      SectionActivityMembersInjector.injectRepository(activity, (SectionRepository)
          HelpModule_ProvideSectionDataSourceFactory.create(helpModule,
              HelpModule_ProvideHelpCenterProviderFactory.create(helpModule)).get());
    });
    // The ticket repository uses a request provider instead of the help center provider.
    register(map, HelpCreateTicketActivity.class, activity -> {
      injectHelpActivity(activity);
      TicketActivityMembersInjector.injectRepository(activity, (TicketRepository)
          HelpModule_ProvideTicketDataSourceFactory.create(helpModule,
              HelpModule_ProvideRequestProviderFactory.create(helpModule)).get());
      TicketActivityMembersInjector.injectUserInfoProvider(activity, helpTextProvider.get());
    });
    // The pulsa menu runs the pulsa part's shared setup first. injectEventTracker receives the
    // number checker, and injectCatalogLoader receives a loader that combines a products loader
    // from the providers module with a catalog loader on the scoped pulsa API.
    register(map, PulsaMenuActivity.class, activity -> {
      injectPulsaActivity(activity);
      PulsaMenuActivityMembersInjector.injectAnalyticsEvents(activity,
          analyticsTrackerProvider.get());
      PulsaMenuActivityMembersInjector.injectEventTracker(activity,
          pulsaNumberCheckerProvider.get());
      PulsaMenuActivityMembersInjector.injectSettings(activity, pulsaSettingsProvider.get());
      PulsaMenuActivityMembersInjector.injectIdGenerator(activity,
          PulsaBackwardCompatBProvidesFactory.create(appProvidersModule).get());
      PulsaMenuActivityMembersInjector.injectTracker(activity,
          PulsaBackwardCompatFProvidesFactory.create(appProvidersModule).get());
      PulsaMenuActivityMembersInjector.injectGson(activity, gsonProvider.get());
      PulsaMenuActivityMembersInjector.injectCatalogLoader(activity,
          CachedPulsaCatalogLoader_Factory.create(
              (Provider) PulsaProductsLoaderFactory.create(
                  PulsaBackwardCompatDProvidesFactory.create(appProvidersModule,
                      kudoApplicationProvider)),
              PulsaCatalogLoader_Factory.create(pulsaApiProvider, contextStringProvider)).get());
      // Its fragment injector covers the voucher fragments, with a map built for this injection.
      PulsaMenuActivityMembersInjector.injectFragmentInjector(activity,
          fragmentInjector(pulsaMenuFragmentInjectors()));
    });
    // The old amount screen skips every shared setup and gets only the validator and the number
    // checker.
    register(map, PulsaAmountActivityOld_.class, activity -> {
      PulsaAmountActivityOldInjector.injectCompatibility(activity, validatorProvider.get());
      PulsaAmountActivityOldInjector.injectPresenter(activity, pulsaNumberCheckerProvider.get());
    });
    // The new and old operator grids get the same three values, each through its own injector
    // class.
    register(map, UtilityOperatorGridActivity_.class, activity -> {
      injectUtilityActivity(activity);
      UtilityOperatorGridActivityMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      UtilityOperatorGridActivityMembersInjector.setOperatorDataSource(activity,
          utilityAmountProvider.get());
      UtilityOperatorGridActivityMembersInjector.setUtilityRepository(activity,
          utilityApiProvider.get());
    });
    register(map, UtilityOperatorGridActivityOld_.class, activity -> {
      injectUtilityActivity(activity);
      UtilityOperatorGridActivityOldMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      UtilityOperatorGridActivityOldMembersInjector.setOperatorDataSource(activity,
          utilityAmountProvider.get());
      UtilityOperatorGridActivityOldMembersInjector.setUtilityRepository(activity,
          utilityApiProvider.get());
    });
    // utilityInteractor builds a new interactor for this injection. setLogger receives the
    // validator.
    register(map, UtilityAmountActivity_.class, activity -> {
      injectUtilityActivity(activity);
      UtilityAmountInjector.setInteractor(activity, utilityInteractor());
      UtilityAmountInjector.setCreditDataSource(activity,
          CreditProvidesFactory.create(appProvidersModule, kudoApplicationProvider).get());
      UtilityAmountInjector.setAnalytics(activity, analyticsTrackerProvider.get());
      UtilityAmountInjector.setLogger(activity, validatorProvider.get());
    });
    register(map, UtilityAmountActivityOld_.class, activity -> {
      injectUtilityActivity(activity);
      // The old amount screen's tracker is a facade cast to UtilityInquiryFacade, built over the
      // history DAO and an inquiry presenter on the shared utility API.
      UtilityAmountOldInjector.setTracker(activity, (UtilityInquiryFacade)
          UtilityInquiryFacadeFactory.create(
              UtilityHistoryDataSourceFactory.create(utilityHistoryDaoProvider),
              (Provider) UtilityInquiryPresenterFactory.create(utilityApiProvider,
                  utilityStringResolverProvider)).get());
      UtilityAmountOldInjector.setAnalytics(activity, analyticsTrackerProvider.get());
      // setNavigator receives a UtilityToggle, the cast result of the config utility factory over
      // the app preferences.
      UtilityAmountOldInjector.setNavigator(activity, (UtilityToggle)
          ProvideConfigUtilityFactory.create(appProvidersModule, appPrefsProvider).get());
    });
    // The new and old inquiry screens get the same four values: the history DAO, the cast
    // UtilityLabels, the tracker and Gson.
    register(map, UtilityInquiryActivity_.class, activity -> {
      injectUtilityActivity(activity);
      UtilityInquiryActivityMembersInjector.setNavigator(activity,
          utilityHistoryDaoProvider.get());
      UtilityInquiryActivityMembersInjector.setStorage(activity, (UtilityLabels)
          ProvideUtilityServiceFactory.create(appProvidersModule, kudoApplicationProvider).get());
      UtilityInquiryActivityMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      UtilityInquiryActivityMembersInjector.setGson(activity, gsonProvider.get());
    });
    register(map, UtilityInquiryActivityOld_.class, activity -> {
      injectUtilityActivity(activity);
      UtilityInquiryActivityOldMembersInjector.setNavigator(activity,
          utilityHistoryDaoProvider.get());
      UtilityInquiryActivityOldMembersInjector.setStorage(activity, (UtilityLabels)
          ProvideUtilityServiceFactory.create(appProvidersModule, kudoApplicationProvider).get());
      UtilityInquiryActivityOldMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      UtilityInquiryActivityOldMembersInjector.setGson(activity, gsonProvider.get());
    });
    // The new region search gets a fresh utility interactor, while the old one gets the history
    // DAO.
    register(map, PdamRegionSearchAutoCompleteActivity_.class, activity -> {
      injectUtilityActivity(activity);
      SearchActionBarActivityMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      PdamRegionSearchMembersInjector.injectNavigator(activity, utilityInteractor());
    });
    register(map, PdamRegionSearchAutoCompleteActivityOld_.class, activity -> {
      injectUtilityActivity(activity);
      SearchActionBarActivityMembersInjector.setAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      PdamRegionSearchOldMembersInjector.injectPresenter(activity,
          utilityHistoryDaoProvider.get());
    });
    // The input form's view model factory chains a suggestion repository from the airtime
    // providers over a pulsa suggestion repository built from the context.
    register(map, PulsaInputFormActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(PulsaInputFormViewModel.class,
          PulsaInputFormViewModelFactory.create((Provider) PulsaInputSuggestionRepositoryFactory
              .create(AirtimeProvidesFactory.create(
                  (Provider) PulsaSuggestionRepositoryFactory.create(contextProvider))))),
          noFragmentInjector());
      PulsaInputFormActivityMembersInjector.injectAnalytics(activity,
          analyticsTrackerProvider.get());
    });
    // A new PulsaOperatorListModuleHolder is created for each injection, so each activity's
    // adapter comes from its own holder.
    register(map, PulsaOperatorListActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(PulsaOperatorListViewModel.class,
          PulsaOperatorListViewModelFactory.getInstance()), noFragmentInjector());
      PulsaOperatorListActivity_MembersInjector.injectAdapter(activity, (PulsaOperatorListAdapter)
          PulsaOperatorListAdapterFactory.create(new PulsaOperatorListModuleHolder()).get());
      PulsaOperatorListActivity_MembersInjector.injectNavigator(activity,
          navigatorProvider.get());
    });
    // The view model and its child loader both take billPayRepositoryProvider. That provider is
    // not wrapped in DoubleCheck, so whether they share a repository is up to
    // BillPayRepositoryFactory; the two APIs under it are scoped and shared. The fragment injector
    // covers the nominal fragment.
    register(map, BillpayInputFormActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(BillpayInputFormViewModel.class,
          BillpayInputFormViewModelFactory.create(billPayRepositoryProvider, gsonProvider,
              ItemUtilityChildLoaderFactory.create(billPayRepositoryProvider))),
          fragmentInjector(billpayInputFormFragmentInjectors()));
      BillpayInputFormMembersInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
      BillpayInputFormMembersInjector.injectInputConfig(activity, billpayInfoProvider.get());
    });
    // The inquiry view model takes the billpay repository and the billpay info provider
    // themselves, not values from them.
    register(map, BillpayInquiryActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(BillpayInquiryViewModel.class,
          BillpayInquiryViewModel_Factory.create(billPayRepositoryProvider, billpayInfoProvider)),
          noFragmentInjector());
      BillpayInquiryActivity_MembersInjector.injectAnalytics(activity,
          analyticsTrackerProvider.get());
    });
    // A new BillpayListSelectionModule is created for each injection, so each activity gets an
    // adapter from its own module.
    register(map, BillpayListSelectionActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(BillpayListSelectionViewModel.class,
          BillpayListSelectionViewModelFactory.create()), noFragmentInjector());
      BillpayListSelectionMembersInjector.setAdapter(activity,
          BillpayListSelectionModuleAdapterFactory.create(new BillpayListSelectionModule()).get());
      BillpayListSelectionMembersInjector.setAnalytics(activity, analyticsTrackerProvider.get());
    });
    // This view model uses a third StringResolver, from the common util package, built from the
    // context.
    register(map, BillpayListSearchSelectionActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(BillpayListSearchSelectionViewModel.class,
          BillpayListSearchSelectionViewModelFactory.create(billPayRepositoryProvider,
              kudo.mobile.app.common.util.StringResolverFactory.create(contextProvider),
              gsonProvider)),
          noFragmentInjector());
      BillpayListSearchSelectionMembersInjector.setAdapter(activity,
          BillpayListSearchSelectionModuleAdapterFactory.create(
              new BillpayListSearchSelectionModule()).get());
      BillpayListSearchSelectionMembersInjector.setAnalytics(activity,
          analyticsTrackerProvider.get());
    });
    // The finance menu, service menu and data list view models all take financeRepositoryProvider
    // itself, not a value from it.
    register(map, FinanceMenuActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(FinanceMenuViewModel.class,
          FinanceMenuViewModelFactory.create(financeRepositoryProvider)), noFragmentInjector());
      FinanceMenuActivityMembersInjector.injectAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
    });
    register(map, FinanceServiceMenuActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(FinanceServiceMenuViewModel.class,
          FinanceServiceMenuViewModelFactory.create(financeRepositoryProvider)),
          noFragmentInjector());
      FinanceServiceMenuActivityMembersInjector.injectAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      // No get here: the activity receives the provider made by Environment2Factory.create, so it
      // reads the environment only when it asks.
      FinanceServiceMenuActivityMembersInjector.injectEnvironment(activity,
          Environment2Factory.create(appModule, appPrefsProvider));
      FinanceServiceMenuActivityMembersInjector.injectFeatureFlags(activity,
          AppPreferencesFactory.create(contextProvider).get());
    });
    register(map, FinanceFormActivity.class, activity -> {
      // The DoubleCheck around the shipping locations retrofit is created inside this lambda. It
      // keeps one service only for this injection's chain, so each form activity gets its own.
      injectKudoBaseActivity(activity, viewModelFactory(FinanceFormViewModel.class,
          FinanceFormViewModelFactory.create(financeRepositoryProvider,
              ShippingLocationsViewModelFactory.create(ShippingLocationsFactory.create(
                  DoubleCheck.provider((Provider) RetrofitServiceProvideFactory.create(
                      networkModule, endpointRegistryProvider, okHttpClientProvider,
                      gsonProvider, liveDataCallAdapterFactoryProvider)))))),
          fragmentInjector(financeFormFragmentInjectors()));
      FinanceFormActivityMembersInjector.injectGson(activity, gsonProvider.get());
      FinanceFormActivityMembersInjector.injectContext(activity, contextProvider.get());
      FinanceFormActivityMembersInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    });
    // The finance web view reuses WebviewViewModel, and injectTokenProvider receives the session
    // store.
    register(map, FinanceWebViewActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(WebviewViewModel.class,
          WebviewViewModelFactory.getInstance()), noFragmentInjector());
      FinanceWebViewActivityMembersInjector.injectAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      FinanceWebViewActivityMembersInjector.injectTokenProvider(activity,
          sessionStoreProvider.get());
    });
    register(map, FinanceDataListActivity.class, activity -> {
      injectKudoBaseActivity(activity, viewModelFactory(FinanceDataListViewModel.class,
          FinanceDataListViewModel_Factory.create(financeRepositoryProvider)),
          noFragmentInjector());
      FinanceDataListActivity_MembersInjector.injectAdapter(activity,
          ProvideAdapterFactory.create(new DataListAdapterModule()).get());
      FinanceDataListActivity_MembersInjector.injectTracker(activity,
          analyticsTrackerProvider.get());
    });
    // Takes the plain view model factory, so the screen's view model is an empty BaseViewModel.
    register(map, FinanceApplicationCompletedActivity.class, activity -> {
      injectKudoBaseActivity(activity, plainViewModelFactory(), noFragmentInjector());
      FinanceApplicationCompletedActivity_MembersInjector.injectTracker(activity,
          analyticsTrackerProvider.get());
    });
    register(map, PerformanceTrackingActivity.class, activity -> {
      // The performance API is also wrapped in a DoubleCheck created inside the lambda, so each
      // injection gets its own API over the shared client and registry.
      injectKudoBaseActivity(activity, viewModelFactory(PerformanceTrackingViewModel.class,
          PerformanceTrackingViewModelFactory.create(PerformanceRepositoryFactory.create(
              DoubleCheck.provider(PerformanceApiFactory.create(performanceServiceModule,
                  liveDataCallAdapterFactoryProvider, endpointRegistryProvider,
                  okHttpClientProvider, gsonProvider))))),
          noFragmentInjector());
      PerformanceTrackingActivityMembersInjector.injectAnalytics(activity,
          analyticsTrackerProvider.get());
      // The deep link handler comes from a static call over a SalesPerformanceGate built on the
      // app preferences.
      PerformanceTrackingActivityMembersInjector.injectDeepLinkHandler(activity,
          SalesPerformanceProvidesFactory.provideSalesPerformance((SalesPerformanceGate)
              SalesPerformanceGateFactory.create(appPrefsProvider).get()));
    });
    // Uses the static injectBaseActivity, so this screen gets no user role or navigator. Its view
    // model factory takes three providers, not values.
    register(map, ReferralServiceActivity.class, activity ->
        injectBaseActivity(activity, viewModelFactory(ReferralServiceViewModel.class,
            ReferralServiceViewModelFactory.create(
                ReferralServiceProvidesFactory.create(appProvidersModule, kudoApplicationProvider),
                runtimeServerPreferencesProvider,
                Environment2Factory.create(appModule, appPrefsProvider)))));
    // The web view gets an auth token provider built by WebViewFactory from the scoped token
    // store.
    register(map, WebviewActivity.class, activity -> {
      injectBaseActivity(activity, viewModelFactory(WebviewViewModel.class,
          WebviewViewModelFactory.getInstance()));
      WebviewActivityInjector.injectAuthTokenProvider(activity,
          WebViewFactory.provideWebView(tokenStoreProvider.get()));
    });
    register(map, DetailPromoBoxActivity_.class, activity ->
        DetailPromoBoxActivityInjector.injectActivityProvider(activity, navigatorProvider.get()));
    register(map, InstructionActivity_.class, activity ->
        InstructionActivityInjector.setWallet(activity, walletPreferencesProvider.get()));
    register(map, OnlineProductDetailActivity_.class, activity ->
        ProductDetailMembersInjector.injectAnalytics(activity, analyticsApiProvider.get()));
    register(map, ServiceAbilityActivity_.class, activity ->
        ServiceAbilityActivityInjector.injectServiceAbility(activity,
            shippingRepositoryProvider.get()));
    // The top-up screen gets the earnings repository and three presenters, each from a factory
    // created here over the shared wallet API and the wallet string resolver.
    register(map, BalanceTopUpActivity_.class, activity -> {
      BalanceTopUpMembersInjector.setEarnings(activity, earningsRepositoryProvider.get());
      BalanceTopUpMembersInjector.setBankWallet(activity,
          DepositPresenterFactory.create(walletApiProvider, walletStringResolverProvider).get());
      BalanceTopUpMembersInjector.setWalletOption(activity,
          GrabpayBalancePresenterFactory.create(walletApiProvider, walletStringResolverProvider)
              .get());
      BalanceTopUpMembersInjector.setDepositWallet(activity,
          GrabpayWalletPresenterFactory.create(walletApiProvider, walletStringResolverProvider)
              .get());
    });
    // A new TransferApiImpl is built on each injection, around the shared wallet API.
    register(map, BalanceTopUpDetailActivity_.class, activity ->
        BalanceTopUpDetailActivityInjector.injectSetWalletPresenter(activity,
            new TransferApiImpl(walletApiProvider.get())));
    // The bank info and the two tutorials get their repositories.
    register(map, EarningBankInfoActivity_.class, activity ->
        kudo.mobile.app.wallet.earnings.EarningBankInfoActivityInjector.injectEarningRepository(
            activity, earningsRepositoryProvider.get()));
    // The earning screens below all take earningsRepositoryProvider, which is not scoped, so each
    // gets a repository from its factory over the shared wallet API.
    register(map, EarningTutorialActivity_.class, activity ->
        kudo.mobile.app.wallet.earnings.EarningTutorialActivityInjector.injectPresenter(activity,
            earningsRepositoryProvider.get()));
    // The wallet tutorial and every linkage screen below take linkageRepositoryProvider, which is
    // also not scoped.
    register(map, WalletTutorialActivity_.class, activity ->
        kudo.mobile.app.wallet.tutorial.WalletTutorialActivityInjector.injectLinkage(activity,
            linkageRepositoryProvider.get()));
    register(map, EarningBankConfirmationActivity_.class, activity ->
        BankConfirmationInjector.injectRepository(activity, earningsRepositoryProvider.get()));
    register(map, EarningCashoutActivity_.class, activity -> {
      CashoutActivityInjector.injectRepository(activity, earningsRepositoryProvider.get());
      CashoutActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    });
    register(map, EarningCashoutSuccessActivity_.class, activity ->
        CashoutSuccessInjector.injectAnalytics(activity, analyticsTrackerProvider.get()));
    register(map, ChangeBankAccountActivity_.class, activity ->
        ChangeBankAccountActivityInjector.injectBankRepository(activity,
            earningsRepositoryProvider.get()));
    register(map, EarningsHistoryActivity_.class, activity -> {
      EarningsHistoryActivityMembersInjector.injectAnalytics(activity,
          analyticsTrackerProvider.get());
      EarningsHistoryActivityMembersInjector.injectRepository(activity,
          earningsRepositoryProvider.get());
    });
    register(map, NewEarningBankInfoActivity_.class, activity -> {
      NewEarningBankInfoActivityInjector.injectAnalyticsTracker(activity,
          analyticsTrackerProvider.get());
      NewEarningBankInfoActivityInjector.injectBankRepository(activity,
          earningsRepositoryProvider.get());
      NewEarningBankInfoActivityInjector.injectWalletManager(activity,
          walletPreferencesProvider.get());
    });
    register(map, GrabWalletHistoryActivity_.class, activity ->
        WalletHistoryActivityInjector.injectPresenter(activity, linkageRepositoryProvider.get()));
    register(map, GrabWalletHistoryDetailActivity_.class, activity ->
        WalletHistoryDetailActivityInjector.injectPresenter(activity,
            linkageRepositoryProvider.get()));
    // The receive screen's data source comes from a factory created for this injection, over the
    // wallet API and the wallet string resolver.
    register(map, GrabpayReceiveFeatureActivity_.class, activity ->
        GrabpayReceivePresenterInjector.injectDataSource(activity,
            RemoteQrCodeDataSourceFactory.create(walletApiProvider, walletStringResolverProvider)
                .get()));
    register(map, KudoWalletTermActivity_.class, activity ->
        KudoWalletTermActivityMembersInjector.injectRepository(activity,
            linkageRepositoryProvider.get()));
    register(map, LinkageLoadingActivity_.class, activity ->
        LinkageLoadingActivityMembersInjector.injectRepository(activity,
            linkageRepositoryProvider.get()));
    register(map, WalletBankListActivity_.class, activity ->
        WalletBankListActivityMembersInjector.injectRepository(activity,
            linkageRepositoryProvider.get()));
    // The linkage address screen takes the shipping repository rather than a linkage repository.
    register(map, WalletLinkageAddressActivity_.class, activity ->
        AddressActivityMembersInjector.injectShippingRepository(activity,
            shippingRepositoryProvider.get()));
    register(map, WalletLinkedActivity_.class, activity ->
        WalletLinkedActivityMembersInjector.injectWalletLinkage(activity,
            linkageRepositoryProvider.get()));
    register(map, WalletOtpActivity_.class, activity ->
        WalletOtpActivityInjector.injectRepository(activity, linkageRepositoryProvider.get()));
    register(map, WalletTermAgreementActivity_.class, activity ->
        WalletTermAgreementActivityInjector.injectRepository(activity,
            linkageRepositoryProvider.get()));
    // These helpers sit in this package and get the component, so they can reach its non-private
    // providers and helpers such as injectOrderActivity. They run last, so any class they register
    // again replaces the entry above.
    MainMenuInjectors.activities(this, map);
    ShopInjectors.activities(this, map);
    WalletInjectors.activities(this, map);
    SdksInjectors.activities(this, map);
    GrovoInjectors.activities(this, map);
    return map;
  }

  /**
   * The fragments of the shopping cart: the wholesale scheme dialog, whose base holds no field
   * that an injector here can set.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> shoppingCartFragmentInjectors() {
    // The empty lambda still puts the class in the map. A dispatching injector asked to inject a
    // class with no entry throws IllegalArgumentException, so the dialog needs this entry even
    // though it sets no field.
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    register(map, WholesaleSchemeDialogFragment.class, fragment -> { });
    return map;
  }

  /**
   * Sets the fields of the order part's KudoActivity: analytics, navigator, order view, strings and
   * Firebase.
   */
  void injectOrderActivity(
      kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity activity) {
    // The five fields come from providers that are all read on each call; the analytics tracker
    // and Firebase ones are scoped, so every order screen shares them.
    kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector.injectAnalytics(
        activity, analyticsTrackerProvider.get());
    kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector.injectNavigator(
        activity, navigatorProvider.get());
    kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector
        .injectOrderHelper(activity, orderViewProvider.get());
    kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector
        .injectDependency(activity, contextStringResolverProvider.get());
    kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector.injectFirebase(
        activity, firebaseAnalyticsProvider.get());
  }

  /**
   * The fragments of the loan form: the collateral type list, with a plain view model.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> financeFormFragmentInjectors() {
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    // The list dialog gets the plain view model factory, so its view model is an empty
    // BaseViewModel.
    register(map, kudo.mobile.app.common.dialog.ListDialogFragment.class, fragment ->
        FragmentMembersInjector.injectViewModelFactory(fragment, plainViewModelFactory()));
    return map;
  }

  /**
   * The fragments of the bill payment form: the nominal list.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> billpayInputFormFragmentInjectors() {
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    // The nominal fragment passes through the shared KudoBaseFragment setup with its own view
    // model factory, then gets the tracker.
    register(map, BillpayNominalFragment.class, fragment -> {
      injectKudoBaseFragment(fragment,
          viewModelFactory(BillpayNominalViewModel.class, BillpayNominalViewModelFactory.create()));
      BillpayNominalFragmentMembersInjector.injectAnalytics(fragment,
          analyticsTrackerProvider.get());
    });
    return map;
  }

  /**
   * The fragments of the pulsa menu: the voucher lists.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> pulsaMenuFragmentInjectors() {
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    // The voucher fragment skips the shared fragment setup and gets only the tracker and the pulsa
    // settings.
    register(map, VoucherFragment2.class, fragment -> {
      PulsaMembersInjector.injectAnalytics(fragment, analyticsTrackerProvider.get());
      PulsaMembersInjector.injectSettings(fragment, pulsaSettingsProvider.get());
    });
    return map;
  }

  /**
   * Sets the fields of the pulsa part's KudoActivity.
   */
  void injectPulsaActivity(kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivity activity) {
    // The order API and progress values come from factories created on each call, so every pulsa
    // screen gets values built for its own injection.
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector.setNavigator(
        activity, navigatorProvider.get());
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector.setOrderApi(
        activity,
        PulsaBackwardCompatEProvidesFactory.create(appProvidersModule, kudoApplicationProvider)
            .get());
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector.setProgress(
        activity, PulsaBackwardCompatCProvidesFactory.create(appProvidersModule).get());
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector
        .setResourceProvider(activity, contextStringProvider.get());
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector.setSession(
        activity, PulsaProvidesFactory.create(appProvidersModule, appPrefsProvider).get());
    kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector.setSettings(
        activity, pulsaSettingsProvider.get());
  }

  /**
   * Sets the fields of the utility part's KudoActivity.
   */
  void injectUtilityActivity(
      kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity activity) {
    // setSession receives the utility string resolver, and the next six setters take the navigator
    // and the utility values wired in initialize.
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector.setSession(
        activity, utilityStringResolverProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector.setNavigator(
        activity, navigatorProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector
        .setActivityUpdateHandler(activity, activityUpdateHandlerProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector
        .setActivityListener(activity, activityListenerProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector
        .setUtilityCapabilities(activity, utilityCapabilitiesProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector.setOrderApi(
        activity, utilityOrderApiProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector
        .setDialogHelper(activity, loadingControllerProvider.get());
    kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector
        .setActivityHelper(activity, featureSwitchProvider.get());
  }

  /**
   * A utility interactor over the local history and the remote utility API.
   */
  UtilityInteractor utilityInteractor() {
    // Creates the local and remote repository factories and the interactor factory on each call
    // and asks for a value at once, so each caller gets an interactor built for it. The local side
    // reads the history DAO, feature switch and capabilities; the remote side reads the utility
    // API and string resolver.
    return UtilityInteractor_Factory.create(
        UtilityLocalRepository_Factory.create(utilityHistoryDaoProvider, featureSwitchProvider,
            utilityCapabilitiesProvider),
        UtilityRemoteRepository_Factory.create(utilityApiProvider, utilityStringResolverProvider))
        .get();
  }

  /**
   * Sets the fields of the help part's KudoActivity: the contact host and the navigator.
   */
  void injectHelpActivity(kudo.mobile.app.help.backwardcompatibility.KudoActivity activity) {
    // Both values come from providers that are not scoped, so each help screen gets its own
    // contact host and navigator.
    kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector.injectContactHost(
        activity, contactHostProvider.get());
    kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector.injectLauncher(
        activity, navigatorProvider.get());
  }

  /**
   * Sets the fields of TransactionDetailActivity, the base of the active and processed
   * transaction details.
   */
  void injectTransactionDetailActivity(TransactionDetailActivity activity) {
    // TransactionDetailActivity is passed where the order part's KudoActivity is expected, so the
    // order fields are set before the detail ones.
    injectOrderActivity(activity);
    TransactionDetailMembersInjector.setAnalyticsService(activity, analyticsApiProvider.get());
    TransactionDetailMembersInjector.setWallet(activity, walletPreferencesProvider.get());
    TransactionDetailMembersInjector.setOrderService(activity,
        OrderAndroidCProvidesFactory.create(appProvidersModule).get());
  }

  /**
   * The fragments of the first login's PIN creation: each gets a view model factory of its own.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> firstLoginFragmentInjectors() {
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    // The create PIN view model chains resource, repository and API factories on the main client,
    // registry, Gson and the shared LiveData adapter factory.
    register(map, CreatePinFragment.class, fragment ->
        injectKudoBaseFragment(fragment,
            viewModelFactory(CreatePinViewModel.class,
                CreatePinViewModelFactory.create(CreatePinResourceFactory.create(
                    CreatePinRepositoryFactory.create(ProvideCreatePinApiFactory.create(
                        createPinModule, endpointRegistryProvider, okHttpClientProvider,
                        gsonProvider, liveDataCallAdapterFactoryProvider)))))));
    // The PIN ready view model takes the instance from PinReadyViewModelFactory.getInstance.
    register(map, PinReadyFragment.class, fragment ->
        injectKudoBaseFragment(fragment,
            viewModelFactory(PinReadyViewModel.class, PinReadyViewModelFactory.getInstance())));
    return map;
  }

  /**
   * The fragments of the main menu's tabs and their children: the shop tab, and the wallet tab
   * with its deposit and earning pages. The Application hands this injector out.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> mainMenuFragmentInjectors() {
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map =
        new LinkedHashMap<>();
    // Unlike the wallet fragments, the shop wrapper gets no view model factory or tag. It gets the
    // main menu part's base fields and then its shop fields; its injectNavigator receives the shop
    // facade.
    register(map, ShopFragmentWrapper.class, fragment -> {
      BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
      BaseFragmentMembersInjector.injectCartManager(fragment, mainMenuViewProvider.get());
      BaseFragmentMembersInjector.injectSession(fragment,
          kudo.mobile.app.mainmenu.backwardcompatibility.StringResolverFactory.create(
              contextProvider).get());
      ShopFragmentMembersInjector.injectAnalytics(fragment, analyticsTrackerProvider.get());
      ShopFragmentMembersInjector.injectPreferences(fragment, sessionStoreProvider.get());
      ShopFragmentMembersInjector.injectNavigator(fragment, shopFacadeProvider.get());
      ShopFragmentMembersInjector.injectWalletManager(fragment, walletPreferencesProvider.get());
    });
    register(map, WalletMenuFragment.class, fragment -> {
      injectKudoBaseFragment(fragment,
          viewModelFactory(WalletMenuViewModel.class, WalletMenuViewModelFactory.getInstance()));
      WalletMenuFragmentMembersInjector.injectAnalyticsTracker(fragment,
          analyticsTrackerProvider.get());
      WalletMenuFragmentMembersInjector.injectWalletHelper(fragment,
          walletPreferencesProvider.get());
    });
    // The three wallet fragments' view model factories take walletRepositoryProvider and
    // userRoleProvider themselves, so their view models read the repository and role through the
    // providers.
    register(map, WalletDepositOvoFragment.class, fragment -> {
      injectKudoBaseFragment(fragment, viewModelFactory(WalletDepositOvoViewModel.class,
          WalletDepositOvoViewModelFactory.create(walletRepositoryProvider, userRoleProvider)));
      WalletDepositOvoFragmentMembersInjector.injectNavigator(fragment,
          walletPreferencesProvider.get());
      WalletDepositOvoFragmentMembersInjector.injectUserVerification(fragment,
          userStoreProvider.get());
      WalletDepositOvoFragmentMembersInjector.injectAnalyticsTracker(fragment,
          analyticsTrackerProvider.get());
      // A new WalletDepositModule is created for each injection, so each fragment's adapter comes
      // from its own module.
      WalletDepositOvoFragmentMembersInjector.injectFundHistoryAdapter(fragment,
          WalletFundHistoryAdapterFactory.create(new WalletDepositModule()).get());
      WalletDepositOvoFragmentMembersInjector.injectAppStoreHelper(fragment,
          navigatorProvider.get());
      WalletDepositOvoFragmentMembersInjector.injectLocalStorage(fragment,
          AppPreferencesFactory.create(contextProvider).get());
    });
    register(map, WalletDepositFragment.class, fragment -> {
      injectKudoBaseFragment(fragment, viewModelFactory(WalletDepositViewModel.class,
          WalletDepositViewModelFactory.create(walletRepositoryProvider, userRoleProvider)));
      WalletDepositFragment_MembersInjector.injectAnalyticsTracker(fragment,
          analyticsTrackerProvider.get());
      WalletDepositFragment_MembersInjector.injectHomeMenuController(fragment,
          walletPreferencesProvider.get());
      WalletDepositFragment_MembersInjector.injectSharedPreferences(fragment,
          AppPreferencesFactory.create(contextProvider).get());
      WalletDepositFragment_MembersInjector.injectSessionUtils(fragment, navigatorProvider.get());
    });
    register(map, WalletEarningFragment.class, fragment -> {
      injectKudoBaseFragment(fragment, viewModelFactory(WalletEarningViewModel.class,
          WalletEarningViewModelFactory.create(walletRepositoryProvider, userRoleProvider)));
      WalletEarningFragmentMembersInjector.injectAnalyticsTracker(fragment,
          analyticsTrackerProvider.get());
    });
    // MainMenuInjectors adds its fragments last, so any class it registers again replaces the
    // entry above.
    MainMenuInjectors.fragments(this, map);
    return map;
  }

  /**
   * Sets the fields of KudoBaseActivity and its BaseActivity: the screen's view model factory,
   * its fragment injector, the user's role (read on each use) and the navigator.
   */
  void injectKudoBaseActivity(KudoBaseActivity activity,
      ViewModelProvider.Factory viewModelFactory, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // Not static, because the user role and navigator come from this component's providers;
    // injectBaseActivity below is static because it needs neither.
    BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory);
    BaseActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector);
    KudoBaseActivityMembersInjector.injectUserType(activity, userRoleProvider);
    KudoBaseActivityMembersInjector.injectNavigator(activity, navigatorProvider.get());
  }

  /**
   * Sets the fields of BaseActivity for a screen whose fragments take no injection.
   */
  static void injectBaseActivity(BaseActivity activity,
      ViewModelProvider.Factory viewModelFactory) {
    // Always sets the empty fragment injector, so a screen set up here must never ask for fragment
    // injection.
    BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory);
    BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
  }

  /**
   * Sets the fields of KudoBaseFragment and its BaseFragment: the view model factory and the tag.
   */
  void injectKudoBaseFragment(KudoBaseFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    // The tag comes from a StringModule factory created on each call and cast to String.
    FragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
    KudoBaseFragmentMembersInjector.injectTag(fragment,
        (String) StringModuleProvideFactory.create(stringModule).get());
  }

  /**
   * The view model factory of a screen typed with BaseViewModel itself: a plain view model.
   */
  static ViewModelProvider.Factory plainViewModelFactory() {
    // The provider builds a new BaseViewModel, as an empty anonymous subclass, on each get.
    return viewModelFactory(BaseViewModel.class, new Provider<BaseViewModel>() {
      @Override
      public BaseViewModel get() {
        return new BaseViewModel() { };
      }
    });
  }

  /**
   * A view model factory of one screen, creating its view model with the given provider.
   */
  static ViewModelProvider.Factory viewModelFactory(Class<? extends ViewModel> type,
      Provider creator) {
    // singletonMap holds one read-only entry keyed by the screen's view model class. The raw
    // creator is cast without a check, so a creator returning another type gets past this line and
    // fails only where its result is used as the view model.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators =
        Collections.singletonMap(type, (Provider<ViewModel>) creator);
    // InstanceFactory wraps the map as a Provider, and get is called at once, so each call returns
    // a newly built factory.
    return ViewModelFactoryFactory.create(InstanceFactory.create(creators)).get();
  }

  /**
   * The fragment injector of a screen, dispatching to the given fragments' injectors.
   */
  static DispatchingAndroidInjector<Fragment> fragmentInjector(
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> injectors) {
    // Asking the result to inject a fragment whose class is not a key ends in
    // IllegalArgumentException from the dispatching injector.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(injectors);
  }

  /**
   * The fragment injector of a screen whose fragments take no injection.
   */
  static DispatchingAndroidInjector<Fragment> noFragmentInjector() {
    // An empty map, so every fragment passed to this injector has no entry and fails.
    return fragmentInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Registers the injector of one activity or fragment class: a factory whose injector runs the
   * given injection on each instance.
   */
  static <B, T extends B> void register(
      Map<Class<? extends B>, Provider<AndroidInjector.Factory<? extends B>>> map,
      Class<T> type, final Injection<T> injection) {
    // The injector and its factory are created once per register call. create ignores its argument
    // and returns the same injector for every instance; the injector holds only the lambda, so one
    // injector serves all instances. B is the base type, Activity or Fragment, and T the
    // registered class, so the lambda receives the concrete type.
    final AndroidInjector<T> injector = new AndroidInjector<T>() {
      @Override
      public void inject(T instance) {
        injection.inject(instance);
      }
    };
    final AndroidInjector.Factory<T> factory = new AndroidInjector.Factory<T>() {
      @Override
      public AndroidInjector<T> create(T instance) {
        return injector;
      }
    };
    // The provider returns the same factory on every get. Keys are exact classes, so a subclass of
    // a registered class needs an entry of its own.
    map.put(type, new Provider<AndroidInjector.Factory<? extends B>>() {
      @Override
      public AndroidInjector.Factory<? extends B> get() {
        return factory;
      }
    });
  }

  // A one-method interface, so each entry in the maps above can be written as a lambda.
  interface Injection<T> {
    void inject(T instance);
  }

  // The only way to get a component: build rejects a Builder on which application was never
  // called.
  private static final class Builder implements ActivityInjectorComponent.AppComponentBuilder {
    private Application application;

    @Override
    public ActivityInjectorComponent.AppComponentBuilder application(Application application) {
      // checkNotNull throws NullPointerException on a null Application, so application is either
      // unset or non-null.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ActivityInjectorComponent build() {
      // Reached when application was never called; build throws instead of creating a component
      // without an Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityInjectorComponent(this);
    }
  }
}
