/*
 * Drives the balance top-up screen. It holds the view callbacks as its value, asks the deposit,
 * wallet, balance and earnings loaders for data, and turns each result into calls on that view.
 * The usual entry is checkActiveDeposit: when no deposit is pending and the bank list is not
 * loaded yet, it starts loadBanks, loadGrabpayWallet and loadEarningsBalance. The bank list, the
 * chosen bank, the wallet item and the cashout flag are kept in fields that later click handlers
 * read, so onBankClicked depends on loadBanks having succeeded first.
 */
package kudo.mobile.app.balancetopup;

import android.view.View;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.fif.detail.TopUpDetailType5;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.ResourceArrays;
import kudo.mobile.app.wallet.GrabpayBalanceContract;
import kudo.mobile.app.wallet.GrabpayBalanceEntity;
import kudo.mobile.app.wallet.GrabpayBalancePresenter;
import kudo.mobile.app.wallet.GrabpayWalletContract;
import kudo.mobile.app.wallet.GrabpayWalletItemEntity;
import kudo.mobile.app.wallet.GrabpayWalletPresenter;
import kudo.mobile.app.wallet.deposit.DepositPresenter;
import kudo.mobile.app.wallet.earnings.EarningsRepository;
import kudo.mobile.app.wallet.entity.Deposit;
import kudo.mobile.app.wallet.entity.EarningsBalanceEntity;
import kudo.mobile.app.wallet.entity.deposit.BalanceTopUpGroup;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType4;
import kudo.mobile.app.wallet.entity.deposit.TopUpNominal;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;
import kudo.mobile.app.wallet.entity.deposit.VaBankStatus;

class BalanceTopUpPresenter extends ValueHolder<TopUpView.TopUpViewCallbacks> {

  public static final String LOG_TAG = "g";

  /**
   * Set only when a bank without options is picked in onBankSelected. The detail callback reads
   * this field, not the method's bank argument, when it shows the result.
   */
  Bank selectedBank;

  private GrabpayWalletPresenter walletLoader;
  private DepositPresenter depositManager;
  private GrabpayBalancePresenter grabpayBalanceLoader;
  private EarningsRepository earningsLoader;

  /**
   * Stays null until loadBanks receives a non-empty list. checkActiveDeposit treats null as "menus
   * not loaded yet", and onBankClicked indexes into this list.
   */
  private List<Bank> banks;
  private GrabpayWalletItemEntity grabpayWalletItem;

  /**
   * Copied from the last earnings response. It stays false until a response arrives, so until then
   * onCashoutClicked shows the unavailable message.
   */
  private boolean activeCashout;

  BalanceTopUpPresenter(TopUpView.TopUpViewCallbacks value, GrabpayWalletPresenter walletLoader,
      DepositPresenter depositManager, GrabpayBalancePresenter grabpayBalanceLoader,
      EarningsRepository earningsLoader) {
    setValue(value);
    this.walletLoader = walletLoader;
    this.depositManager = depositManager;
    this.grabpayBalanceLoader = grabpayBalanceLoader;
    this.earningsLoader = earningsLoader;
  }

  /**
   * The event code is used as an index into banks, so it must lie in 0..banks.size()-1. Only a
   * bank with a null or empty option list opens its detail; a bank that has options does nothing
   * here.
   */
  public void onBankClicked(int topUpMenuEventCode) {
    final List<Bank> optionList = banks.get(topUpMenuEventCode).getOptionList();
    if (optionList == null || optionList.isEmpty()) {
      value.showBankDetail(banks.get(topUpMenuEventCode));
    }
  }

