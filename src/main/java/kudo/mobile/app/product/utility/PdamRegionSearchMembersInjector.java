/*
 * Dagger MembersInjector for PdamRegionSearchAutoCompleteActivity. injectMembers takes one value
 * from each provider and passes it to the static setters of KudoActivityMembersInjector and
 * SearchActionBarActivityMembersInjector. It then stores the UtilityInteractor in the activity's
 * itemHolder field. Each provider is asked once per call, so every injection reads them again.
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
import kudo.mobile.app.product.utility.backwardcompatibility.SearchActionBarActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

public final class PdamRegionSearchMembersInjector
        implements MembersInjector<PdamRegionSearchAutoCompleteActivity> {
    /**
     * Supplies the UtilityInteractor that ends up in instance.itemHolder.
     */
    private Provider<UtilityInteractor> navigatorProvider;

    private Provider<StringResolver> stringResolverProvider;

    private Provider<Navigator> navigationProvider;

    private Provider<ActivityUpdateHandler> activityUpdateHandlerProvider;

    private Provider<ActivityListener> activityListenerProvider;

    private Provider<UtilityCapabilities> utilityCapabilitiesProvider;

    private Provider<OrderApi> orderApiProvider;

    private Provider<LoadingController> loadingControllerProvider;

    private Provider<FeatureSwitch> featureSwitchProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    @Override
    public void injectMembers(PdamRegionSearchAutoCompleteActivity instance) {
        // The setters are paired as the code shows them: the StringResolver goes to setSession,
        // the LoadingController to setDialogHelper and the FeatureSwitch to setActivityHelper.
        KudoActivityMembersInjector.setSession(instance, stringResolverProvider.get());
        KudoActivityMembersInjector.setNavigator(instance, navigationProvider.get());
        KudoActivityMembersInjector.setActivityUpdateHandler(instance, activityUpdateHandlerProvider.get());
        KudoActivityMembersInjector.setActivityListener(instance, activityListenerProvider.get());
        KudoActivityMembersInjector.setUtilityCapabilities(instance, utilityCapabilitiesProvider.get());
        KudoActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
        KudoActivityMembersInjector.setDialogHelper(instance, loadingControllerProvider.get());
        KudoActivityMembersInjector.setActivityHelper(instance, featureSwitchProvider.get());
        SearchActionBarActivityMembersInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
        // The activity's own field is assigned after all the base-class setters.
        instance.itemHolder = navigatorProvider.get();
    }

    /**
     * Sets only itemHolder, for callers that inject this single member without going through the
     * providers.
     */
    public static void injectNavigator(
            PdamRegionSearchAutoCompleteActivity instance, UtilityInteractor navigator) {
        instance.itemHolder = navigator;
    }
}
