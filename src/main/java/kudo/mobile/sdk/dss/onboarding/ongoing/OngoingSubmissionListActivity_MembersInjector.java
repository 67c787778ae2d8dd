/*
 * Fills the injectable fields of an OngoingSubmissionListActivity. The view-model factory and the
 * fragment injector are set through BaseActivityMembersInjector, and the adapter field is assigned
 * directly. Each injectMembers call reads every provider once.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseActivityMembersInjector;

public final class OngoingSubmissionListActivity_MembersInjector implements MembersInjector {
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private Provider<OngoingSubmissionAdapter> adapterProvider;

    @Override
    public void injectMembers(final Object instance) {
        // The cast throws ClassCastException if any other type is passed in.
        OngoingSubmissionListActivity target = (OngoingSubmissionListActivity) instance;
        BaseActivityMembersInjector
                .injectViewModelFactory(target, this.viewModelFactoryProvider.get());
        BaseActivityMembersInjector
                .injectFragmentInjector(target, this.androidInjectorProvider.get());
        target.adapter = this.adapterProvider.get();
    }

    /**
     * This sets only the adapter field and leaves the other two untouched.
     */
    public static void injectAdapter(final OngoingSubmissionListActivity instance,
            final OngoingSubmissionAdapter adapter) {
        instance.adapter = adapter;
    }
}
