/*
 * Supplies the store's shop URL as a String, picked by matching a build-type string, with the
 * development address as the fallback.
 */
package kudo.mobile.sdk.dss.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopUrlFactory implements Factory<String> {

  public static String getShopUrl() {
    String url = "https://dev.store.example/shop/";
    // The string tested is the literal release, so this branch always runs and the production
    // address is returned.
    if ("release".contains("release")) {
      url = "https://www.store.example/shop/";
    } else if ("release".contains("beta")) {
      url = "https://stg.store.example/shop/";
    }
    return Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final String get() {
    return getShopUrl();
  }
}
