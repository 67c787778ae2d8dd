/*
 * Dagger members injector for LoginActivity that fills two package-visible fields. On each call,
 * injectMembers pulls one DefaultRuntimeConfiguration and one AttestationCheck from their
 * providers and hands each to its own static setter. The runtime configuration is written first,
 * into defaultRuntimeConfig, and then the anti-abuse check, into antiAbuseManager.
 */
package kudo.mobile.app.onboarding.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private Provider<DefaultRuntimeConfiguration> runtimeConfigurationProvider;

  private Provider<AttestationCheck> antiAbuseProvider;

  public LoginActivityMembersInjector(
      Provider<DefaultRuntimeConfiguration> runtimeConfigurationProvider,
      Provider<AttestationCheck> antiAbuseProvider) {
    this.runtimeConfigurationProvider = runtimeConfigurationProvider;
    this.antiAbuseProvider = antiAbuseProvider;
  }

  @Override
  public final void injectMembers(LoginActivity instance) {
    injectRuntimeConfiguration(instance, runtimeConfigurationProvider.get());
    injectAntiAbuse(instance, antiAbuseProvider.get());
  }

  public static void injectRuntimeConfiguration(LoginActivity instance,
      DefaultRuntimeConfiguration
      runtimeConfiguration) {
    instance.defaultRuntimeConfig = runtimeConfiguration;
  }

  public static void injectAntiAbuse(LoginActivity instance, AttestationCheck antiAbuse) {
    instance.antiAbuseManager = antiAbuse;
  }
}
