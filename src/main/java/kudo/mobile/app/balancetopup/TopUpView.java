/*
 * Declares the calls the balance top-up screen's view side must support, grouped in the nested
 * TopUpViewCallbacks; the outer interface has no methods of its own. The callbacks cover the bank
 * list, the notification lines and the per-type transfer details. They also cover the Grabpay
 * wallet and balance, and the earnings wallet with its cashout. The rest give loading, dialog,
 * snackbar and message feedback.
 */
package kudo.mobile.app.balancetopup;

import java.util.List;

import kudo.mobile.app.balancetopup.fif.detail.TopUpDetailType5;
import kudo.mobile.app.wallet.GrabpayWalletItemEntity;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

interface TopUpView {

  interface TopUpViewCallbacks {

    void finishWithResult();

    void showBank(Bank bank);

    /**
     * Detail types 2 and 3 come with a BankLink, while type 5 below comes with a Bank.
     */
    void showDetailType2(TopUpDetailType2 topUpDetailType2, BankLink bank);

    void showDetailType3(TopUpDetailType3 topUpDetailType3, BankLink bank);

    /**
     * The warning, plain and info dialog calls take the same four arguments: title, message,
     * positive label and notification key.
     */
    void showWarningDialog(CharSequence title, CharSequence message,
        CharSequence positiveLabel, String notifKey);

    void showDialog(CharSequence title, CharSequence message,
        CharSequence positiveLabel, String notifKey);

    void showBalance(double balance);

    void setGrabpayWalletProgressVisibility(int visibility);

    void showErrorDialog(String message);

    void setGrabpayBalanceProgressVisibility(int visibility);

    void showLoading(String message);

    void showDetailType5(TopUpDetailType5 details, Bank bank);

    /**
     * The flag, 1 or 2, picks which of the two notification lines shows the message.
     */
    void showNotification(int flag, String message);

    void showBanks(List<Bank> banks);

    void showGrabpayWallet(GrabpayWalletItemEntity grabBalance);

    void showGrabpayDetail(GrabpayWalletItemEntity grabBalance);

    /**
     * Shows one page of a type 3 detail together with its TransferMeta.
     */
    void showPage3(TopUpDetailType3.Page3 page3, TransferMeta transferMeta);

    void showInfoDialog(CharSequence title, CharSequence message, CharSequence positiveLabel, String notifKey);

    /**
     * Both values arrive as doubles, the same type showBalance uses.
     */
    void showEarningBalance(double balance, double minimumCashout);

    void showMessage(String message);

    /**
     * The earnings wallet can be dimmed, hidden or shown again, each through its own call.
     */
    void dimEarningWallet();

    void showBankDetail(Bank bank);

    void refreshView();

    void openEarningCashout();

    void showReloadSnackbar(String message);

    void hideEarningWallet();

    void showEarningWallet();

    void disableGrabpayWallet();

    void hideGrabpayWallet();
  }

}
