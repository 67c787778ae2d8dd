/*
 * Visual documentation section of a merchant record, nested under merchant_visual_documentations
 * in MerchantData. It holds four strings: store front photo, menu product photo, in-store photo
 * and a settlement statement letter, each with its own getter and setter. This class does not fix
 * what the strings contain, and an absent key leaves null.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class VisualDocs {

  @SerializedName(value = "store_front_photo") String storeFrontPhoto;
  @SerializedName(value = "menu_product_photo") String menuProductPhoto;
  @SerializedName(value = "in_store_photo") String inStorePhoto;
  @SerializedName(value = "statement_letter_settlement") String statementLetterSettlement;

  public final String getStatementLetterSettlement() {
    return statementLetterSettlement;
  }

  public final void setStatementLetterSettlement(final String statementLetterSettlement) {
    this.statementLetterSettlement = statementLetterSettlement;
  }

  public final String getStoreFrontPhoto() {
    return storeFrontPhoto;
  }

  public final void setStoreFrontPhoto(final String storeFrontPhoto) {
    this.storeFrontPhoto = storeFrontPhoto;
  }

  public final String getMenuProductPhoto() {
    return menuProductPhoto;
  }

  public final void setMenuProductPhoto(final String menuProductPhoto) {
    this.menuProductPhoto = menuProductPhoto;
  }

  public final String getInStorePhoto() {
    return inStorePhoto;
  }

  public final void setInStorePhoto(final String inStorePhoto) {
    this.inStorePhoto = inStorePhoto;
  }
}
