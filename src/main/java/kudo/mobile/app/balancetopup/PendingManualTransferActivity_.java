/*
 * Extends PendingManualTransferActivity with setup and thread handling. onCreate fills the
 * preference objects and intent extras before the parent's onCreate runs, then sets the layout,
 * which fires onViewChanged to look up views, attach click handlers and call populateViews. View
 * lookup depends on an OnViewChangedNotifier: this activity registers itself while its own
 * notifier is current, and every setContentView overload notifies that notifier. Results from
 * started activities are routed by request code. The dialog and error methods can be called from
 * any thread, because off the main thread they post to it.
 */
package kudo.mobile.app.balancetopup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class PendingManualTransferActivity_ extends PendingManualTransferActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier that holds the view-change listeners and is told of each content view
   * change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one so the registration below lands in it. The
    // previous notifier is kept and restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The return value of this static call becomes the application field.
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before super.onCreate so the parent's onCreate already sees them.
    loadExtras();
    // The view fields are still null while the parent's onCreate runs, because setContentView only
    // runs after it.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overridden setContentView, which calls notifyViewChanged and so
    // onViewChanged, binding the views and calling populateViews.
    setContentView(R.layout.activity_pending_manual);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so however the content is set, the view fields are looked up again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    //noinspection ResourceType
    amountLabel = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_amount_title));
    //noinspection ResourceType
    bankNameText = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_price));
    //noinspection ResourceType
    statusTitle = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_transfer_method));
    //noinspection ResourceType
    accountHolderText = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_bank));
    //noinspection ResourceType
    accountNumberText = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_bank_account));
    //noinspection ResourceType
    amountText = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_destination_name));
    //noinspection ResourceType
    noteText = ( (KudoTextView) hasViews.internalFindViewById(R.id.tv_note));
    //noinspection ResourceType
    receiptImage = ( (ImageView) hasViews.internalFindViewById(R.id.iv_transfer_receipt));
    //noinspection ResourceType
    actionButton = ( (KudoButton) hasViews.internalFindViewById(R.id.btn_confirm_transfer));
    // These two fields are plain Views, so no cast is applied.
    amountLayout = hasViews.internalFindViewById(R.id.cv_transfer_instruction_container);
    proofLayout = hasViews.internalFindViewById(R.id.ll_button_container);
    View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
    View view_btn_Cara_Transfer = hasViews.internalFindViewById(R.id.btn_cara_transfer);
    // Handlers attach only to views the layout actually has; a missing view is skipped instead of
    // causing a NullPointerException.
    if (view_btn_cancel != null) {
      view_btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PendingManualTransferActivity_.this.showCancelDialog();
        }
      });
    }
    if (view_btn_Cara_Transfer != null) {
      view_btn_Cara_Transfer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PendingManualTransferActivity_.this.openInstructionPage();
        }
      });
    }
    if (actionButton != null) {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PendingManualTransferActivity activity = PendingManualTransferActivity_.this;
          // Opens the manual transfer screen, passing only bankId, which loadExtras took from the
          // "bankId" extra.
          ManualTransferActivity_.intentBuilder(activity).bankId(activity.bankId).start();
        }
      });
    }
    // Runs last, after all view fields and handlers are in place.
    populateViews();
  }

  /**
   * Copies an extra into its field only when the key is present, so absent keys keep earlier
   * values. For example, a later intent without "bankId" keeps the previous bankId. Keys map to
   * fields as written: "price" fills bankName, "realPrice" transactionRef, "bank"
   * accountHolderName and "bankName" amountValue.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras bundle at all, every field keeps its current value.
    if (extras_ != null) {
      if (extras_.containsKey("price")) {
        bankName = extras_.getString("price");
      }
      if (extras_.containsKey("realPrice")) {
        transactionRef = extras_.getString("realPrice");
      }
      if (extras_.containsKey("bank")) {
        accountHolderName = extras_.getString("bank");
      }
      if (extras_.containsKey("bankName")) {
        amountValue = extras_.getString("bankName");
      }
      if (extras_.containsKey("accountNo")) {
        accountNumber = extras_.getString("accountNo");
      }
      if (extras_.containsKey("depositId")) {
        depositId = extras_.getString("depositId");
      }
      if (extras_.containsKey("receiptImageUrl")) {
        receiptUrl = extras_.getString("receiptImageUrl");
      }
      if (extras_.containsKey("instant")) {
        isInstant = extras_.getBoolean("instant");
      }
      if (extras_.containsKey("bankId")) {
        bankId = extras_.getInt("bankId");
      }
      if (extras_.containsKey("instructionId")) {
        instructionId = extras_.getInt("instructionId");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so the fields follow the new intent; the views are not repopulated here.
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, each with the result
    // code; any other code gets only the parent's handling.
    switch (requestCode) {
        case 10:
            handleDialogResult(resultCode);
            break;
        case 20:
            refreshCartOnCode(resultCode);
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveLabel, final String notifKey,
      final DialogInterface.OnClickListener listener, final boolean isInfoDialog) {
    // Compares the main looper's thread with the current one. On the main thread the parent method
    // runs at once; otherwise it is posted with zero delay, so the caller returns before the
    // dialog appears.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveLabel, notifKey, listener, isInfoDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              PendingManualTransferActivity_.super.showFragmentDialog(cancelable, title, message, positiveLabel, notifKey, listener, isInfoDialog);
          }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveLabel, final String notifKey,
      final android.content.DialogInterface.OnClickListener listener,
      final boolean setFlagNotTouchable, final boolean isInfoDialog) {
    // Same main-thread check as showFragmentDialog, with the touch flag passed through unchanged.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveLabel, notifKey, listener, setFlagNotTouchable, isInfoDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PendingManualTransferActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveLabel, notifKey, listener, setFlagNotTouchable, isInfoDialog);
            }
        }, 0);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> items, final CharSequence positiveLabel,
      final android.content.DialogInterface.OnClickListener listener, final String notifKey) {
    // The parameters are final so the posted Runnable can capture them for the later call.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, positiveLabel, listener, notifKey);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              PendingManualTransferActivity_.super.showListDialog(title, items, positiveLabel, listener, notifKey);
          }
        }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveLabel, final CharSequence negLabel, final String notifKey,
      final android.content.DialogInterface.OnClickListener posListener, final android.content.DialogInterface.OnClickListener negListener) {
    // Same pattern: direct call on the main thread, otherwise posted with both listeners captured.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(title, message, positiveLabel, negLabel, notifKey, posListener, negListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              PendingManualTransferActivity_.super.showChoiceDialog(title, message, positiveLabel, negLabel, notifKey, posListener, negListener);
          }
        }, 0);
    }
  }

  @Override
  public void showError(final String errorMessage, final int duration) {
    // Error display follows the same rule, so a background caller never touches views directly.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(errorMessage, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              PendingManualTransferActivity_.super.showError(errorMessage, duration);
          }
        }, 0);
    }
  }

}
