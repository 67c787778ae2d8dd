/*
 * Callback-based operations used by tiered registration: updating the account from a JSON body,
 * fetching the total wallet balance, and checking a PIN, with each result delivered through its
 * Callback.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.profile.CheckPinBody;
import kudo.mobile.app.entity.profile.CheckPinResult;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public interface TieredApi {

  void updateAccount(com.google.gson.JsonObject requestBody, Callback<UserTiered.AccountBean> callback);

  void fetchWalletBalance(Callback<WalletBalanceTotal> callback);

  void checkPin(CheckPinBody body, Callback<CheckPinResult> callback);
}
