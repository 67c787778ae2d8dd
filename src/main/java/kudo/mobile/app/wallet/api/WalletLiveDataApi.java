/*
 * Declares wallet and OVO endpoints whose Retrofit calls are delivered as LiveData wrapping
 * ApiResponse, so results reach observers instead of a call object. This return type works only
 * when the Retrofit instance has a call adapter factory that produces it. Several paths repeat
 * ones in WalletApi but parse into different types. Two GET methods take their whole path from the
 * caller.
 */
package kudo.mobile.app.wallet.api;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;
import kudo.mobile.app.wallet.entity.FundHistoryResponseEntity;
import kudo.mobile.app.wallet.entity.OvoNotifEntity;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.SppMigrationEntity;
import kudo.mobile.app.wallet.entity.UserWalletEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceEntity;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.OvoMotherMaidenRequest;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletLiveDataApi {

  /**
   * The request body is an OvoOtpRequestEntity serialized by the configured converter.
   */
  @POST("kong/users/wallets/ovo/verify-otp")
  LiveData<ApiResponse<VerifyOtpResponseEntity>> verifyOtp(@Body OvoOtpRequestEntity ovoOtp);

  /**
   * The same OvoOtpRequestEntity type serves as the body for verify-otp, createovopin and connect.
   */
  @POST("kong/users/wallets/ovo/createovopin")
  LiveData<ApiResponse<VerifyOtpResponseEntity>> createOvoPin(@Body OvoOtpRequestEntity ovoRequestEntity);

  @POST("kong/users/wallets/ovo/connect")
  LiveData<ApiResponse<String>> requestSendOtp(@Body OvoOtpRequestEntity ovoRequestEntity);

  @GET("kong/users/wallets/ovo/profile")
  LiveData<ApiResponse<OvoAccountInfoEntity>> getOvoProfile();

  @GET("payment/ex/service/topup-ovo/channels") LiveData<ApiResponse<BalanceTopUpGroupChannel>>
  getOvoTopUpMenu();

  @GET("user/ex/profile") LiveData<ApiResponse<User>> getProfileInfo();

  @GET("users/profile") LiveData<ApiResponse<UserWalletEntity>> getUser();

  /**
   * Despite the getter name this is a POST, and the PIN request travels in the body;
   * WalletApi.verifyOvoPin uses the same path.
   */
  @POST("kong/spring/ovo/pin")
  LiveData<ApiResponse<VerifyPinEntity>> getOvoPinType(@Body OvoPinRequestEntity ovoRequestEntity);

  @GET("kong/users/wallets/spring/wallet-type")
  LiveData<ApiResponse<OvoNotifEntity>> getWalletType(@Query("type") String type);

  /**
   * type fills a single path segment and is URL-encoded, so it cannot add segments.
   */
  @GET("kong/users/wallets/earning/balance/{type}")
  LiveData<ApiResponse<WalletEarningBalanceGroup>> getEarningBalance(@Path("type") String type);

  /**
   * WalletApi.getEarningBalance reads this same path but parses it into EarningsBalanceEntity.
   */
  @GET("users/earning/balance")
  LiveData<ApiResponse<WalletEarningBalanceEntity>> getEarningCashoutData();

  @GET("users/earning/account")
  LiveData<ApiResponse<EarningBankAccountEntity>> getBankAccount();

  @GET("users/wallets/upgrade-status")
  LiveData<ApiResponse<OvoUpgradeStatusEntity>> getOvoUpgradeStatus();

  /**
   * Posts an OvoMotherMaidenRequest as the body and parses the reply as a plain String.
   */
  @POST("users/wallets/upgrade")
  LiveData<ApiResponse<String>> submitOvoUpgradData(@Body OvoMotherMaidenRequest ovoRequestEntity);

  @GET("kong/users/wallets/ovo/fund-history")
  LiveData<ApiResponse<List<OvoTransactionEntity>>> getRecentOvoTransaction();

  /**
   * Form-encoded like WalletApi.cashOutToSaldo; amount is sent as text exactly as the caller
   * formats it.
   */
  @FormUrlEncoded @POST("users/earning/cashout/ovo")
  LiveData<ApiResponse<String>> cashoutToOvo(@Field("amount") String amount,
      @Field("pin") String pin);

  /**
   * Uses the same path as WalletApi.getDepositBalance, delivered here through LiveData.
   */
  @GET("kong/users/wallets/balance/{type}")
  LiveData<ApiResponse<WalletBalanceGroup>> getDepositBalance(@Path("type") String type);

  /**
   * The int transaction_type, offset and limit are always sent, while a null wallet_type,
   * start_date, end_date or last_id is left out of the query.
   */
  @GET("users/wallets/funds-history")
  LiveData<ApiResponse<FundHistoryResponseEntity>> getFundHistory(@Query("wallet_type") String walletType,
      @Query("start_date") String startDate,
      @Query("end_date") String endDate,
      @Query("transaction_type") int type,
      @Query("offset") int offset,
      @Query("limit") int limit,
      @Query("last_id") String lastId);

  @GET("users/wallets/migration-spp") LiveData<ApiResponse<SppMigrationEntity>> processSppMigration();

  /**
   * encoded = true keeps any slashes in path, so the caller's value can span several segments
   * under the base URL.
   */
  @GET("{path}")
  LiveData<ApiResponse<String>> getOvoDetailTopUp(@Path(value = "path", encoded = true) String path);

  /*
  user
   */
  @GET("users/profile/detail") LiveData<ApiResponse<OvoUpgradeAgentDetail>> agentDetail();

  /*
  Payment Option
  */
  @GET("{path}")
  LiveData<ApiResponse<List<PaymentMethodListEntity>>> getPaymentOption(
      @Path(value = "path", encoded = true) String path, @Query("reference") String value);
}
