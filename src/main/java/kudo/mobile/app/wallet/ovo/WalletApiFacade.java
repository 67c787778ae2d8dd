/*
 * A thin pass-through over WalletLiveDataApi: each method forwards its arguments to one api call
 * and returns that call's LiveData of ApiResponse unchanged. The facade keeps no state beyond the
 * api reference and adds no caching, retry or mapping of responses. WalletApiFacadeFactory builds
 * it and WalletRepository wraps its results in LocalResource. The methods are package-private, so
 * only code in this package can call them. Two methods reshape their input before forwarding:
 * cashoutToOvo turns the amount into text, and submitOvoUpgrade wraps its string in a request
 * object.
 */
package kudo.mobile.app.wallet.ovo;

import android.arch.lifecycle.LiveData;

import java.math.BigDecimal;
import java.util.List;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.OvoMotherMaidenRequest;
import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.api.WalletLiveDataApi;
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

public final class WalletApiFacade {

  /**
   * This is the only collaborator. Every call goes straight to it, and it is never replaced after
   * construction.
   */
  private final WalletLiveDataApi api;

  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * WalletApiFacadeFactory.
   */
  WalletApiFacade(WalletLiveDataApi api) {
    this.api = api;
  }

  final LiveData<ApiResponse<WalletBalanceGroup>> getDepositBalance(String user) {
    return api.getDepositBalance(user);
  }

  final LiveData<ApiResponse<WalletEarningBalanceGroup>> getEarningBalance(String user) {
    return api.getEarningBalance(user);
  }

  final LiveData<ApiResponse<EarningBankAccountEntity>> getBankAccount() {
    return api.getBankAccount();
  }

  final LiveData<ApiResponse<BalanceTopUpGroupChannel>> getOvoTopUpMenu() {
    return api.getOvoTopUpMenu();
  }

  final LiveData<ApiResponse<UserWalletEntity>> getUser() {
    return api.getUser();
  }

  /**
   * Forwards to api.getPaymentOption; the names differ, but type and versionCode pass in the same
   * order.
   */
  final LiveData<ApiResponse<List<PaymentMethodListEntity>>> getPaymentOptions(String type,
      String versionCode) {
    return api.getPaymentOption(type, versionCode);
  }

  /**
   * All seven paging and filter values pass through as given. WalletRepository.fetchFundHistory is
   * the caller shown here, and it fixes some of these values.
   */
  final LiveData<ApiResponse<FundHistoryResponseEntity>> getFundHistory(String dateFrom,
      String dateTo, String orderBy, int nextPage, int prevPage, int limit, String showDate) {
    return api.getFundHistory(dateFrom, dateTo, orderBy, nextPage, prevPage, limit, showDate);
  }

  final LiveData<ApiResponse<String>> sendOtp(OvoOtpRequestEntity entity) {
    return api.requestSendOtp(entity);
  }

  final LiveData<ApiResponse<VerifyOtpResponseEntity>> verifyOtp(OvoOtpRequestEntity entity) {
    return api.verifyOtp(entity);
  }

  final LiveData<ApiResponse<String>> getOvoDetailTopUp(String topUpType) {
    return api.getOvoDetailTopUp(topUpType);
  }

  final LiveData<ApiResponse<OvoNotifEntity>> getWalletType(String topupType) {
    return api.getWalletType(topupType);
  }

  final LiveData<ApiResponse<WalletEarningBalanceEntity>> getEarningCashoutData() {
    return api.getEarningCashoutData();
  }

  /**
   * toPlainString keeps the amount out of exponent notation, so an amount of 1E+5 is sent as
   * 100000. A null amount throws NullPointerException here, before the api is reached.
   */
  final LiveData<ApiResponse<String>> cashoutToOvo(BigDecimal bigDecimal, String pin) {
    return api.cashoutToOvo(bigDecimal.toPlainString(), pin);
  }

  final LiveData<ApiResponse<User>> getProfileInfo() {
    return api.getProfileInfo();
  }

  final LiveData<ApiResponse<OvoUpgradeAgentDetail>> getAgentDetail() {
    return api.agentDetail();
  }

  /**
   * The bare name is wrapped in an OvoMotherMaidenRequest, the body type that
   * api.submitOvoUpgradData takes.
   */
  final LiveData<ApiResponse<String>> submitOvoUpgrade(String mothermaidenname) {
    return api.submitOvoUpgradData(new OvoMotherMaidenRequest(mothermaidenname));
  }

  final LiveData<ApiResponse<SppMigrationEntity>> processSppMigration() {
    return api.processSppMigration();
  }

  final LiveData<ApiResponse<VerifyOtpResponseEntity>> createOvoPin(OvoOtpRequestEntity entity) {
    return api.createOvoPin(entity);
  }

  final LiveData<ApiResponse<OvoUpgradeStatusEntity>> getOvoUpgradeStatus() {
    return api.getOvoUpgradeStatus();
  }

  final LiveData<ApiResponse<VerifyPinEntity>> getOvoPinType(OvoPinRequestEntity request) {
    return api.getOvoPinType(request);
  }

  final LiveData<ApiResponse<OvoAccountInfoEntity>> getOvoProfile() {
    return api.getOvoProfile();
  }

  /**
   * Forwards to the singular api.getRecentOvoTransaction and returns its list unchanged.
   */
  final LiveData<ApiResponse<List<OvoTransactionEntity>>> getRecentOvoTransactions() {
    return api.getRecentOvoTransaction();
  }
}
