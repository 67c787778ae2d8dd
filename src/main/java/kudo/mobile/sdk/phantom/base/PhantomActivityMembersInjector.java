/*
 * Dagger members injector that sets PhantomActivity's package-visible fragmentInjector field,
 * either from its provider in injectMembers or directly through the static helper. It sits in the
 * same package so that it can reach that field.
 */
package kudo.mobile.sdk.phantom.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PhantomActivityMembersInjector implements MembersInjector<PhantomActivity> {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    @Override
    public void injectMembers(PhantomActivity instance) {
        instance.fragmentInjector = fragmentInjectorProvider.get();
    }

    public static void injectFragmentInjector(PhantomActivity instance,
        DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
