/*
 * Drives a two-step picker, province then city, over one items list. onStart gives the list to the
 * view. onRefresh fills it with provinces; choosing a province replaces its contents with that
 * province's cities, and choosing a city attaches the remembered province and reports the city.
 * The view sits in the inherited value field, and async callbacks call it only when hasValue is
 * true.
 */
package kudo.mobile.app.product.online;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

public final class ServiceAbilityPresenterImpl
    extends ValueHolder<ServiceAbilityContract.ServiceAbilityView>
    implements ServiceAbilityContract.ServiceAbilityPresenter {

  /**
   * Cleared and refilled in place, never reassigned after construction; after each successful load
   * it holds only provinces or only cities.
   */
  List<Object> items;

  private ShippingRepository dataSource;
  private KudoShippingProvince selectedProvince;
  private KudoShippingCity selectedCity;

  public ServiceAbilityPresenterImpl(ServiceAbilityContract.ServiceAbilityView view,
      ShippingRepository dataSource) {
    super.setValue(view);

    items = new ArrayList<>();
    this.dataSource = dataSource;
  }

  @Override
  public void onStart() {
    value.showItems(items);
  }

  @Override
  public void onRefresh() {
    value.setLoading(true);

    // Cleared at once so stale rows go before loading finishes, and cleared again on success in
    // case anything was added meanwhile.
    items.clear();

    dataSource.loadProvinces(new ShippingRepository.ProvinceCallback() {
      @Override
      public void onSuccess(List<KudoShippingProvince> provinces) {
        items.clear();
        items.addAll(provinces);

        if (hasValue()) {
          // The status goes to PROVINCE on success; on error the list stays empty and only loading
          // is switched off.
          value.showStatus(ServiceAbilityActivity.AddressLevel.PROVINCE);
          value.setLoading(false);
          value.hideLoading();
        }
      }

      @Override
      public void onError(String code, boolean isShowToast, String message, int id) {
        if (hasValue()) {
          value.setLoading(false);
          value.hideLoading();
        }
      }
    });
  }

  @Override
  public void onItemSelected(int index) {
    // index must be valid for the current contents. A province starts a city load; any other item
    // is cast to a city.
    Object selectedItem = items.get(index);
    if (selectedItem instanceof KudoShippingProvince) {
      selectedProvince = (KudoShippingProvince) selectedItem;

      KudoShippingProvince province = selectedProvince;
      value.setLoading(true);

      dataSource.loadCities(province.getProvinceId(), new ShippingRepository.CityCallback() {
        @Override
        public void onSuccess(List<KudoShippingCity> cities) {
          items.clear();
          items.addAll(cities);

          if (hasValue()) {
            value.showStatus(ServiceAbilityActivity.AddressLevel.CITY);
            value.setLoading(false);
            value.hideLoading();

            value.showCityList();
          }
        }

        @Override
        public void onError(String code, int id) {
          if (hasValue()) {
            value.setLoading(false);
            value.hideLoading();
          }
        }
      });
    } else {
      selectedCity = (KudoShippingCity) selectedItem;
      // Links the city to the province chosen before it; this is null if no province was chosen.
      selectedCity.setProvince(selectedProvince);

      value.showCity(selectedCity);
    }
  }
}
