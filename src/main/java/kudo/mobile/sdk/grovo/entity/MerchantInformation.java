/*
 * Flat merchant profile mapped to JSON keys through SerializedName. It covers name and contact,
 * business category, address and region, settlement bank, payment type and the QR link state. Int
 * fields stay 0 and strings null when a key is absent, so an id left at 0 cannot be told apart
 * from one sent as 0. Several fields, such as salesName, merchantOwner and the settlement bank
 * fields, have setters but no getters, so they are only written into serialized output.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class MerchantInformation {

  @SerializedName(value = "merchant_name") String merchantName;
  @SerializedName(value = "merchant_phone_number") String merchantPhoneNumber;
  @SerializedName(value = "company_name") String companyName;
  /**
   * Category and subcategory are separate ids with their own setters; nothing here checks that the
   * subcategory belongs to the chosen category.
   */
  @SerializedName(value = "business_category_id") int businessCategoryId;
  @SerializedName(value = "business_sub_category_id") int businessSubCategoryId;
  /**
   * Held as an int, so a JSON number above 2147483647 fails Gson parsing instead of wrapping.
   */
  @SerializedName(value = "average_sales") int averageSales;
  @SerializedName(value = "sales_name") String salesName;
  @SerializedName(value = "merchant_scale_id") int merchantScaleId;
  @SerializedName(value = "merchant_address") String merchantAddress;
  /**
   * Province and city are each kept both as an id and, in merchantProvince and merchantCity, as a
   * name. Each setter writes only one field, so changing a region means setting both fields to
   * keep them in step.
   */
  @SerializedName(value = "merchant_province_id") int merchantProvinceId;
  @SerializedName(value = "merchant_province") String merchantProvince;
  @SerializedName(value = "merchant_city_id") int merchantCityId;
  @SerializedName(value = "merchant_city") String merchantCity;
  /**
   * District and subdistrict are held as ids only, unlike province and city, which also carry
   * names.
   */
  @SerializedName(value = "merchant_district_id") int merchantDistrictId;
  @SerializedName(value = "merchant_subdistrict_id") int merchantSubdistrictId;
  @SerializedName(value = "merchant_postal_code") String merchantPostalCode;
  /**
   * A plain string here, while MerchantData's key of the same name holds an OwnerInfo object. The
   * two sit at different nesting levels and are not linked.
   */
  @SerializedName(value = "merchant_owner") String merchantOwner;
  /**
   * Written only through setDefaultPaymentType, which fixes it to 1. With no getter and no other
   * setter, any other value can come only from deserialization.
   */
  @SerializedName(value = "payment_type_method_id") int paymentTypeMethodId;
  /**
   * StoreInfo uses the same settlement_bank_account and settlement_bank_name keys, but its bank id
   * key is store_settlement_bank_id. Values are not copied between the two objects.
   */
  @SerializedName(value = "merchant_settlement_bank_id") int merchantSettlementBankId;
  @SerializedName(value = "settlement_bank_account") String settlementBankAccount;
  @SerializedName(value = "settlement_bank_name") String settlementBankName;
  /**
   * mdr_type also appears in StoreInfo; the two copies are set independently.
   */
  @SerializedName(value = "mdr_type") String mdrType;
  /**
   * npwp also exists in LegalDocs under the same key. The two are separate fields, and setting one
   * leaves the other unchanged.
   */
  @SerializedName(value = "npwp") String npwp;
  /**
   * Defaults to false when is_qr_linked is absent, so a missing key reads as not linked.
   */
  @SerializedName(value = "is_qr_linked") boolean qrLinked;

  public final String getMerchantCity() {
    return merchantCity;
  }

  public final String getMerchantProvince() {
    return merchantProvince;
  }

  public final boolean isQrLinked() {
    return qrLinked;
  }

  public final void setMerchantCity(final String merchantCity) {
    this.merchantCity = merchantCity;
  }

  public final void setMerchantProvince(final String merchantProvince) {
    this.merchantProvince = merchantProvince;
  }

  public final void setQrLinked(final boolean qrLinked) {
    this.qrLinked = qrLinked;
  }

  public final int getMerchantDistrictId() {
    return merchantDistrictId;
  }

  public final void setMerchantDistrictId(final int merchantDistrictId) {
    this.merchantDistrictId = merchantDistrictId;
  }

  public final int getMerchantSubdistrictId() {
    return merchantSubdistrictId;
  }

  public final void setMerchantSubdistrictId(final int merchantSubdistrictId) {
    this.merchantSubdistrictId = merchantSubdistrictId;
  }

  public final int getAverageSales() {
    return averageSales;
  }

  public final void setAverageSales(final int averageSales) {
    this.averageSales = averageSales;
  }

  public final String getMerchantName() {
    return merchantName;
  }

  public final void setMerchantName(final String merchantName) {
    this.merchantName = merchantName;
  }

  public final String getMerchantPhoneNumber() {
    return merchantPhoneNumber;
  }

  public final void setMerchantPhoneNumber(final String merchantPhoneNumber) {
    this.merchantPhoneNumber = merchantPhoneNumber;
  }

  public final String getCompanyName() {
    return companyName;
  }

  public final void setCompanyName(final String companyName) {
    this.companyName = companyName;
  }

  public final int getBusinessCategoryId() {
    return businessCategoryId;
  }

  public final void setBusinessCategoryId(final int businessCategoryId) {
    this.businessCategoryId = businessCategoryId;
  }

  public final int getBusinessSubCategoryId() {
    return businessSubCategoryId;
  }

  public final void setBusinessSubCategoryId(final int businessSubCategoryId) {
    this.businessSubCategoryId = businessSubCategoryId;
  }

  public final void setSalesName(final String salesName) {
    this.salesName = salesName;
  }

  public final int getMerchantScaleId() {
    return merchantScaleId;
  }

  public final void setMerchantScaleId(final int merchantScaleId) {
    this.merchantScaleId = merchantScaleId;
  }

  public final String getMerchantAddress() {
    return merchantAddress;
  }

  public final void setMerchantAddress(final String merchantAddress) {
    this.merchantAddress = merchantAddress;
  }

  public final int getMerchantProvinceId() {
    return merchantProvinceId;
  }

  public final void setMerchantProvinceId(final int merchantProvinceId) {
    this.merchantProvinceId = merchantProvinceId;
  }

  public final int getMerchantCityId() {
    return merchantCityId;
  }

  public final void setMerchantCityId(final int merchantCityId) {
    this.merchantCityId = merchantCityId;
  }

  public final String getMerchantPostalCode() {
    return merchantPostalCode;
  }

  public final void setMerchantPostalCode(final String merchantPostalCode) {
    this.merchantPostalCode = merchantPostalCode;
  }

  public final void setMerchantOwner(final String merchantOwner) {
    this.merchantOwner = merchantOwner;
  }

  public final void setDefaultPaymentType() {
    this.paymentTypeMethodId = 1;
  }

  public final void setMerchantSettlementBankId(final int merchantSettlementBankId) {
    this.merchantSettlementBankId = merchantSettlementBankId;
  }

  public final void setSettlementBankAccount(final String settlementBankAccount) {
    this.settlementBankAccount = settlementBankAccount;
  }

  public final void setSettlementBankName(final String settlementBankName) {
    this.settlementBankName = settlementBankName;
  }

  public final void setMdrType(final String mdrType) {
    this.mdrType = mdrType;
  }

  public final String getNpwp() {
    return npwp;
  }

  public final void setNpwp(final String npwp) {
    this.npwp = npwp;
  }
}
