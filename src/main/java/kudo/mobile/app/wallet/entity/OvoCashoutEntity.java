/*
 * Holds a cashout amount as a BigDecimal, which keeps the exact decimal value, and a hashed PIN
 * string; there are no @SerializedName keys or checks.
 */
package kudo.mobile.app.wallet.entity;

import java.math.BigDecimal;

public class OvoCashoutEntity {

  BigDecimal mAmount;
  String mHashedPin;

  public BigDecimal getAmount() {
    return mAmount;
  }

  public void setAmount(BigDecimal amount) {
    this.mAmount = amount;
  }

  public String getHashedPin() {
    return mHashedPin;
  }

  public void setHashedPin(String hashedPin) {
    this.mHashedPin = hashedPin;
  }
}
