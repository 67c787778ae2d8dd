/*
 * Carries paging, sorting and price-range values for a promo item listing, keyed for Gson; the
 * accessors only store and return them.
 */
package kudo.mobile.app.entity.promo;

import com.google.gson.annotations.SerializedName;

public class PromoItem {

  /**
   * Serialized as per_page, so count here means items per page, not a total.
   */
  @SerializedName("per_page") private Integer mCount;
  @SerializedName("order_by") private String mOrderBy;
  /**
   * Page, count and both prices are boxed so each can stay null when not chosen; Gson omits null
   * fields under its default settings.
   */
  @SerializedName("page") private Integer mPage;
  @SerializedName("price_end") private Double mPriceEnd;
  @SerializedName("price_start") private Double mPriceStart;
  /**
   * Unlike the boxed filters, the promobox id is a primitive, so it is serialized even when never
   * set, as 0.
   */
  @SerializedName("promobox_id") private int mPromoboxId;
  @SerializedName("session") private String mSession;
  @SerializedName("sort_by") private String mSortBy;

  public Integer getCount() {
    return mCount;
  }

  public void setCount(Integer count) {
    this.mCount = count;
  }

  public String getOrderBy() {
    return mOrderBy;
  }

  public void setOrderBy(String orderBy) {
    this.mOrderBy = orderBy;
  }

  public Integer getPage() {
    return mPage;
  }

  public void setPage(Integer page) {
    this.mPage = page;
  }

  public Double getPriceEnd() {
    return mPriceEnd;
  }

  public void setPriceEnd(Double priceEnd) {
    this.mPriceEnd = priceEnd;
  }

  public Double getPriceStart() {
    return mPriceStart;
  }

  public void setPriceStart(Double priceStart) {
    this.mPriceStart = priceStart;
  }

  public int getPromoboxId() {
    return mPromoboxId;
  }

  public void setPromoboxId(int promoboxId) {
    this.mPromoboxId = promoboxId;
  }

  public String getSession() {
    return mSession;
  }

  public void setSession(String session) {
    this.mSession = session;
  }

  public String getSortBy() {
    return mSortBy;
  }

  public void setSortBy(String sortBy) {
    this.mSortBy = sortBy;
  }
}
