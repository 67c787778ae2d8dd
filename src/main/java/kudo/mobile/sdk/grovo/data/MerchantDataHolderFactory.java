/*
 * Dagger factory with one shared instance whose get() builds a new, empty MerchantDataHolder on
 * every call.
 */
package kudo.mobile.sdk.grovo.data;

import dagger.internal.Factory;

public final class MerchantDataHolderFactory implements Factory<MerchantDataHolder> {
  private static final MerchantDataHolderFactory INSTANCE = new MerchantDataHolderFactory();

  @Override
  public MerchantDataHolder get() {
    return new MerchantDataHolder();
  }

  public static MerchantDataHolderFactory getInstance() {
    return INSTANCE;
  }
}
