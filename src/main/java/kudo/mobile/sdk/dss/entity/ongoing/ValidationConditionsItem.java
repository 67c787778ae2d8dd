/*
 * A single validation condition made of a field name, an operator and a value. It is decoded by
 * Gson and parcelled through Parceler, which uses the package-private fields directly.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ValidationConditionsItem {


  /**
   * These are the known operator strings. Nothing here restricts mOperator to them, and any other
   * string decoded from JSON is kept as it is.
   */
  public static final String OPERATOR_NEQ = "neq";
  public static final String OPERATOR_EQ = "eq";

  @SerializedName("field")
  String mField;

  @SerializedName("value")
  String mValue;

  @SerializedName("operator")
  String mOperator;

  public void setField(String field) {
    this.mField = field;
  }

  public String getField() {
    return mField;
  }

  public void setValue(String value) {
    this.mValue = value;
  }

  public String getValue() {
    return mValue;
  }

  public void setOperator(String operator) {
    this.mOperator = operator;
  }

  public String getOperator() {
    return mOperator;
  }
}
