/*
 * Gson reads the bank_list JSON key into mBankList. The field is package-private so the Parcelable
 * wrapper beside it can read and write it directly.
 */
package kudo.mobile.app.wallet.grabhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class WalletBankResponse {

	@SerializedName("bank_list")
	List<WalletBankEntity> mBankList;

	public List<WalletBankEntity> getBankList() {
		return mBankList;
	}

	public void setBankList(List<WalletBankEntity> bankList) {
		mBankList = bankList;
	}
}
