/*
 * Turns each wallet api call into a LiveData of Resource for callers to observe. Each method other
 * than the constructor creates an anonymous LocalResource whose loadFromDb returns the matching
 * WalletApiFacade call, then returns that resource's getResult(). The arguments are captured by
 * the anonymous class and reach the facade only when LocalResource invokes loadFromDb.
 * LocalResource therefore decides when the request starts and how the ApiResponse becomes a
 * Resource. The only state the class holds is the facade reference.
 */
package kudo.mobile.app.wallet.ovo;

import android.arch.lifecycle.LiveData;

import java.math.BigDecimal;
import java.util.List;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.OvoTransactionEntity;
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

public final class WalletRepository {
  /**
   * Every anonymous LocalResource created below reads this field through its implicit reference to
   * the enclosing repository. A null facade therefore fails only when loadFromDb runs, not at
   * construction.
   */
  final WalletApiFacade facade;

  /**
   * The constructor is public, unlike the facade's, and WalletRepositoryFactory calls it with the
   * injected facade.
   */
  public WalletRepository(WalletApiFacade facade) {
    this.facade = facade;
  }

  /**
   * The user string is captured by the anonymous class and passed unchanged to the facade when
   * loadFromDb runs.
   */
  public final LiveData<Resource<WalletBalanceGroup>> fetchDepositBalance(String user) {
    return new LocalResource<WalletBalanceGroup>() {
      @Override protected final LiveData<ApiResponse<WalletBalanceGroup>> loadFromDb() {
        return facade.getDepositBalance(user);
      }
    }.getResult();
  }

  public final LiveData<Resource<WalletEarningBalanceGroup>> fetchEarningBalance(String user) {
    return new LocalResource<WalletEarningBalanceGroup>() {
      @Override protected final LiveData<ApiResponse<WalletEarningBalanceGroup>> loadFromDb() {
        return facade.getEarningBalance(user);
      }
    }.getResult();
  }

  public final LiveData<Resource<EarningBankAccountEntity>> fetchBankAccount() {
    return new LocalResource<EarningBankAccountEntity>() {
      @Override protected final LiveData<ApiResponse<EarningBankAccountEntity>> loadFromDb() {
        return facade.getBankAccount();
      }
    }.getResult();
  }

  public final LiveData<Resource<BalanceTopUpGroupChannel>> fetchOvoTopUpMenu() {
    return new LocalResource<BalanceTopUpGroupChannel>() {
      @Override protected final LiveData<ApiResponse<BalanceTopUpGroupChannel>> loadFromDb() {
        return facade.getOvoTopUpMenu();
      }
    }.getResult();
  }

  public final LiveData<Resource<UserWalletEntity>> fetchUser() {
    return new LocalResource<UserWalletEntity>() {
      @Override protected final LiveData<ApiResponse<UserWalletEntity>> loadFromDb() {
        return facade.getUser();
      }
    }.getResult();
  }

  /**
   * type and versionCode go through unchanged; the result is the api's list as is.
   */
  public final LiveData<Resource<List<PaymentMethodListEntity>>> fetchPaymentOptions(String type,
      String versionCode) {
    return new LocalResource<List<PaymentMethodListEntity>>() {
      @Override protected final LiveData<ApiResponse<List<PaymentMethodListEntity>>> loadFromDb() {
        return facade.getPaymentOptions(type, versionCode);
      }
    }.getResult();
  }

  /**
   * Callers supply only one page number. The facade receives 0 in its nextPage slot, this method's
   * nextPage in its prevPage slot, and a fixed limit of 10. For example, fetchFundHistory(a, b, c,
   * 3, d) ends in getFundHistory(a, b, c, 0, 3, 10, d).
   */
  public final LiveData<Resource<FundHistoryResponseEntity>> fetchFundHistory(String dateFrom,
      String dateTo, String orderBy, int nextPage, String showDate) {
    return new LocalResource<FundHistoryResponseEntity>() {
      @Override protected final LiveData<ApiResponse<FundHistoryResponseEntity>> loadFromDb() {
        return facade.getFundHistory(dateFrom, dateTo, orderBy, 0, nextPage, 10, showDate);
      }
    }.getResult();
  }

  /**
   * Forwards to facade.sendOtp. The Resource carries the api's raw String body rather than a typed
   * entity.
   */
  public final LiveData<Resource<String>> requestOtp(OvoOtpRequestEntity entity) {
    return new LocalResource<String>() {
      @Override protected final LiveData<ApiResponse<String>> loadFromDb() {
        return facade.sendOtp(entity);
      }
    }.getResult();
  }

  public final LiveData<Resource<String>> fetchOvoDetailTopUp(String topUpType) {
    return new LocalResource<String>() {
      @Override protected final LiveData<ApiResponse<String>> loadFromDb() {
        return facade.getOvoDetailTopUp(topUpType);
      }
    }.getResult();
  }

