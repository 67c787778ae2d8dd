/*
 * Copies a shipping city's name and id into the content of a city tree node, and reports the city
 * row layout as its view type.
 */
package kudo.mobile.app.product.online.sellerlocation;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.shipping.KudoShippingCity;

public final class CityItem implements LocationItem {
  private String cityName;
  private int cityId;

  public CityItem(KudoShippingCity city) {
    this.cityName = city.getCityName();
    this.cityId = city.getCityId();
  }

  public final String getCityName() {
    return this.cityName;
  }

  public final int getCityId() {
    return this.cityId;
  }

  @Override
  public final boolean equals(Object obj) {
    // Equal only when both id and name match; any other object falls back to identity comparison.
    if (obj instanceof CityItem) {
      return this.cityId == ((CityItem) obj).cityId
              && this.cityName.equals(((CityItem) obj).cityName);
    }
    return super.equals(obj);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_seller_location_city;
  }
}
