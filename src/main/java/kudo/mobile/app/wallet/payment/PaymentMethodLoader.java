/*
 * Loads the payment options for a payment type and category, marks the user's last used method as
 * default and fills in live balances for options that have a balance URL. loadPaymentMethods
 * starts the options fetch and returns a new MediatorLiveData. When the options arrive,
 * onPaymentMethodsLoaded adds one balance fetch per qualifying option as further sources. Each
 * balance result updates its option in place and re-emits the same list so observers redraw.
 */
package kudo.mobile.app.wallet.payment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import java.util.Iterator;
import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.wallet.PaymentMethods;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class PaymentMethodLoader {

  private final WalletRepository walletRepository;
  private final WalletPreferences paymentMethodProvider;
  /**
   * Shared by all balance callbacks; a later loadPaymentMethods call overwrites it for callbacks
   * that are still pending.
   */
  private double topUpAmount;

  private MediatorLiveData<Resource<List<PaymentMethodListEntity>>> paymentMethodsResult;

  PaymentMethodLoader(WalletRepository walletRepository,
      WalletPreferences paymentMethodProvider) {
    this.walletRepository = walletRepository;
    this.paymentMethodProvider = paymentMethodProvider;
  }

  public LiveData<Resource<List<PaymentMethodListEntity>>> loadPaymentMethods(String paymentType,
      String category, boolean isEcommerce, double topUpAmount) {

    this.topUpAmount = topUpAmount;

    final PaymentMethods.PaymentMethod paymentMethod =
        isEcommerce ? paymentMethodProvider.getLastPaymentMethodEcommerce()
            : paymentMethodProvider.getLastPaymentMethodPulsa();

    final LiveData<Resource<List<PaymentMethodListEntity>>> paymentResult =
        walletRepository.fetchPaymentOptions(paymentType, category);

    // Replaced on every call; callbacks write to whichever mediator this field holds when they
    // fire.
    paymentMethodsResult = new MediatorLiveData<>();
    paymentMethodsResult.addSource(
        paymentResult,
        listResource -> onPaymentMethodsLoaded(paymentMethod, listResource)
    );

    return paymentMethodsResult;
  }

  private void onPaymentMethodsLoaded(PaymentMethods.PaymentMethod paymentMethod,
      Resource<List<PaymentMethodListEntity>> resource) {
    // Loading and error values skip this block but are still forwarded below.
    if (resource.status == Status.SUCCESS && resource.data != null) {

      //choose the current active payment method
      for (PaymentMethodListEntity paymentMethodCategory : resource.data) {
        for (PaymentMethodOptionEntity option : paymentMethodCategory.getMethodOptions()) {
          // Within a category only the first matching option is marked, though a match in each
          // category gets marked.
          if (option.getPaymentId().equals(paymentMethod.getName())) {
            option.setDefaultOption(true);
            break;
          }
        }
      }

      if (resource.data != null) {
        for (PaymentMethodListEntity paymentMethodCategory : resource.data) {
          for (PaymentMethodOptionEntity option : paymentMethodCategory.getMethodOptions()) {
            if (option.getBalanceUrl() != null && !option.getBalanceUrl().isEmpty()) {
              // Each option with a balance URL gets its own balance request keyed by payment id,
              // added as another source of the same mediator.
              final LiveData<Resource<WalletBalanceGroup>> balanceResult =
                  walletRepository.fetchDepositBalance(option.getPaymentId());
              paymentMethodsResult.addSource(balanceResult, balanceGroupResource ->
                  onBalanceLoaded(option, balanceGroupResource));
            }
          }
        }
      }
    }

    // Forwarded only after the balance sources are attached.
    paymentMethodsResult.setValue(resource);
  }

  private void onBalanceLoaded(PaymentMethodOptionEntity option,
      Resource resource) {
    if (resource.status == Status.SUCCESS) {
      // Only the first wallet in the group is read.
      double amount = ((WalletBalanceGroup) resource.data).getWallets().
          get(0).getBalance();
      option.setBalance(amount);

      // The top-up button shows only when the amount needed exceeds the balance: 50000 against
      // 20000 shows it, and an equal balance hides it.
      if (topUpAmount > amount) {
        option.setShowTopUpButton(true);
      } else {
        option.setShowTopUpButton(false);
      }

      option.setPaymentStatus(((WalletBalanceGroup) resource.data).
          getWallets().get(0).getStatus());
      option.setSuccessLoad(((WalletBalanceGroup) resource.data).
          getWallets().get(0).getSuccessLoad());

      // Options were changed in place, so the same list is set again to make observers redraw.
      paymentMethodsResult.setValue(paymentMethodsResult.getValue());
    } else if (resource.status == Status.ERROR) {
      // An error zeroes the balance and hides top-up; a LOADING value changes nothing.
      option.setSuccessLoad(0);
      option.setShowTopUpButton(false);
      option.setBalance(0);
      paymentMethodsResult.setValue(paymentMethodsResult.getValue());
    }
  }
}
