/*
 * Fills a UtilityAmountActivityOld's dependencies. injectMembers takes one instance from each of
 * eleven providers, hands the first eight to the base-activity setters on
 * KudoActivityMembersInjector, and writes the other three to the activity's model, analytics and
 * amountChecker fields. The static setters write those three fields singly.
 */
package kudo.mobile.app.product.utility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.model.UtilityToggle;

public final class UtilityAmountOldInjector implements MembersInjector<UtilityAmountActivityOld> {
    /**
     * As in UtilityAmountInjector, the field names do not follow their types; the setter calls in
     * injectMembers show which type reaches which setter.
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
    /**
     * trackerProvider yields the UtilityInquiryFacade that is stored as model.
     */
    private Provider<UtilityInquiryFacade>                    
trackerProvider;
    private Provider<AnalyticsTracker> 
analyticsProvider;
    /**
     * navigatorProvider yields the UtilityToggle that is stored as amountChecker.
     */
    private Provider<UtilityToggle>   
navigatorProvider;

    @
Override
    public void injectMembers(UtilityAmountActivityOld instance) {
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
        KudoActivityMembersInjector.setDialogHelper(
instance, localStoreProvider.get());
        KudoActivityMembersInjector.setActivityHelper(
instance, cacheProvider.get());
        instance.model = trackerProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.amountChecker = navigatorProvider.get();
    }

    /**
     * setTracker writes model and setNavigator writes amountChecker, so these setter names match
     * the provider names rather than the field names.
     */
    public static void setTracker(UtilityAmountActivityOld instance, UtilityInquiryFacade model) {
        instance.model = model;
    }

    public static void setAnalytics(UtilityAmountActivityOld instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setNavigator(UtilityAmountActivityOld instance, UtilityToggle amountChecker) {
        instance.amountChecker = amountChecker;
    }
}
