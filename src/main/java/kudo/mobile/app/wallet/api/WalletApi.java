/*
 * Declares the wallet service's Retrofit endpoints, each returning a RetryableCall typed with the
 * response entity it parses into. Retrofit builds the implementation at runtime and resolves each
 * relative path against the base URL of the client it is created with. Form methods send their
 * @Field values as an application/x-www-form-urlencoded body. The others use query strings, path
 * segments or a @Body serialized by the configured converter. Two POST methods take their whole
 * path from the caller, and the GrabPay balance call takes a full URL, so the caller chooses the
 * target.
 */
package kudo.mobile.app.wallet.api;

import java.util.Locale;

import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.entity.transaction.directpayment.PaymentReferenceVa;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.wallet.GrabpayBalanceEntity;
import kudo.mobile.app.wallet.GrabpayWalletItemEntity;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.Deposit;
import kudo.mobile.app.wallet.entity.EarningsBalanceEntity;
import kudo.mobile.app.wallet.entity.EarningsHistoryResponse;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.OvoTypeEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletStatusMigrationEntity;
import kudo.mobile.app.wallet.entity.deposit.BalanceTopUpGroup;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;
import kudo.mobile.app.wallet.entity.profile.CommissionHistoryResponse;
import kudo.mobile.app.wallet.entity.profile.FundHistoryResponse;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryEntity;
import kudo.mobile.app.wallet.grabhistory.GrabWalletTransactionEntity;
import kudo.mobile.app.wallet.grabhistory.WalletBankResponse;
import kudo.mobile.app.wallet.grabhistory.WalletLinkageAgreementEntity;
import kudo.mobile.app.wallet.grabhistory.WalletRequestOtpEntity;
import kudo.mobile.app.wallet.grabhistory.WalletSendOtpEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import kudo.mobile.app.wallet.grabreceive.QrCodeReceiveFeatureEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WalletApi {

  /**
   * Interface fields are implicitly public static final; formatting 1 into %1$d gives
   * "/wallet-menu/v1/ex/".
   */
  String walletMenuPath =
      String.format(Locale.getDefault(), "/wallet-menu/v%1$d/ex/", 1);

  /**
   * The type goes out as ?type=…, and Retrofit leaves a null type out of the query.
   */
  @GET("users/wallets/balance") RetryableCall<WalletBalanceGroup> getOvoStatus(
      @Query("type") String type);

  @GET("account/qr-code/image") RetryableCall<QrCodeReceiveFeatureEntity> getQrQode();

  /**
   * Cache-Control: no-cache makes any HTTP cache on the way revalidate instead of returning a
   * stored menu.
   */
  @GET("menus/grabpay")
  @Headers("Cache-Control: no-cache") RetryableCall<GrabpayWalletItemEntity> getGrabpayWallet(
      @Query("screen") String screenName);

  /**
   * All three values are primitive ints, so each one is always sent; there is no way to omit a
   * cursor for a first page.
   */
  @GET("transactions") RetryableCall<GrabWalletHistoryEntity> getTransactionHistory(
      @Query("size") int size, @Query("last_cash_id") int lastCashId,
      @Query("last_escrow_id") int lastEscrowId);

  /**
   * {transaction-id} is replaced by the URL-encoded transactionId, so a slash inside it is escaped
   * and does not add a segment.
   */
  @GET("transaction/{transaction-id}") RetryableCall<GrabWalletTransactionEntity> getDetailTransaction(
      @Path("transaction-id") String transactionId, @Query("type") int type);

  /**
   * Retrofit turns the double into text with String.valueOf, so an amount of 15000 is sent as
   * 15000.0.
   */
  @FormUrlEncoded @POST("transactions/{transaction-id}/refund") RetryableCall<String> refundTransaction(
      @Path("transaction-id") String transactionId, @Field("amount") double amount,
      @Field("reason") String reason);

  @GET("store") @Headers("Cache-Control: no-cache") RetryableCall<WalletStoreNameLinkageEntity> getStoreName();

  @GET("store/agreement")
  RetryableCall<WalletLinkageAgreementEntity> getWalletLinkageAgreement();

  @GET("store/tnc") RetryableCall<WalletLinkageAgreementEntity> getWalletKudoAgreement();

  /**
   * The boolean have_bank is sent as the literal text true or false.
   */
  @FormUrlEncoded @POST("account/linkage") RetryableCall<String> submitAgreement(
      @Field("bank_code") String bankCode, @Field("account_number") String accountNumber,
      @Field("account_name") String accountName, @Field("have_bank") boolean haveBank,
      @Field("bank_name") String bankName);

  @GET("banks") RetryableCall<WalletBankResponse> getWalletBankList();

  /**
   * All seven values go in one form body; the int region ids are sent as decimal text, and a null
   * street or zipcode is left out.
   */
  @FormUrlEncoded @POST("store") RetryableCall<String> sendStoreName(
      @Field("store_name") String storeName, @Field("province_id") int provinceId,
      @Field("city_id") int cityId, @Field("district_id") int districtId,
      @Field("subdistrict_id") int subdistrictId, @Field("street") String streetAddress,
      @Field("zipcode") String mZipCode);

  @GET("store/otp") RetryableCall<WalletRequestOtpEntity> requestOtpCode();

  /**
   * Uses the same store/otp path that requestOtpCode reads with GET; only the HTTP method tells
   * the two apart.
   */
  @FormUrlEncoded @POST("store/otp") RetryableCall<WalletSendOtpEntity> sendOtpCode(
      @Field("key_otp") String keyOtp);

  @GET("kong/users/wallets/migrate/status")
  RetryableCall<WalletStatusMigrationEntity> getMigrationStatus();

  /**
   * Although this is a POST, the filters travel as query parameters, and Retrofit sends an empty
   * request body.
   */
  @POST("users/rekam-komisi") RetryableCall<CommissionHistoryResponse> getCommisionHistory(
      @Query("date_from") String dateFrom, @Query("date_to") String dateTo,
      @Query("status") int status, @Query("offset") int offset);

  @GET("users/wallets/detail") RetryableCall<OvoTypeEntity> getOvoType(@Query("type") String type);

  @GET("users/wallets/upgrade-status")
  RetryableCall<OvoUpgradeStatusEntity> getOvoUpgradeStatus();

  @GET("users/earning/account") RetryableCall<BankAccountEntity> getEarningAccount();

  /**
   * The int sendEmail is sent as its decimal text alongside the string fields.
   */
  @FormUrlEncoded @POST("users/earning/account") RetryableCall<String> saveEarningAccount(
      @Field("pin") String pin, @Field("account_name") String accountName,
      @Field("account_number") String accountNumber, @Field("bank_code") String bankCode,
      @Field("send_email") int sendEmail);

  @GET("cashier/top-up/menu") RetryableCall<BalanceTopUpGroup> getTopUpMenu();

  /**
   * encoded = true inserts path as given, so a value such as a/b keeps its slash and forms two
   * segments; with no leading slash it resolves under the base URL's path.
   */
  @FormUrlEncoded @POST("{path}") RetryableCall<String> requestDetailTopUp(
      @Path(value = "path", encoded = true) String path, @Field("bank_group_id") int bankGroupId);

  /**
   * WalletLiveDataApi.getEarningCashoutData reads this same path but parses it into
   * WalletEarningBalanceEntity.
   */
  @GET("users/earning/balance") RetryableCall<EarningsBalanceEntity> getEarningBalance();

  /**
   * Follows the same caller-supplied path pattern as requestDetailTopUp, but the form carries
   * bank_id and the reply is parsed as TransferMeta.
   */
  @FormUrlEncoded @POST("{path}")
  RetryableCall<TransferMeta> requestAgentTransfer(@Path(value = "path", encoded = true) String path,
      @Field("bank_id") int id);

  /**
   * This POST has no parameters, so Retrofit sends an empty body.
   */
  @POST("cashier/checkActiveDeposit") RetryableCall<Deposit> checkActiveDeposit();

  /**
   * amount is a String and is sent exactly as the caller formats it, unlike the double amount of
   * refundTransaction.
   */
  @FormUrlEncoded @POST("users/earning/cashout")
  RetryableCall<String> cashOutToSaldo(@Field("amount") String amount,
      @Field("pin") String pin);

  @GET("users/earning/history") RetryableCall<EarningsHistoryResponse> getEarningsHistory(
      @Query("start_date") String startDate, @Query("end_date") String endDate,
      @Query("offset") int offset);

  /**
   * Unlike getOvoStatus, the type is a path segment under the kong prefix rather than a query
   * parameter.
   */
  @GET("kong/users/wallets/balance/{type}") RetryableCall<WalletBalanceGroup> getDepositBalance(
      @Path("type") String type);

  /**
   * Mirrors getCommisionHistory, with the filters in the query and an empty body, but filters by
   * type instead of status.
   */
  @POST("users/rekam-dana") RetryableCall<FundHistoryResponse> getFundHistory(
      @Query("date_from") String dateFrom, @Query("date_to") String dateTo,
      @Query("type") int type, @Query("offset") int offset);

  @GET("kong/payment/direct/bank") RetryableCall<PaymentOption> getPaymentOptionBank();

  /**
   * A null reference or voucher_code is left out of the form, while bank_id, as an int, is always
   * sent.
   */
  @POST("msorder/payment") @FormUrlEncoded RetryableCall<PaymentOptionVa> generateVa(
      @Field("bank_id") int bankId, @Field("reference") String reference,
      @Field("voucher_code") String voucherCode, @Field("payment_type") String paymentType);

  /**
   * The converter serializes the PaymentReferenceVa as the request body; no form encoding applies
   * here.
   */
  @POST("kong/payment/direct/order-cancel") RetryableCall<String> cancelVa(
      @Body PaymentReferenceVa referenceVa);

  /**
   * Posts to the same path as WalletLiveDataApi.createOvoPin, but returns a RetryableCall instead
   * of LiveData.
   */
  @POST("kong/users/wallets/ovo/createovopin")
  RetryableCall<VerifyOtpResponseEntity> createOvoPinNonLiveData(@Body OvoOtpRequestEntity ovoRequestEntity);

  /**
   * Uses the same path as WalletLiveDataApi.getOvoPinType, with the reply parsed as
   * VerifyPinEntity.
   */
  @POST("kong/spring/ovo/pin")
  RetryableCall<VerifyPinEntity> verifyOvoPin(@Body OvoPinRequestEntity ovoRequestEntity);


  /*
  GRABPAY FEATURE
   */

  @Headers("Cache-Control: no-cache") @GET RetryableCall<GrabpayBalanceEntity> getGrabpayBalance(
      @Url String grabpayBalanceUrl);
}
