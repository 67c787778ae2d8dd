/*
 * Pairs a location-picker view with its presenter: the presenter loads provinces, then cities, and
 * drives the view through status, item list, loading and chosen-city calls.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.shipping.KudoShippingCity;

public interface ServiceAbilityContract {

  interface ServiceAbilityView {

    void showStatus(int statusChooseCity);

    void showItems(List<Object> items);

    void showCity(KudoShippingCity selectedCity);

    void setLoading(boolean loading);

    void showCityList();

    void hideLoading();
  }

  interface ServiceAbilityPresenter {

    void onStart();

    void onRefresh();

    void onItemSelected(int index);
  }
}
