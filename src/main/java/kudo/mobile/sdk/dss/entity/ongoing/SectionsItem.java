/*
 * A section of a submission as decoded from JSON by Gson through the SerializedName keys, with a
 * getter and setter around each field. The @Parcel annotation lets Parceler move it between
 * Android components. Every field except mUpdatedAt is package-private, so
 * SectionsItem$$Parcelable reads and writes those fields directly and reaches mUpdatedAt only
 * through reflection.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SectionsItem {

  /**
   * These are candidate values for mVetState. Nothing in this class checks that mVetState holds
   * one of them, and a JSON object without vetState leaves it at 0, which matches none of them.
   */
  public static final int STATE_UNQUALIFIED = -1;
  public static final int STATE_IN_REVIEW = 1;
  public static final int STATE_APPROVED = 2;

  @SerializedName("ownerType")
  String mOwnerType;

  @SerializedName("helpText")
  String mHelpText;

  @SerializedName("vettedAt")
  String mVettedAt;

  @SerializedName("label")
  String mLabel;

  @SerializedName("ownerID")
  String mOwnerId;

  /**
   * This is declared as a List, while mFields is an ArrayList. After unparcelling, both become
   * ArrayList or null.
   */
  @SerializedName("constraints")
  List<ConstraintsItem> mConstraints;

  @SerializedName("rejectReasons")
  String mRejectReasons;

  @SerializedName("expiryDate")
  String mExpiryDate;

  @SerializedName("createdAt")
  String mCreatedAt;

  @SerializedName("vetState")
  int mVetState;

  @SerializedName("name")
  String mName;

  @SerializedName("vettedByUserID")
  String mVettedByUserId;

  @SerializedName("id")
  String mId;

  @SerializedName("fields")
  ArrayList<FieldItem> mFields;

  /**
   * Because this field is private, the parcel helper has to use InjectionUtil to get and set it.
   */
  @SerializedName("updatedAt")
  private String mUpdatedAt;

  public void setOwnerType(String ownerType) {
    this.mOwnerType = ownerType;
  }

  public String getOwnerType() {
    return mOwnerType;
  }

  public void setHelpText(String helpText) {
    this.mHelpText = helpText;
  }

  public String getHelpText() {
    return mHelpText;
  }

  public void setVettedAt(String vettedAt) {
    this.mVettedAt = vettedAt;
  }

  public String getVettedAt() {
    return mVettedAt;
  }

  public void setLabel(String label) {
    this.mLabel = label;
  }

  public String getLabel() {
    return mLabel;
  }

  public void setOwnerId(String ownerID) {
    this.mOwnerId = ownerID;
  }

  /**
   * This is the reader for the value stored by setOwnerId.
   */
  public String getOwnerIdD() {
    return mOwnerId;
  }

  public void setConstraints(List<ConstraintsItem> constraints) {
    this.mConstraints = constraints;
  }

  public List<ConstraintsItem> getConstraints() {
    // This returns the stored list itself rather than a copy, so changes made through it alter
    // this item.
    return mConstraints;
  }

  public void setRejectReasons(String rejectReasons) {
    this.mRejectReasons = rejectReasons;
  }

  public String getRejectReasons() {
    return mRejectReasons;
  }

  public void setExpiryDate(String expiryDate) {
    this.mExpiryDate = expiryDate;
  }

  public String getExpiryDate() {
    return mExpiryDate;
  }

  public void setCreatedAt(String createdAt) {
    this.mCreatedAt = createdAt;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }

  public void setVetState(int vetState) {
    this.mVetState = vetState;
  }

  public int getVetState() {
    return mVetState;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public String getName() {
    return mName;
  }

  public void setVettedByUserId(String vettedByUserID) {
    this.mVettedByUserId = vettedByUserID;
  }

  public String getVettedByUserId() {
    return mVettedByUserId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getId() {
    return mId;
  }

  public void setFields(ArrayList<FieldItem> fields) {
    this.mFields = fields;
  }

  public ArrayList<FieldItem> getFields() {
    // This returns the live list, so callers that add or remove fields change this section
    // directly.
    return mFields;
  }

  public void setUpdatedAt(String updatedAt) {
    this.mUpdatedAt = updatedAt;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }
}
