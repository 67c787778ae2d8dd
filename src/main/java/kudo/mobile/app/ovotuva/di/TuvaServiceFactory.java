/*
 * Dagger factory for the ServiceEndpoint binding, returning a new TuvaServiceModule on each get().
 * TuvaApiFactory uses the same class as its key when it looks up the base URL in EndpointRegistry.
 */
package kudo.mobile.app.ovotuva.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.ovotuva.remote.TuvaServiceModule;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class TuvaServiceFactory implements Factory {
  private final TuvaModule module;

  private TuvaServiceFactory(TuvaModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {

    return (ServiceEndpoint) Preconditions.checkNotNull(new TuvaServiceModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TuvaServiceFactory create(TuvaModule tuvaModule) {
    return new TuvaServiceFactory(tuvaModule);
  }
}
