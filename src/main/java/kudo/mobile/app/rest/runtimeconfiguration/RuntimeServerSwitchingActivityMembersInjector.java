/*
 * Dagger members injector for the switching activity. injectMembers sets its configuration field
 * from the provider, and the static method sets it from a value the caller already holds.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuntimeServerSwitchingActivityMembersInjector implements MembersInjector<RuntimeServerSwitchingActivity> {

    private Provider<DefaultRuntimeConfiguration> configurationProvider;

    @Override
    public final void injectMembers(RuntimeServerSwitchingActivity instance) {
        instance.configuration = this.configurationProvider.get();
    }

    public static void injectConfiguration(RuntimeServerSwitchingActivity instance, DefaultRuntimeConfiguration configuration) {
        instance.configuration = configuration;
    }
}
