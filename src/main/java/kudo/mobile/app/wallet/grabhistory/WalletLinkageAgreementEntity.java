/*
 * Holds the agreement text that Gson reads from the agreement JSON key; @Keep stops code shrinking
 * from removing it.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WalletLinkageAgreementEntity {

	@SerializedName("agreement") String agreement;

	public final String getAgreement() {
		return agreement;
	}
}
