/*
 * Dagger factory that wraps the BillpayPreferences its provider returns in a new LocalStorage on
 * each get(); since the constructor is private, create is the only entry point.
 */
package kudo.mobile.app.billpay.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.data.BillpayPreferences;

public final class LocalStorageFactory implements Factory {

  private final Provider<BillpayPreferences> storageProvider;

  private LocalStorageFactory(Provider<BillpayPreferences> storage) {
    this.storageProvider = storage;
  }

  public static LocalStorageFactory create(Provider<BillpayPreferences> storage) {
    return new LocalStorageFactory(storage);
  }

  @Override
  public final Object get() {
    return new LocalStorage(storageProvider.get());
  }
}