  /**
   * Takes the same OvoOtpRequestEntity type as requestOtp, so one request object can serve for
   * sending and then verifying.
   */
  public final LiveData<Resource<VerifyOtpResponseEntity>> verifyOtp(OvoOtpRequestEntity entity) {
    return new LocalResource<VerifyOtpResponseEntity>() {
      @Override protected final LiveData<ApiResponse<VerifyOtpResponseEntity>> loadFromDb() {
        return facade.verifyOtp(entity);
      }
    }.getResult();
  }

  public final LiveData<Resource<OvoNotifEntity>> fetchWalletType(String topUpType) {
    return new LocalResource<OvoNotifEntity>() {
      @Override protected final LiveData<ApiResponse<OvoNotifEntity>> loadFromDb() {
        return facade.getWalletType(topUpType);
      }
    }.getResult();
  }

  public final LiveData<Resource<WalletEarningBalanceEntity>> fetchEarningCashout() {
    return new LocalResource<WalletEarningBalanceEntity>() {
      @Override protected final LiveData<ApiResponse<WalletEarningBalanceEntity>> loadFromDb() {
        return facade.getEarningCashoutData();
      }
    }.getResult();
  }

  /**
   * The amount is converted to text inside the facade, which runs within loadFromDb. A null amount
   * therefore throws only when LocalResource invokes loadFromDb, not when this method returns.
   */
  public final LiveData<Resource<String>> cashoutToOvo(BigDecimal bigDecimal, String pin) {
    return new LocalResource<String>() {
      @Override protected final LiveData<ApiResponse<String>> loadFromDb() {
        return facade.cashoutToOvo(bigDecimal, pin);
      }
    }.getResult();
  }

  public final LiveData<Resource<User>> fetchProfileInfo() {
    return new LocalResource<User>() {
      @Override protected final LiveData<ApiResponse<User>> loadFromDb() {
        return facade.getProfileInfo();
      }
    }.getResult();
  }

  public final LiveData<Resource<OvoUpgradeAgentDetail>> fetchAgentDetail() {
    return new LocalResource<OvoUpgradeAgentDetail>() {
      @Override protected final LiveData<ApiResponse<OvoUpgradeAgentDetail>> loadFromDb() {
        return facade.getAgentDetail();
      }
    }.getResult();
  }

  /**
   * The name stays a plain string here; the facade wraps it into the request body.
   */
  public final LiveData<Resource<String>> submitOvoUpgrade(String mothermaidenname) {
    return new LocalResource<String>() {
      @Override protected final LiveData<ApiResponse<String>> loadFromDb() {
        return facade.submitOvoUpgrade(mothermaidenname);
      }
    }.getResult();
  }

  public final LiveData<Resource<SppMigrationEntity>> processSppMigration() {
    return new LocalResource<SppMigrationEntity>() {
      @Override protected final LiveData<ApiResponse<SppMigrationEntity>> loadFromDb() {
        return facade.processSppMigration();
      }
    }.getResult();
  }

  /**
   * Takes the same OvoOtpRequestEntity type as requestOtp and verifyOtp, and yields the same
   * VerifyOtpResponseEntity type as verifyOtp.
   */
  public final LiveData<Resource<VerifyOtpResponseEntity>> createOvoPin(OvoOtpRequestEntity entity) {
    return new LocalResource<VerifyOtpResponseEntity>() {
      @Override protected final LiveData<ApiResponse<VerifyOtpResponseEntity>> loadFromDb() {
        return facade.createOvoPin(entity);
      }
    }.getResult();
  }

  public final LiveData<Resource<OvoUpgradeStatusEntity>> fetchOvoUpgradeStatus() {
    return new LocalResource<OvoUpgradeStatusEntity>() {
      @Override protected final LiveData<ApiResponse<OvoUpgradeStatusEntity>> loadFromDb() {
        return facade.getOvoUpgradeStatus();
      }
    }.getResult();
  }

  /**
   * The request object is captured and forwarded unchanged to facade.getOvoPinType.
   */
  public final LiveData<Resource<VerifyPinEntity>> fetchOvoPinType(OvoPinRequestEntity request) {
    return new LocalResource<VerifyPinEntity>() {
      @Override protected final LiveData<ApiResponse<VerifyPinEntity>> loadFromDb() {
        return facade.getOvoPinType(request);
      }
    }.getResult();
  }

  public final LiveData<Resource<OvoAccountInfoEntity>> fetchOvoProfile() {
    return new LocalResource<OvoAccountInfoEntity>() {
      @Override protected final LiveData<ApiResponse<OvoAccountInfoEntity>> loadFromDb() {
        return facade.getOvoProfile();
      }
    }.getResult();
  }

  /**
   * The transaction list passes through without filtering or sorting.
   */
  public final LiveData<Resource<List<OvoTransactionEntity>>> fetchRecentOvoTransactions() {
    return new LocalResource<List<OvoTransactionEntity>>() {
      @Override protected final LiveData<ApiResponse<List<OvoTransactionEntity>>> loadFromDb() {
        return facade.getRecentOvoTransactions();
      }
    }.getResult();
  }
}
