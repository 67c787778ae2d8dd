/*
 * Gson fills the private m-prefixed fields from the JSON keys named in @SerializedName, and each
 * getter or setter reads or writes one field unchanged.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One earnings history row: the reference, what it was for, its type and the amount earned.
 */
public class EarningsHistoryEntryEntity {

  @SerializedName(value = "reference") private String mReference;
  @SerializedName(value = "name") private String mName;
  @SerializedName(value = "type") private String mType;
  /**
   * A missing "amount" leaves 0.0, because a primitive double cannot be null.
   */
  @SerializedName(value = "amount") private double mAmount;
  /**
   * How "date" is parsed depends on the date format of the Gson instance that reads it.
   */
  @SerializedName(value = "date") private Date mDate;

  public String getReference() {
    return mReference;
  }

  public void setReference(String reference) {
    this.mReference = reference;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    this.mType = type;
  }

  public double getAmount() {
    return mAmount;
  }

  public void setAmount(double amount) {
    this.mAmount = amount;
  }

  public Date getDate() {
    return mDate;
  }

  public void setDate(Date date) {
    this.mDate = date;
  }
}
