/*
 * Fills a UtilityAmountActivity's dependencies from twelve providers given to the constructor.
 * injectMembers takes one instance from each provider: the first eight go to the base-activity
 * setters on KudoActivityMembersInjector, and the last four are written straight to the activity's
 * interactor, creditDataSource, analyticsTracker and validator fields. The static setters write
 * those four fields one at a time without a provider.
 */
package kudo.mobile.app.product.utility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;

public final class UtilityAmountInjector implements MembersInjector<UtilityAmountActivity> {
    /**
     * The provider field names do not follow their types; the constructor ties each field to a
     * type, so, for example, preferencesProvider yields the StringResolver passed to setSession
     * and sessionProvider yields the Navigator.
     */
    private Provider<StringResolver> 
preferencesProvider;
    private Provider<Navigator> sessionProvider;
    private Provider<ActivityUpdateHandler> 
networkProvider;
    private Provider<ActivityListener> 
errorProvider;
    private Provider<kudo.mobile.app.product.utility.model.UtilityCapabilities>
                            configProvider;
    private Provider<OrderApi> apiProvider;
    private Provider<LoadingController>     localStoreProvider;
    private Provider<FeatureSwitch>    cacheProvider;
    private Provider<UtilityInteractor>                    
interactorProvider;
    private Provider<CreditDataSource> 
creditProvider;
    private Provider<AnalyticsTracker> 
analyticsProvider;
    private Provider<Validator>                loggerProvider;

    /**
     * Every parameter has a distinct type, so passing the providers in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public UtilityAmountInjector(
            Provider<StringResolver> preferencesProvider,
            Provider<Navigator> sessionProvider,
            Provider<ActivityUpdateHandler> networkProvider,
            Provider<ActivityListener> errorProvider,
            Provider<kudo.mobile.app.product.utility.model.UtilityCapabilities> configProvider,
            Provider<OrderApi> apiProvider,
            Provider<LoadingController> localStoreProvider,
            Provider<FeatureSwitch> cacheProvider,
            Provider<UtilityInteractor> interactorProvider,
            Provider<CreditDataSource> creditProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<Validator> loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.errorProvider = errorProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
        this.localStoreProvider = localStoreProvider;
        this.cacheProvider = cacheProvider;
        this.interactorProvider = interactorProvider;
        this.creditProvider = creditProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    @
Override
    public void injectMembers(UtilityAmountActivity instance) {
        // Each provider is asked once per call, so a provider that returns new instances gives
        // each injected activity its own.
        KudoActivityMembersInjector.setSession(
instance, preferencesProvider.get());
        KudoActivityMembersInjector.setNavigator(instance, sessionProvider.get());
        KudoActivityMembersInjector.setActivityUpdateHandler(instance, 
networkProvider.get());
        KudoActivityMembersInjector.setActivityListener(instance, 
errorProvider.get());
        KudoActivityMembersInjector.setUtilityCapabilities(instance, 
configProvider.get());
        KudoActivityMembersInjector.setOrderApi(instance, apiProvider.get());
        // LoadingController goes to setDialogHelper and FeatureSwitch goes to setActivityHelper.
        KudoActivityMembersInjector.setDialogHelper(
instance, localStoreProvider.get());
        KudoActivityMembersInjector.setActivityHelper(
instance, cacheProvider.get());
        // These four are plain field writes, so the activity fields must stay visible within this
        // package.
        instance.interactor = interactorProvider.get();
        instance.creditDataSource = creditProvider.get();
        instance.analyticsTracker = analyticsProvider.get();
        instance.validator = loggerProvider.get();
    }

    public static void setInteractor(UtilityAmountActivity instance, 
                                     UtilityInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void setCreditDataSource(UtilityAmountActivity instance, 
                         CreditDataSource creditDataSource) {
        instance.creditDataSource = creditDataSource;
    }

    /**
     * setAnalytics writes analyticsTracker, and setLogger writes validator.
     */
    public static void setAnalytics(UtilityAmountActivity instance, 
                                    AnalyticsTracker analytics) {
        instance.analyticsTracker = analytics;
    }

    public static void setLogger(UtilityAmountActivity instance, Validator logger) {
        instance.validator = logger;
    }
}
