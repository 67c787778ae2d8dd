/*
 * Gives a WalletLinkageAddressActivity its ShippingRepository: injectMembers takes one from the
 * provider and passes it to the static injector, which writes it into the activity's dataSource
 * field.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.base.ShippingRepository;

public final class AddressActivityMembersInjector implements MembersInjector<WalletLinkageAddressActivity> {
  private  Provider<ShippingRepository> shippingRepositoryProvider;

  @Override
  public final void injectMembers(WalletLinkageAddressActivity instance) {
    injectShippingRepository(instance, shippingRepositoryProvider.get());
  }

  public static void injectShippingRepository(WalletLinkageAddressActivity instance, ShippingRepository shippingRepository) {
    instance.dataSource = shippingRepository;
  }
}
