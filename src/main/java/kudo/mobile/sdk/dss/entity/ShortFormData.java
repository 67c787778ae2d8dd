/*
 * Holds the registration answers as plain fields that Gson maps to the JSON keys named in each
 * @SerializedName. Renaming a Java field leaves the JSON unchanged, while changing an annotation
 * changes the request body. Every field starts null, each setter stores whatever it receives,
 * including null, and nothing here checks that the form is complete.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The short registration form, filled step by step (city, service type, biodata) and posted as
 * the request body of the registration.
 */
public class ShortFormData {
  @SerializedName("city")
  private CityItem cityItem;
  @SerializedName("serviceTypeCode")
  private String serviceTypeCode;
  @SerializedName("firstName")
  private String firstName;
  @SerializedName("lastName")
  private String lastName;
  @SerializedName("phoneNumber")
  private String phoneNumber;
  @SerializedName("email")
  private String email;

  public ShortFormData() {
  }

  public CityItem getCityItem() {
    return cityItem;
  }

  public void setCityItem(CityItem cityItem) {
    this.cityItem = cityItem;
  }

  public String getServiceTypeCode() {
    return serviceTypeCode;
  }

  public void setServiceTypeCode(String serviceTypeCode) {
    this.serviceTypeCode = serviceTypeCode;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
