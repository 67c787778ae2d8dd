/*
 * Fills the injected fields of ListStatusScreenActivity. injectMembers sets the view model factory
 * and fragment injector through the base activity's injector, then assigns the item binder and the
 * navigator from their providers. The two static methods each set one of those fields on their
 * own.
 */
package kudo.mobile.sdk.grovo.features.status;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;

public final class StatusScreenActivityInjector implements MembersInjector<ListStatusScreenActivity> {
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;

    private Provider<StatusItemBinder> itemBinderProvider;

    private Provider<ScreenNavigator> screenDelegateProvider;

    public static void injectItemBinder(ListStatusScreenActivity instance, StatusItemBinder itemBinder) {
        instance.statusAdapter = itemBinder;
    }

    public static void injectScreenDelegate(ListStatusScreenActivity instance, ScreenNavigator screenDelegate) {
        instance.router = screenDelegate;
    }

    @Override
    public void injectMembers(ListStatusScreenActivity instance) {
        // Base activity fields are set first, then this screen's own fields.
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
        // Same assignment as injectItemBinder, written inline; each call takes a fresh instance
        // from the provider.
        instance.statusAdapter = itemBinderProvider.get();
        instance.router = screenDelegateProvider.get();
    }
}
