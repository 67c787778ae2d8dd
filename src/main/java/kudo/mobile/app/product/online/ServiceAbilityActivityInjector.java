/*
 * Fills the dataSource field of ServiceAbilityActivity: injectMembers takes a ShippingRepository
 * from the provider, and injectServiceAbility sets a given repository directly.
 */
package kudo.mobile.app.product.online;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.base.ShippingRepository;

public final class ServiceAbilityActivityInjector implements MembersInjector<ServiceAbilityActivity> {
  private Provider<ShippingRepository> serviceAbilityProvider;

  @Override
  public void injectMembers(ServiceAbilityActivity instance) {
    instance.dataSource = serviceAbilityProvider.get();
  }

  public static void injectServiceAbility(ServiceAbilityActivity instance, ShippingRepository serviceAbility) {
    instance.dataSource = serviceAbility;
  }
}
