/*
 * Copies a shipping province's name, id and city list into the content of a province tree node,
 * and reports the province row layout as its view type.
 */
package kudo.mobile.app.product.online.sellerlocation;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

public final class ProvinceItem implements LocationItem {
  private String name;
  private int id;
  private List<KudoShippingCity> cities;

  public ProvinceItem(KudoShippingProvince data) {
    this.name = data.getProvinceName();
    this.id = data.getProvinceId();
    this.cities = data.getCities();
  }

  public final String getName() {
    return this.name;
  }

  public final int getId() {
    return this.id;
  }

  @Override
  public final boolean equals(Object obj) {
    // Equal only when both id and name match; other objects fall back to identity comparison.
    if (obj instanceof ProvinceItem) {
      return this.id == ((ProvinceItem) obj).id && this.name.equals(((ProvinceItem) obj).name);
    }
    return super.equals(obj);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_seller_location_province;
  }
}