  /**
   * There are three outcomes. A bank under maintenance only shows a message with its name. A bank
   * with a non-empty option list is shown so an option can be picked. Any other bank is remembered
   * and its top-up detail is fetched.
   */
  public void onBankSelected(final Bank bank) {
    if (bank.getBankMaintenance()) {
      value.showMessage(
          ResourceArrays.getString(R.string.va_disabled_message, bank.getBankName()));
    } else {
      if (bank.getOptionList() != null && !bank.getOptionList().isEmpty()) {
        value.showBank(bank);
      } else {
        selectedBank = bank;
        // The bank link must be non-null, because its detail URL is read before the request is
        // sent.
        final BankLink bankLinkList = bank.getBankLinkList();
        final int bankGroupId = bank.getBankGroupId();
        final int bankId = bank.getBankId();

        value.showLoading(
            KudoMobileApplication_.cancelNotifications().getString(R.string.loading_bank));

        depositManager.loadDetailTopUp(bankLinkList.getDetailTopUpUrl(), bankGroupId,
            new Callback() {
              @Override
              public void onSuccess(Object response) {
                if (hasValue()) {
                  // The response is kept as the raw JSON string so it can be parsed more than
                  // once: first as the base type, to read its UI type, and then as the concrete
                  // type.
                  final String stringResponse = (String) response;
                  BaseTopUpDetail baseTopUpDetail =
                      KudoApi.gson.fromJson(stringResponse, BaseTopUpDetail.class);

                  // The detail JSON is parsed again as the concrete type named by its UI type.
                  switch (baseTopUpDetail.getUiType()) {
                    case 5:
                      value.showDetailType5(
                          KudoApi.gson.fromJson(stringResponse, TopUpDetailType5.class),
                          selectedBank);
                      break;
                    default:
                      // For UI types 2 and 4, the base object is replaced with the concrete
                      // subtype. Any other type, such as 3, keeps the base object; it matches
                      // neither branch below, so only refreshView runs.
                      if (baseTopUpDetail.getUiType() == 2) {
                        baseTopUpDetail =
                            KudoApi.gson.fromJson(stringResponse, TopUpDetailType2.class);
                      } else if (baseTopUpDetail.getUiType() == 4) {
                        baseTopUpDetail =
                            KudoApi.gson.fromJson(stringResponse, TopUpDetailType4.class);
                      }
                      // UI type 4 is shown with the type 3 layout.
                      if (baseTopUpDetail.getUiType() == 4) {
                        // Type 4's first and second pages become the type 3 object's second and
                        // third pages. A type 4 response with pages A and B therefore shows A as
                        // page 2 and B as page 3.
                        final TopUpDetailType4 type4 = (TopUpDetailType4) baseTopUpDetail;
                        final TopUpDetailType3 detailType3 = new TopUpDetailType3();
                        detailType3.setPage2(type4.getPage1());
                        detailType3.setPage3(type4.getPage2());
                        value.showDetailType3(detailType3,
                            selectedBank.getBankLinkList());
                      } else if (baseTopUpDetail instanceof TopUpDetailType2) {
                        value.showDetailType2((TopUpDetailType2) baseTopUpDetail,
                            selectedBank.getBankLinkList());
                      }
                      break;
                  }
                  // Runs for every UI type, including unknown ones, once the detail has been
                  // handled.
                  value.refreshView();
                }
              }

              @Override
              public void onError(int errorCode, String errorMessage) {
                if (hasValue()) {
                  value.refreshView();
                  // Error codes 1, 5 and 7 get fixed texts. Any other code fills the
                  // unexpected-format message with both the code and the server's message; for
                  // example, code 3 with message "bad" passes 3 and "bad" as the two arguments.
                  if (errorCode == 1) {
                    value.showDialog(
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.oops),
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.connection_timeout_message),
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.ok), "balance_topup");
                  } else if (errorCode == 5) {
                    value.showDialog(KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.request_bank_data_failed),
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.generic_error_message),
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.ok), "error_dialog");
                  } else if (errorCode == 7) {
                    value.showMessage(KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.no_internet_access));
                  } else {
                    value.showDialog(KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.request_bank_data_failed),
                        ResourceArrays
                            .getString(R.string.unexpected_response_format, errorCode, errorMessage),
                        KudoMobileApplication_.cancelNotifications()
                            .getString(R.string.ok), "error_dialog");
                  }
                }
              }
            });
      }
    }
  }

  /**
   * Checks for a pending deposit before anything else. A non-null deposit jumps straight to the
   * transfer page; a null one starts loading the menus.
   */
  public void checkActiveDeposit() {
    value.showLoading(
        KudoMobileApplication_.cancelNotifications().getString(R.string.loading_check_transfer));

    depositManager.loadActiveDeposit(new Callback() {
      @Override
      public void onSuccess(Object object) {
        if (hasValue()) {
          final Deposit deposit = (Deposit) object;
          value.refreshView();
          if (deposit != null) {
            // Uses the same page shift as the UI type 4 detail: the deposit detail's page 1
            // becomes page 2 and its page 2 becomes page 3.
            TopUpDetailType3 detailType3 = new TopUpDetailType3();
            detailType3.setPage2(deposit.getTopUpDetail().getPage1());
            detailType3.setPage3(deposit.getTopUpDetail().getPage2());
            TopUpNominal topUpNominal = deposit.getTopUpDetail().getPage1().getTopUpNominal();
            // Look up the deposit's bank name among the nominal options.
            String bankName = "";
            // The deposit's bank id is a string and is parsed with Integer.parseInt on each pass,
            // so a non-numeric id throws NumberFormatException. If no option matches, the bank
            // name stays empty. The nominal's option list must be non-null.
            for (VaBankStatus vaBankStatus : topUpNominal.getOptionList()) {
              if (vaBankStatus.getBankId() == Integer.parseInt(deposit.getBankId())) {
                bankName = vaBankStatus.getBankName();
                break;
              }
            }
            // Copies the deposit's amounts, fee, account name and number, and image URL, together
            // with the bank name found above, into the meta shown on page 3.
            final TransferMeta meta = new TransferMeta();
            meta.setTotalAmount(deposit.getTotalAmount());
            meta.setAmount(deposit.getAmount());
            meta.setAdminFee(deposit.getAdminFee());
            meta.setCompanyRekName(deposit.getCompanyRekName());
            meta.setCompanyRekNo(deposit.getCompanyRekNo());
            meta.setBankName(bankName);
            meta.setImgUrl(deposit.getImgUrl());
            value.showPage3(deposit.getTopUpDetail().getPage2(), meta);
          } else {
            // The menus load only while banks is still null, so repeating the check after a
            // successful bank load does not refetch the menus, wallet or earnings.
            if (banks == null) {
              loadBanks();
              loadGrabpayWallet();
              loadEarningsBalance();
            }
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (hasValue()) {
          value.refreshView();
          // Unlike the other handlers, code 7 here closes the screen with a result instead of
          // showing a message. Any unlisted code shows the server's error message as it is.
          if (errorCode == 1) {
            value.showWarningDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.connection_timeout_message),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.ok), "error_dialog");
          } else if (errorCode == 5) {
            value.showInfoDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.generic_error_message),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.ok), "error_dialog");
          } else if (errorCode == 7) {
            value.finishWithResult();
          } else {
            value.showDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                errorMessage,
                KudoMobileApplication_.cancelNotifications().getString(R.string.ok),
                "error_dialog");
          }
        }
      }
    });
  }

  /**
   * Fetches the top-up menu. On success, each limit notice is shown when its text is non-empty,
   * and the bank list replaces banks only when it holds at least one bank.
   */
  public void loadBanks() {
    value.showLoading(
        KudoMobileApplication_.cancelNotifications().getString(R.string.loading_bank));

    depositManager.loadTopUpMenu(new Callback() {
      @Override
      public void onSuccess(Object object) {
        if (hasValue()) {
          value.refreshView();
          final BalanceTopUpGroup balanceTopUpGroup = (BalanceTopUpGroup) object;
          final List<Bank> bankList = balanceTopUpGroup.getBankList();

          // The limit notice and both of its descriptions must be non-null, since equals is called
          // on them. Notification slot 1 takes the first description and slot 2 the second.
          if (!balanceTopUpGroup.getNotifLimitSaldo().getDescription1().equals("")) {
            value.showNotification(1,
                balanceTopUpGroup.getNotifLimitSaldo().getDescription1());
          }

          if (!balanceTopUpGroup.getNotifLimitSaldo().getDescription2().equals("")) {
            value.showNotification(2,
                balanceTopUpGroup.getNotifLimitSaldo().getDescription2());
          }

          if (bankList != null && !bankList.isEmpty()) {
            banks = bankList;
            value.showBanks(banks);
          } else {
            // A null or empty list leaves banks unchanged and offers a reload instead.
            value.showReloadSnackbar(
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.request_bank_data_failed));
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (hasValue()) {
          value.refreshView();
          // All four error cases open an info dialog tagged "balance_topup"; only the title and
          // message differ by code.
          if (errorCode == 1) {
            value.showInfoDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.connection_timeout_message),
                KudoMobileApplication_.cancelNotifications().getString(R.string.ok),
                "balance_topup");
          } else if (errorCode == 5) {
            value.showInfoDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.generic_error_message),
                KudoMobileApplication_.cancelNotifications().getString(R.string.ok),
                "balance_topup");
          } else if (errorCode == 7) {
            value.showInfoDialog(
                KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.no_internet_access),
                KudoMobileApplication_.cancelNotifications().getString(R.string.ok),
                "balance_topup");
          } else {
            value.showInfoDialog(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.request_bank_data_failed),
                ResourceArrays
                    .getString(R.string.unexpected_response_format, errorCode, errorMessage),
                KudoMobileApplication_.cancelNotifications().getString(R.string.ok),
                "balance_topup");
          }
        }
      }
    });
  }

  /**
   * Does nothing when the wallet menu flag is off. Otherwise it shows the wallet progress and
   * calls fetchWallet with "topup".
   */
  public void loadGrabpayWallet() {
    if (KudoLeanplumVariables.sShowGrabpayWalletMenu) {
      value.setGrabpayWalletProgressVisibility(View.VISIBLE);
      walletLoader.fetchWallet("topup", new GrabpayWalletContract.WalletListener() {
        @Override
        public void onWalletLoaded(GrabpayWalletItemEntity walletEntity) {
          // Stored even when null, so a later showGrabpayWallet call works from the latest result.
          grabpayWalletItem = walletEntity;

          // A null wallet skips straight to hideGrabpayWallet.
          if (grabpayWalletItem != null) {
            showGrabpayWallet();
          } else {
            value.hideGrabpayWallet();
          }
        }

        @Override
        public void onWalletError(String errorMessage) {
          // Hides the progress and shows the loader's error text. This listener does not check
          // hasValue.
          value.setGrabpayWalletProgressVisibility(View.GONE);
          value.showMessage(errorMessage);
        }
      });
    }
  }

  /**
   * Shows the wallet only when the flag is on and the stored item has a non-empty id; otherwise it
   * hides the wallet. It reuses the stored item, so it can be called again without a new fetch.
   */
  public void showGrabpayWallet() {
    if (KudoLeanplumVariables.sShowGrabpayWalletMenu && grabpayWalletItem != null
        && !grabpayWalletItem.getId()
        .equals("")) {
      value.setGrabpayWalletProgressVisibility(View.GONE);
      value.showGrabpayWallet(grabpayWalletItem);

      // The button must be non-null. A wallet under maintenance, or one whose deeplink equals the
      // coming-soon deeplink, is still shown before disableGrabpayWallet runs.
      if (grabpayWalletItem.isMaintenance() || grabpayWalletItem.getButton()
          .getCtaLink()
          .equals(KudoMobileApplication_.cancelNotifications()
              .getString(R.string.deeplink_grabpay_comingsoon))) {
        value.disableGrabpayWallet();
      }
    } else {
      value.hideGrabpayWallet();
    }
  }

  public void loadEarningsBalance() {
    if (!KudoLeanplumVariables.sShowDenariiToJs) {
      value.hideEarningWallet();
      return;
    }

    // The earnings wallet is shown before its balance arrives. The response then fills in the
    // balance and the minimum cashout deposit.
    value.showEarningWallet();
    earningsLoader.fetchEarningBalance(new Callback() {
      @Override
      public void onSuccess(Object object) {
        if (hasValue()) {
          final EarningsBalanceEntity earningsBalanceEntity = (EarningsBalanceEntity) object;
          value.showEarningBalance(earningsBalanceEntity.getEarningBalance(),
              earningsBalanceEntity.getMinimumCashoutDeposit());
          // Kept for onCashoutClicked. An inactive cashout also dims the wallet, but it stays
          // visible.
          activeCashout = earningsBalanceEntity.isActiveCashout();
          if (!earningsBalanceEntity.isActiveCashout()) {
            value.dimEarningWallet();
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (hasValue()) {
          // Any earnings error, whatever its code, shows the server's message in an error dialog.
          value.showErrorDialog(errorMessage);
        }
      }
    });
  }

  /**
   * Depends on the flag from the last earnings response, so it reports the feature as unavailable
   * until loadEarningsBalance has succeeded with an active cashout.
   */
  public void onCashoutClicked() {
    if (!activeCashout) {
      value.showMessage("Fitur ini tidak dapat digunakan untuk beberapa waktu");
    } else {
      value.openEarningCashout();
    }
  }

  /**
   * The detail is shown at once. The balance is fetched from the item's balance URL only when the
   * button name is empty, so an item whose button has a name shows no balance. The button and its
   * name must be non-null.
   */
  public void loadGrabpayBalance(final GrabpayWalletItemEntity walletItemEntity) {
    value.showGrabpayDetail(walletItemEntity);

    if (walletItemEntity.getButton().getName().equals("")) {
      final String url = walletItemEntity.getBalanceUrl();
      value.setGrabpayBalanceProgressVisibility(View.VISIBLE);
      grabpayBalanceLoader.fetchBalance(url, new GrabpayBalanceContract.BalanceListener() {
        @Override
        public void onBalanceLoaded(GrabpayBalanceEntity balanceEntity) {
          // A null balance leaves the balance progress bar visible.
          if (balanceEntity != null) {
            value.setGrabpayBalanceProgressVisibility(View.GONE);
            value.showBalance(balanceEntity.getBalance());
          }
        }
      });
    }
  }
}
