/*
 * Builds a ServerUrlResolver from three runtime-configuration parts: the saved server preferences,
 * the default configuration and the known server hosts. Each get() call resolves all three
 * providers and builds a new resolver. That resolver holds whatever the providers returned at that
 * moment and does not go back through this factory later.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.app.rest.runtimeconfiguration.ServerHosts;
import kudo.mobile.app.rest.runtimeconfiguration.ServerUrlResolver;

public final class ServerUrlResolverFactory implements Factory<ServerUrlResolver> {
  private final AppModule module;

  private final Provider<RuntimeServerPreferences> preferencesProvider;

  private final Provider<DefaultRuntimeConfiguration> configurationProvider;

  private final Provider<ServerHosts> hostsProvider;

  private ServerUrlResolverFactory(AppModule module,
      Provider<RuntimeServerPreferences> preferencesProvider,
      Provider<DefaultRuntimeConfiguration> configurationProvider,
      Provider<ServerHosts> hostsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.configurationProvider = configurationProvider;
    this.hostsProvider = hostsProvider;
  }

  @Override
  public ServerUrlResolver get() {
    // Arguments are passed in the order the fields are declared: preferences, configuration, then
    // hosts.
    return Preconditions.checkNotNull(new ServerUrlResolver(preferencesProvider.get(), configurationProvider.get(), hostsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServerUrlResolverFactory create(AppModule module,
      Provider<RuntimeServerPreferences> preferencesProvider,
      Provider<DefaultRuntimeConfiguration> configurationProvider,
      Provider<ServerHosts> hostsProvider) {
    return new ServerUrlResolverFactory(module, preferencesProvider, configurationProvider, hostsProvider);
  }
}
