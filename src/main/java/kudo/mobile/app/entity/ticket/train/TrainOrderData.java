/*
 * Holds one train order entry as parsed from JSON: IDs, status, type, expiry, URLs, charges and a
 * nested TrainOrderDetail. Charges and the expiry datetime stay as strings, and this class does no
 * parsing or arithmetic on them. Gson maps fields by their SerializedName keys, and Parceler's
 * @Parcel lets TrainOrderData$$Parcelable access the package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderData {

  /**
   * An int read from the JSON key expire. It is separate from the order_expire_datetime string,
   * and neither is derived from the other here.
   */
  @SerializedName(value = "expire")
  int mExpire;

  @SerializedName(value = "order_detail_id")
  String mOrderDetailId;

  /**
   * The field and its accessors use the spelling Bussiness, while the JSON key business_id comes
   * from the annotation.
   */
  @SerializedName(value = "business_id")
  String mBussinessId;

  @SerializedName(value = "order_detail_status")
  String mOrderDetailStatus;

  @SerializedName(value = "order_type")
  String mOrderType;

  @SerializedName(value = "order_expire_datetime")
  String mOrderExpireDate;

  @SerializedName(value = "order_photo")
  String mUrlOrderPhoto;

  /**
   * Kept as the raw JSON string; callers must parse it before any arithmetic.
   */
  @SerializedName(value = "tax_and_charge")
  String mTaxCharge;

  @SerializedName(value = "subtotal_and_charge")
  String mSubTotalCharge;

  /**
   * The JSON key is delete_uri, exposed here as getUrlDelete.
   */
  @SerializedName(value = "delete_uri")
  String mUrlDelete;

  /**
   * A nested object, parcelled through TrainOrderDetail$$Parcelable.
   */
  @SerializedName(value = "detail")
  TrainOrderDetail mDetail;

  public int getExpire() {
    return mExpire;
  }

  public void setExpire(int expire) {
    mExpire = expire;
  }

  public String getOrderDetailId() {
    return mOrderDetailId;
  }

  public void setOrderDetailId(String orderDetailId) {
    mOrderDetailId = orderDetailId;
  }

  public String getOrderExpireDate() {
    return mOrderExpireDate;
  }

  public void setOrderExpireDate(String orderExpireDate) {
    mOrderExpireDate = orderExpireDate;
  }

  public String getOrderType() {
    return mOrderType;
  }

  public void setOrderType(String orderType) {
    mOrderType = orderType;
  }

  public String getOrderDetailStatus() {
    return mOrderDetailStatus;
  }

  public void setOrderDetailStatus(String orderDetailStatus) {
    mOrderDetailStatus = orderDetailStatus;
  }

  public TrainOrderDetail getDetail() {
    return mDetail;
  }

  public void setDetail(TrainOrderDetail detail) {
    mDetail = detail;
  }

  public String getUrlOrderPhoto() {
    return mUrlOrderPhoto;
  }

  public void setUrlOrderPhoto(String urlOrderPhoto) {
    mUrlOrderPhoto = urlOrderPhoto;
  }

  public String getTaxCharge() {
    return mTaxCharge;
  }

  public void setTaxCharge(String taxCharge) {
    mTaxCharge = taxCharge;
  }

  public String getSubTotalCharge() {
    return mSubTotalCharge;
  }

  public void setSubTotalCharge(String subTotalCharge) {
    mSubTotalCharge = subTotalCharge;
  }

  public String getUrlDelete() {
    return mUrlDelete;
  }

  public void setUrlDelete(String urlDelete) {
    mUrlDelete = urlDelete;
  }

  public String getBussinessId() {
    return mBussinessId;
  }

  public void setBussinessId(String bussinessId) {
    mBussinessId = bussinessId;
  }
}
