/*
 * Injects a FormScreenActivity's dependencies. injectMembers casts the target, lets the base
 * activity injector set the view model factory and fragment injector, then sets two more fields
 * through the static setters. Each provider's get() is called once per injection, so the instance
 * received depends on that provider's scope.
 */
package kudo.mobile.sdk.grovo.features.form;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;
import kudo.mobile.sdk.grovo.base.GrovoPreferences;

public final class FormScreenActivityMembersInjector implements MembersInjector {
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
    private Provider<GrovoPreferences> navigator;
    private Provider<ScreenNavigator> appDependency;

    @Override
    public final void injectMembers(Object o) {
        // The cast throws ClassCastException for any object that is not a FormScreenActivity,
        // before any field is set.
        FormScreenActivity instance = (FormScreenActivity) o;
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, supportFragmentInjector.get());
        setNavigator(instance, navigator.get());
        setAppDependency(instance, appDependency.get());
    }

    /**
     * Writes the GrovoPreferences value into the activity's coordinates field; it is static so it
     * can be called without an injector instance.
     */
    public static void setNavigator(FormScreenActivity instance, GrovoPreferences navigator) {
        instance.coordinates = navigator;
    }

    /**
     * Writes the ScreenNavigator value into the activity's flowController field.
     */
    public static void setAppDependency(FormScreenActivity instance, ScreenNavigator appDependency) {
        instance.flowController = appDependency;
    }
}
