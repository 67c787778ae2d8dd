/*
 * Supplies the ServiceEndpoint binding for driver onboarding by returning a
 * DriverOnboardingEndpoint.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.driveronboarding.api.DriverOnboardingEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideOnboardingRestServiceFactory implements Factory<ServiceEndpoint> {

  private final DriverOnboardingModule module;

  private ProvideOnboardingRestServiceFactory(DriverOnboardingModule module) {
    this.module = module;
  }

  public static ProvideOnboardingRestServiceFactory create(DriverOnboardingModule module) {
    return new ProvideOnboardingRestServiceFactory(module);
  }

  @Override
  public ServiceEndpoint get() {
    // A new DriverOnboardingEndpoint is created on every get() call, so callers never share one
    // through this factory.
    return Preconditions.checkNotNull(new DriverOnboardingEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
