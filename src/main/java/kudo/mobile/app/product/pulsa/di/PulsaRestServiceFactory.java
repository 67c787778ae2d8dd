/*
 * Dagger factory that returns a new PulsaRestClient as the ServiceEndpoint on each get call.
 * Instances can only be obtained through create.
 */
package kudo.mobile.app.product.pulsa.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.pulsa.e.PulsaRestClient;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class PulsaRestServiceFactory implements Factory<ServiceEndpoint> {
  private final PulsaModule module;

  private PulsaRestServiceFactory(PulsaModule module)  {
    this.module = module;
  }

  @Override
  public ServiceEndpoint get() {
    // The client comes straight from a constructor, so it is never null. The check keeps Dagger's
    // rule that a non-@Nullable binding must return a value.
    return Preconditions.checkNotNull(new PulsaRestClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PulsaRestServiceFactory create(PulsaModule module) {
    return new PulsaRestServiceFactory(module);
  }
}
