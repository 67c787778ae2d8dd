/*
 * Dagger members injector that sets the activity's package-visible repository, resolver and
 * configuration fields. injectMembers takes one value from each provider in turn, and each static
 * method sets a single field from a value the caller already holds.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;

public final class RuntimeServerMockingActivityMembersInjector implements MembersInjector<RuntimeServerMockingActivity> {

    private Provider<EndpointRegistry> repositoryProvider;

    private Provider<ServerUrlResolver> resolverProvider;

    private Provider<DefaultRuntimeConfiguration> configurationProvider;

    @Override
    public final void injectMembers(RuntimeServerMockingActivity instance) {
        // The fields are assigned directly, so the activity cannot declare them private.
        instance.repository = this.repositoryProvider.get();
        instance.resolver = this.resolverProvider.get();
        instance.configuration = this.configurationProvider.get();
    }

    public static void injectRepository(RuntimeServerMockingActivity instance, EndpointRegistry repository) {
        instance.repository = repository;
    }

    public static void injectResolver(RuntimeServerMockingActivity instance, ServerUrlResolver resolver) {
        instance.resolver = resolver;
    }

    public static void injectConfiguration(RuntimeServerMockingActivity instance, DefaultRuntimeConfiguration configuration) {
        instance.configuration = configuration;
    }
}
