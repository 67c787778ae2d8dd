/*
 * Factory that builds a new view model on each get(). It resolves the label source and runtime
 * preferences from their providers, but passes the environment provider along unresolved. Because
 * of that, the environment is only fetched when the view model finds no known runtime setting.
 */
package kudo.mobile.app.referralservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.referralservice.labels.ReferralServiceLabelSource;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.viewmodel.Environment2;

@SuppressWarnings("unchecked")
public final class ReferralServiceViewModelFactory implements Factory<ReferralServiceViewModel> {

  private final Provider<ReferralServiceLabelSource> agentProvider;
  private final Provider<RuntimeServerPreferences> runtimeConfigProvider;
  private final Provider<Environment2> environmentProvider;

  private ReferralServiceViewModelFactory(
      Provider<ReferralServiceLabelSource> agentProvider,
      Provider<RuntimeServerPreferences> runtimeConfigProvider,
      Provider<Environment2> environmentProvider) {
    this.agentProvider = agentProvider;
    this.runtimeConfigProvider = runtimeConfigProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final ReferralServiceViewModel get() {
    // Each call yields a separate instance with freshly provided dependencies.
    return new ReferralServiceViewModel(
        agentProvider.get(),
        runtimeConfigProvider.get(),
        environmentProvider);
  }

  /**
   * Sole way to build the factory, since the constructor is private.
   */
  public static ReferralServiceViewModelFactory create(
      Provider<ReferralServiceLabelSource> agentProvider,
      Provider<RuntimeServerPreferences> runtimeConfigProvider,
      Provider<Environment2> environmentProvider) {
    return new ReferralServiceViewModelFactory(agentProvider, runtimeConfigProvider,
        environmentProvider);
  }
}
