/*
 * Holds wallet history data parsed from JSON: the last cash and escrow ids, a message id and a
 * list of transactions. Gson fills each field from its @SerializedName key, @Parcel lets
 * Parceler's wrapper read and write the package-private fields directly, and @Keep keeps the class
 * from being removed or renamed when the code is shrunk.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@Keep
public class GrabWalletHistoryEntity {

  @SerializedName("last_cash_id")
  int mLastCashId;
  @SerializedName("last_escrow_id")
  int mLastEscrowId;
  @SerializedName("msg_id")
  String mMsgId;
  /**
   * Gson leaves this null when the key is absent, and the wrapper keeps null apart from an empty
   * list.
   */
  @SerializedName("transactions")
  List<GrabWalletTransactionEntity> mTransactionList;

  public List<GrabWalletTransactionEntity> getTransactionList() {
    return mTransactionList;
  }

  public void setTransactionList(List<GrabWalletTransactionEntity> transactionList) {
    mTransactionList = transactionList;
  }

  public String getMsgId() {
    return mMsgId;
  }

  public void setMsgId(String msgId) {
    mMsgId = msgId;
  }

  public int getLastCashId() {
    return mLastCashId;
  }

  public void setLastCashId(int lastCashId) {
    mLastCashId = lastCashId;
  }

  public int getLastEscrowId() {
    return mLastEscrowId;
  }

  public void setLastEscrowId(int lastEscrowId) {
    mLastEscrowId = lastEscrowId;
  }
}
