/*
 * Sets the runtimeConfig field of a FirstInstallTutorialActivity, either from the stored provider
 * through injectMembers or from a given value through the static method.
 */
package kudo.mobile.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;

public final class TutorialActivityMembersInjector implements MembersInjector {

  private Provider<DefaultRuntimeConfiguration> runtimeConfigProvider;

  public TutorialActivityMembersInjector(
      Provider<DefaultRuntimeConfiguration> runtimeConfigProvider) {
    this.runtimeConfigProvider = runtimeConfigProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    ((FirstInstallTutorialActivity) instance).runtimeConfig = runtimeConfigProvider.get();
  }

  public static void injectRuntimeConfiguration(
      FirstInstallTutorialActivity instance,
      DefaultRuntimeConfiguration runtimeConfiguration) {
    instance.runtimeConfig = runtimeConfiguration;
  }
}
