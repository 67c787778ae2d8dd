/*
 * Injects a WebviewActivity's members. The view model factory and fragment injector go through the
 * base activity helper, and the auth token provider is set afterwards; each value is taken from
 * its Provider at injection time. injectAuthTokenProvider sets only the token provider on a given
 * instance.
 */
package kudo.mobile.app.webkit.webview;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseActivityMembersInjector;

public final class WebviewActivityInjector implements MembersInjector<WebviewActivity> {

    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<AuthTokenProvider> authTokenProvider;

    @Override
    public final void injectMembers(WebviewActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance,
            viewModelFactory.get());
        BaseActivityMembersInjector.injectFragmentInjector(instance,
            fragmentInjector.get());
        // The field is package-private, and this class is in the same package, so it is written
        // directly.
        instance.authTokenProvider = authTokenProvider.get();
    }

    public static void injectAuthTokenProvider(
        WebviewActivity instance,
        AuthTokenProvider authTokenProvider
    ) {
        instance.authTokenProvider = authTokenProvider;
    }
}
