/*
 * Top-level merchant record exchanged as JSON through Gson: an id, a submission value and five
 * nested sections, each a separate entity class with its own SerializedName keys. A nested section
 * stays null when its key is absent or null in the input, so callers of the getters must handle
 * null. The setters replace a whole section by reference.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class MerchantData {

  /**
   * Reads 0 when the id key is absent.
   */
  @SerializedName(value = "id") int id;
  /**
   * Stored as an int under is_submit. It can be set but has no getter here, and it stays 0 until
   * set or deserialized.
   */
  @SerializedName(value = "is_submit") int submitted;
  @SerializedName(value = "merchant_information") MerchantInformation merchantInformation;
  @SerializedName(value = "merchant_legal_docs") LegalDocs merchantLegalDocs;
  @SerializedName(value = "merchant_owner") OwnerInfo merchantOwner;
  @SerializedName(value = "merchant_store") StoreInfo merchantStore;
  @SerializedName(value = "merchant_visual_documentations") VisualDocs merchantVisualDocs;

  public final int getId() {
    return id;
  }

  public final MerchantInformation getMerchantInformation() {
    return merchantInformation;
  }

  public final LegalDocs getMerchantLegalDocs() {
    return merchantLegalDocs;
  }

  public final OwnerInfo getMerchantOwner() {
    return merchantOwner;
  }

  public final StoreInfo getMerchantStore() {
    return merchantStore;
  }

  public final VisualDocs getMerchantVisualDocs() {
    return merchantVisualDocs;
  }

  public final void setId(final int id) {
    this.id = id;
  }

  public final void setSubmitted(final int submitted) {
    this.submitted = submitted;
  }

  public final void setMerchantInformation(final MerchantInformation merchantInformation) {
    this.merchantInformation = merchantInformation;
  }

  public final void setMerchantLegalDocs(final LegalDocs merchantLegalDocs) {
    this.merchantLegalDocs = merchantLegalDocs;
  }

  public final void setMerchantOwner(final OwnerInfo merchantOwner) {
    this.merchantOwner = merchantOwner;
  }

  public final void setMerchantStore(final StoreInfo merchantStore) {
    this.merchantStore = merchantStore;
  }

  public final void setMerchantVisualDocs(final VisualDocs merchantVisualDocs) {
    this.merchantVisualDocs = merchantVisualDocs;
  }
}
