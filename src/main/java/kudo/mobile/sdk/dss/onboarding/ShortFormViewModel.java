/*
 * Holds the short-form answers in one ShortFormData and exposes its fields one by one. Every
 * getter and setter reads or writes that object directly, so a change made by one step is seen by
 * the others sharing this view model.
 */
package kudo.mobile.sdk.dss.onboarding;

import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.entity.ShortFormData;

public class ShortFormViewModel extends BaseViewModel {
  private ShortFormData data;

  public ShortFormViewModel(ShortFormData data) {
    this.data = data;
  }

  /**
   * Returns the held object itself; BiodataFragment changes its email through it before
   * submitting.
   */
  public final ShortFormData getData() { return data; }

  public final void setCityItem(CityItem cityItem) {
    data.setCityItem(cityItem);
  }

  public final CityItem getCityItem() { return data.getCityItem(); }

  public final void setServiceType(boolean isBatdu) {
    // Stores a code rather than the flag: true gives "GB", false gives "GC".
    data.setServiceTypeCode(isBatdu ? "GB" : "GC");
  }

  public final String getServiceType() {
    return data.getServiceTypeCode();
  }

  public final String getFirstName() {
    return data.getFirstName();
  }

  public final void setFirstName(String firstName) {
    data.setFirstName(firstName);
  }

  public final String getLastName() {
    return data.getLastName();
  }
  public final void setLastName(String lastName) {
    data.setLastName(lastName);
  }

  public final String getPhoneNumber() {
    return data.getPhoneNumber();
  }

  public final void setPhoneNumber(String phoneNumber) {
    data.setPhoneNumber(phoneNumber);
  }

  public final String getEmail() {
    return data.getEmail();
  }

  public final void setEmail(String email) {
    data.setEmail(email);
  }
}
