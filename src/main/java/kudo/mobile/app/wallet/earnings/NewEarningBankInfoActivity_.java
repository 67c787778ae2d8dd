/*
 * Extends the earnings bank info screen with layout binding, intent extras, click wiring and
 * main-thread dialog dispatch. onCreate reads the extras, runs the parent onCreate, then sets the
 * layout. That fires onViewChanged, which looks up every view, attaches click listeners to those
 * present and finally calls setupBankInfo. Dialog and error methods from the base activity are
 * rerouted to the main thread when called from another thread. The nested IntentBuilder writes
 * extras under the same keys that loadExtras reads.
 */
package kudo.mobile.app.wallet.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutActivity;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class NewEarningBankInfoActivity_ extends NewEarningBankInfoActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this activity: the listener registered during onCreate is kept here, and
   * every setContentView override fires it.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is made current so the registration below lands in it; the previous
    // notifier is restored after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // These base activity fields are set before super.onCreate runs.
    cartRefresher = new RegistrationPrefs(this);
    storage = new AppPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before super.onCreate and before the layout is set, because setupBankInfo,
    // reached from setContentView, reads earningBankAccountEntity and bankName.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Setting the layout last fires onViewChanged, so views are bound only after the parent
    // onCreate's injection has filled analyticsTracker, bankRepository and walletManager.
    setContentView(R.layout.activity_new_earning_bank_info);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static NewEarningBankInfoActivity_.IntentBuilder builder(Context context) {
    return new NewEarningBankInfoActivity_.IntentBuilder(context);
  }

  @Override public final void onViewChanged(HasViews injector) {
    // Each lookup returns null when the layout lacks that id. The listener blocks below skip null
    // views, but setupBankInfo and the view callbacks use these fields without checks.
    this.amountText = (KudoTextView) injector.internalFindViewById(R.id.tv_wallet_history_detail_amount);
    this.bankAccountContainer =
        (LinearLayout) injector.internalFindViewById(R.id.ll_bank_account_container);
    this.bankContainerText = (KudoTextView) injector.internalFindViewById(R.id.bt_bank_container_text);
    this.bankNameText = (KudoTextView) injector.internalFindViewById(R.id.tv_earning_bank_info_name);
    this.accountNumberText =
        (KudoTextView) injector.internalFindViewById(R.id.tv_earning_bank_info_account_number);
    this.accountNameText =
        (KudoTextView) injector.internalFindViewById(R.id.tv_earning_bank_info_account_name);
    this.bankMenuIcon = (ImageView) injector.internalFindViewById(R.id.iv_bank_menu);
    this.cashoutContainer = (LinearLayout) injector.internalFindViewById(R.id.ll_cashout_container);
    this.cashoutToSaldoButton = (LinearLayout) injector.internalFindViewById(R.id.bt_cashout_to_saldo);
    this.topUpEarningText = (KudoTextView) injector.internalFindViewById(R.id.tv_top_up_earning);
    this.earningBankInfoCard = (CardView) injector.internalFindViewById(R.id.earning_bank_info);
    this.bankInfoDescText = (KudoTextView) injector.internalFindViewById(R.id.tv_bank_info_desc);
    this.cashoutCard = (CardView) injector.internalFindViewById(R.id.cardview_cashout);
    this.ovoCashoutContainer =
        (LinearLayout) injector.internalFindViewById(R.id.ll_ovo_cashout_container);
    this.ovoActiveButton = (KudoButton) injector.internalFindViewById(R.id.bt_ovo_active_earning_page);
    this.ovoCashoutToSaldoButton =
        (LinearLayout) injector.internalFindViewById(R.id.bt_ovo_cashout_to_saldo);
    this.ovoProgressBar = (ProgressBar) injector.internalFindViewById(R.id.pb_earning_ovo);
    this.ovoCashoutDescText = (KudoTextView) injector.internalFindViewById(R.id.tv_earning_ovo_cashout_desc);
    this.ovoRefreshButton = (KudoButton) injector.internalFindViewById(R.id.bt_ovo_earning_refresh);
    this.ovoWarningIcon = (ImageView) injector.internalFindViewById(R.id.iv_warning_failed_load);
    // The bank container row is only needed for its click listener, so it is kept as a local.
    View view_bt_bank_container = injector.internalFindViewById(R.id.bt_bank_container);
    if (this.ovoRefreshButton != null) {
      this.ovoRefreshButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          NewEarningBankInfoActivity_.this.refreshEarnings();
        }
      });
    }
    if (this.ovoActiveButton != null) {
      this.ovoActiveButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          NewEarningBankInfoActivity activity = NewEarningBankInfoActivity_.this;
          // analyticsTracker is null-checked here, but walletManager is used directly, so it must
          // have been injected before this click.
          if (activity.analyticsTracker != null) {
            activity.analyticsTracker.trackStateEvent("GO_TO_OVO_CONFIRMATION_PAGE", "EARNING_CASHOUT");
          }
          // The linkage source is recorded on walletManager before the OVO OTP information screen
          // opens.
          activity.walletManager.setOvoLinkageSource(0);
          activity.startActivity(new Intent(activity, OvoOtpInformationActivity.class));
        }
      });
    }
    if (this.ovoCashoutToSaldoButton != null) {
      this.ovoCashoutToSaldoButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          NewEarningBankInfoActivity activity = NewEarningBankInfoActivity_.this;
          Intent intent = new Intent(activity, OvoEarningCashoutActivity.class);
          // The extras carry the last balance and minimum from showBalance; before any balance
          // arrives, both are 0.0.
          intent.putExtra("balance_key", activity.balance);
          intent.putExtra("minimum_cashout_amount_key", activity.minimumCashoutAmount);
          activity.startActivity(intent);
        }
      });
    }
    if (this.cashoutToSaldoButton != null) {
      this.cashoutToSaldoButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          // This button goes through onOvoRefreshClick, which asks the presenter to handle a
          // cashout click.
          NewEarningBankInfoActivity_.this.onOvoRefreshClick();
        }
      });
    }
    if (view_bt_bank_container != null) {
      view_bt_bank_container.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          NewEarningBankInfoActivity_.this.onChangeBankClick();
        }
      });
    }
    if (this.bankMenuIcon != null) {
      this.bankMenuIcon.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          NewEarningBankInfoActivity_.this.showBankMenu();
        }
      });
    }
    // Runs last because it writes to the views bound above. Since every setContentView call ends
    // here, setting the layout again reruns the whole setup, including the presenter's status and
    // balance requests.
    setupBankInfo();
  }

  private void loadExtras() {
    // Missing extras leave their fields unchanged, which is null on first load. A missing
    // earningBankAccountEntity makes setupBankInfo throw a NullPointerException when it reads the
    // account name.
    Bundle extras_=getIntent().getExtras();
    if(extras_!=null) {
      if(extras_.containsKey("bankAccountEntity")) {
        // Parcelable values are unwrapped with Parceler, matching the Parcels.wrap used in the
        // intent builder.
        bankAccountEntity = ((BankAccountEntity) Parcels.unwrap(extras_.getParcelable("bankAccountEntity")));
      }
      if(extras_.containsKey("earningBankAccountEntity")) {
        earningBankAccountEntity = ((EarningBankAccountEntity) Parcels.unwrap(extras_.getParcelable("earningBankAccountEntity")));
      }
      if(extras_.containsKey("bankName")) {
        bankName  = (extras_.getString("bankName"));
      }
    }
  }

  @Override public final void setIntent(Intent intent) {
    // Re-reads the extras into the fields only; views already filled by setupBankInfo keep their
    // content until setup runs again.
    super.setIntent(intent);
    loadExtras();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 10 and 20 go to the base handlers handleDialogResult and refreshCartOnCode;
    // any other code gets only the default handling.
    switch (requestCode) {
      case 10: {
        handleDialogResult(resultCode);
        break;
      }
      case 20: {
        refreshCartOnCode(resultCode);
        break;
      }
    }
  }

  @Override public final void showFragmentDialog(final boolean dimBackground, final CharSequence title,
      final CharSequence message, final CharSequence btnMessage, final String caller,
      final DialogInterface.OnClickListener onClickListener, final boolean isContainer) {
    {
      // On the main thread the base dialog is shown at once. From any other thread it is posted to
      // the main thread with no delay, so the call returns before the dialog exists.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showFragmentDialog(dimBackground, title, message, btnMessage, caller, onClickListener, isContainer);
      } else {
        UiThreadExecutor.runTask("", new Runnable() {
          @Override public final void run() {
            NewEarningBankInfoActivity_.super.showFragmentDialog(dimBackground, title, message, btnMessage, caller, onClickListener, isContainer);
          }
        }, 0L);
      }
    }
  }

  @Override public final void showFragmentDialogWithFlags(final boolean dimBackground,
      final CharSequence title, final CharSequence message, final CharSequence btnMessage,
      final String caller, final DialogInterface.OnClickListener onClickListener,
      final boolean isContainer, final boolean cancelable) {
    {
      // Same main-thread dispatch as showFragmentDialog, with the cancelable flag passed through.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showFragmentDialogWithFlags(dimBackground, title, message, btnMessage, caller, onClickListener, isContainer, cancelable);
      } else {
        UiThreadExecutor.runTask("", new Runnable() {
          @Override public final void run() {
            NewEarningBankInfoActivity_.super.showFragmentDialogWithFlags(dimBackground, title, message, btnMessage, caller, onClickListener, isContainer, cancelable);
          }
        }, 0L);
      }
    }
  }

  @Override public final void showListDialog(final String caller, final List<String> values,
      final CharSequence title, final DialogInterface.OnClickListener onClickListener,
      final String positiveButton) {
    {
      // Same dispatch; the posted task holds the same values list, so changing the list before the
      // task runs changes what is shown.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showListDialog(caller, values, title, onClickListener, positiveButton);
      } else {
        UiThreadExecutor.runTask("", new Runnable() {
          @Override public final void run() {
            NewEarningBankInfoActivity_.super.showListDialog(caller, values, title, onClickListener, positiveButton);
          }
        }, 0L);
      }
    }
  }

  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence firstChoiceText, final CharSequence secondChoiceText,
      final String caller, final DialogInterface.OnClickListener onClickFirstChoiceListener,
      final DialogInterface.OnClickListener onClickSecondChoiceListener) {
    {
      // Same dispatch, with both choice listeners captured for the posted task.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showChoiceDialog(title, message, firstChoiceText, secondChoiceText, caller, onClickFirstChoiceListener, onClickSecondChoiceListener);
      } else {
        UiThreadExecutor.runTask("", new Runnable() {
          @Override public final void run() {
            NewEarningBankInfoActivity_.super.showChoiceDialog(title, message, firstChoiceText, secondChoiceText, caller, onClickFirstChoiceListener, onClickSecondChoiceListener);
          }
        }, 0L);
      }
    }
  }

  @Override public final void showError(final String errorMessage, final int homeNavigation) {
    {
      // Same dispatch for the two-argument showError; the parent's one-argument showError calls
      // showMessage and is not rerouted here.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showError(errorMessage, homeNavigation);
      } else {
        UiThreadExecutor.runTask("", new Runnable() {
          @Override public final void run() {
            NewEarningBankInfoActivity_.super.showError(errorMessage, homeNavigation);
          }
        }, 0L);
      }
    }
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after every content change rebinds all view fields and reruns onViewChanged,
    // including its call to setupBankInfo.
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // Same rebinding as the layout-id overload.
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    // Same rebinding as the layout-id overload.
    injectionHelper.notifyViewChanged(this);
  }

  /**
   * Builds the launch intent for this screen, using the extra keys that loadExtras reads.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<NewEarningBankInfoActivity_.IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, NewEarningBankInfoActivity_.class);
    }

    @Override public final PostActivityStarter startForResult(int requestCode) {
      // Starts through the fragment when one is set, then through an Activity context so a result
      // can come back. Otherwise it uses a plain startActivity that ignores the request code.
      if(fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if(context instanceof Activity){
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public final NewEarningBankInfoActivity_.IntentBuilder withEarningBankAccount(
        EarningBankAccountEntity earningBankAccountEntity) {
      // Wrapping with Parceler matches the unwrap in loadExtras; without this extra, the launched
      // screen has no account for setupBankInfo to read.
      return super.extra(
          "earningBankAccountEntity", Parcels.wrap(earningBankAccountEntity));
    }

    public final NewEarningBankInfoActivity_.IntentBuilder withBankName(String bankName) {
      // Shown as the bank name when an account is linked.
      return super.extra("bankName", bankName);
    }
  }
}
