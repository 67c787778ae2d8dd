/*
 * Groups a BankChannel with an OvoTopUpDetailType1 detail and a bank name, marked @Parcel so
 * Parceler can move it between components. It carries no Gson annotations.
 */
package kudo.mobile.app.wallet.entity;

import org.parceler.Parcel;

@Parcel
public class OvoTopUpDetailGroupEntity {

  BankChannel mBank;

  OvoTopUpDetailType1 mTopUpDetail;

  String mBankName;

  public OvoTopUpDetailGroupEntity() {
  }

  /**
   * Sets only the bank; mTopUpDetail and mBankName stay null until their setters are called.
   */
  public OvoTopUpDetailGroupEntity(BankChannel bank) {
    mBank = bank;
  }

  public BankChannel getBank() {
    return mBank;
  }

  public void setBank(BankChannel bank) {
    mBank = bank;
  }

  public OvoTopUpDetailType1 getTopUpDetail() {
    return mTopUpDetail;
  }

  public void setTopUpDetail(OvoTopUpDetailType1 topUpDetail) {
    mTopUpDetail = topUpDetail;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankName(String bankName) {
    mBankName = bankName;
  }
}
