/*
 * Launches the waiting screen and drives its setup. It reads the bank id, bank name, voucher hash
 * code and wrapped order from the intent, restores the wrapped order from saved state, binds the
 * message view, and then starts the payment process. View binding runs through an
 * OnViewChangedNotifier: onCreate registers this activity with its own notifier, and every
 * setContentView call notifies it, which calls onViewChanged and so startProcess. The dialog and
 * selection overrides move their work onto the main thread, and IntentBuilder writes extras under
 * the same keys that loadExtras reads.
 */
package kudo.mobile.app.transactions.directpayment.waitingpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOptionWaitingActivity_ extends PaymentOptionWaitingActivity
      implements HasViews, OnViewChangedListener {

   /**
    * Notifier owned by this instance; listeners registered while it is current are called from
    * each setContentView override.
    */
   private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Swaps the global notifier for this instance's own, so registerOnViewChangedListener
      // attaches to it. The previous notifier is put back after super.onCreate, so other objects
      // keep theirs.
      OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Extras load before super.onCreate, so every field is set before the layout is inflated and
      // startProcess runs.
      loadExtras();
      // The saved order takes precedence over the one passed in the intent
      if (savedInstanceState != null) {
         // If the saved bundle lacks the key, getParcelable returns null and wrappedOrder becomes
         // null.
         wrappedOrder = savedInstanceState.getParcelable("wrappedOrder");
      }
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousHelper);
      // Runs after the notifier is restored, but notifyViewChanged is called on injectionHelper
      // directly, so the listener registered above still fires, binds messageView and starts the
      // process.
      setContentView(R.layout.activity_payment_option_waiting);
   }

   @Override
   public final <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every setContentView variant notifies, so each later call binds the views again and reruns
      // startProcess.
      injectionHelper.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      injectionHelper.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      injectionHelper.notifyViewChanged(this);
   }

   public static PaymentOptionWaitingActivity_.IntentBuilder builder(Context context) {
      return new PaymentOptionWaitingActivity_.IntentBuilder(context);
   }

   @Override
   public final void onViewChanged(HasViews hasViews) {
      // The view must be bound before startProcess, because the presenter's checkMerchant calls
      // showMessage right after processPayment.
      this.messageView = (KudoTextView) hasViews.internalFindViewById(R.id.txt_front_message);
      this.startProcess();
   }

   /**
    * A missing bundle leaves all fields alone. Each key is read only when present, so a missing
    * extra keeps the field's current value; for example, bankId stays 0 on first creation.
    */
   private void loadExtras() {
      Bundle extras_ = getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("wrappedOrder")) {
            wrappedOrder = extras_.getParcelable("wrappedOrder");
         }
         if (extras_.containsKey("bankId")) {
            bankId = extras_.getInt("bankId");
         }
         if (extras_.containsKey("bankName")) {
            bankName = extras_.getString("bankName");
         }
         if (extras_.containsKey("voucherHashCode")) {
            voucherHashCode = extras_.getString("voucherHashCode");
         }
      }
   }

   @Override
   public final void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // Replacing the intent rereads its extras into the fields but does not rerun startProcess.
      loadExtras();
   }

   @Override
   public final void onSaveInstanceState(Bundle savedInstanceState) {
      super.onSaveInstanceState(savedInstanceState);
      // Only wrappedOrder is saved; on recreation the other values come back from the intent
      // through loadExtras.
      savedInstanceState.putParcelable("wrappedOrder", wrappedOrder);
   }

   @Override
   public final void showDialogInternal(final boolean cancelable,
         final CharSequence message, final CharSequence positiveButtonText,
         final CharSequence negativeButtonText, final String title,
         final DialogInterface.OnClickListener positiveButtonClickListener,
         final boolean setCancelable) {
      // On the main thread the dialog is shown directly; from any other thread it is posted
      // through UiThreadExecutor with no delay and an empty id.
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         super.showDialogInternal(cancelable, message, positiveButtonText,
               negativeButtonText, title, positiveButtonClickListener,
               setCancelable);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               PaymentOptionWaitingActivity_.super.showDialogInternal(cancelable,
                     message, positiveButtonText, negativeButtonText, title,
                     positiveButtonClickListener, setCancelable);
            }
         }, 0);
      }
   }

   @Override
   public final void showDialogWithCancel(final boolean cancelable,
         final CharSequence message, final CharSequence positiveButtonText,
         final CharSequence negativeButtonText, final String title,
         final DialogInterface.OnClickListener positiveButtonClickListener,
         final boolean setCancelable, final boolean showOnlyYesOption) {
      // Same thread check as showDialogInternal, also passing showOnlyYesOption through.
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         super.showDialogWithCancel(cancelable, message, positiveButtonText,
               negativeButtonText, title, positiveButtonClickListener,
               setCancelable, showOnlyYesOption);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               PaymentOptionWaitingActivity_.super.showDialogWithCancel(cancelable,
                     message, positiveButtonText, negativeButtonText, title,
                     positiveButtonClickListener, setCancelable, showOnlyYesOption);
            }
         }, 0);
      }
   }

   @Override
   public final void setSelectedOption(final String option, final int selectedPosition) {
      // Forwarded directly on the main thread, otherwise posted, in the same way as the dialog
      // methods.
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         super.setSelectedOption(option, selectedPosition);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               PaymentOptionWaitingActivity_.super.setSelectedOption(option, selectedPosition);
            }
         }, 0);
      }
   }

   public static final class IntentBuilder extends ActivityIntentBuilder<PaymentOptionWaitingActivity_.IntentBuilder> {

      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, PaymentOptionWaitingActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
         } else {
            if (context instanceof Activity) {
               Activity activity = (Activity) context;
               ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
               context.startActivity(intent);
            }
         }
         return new PostActivityStarter(context);
      }

      /**
       * Each setter stores its value under the key loadExtras reads, so the key names must stay in
       * step between the two.
       */
      public PaymentOptionWaitingActivity_.IntentBuilder wrappedOrder(Parcelable wrappedOrder) {
         return super.extra("wrappedOrder",wrappedOrder);
      }

      public PaymentOptionWaitingActivity_.IntentBuilder bankId(int bankId) {
         return super.extra("bankId",bankId);
      }

      public PaymentOptionWaitingActivity_.IntentBuilder bankName(String bankName) {
         return super.extra("bankName",bankName);
      }

      public PaymentOptionWaitingActivity_.IntentBuilder voucherHashCode(String voucherHashCode) {
         return super.extra("voucherHashCode",voucherHashCode);
      }
   }

}
