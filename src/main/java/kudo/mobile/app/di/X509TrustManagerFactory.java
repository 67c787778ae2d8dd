/*
 * Supplies the X509TrustManager by calling AppModule.provideTrustManager on each get(). That call
 * returns the platform default trust manager, or throws if the default setup is not exactly one
 * X509TrustManager.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

public final class X509TrustManagerFactory implements Factory<X509TrustManager> {
  private final AppModule module;

  private X509TrustManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return Preconditions.checkNotNull(AppModule.provideTrustManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X509TrustManagerFactory create(AppModule module) {
    return new X509TrustManagerFactory(module);
  }
}
