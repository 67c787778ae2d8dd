/*
 * Fills an OvoFundHistoryActivity's members from providers: the view model factory, fragment
 * injector, user type and navigator through the shared base injectors, then the list adapter.
 * injectMembers has to run before onCreate, which sets the adapter on the list and assigns its
 * listener.
 */
package kudo.mobile.app.wallet.history.ovo;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoFundHistoryActivity_MembersInjector
    implements MembersInjector<OvoFundHistoryActivity> {

    /**
     * Source of the adapter stored in the activity's adapter field.
     */
    private Provider<FundHistoryAdapter> adapterProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;

    private Provider<UserRole> analyticsTracker;

    private Provider<Navigator> sessionHelper;

    /**
     * Assigns a given adapter directly, with no provider involved.
     */
    public static void injectAdapter(OvoFundHistoryActivity instance, FundHistoryAdapter adapter) {
        instance.adapter = adapter;
    }

    @Override
    public void injectMembers(OvoFundHistoryActivity instance) {
        BaseActivityMembersInjector
            .injectViewModelFactory(instance, viewModelFactory.get());
        BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
        KudoBaseActivityMembersInjector.injectUserType(instance, analyticsTracker);
        KudoBaseActivityMembersInjector.injectNavigator(instance, sessionHelper.get());
        // Asks the provider on each injection; with OvoFundHistoryModule_ProvideAdapterFactory
        // that means a new adapter.
        instance.adapter = adapterProvider.get();
    }
}
