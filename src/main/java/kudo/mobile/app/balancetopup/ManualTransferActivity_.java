/*
 * Builds the manual-transfer screen on top of ManualTransferActivity by wiring preferences, intent
 * extras, views and click handlers into the parent's fields, and by forcing its dialog and upload
 * methods onto the right threads. In onCreate the extras are read before the parent runs. Setting
 * the layout then fires onViewChanged, which looks up the views, attaches the click listeners and
 * finally calls setupForm. The five dialog and error methods run on the main thread, posting
 * themselves there when called from elsewhere, while uploadTransfer always runs on a background
 * executor. IntentBuilder writes the same extra keys that readExtras reads back.
 */
package kudo.mobile.app.balancetopup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

public final class ManualTransferActivity_
  extends ManualTransferActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects views for this activity; each setContentView overload calls notifyViewChanged on it,
   * which leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * Order matters here: the parent's fields and extras are filled before super.onCreate so the
   * parent can use them, and the layout is set last so view binding and setupForm happen after the
   * parent has initialised.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current for the duration of super.onCreate and keeps the
    // previous one so it can be put back afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The application field is assigned from KudoMobileApplication_.cancelNotifications() before
    // the parent's onCreate runs.
    application = KudoMobileApplication_.cancelNotifications();
    readExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // Goes through the overridden setContentView, which triggers onViewChanged, so every view
    // field is null until this line has run.
    setContentView(R.layout.activity_manual_transfer);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  public static ManualTransferActivity_.IntentBuilder intentBuilder(Context context) {
    return new ManualTransferActivity_.IntentBuilder(context);
  }

  /**
   * Looks up each view by id, attaching a listener only when that view exists in the layout, then
   * calls setupForm, which can rely on the view fields being assigned.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    filePathText = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_image_path));
    bankSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner_destination_bank));
    nameInput = ((TextInputLayout) hasViews.internalFindViewById(R.id.til_sender_name));
    amountInput = ((TextInputLayout) hasViews.internalFindViewById(R.id.til_amount_transfer));
    invoiceTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_manual_title));
    invoiceDescription = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_manual_desc));
    receiptLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_manual_upload));
    receiptImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_manual));
    // The cancel and confirm containers are kept only as locals, because they need click listeners
    // and nothing else.
    View view_ll_manual_cancel = hasViews.internalFindViewById(R.id.ll_manual_cancel);
    View view_ll_manual_confirm = hasViews.internalFindViewById(R.id.ll_manual_confirm);
    if (receiptLayout!= null) {
      receiptLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          ManualTransferActivity_.this.pickImage();
        }

      }
      );
    }
    if (view_ll_manual_cancel!= null) {
      view_ll_manual_cancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          ManualTransferActivity_.this.finish();
        }

      }
      );
    }
    if (view_ll_manual_confirm!= null) {
      view_ll_manual_confirm.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          ManualTransferActivity_.this.validateAndSubmit();
        }

      }
      );
    }
    setupForm();
  }

  /**
   * Copies each known key only when it is present, so a missing key leaves that field at its
   * previous value.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("destinationBank")) {
        bankLabel = extras_.getString("destinationBank");
      }
      if (extras_.containsKey("bankId")) {
        bankId = extras_.getInt("bankId");
      }
      if (extras_.containsKey("topUpExtra")) {
        pageExtra = extras_.getParcelable("topUpExtra");
      }
      if (extras_.containsKey("bankLinkExtra")) {
        transferMetaExtra = extras_.getParcelable("bankLinkExtra");
      }
    }
    // Runs even when the intent has no extras at all, so unwrapParcels must cope with pageExtra
    // and transferMetaExtra being null.
    unwrapParcels();
  }

  /**
   * Replacing the intent re-reads the extras, so the fields follow the newest intent rather than
   * the one the activity started with.
   */
  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    readExtras();
  }

  /**
   * Sends request codes 10, 20 and 100 to their handlers; any other code is handled only by the
   * parent.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case  (10):
        handleDialogResult(resultCode);
        break;
      case  (20):
        refreshCartOnCode(resultCode);
        break;
      case  (100):
        handleImageResult(resultCode, data);
        break;
    }
  }

  /**
   * When called on the main thread the dialog is shown at once. From any other thread it is posted
   * to the UI thread with no delay, so the method returns before the dialog appears.
   */
  @Override
  public final void showFragmentDialog(final boolean isCancellable, final CharSequence title, final CharSequence message, final CharSequence positiveTextButton, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final boolean setCancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancellable, title, message, positiveTextButton, tag, positiveButtonClickListener, setCancelable);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        ManualTransferActivity_.super.showFragmentDialog(isCancellable, title, message, positiveTextButton, tag, positiveButtonClickListener, setCancelable);
      }

    }
    , 0);
  }

  /**
   * Same main-thread check and posting as showFragmentDialog, with the extra flag passed through
   * unchanged.
   */
  @Override
  public final void showFragmentDialogWithFlags(final boolean isCancellable, final CharSequence title, final CharSequence message, final CharSequence positiveTextButton, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final boolean setCancelable, final boolean isFlagSet) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isCancellable, title, message, positiveTextButton, tag, positiveButtonClickListener, setCancelable, isFlagSet);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        ManualTransferActivity_.super.showFragmentDialogWithFlags(isCancellable, title, message, positiveTextButton, tag, positiveButtonClickListener, setCancelable, isFlagSet);
      }

    }
    , 0);
  }

  /**
   * Runs the parent's list dialog on the UI thread, either directly or by posting it when called
   * from another thread.
   */
  @Override
  public final void showListDialog(final String title, final List<String> items, final CharSequence message, final DialogInterface.OnClickListener positiveButtonClickListener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, message, positiveButtonClickListener, tag);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        ManualTransferActivity_.super.showListDialog(title, items, message, positiveButtonClickListener, tag);
      }

    }
    , 0);
  }

  /**
   * Runs the parent's two-button dialog on the UI thread, either directly or by posting it when
   * called from another thread.
   */
  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveTextButton, final CharSequence negativeTextButton, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveTextButton, negativeTextButton, tag, positiveButtonClickListener, negativeButtonClickListener);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        ManualTransferActivity_.super.showChoiceDialog(title, message, positiveTextButton, negativeTextButton, tag, positiveButtonClickListener, negativeButtonClickListener);
      }

    }
    , 0);
  }

  /**
   * Lets background code such as uploadTransfer report an error safely, because the parent's
   * showError always ends up running on the UI thread.
   */
  @Override
  public final void showError(final String errorMessage, final int requestCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMessage, requestCode);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        ManualTransferActivity_.super.showError(errorMessage, requestCode);
      }

    }
    , 0);
  }

  /**
   * Returns at once; the parent's upload runs on BackgroundExecutor, so any UI work it does must
   * go through the thread-switching methods above.
   */
  @Override
  protected final void uploadTransfer() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public final void execute() {
        try {
          ManualTransferActivity_.super.uploadTransfer();
        } catch (Throwable e) {
          // Anything thrown by the upload goes to the thread's default uncaught-exception handler,
          // just as an uncaught exception on a normal thread would.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Builds the launch intent for this activity; the extra keys here must match the strings checked
   * in readExtras.
   */
  public static final class IntentBuilder
    extends ActivityIntentBuilder<ManualTransferActivity_.IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, ManualTransferActivity_.class);
    }

    /**
     * When started from an Activity context, the result comes back to that activity through
     * ActivityCompat with any options that were set. A context that is not an Activity falls back
     * to plain startActivity, so no result is delivered.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          return new PostActivityStarter(context);
        }
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stored as an int, which readExtras reads back with getInt under the same "bankId" key.
     */
    public final ManualTransferActivity_.IntentBuilder bankId(int bankId) {
      return super.extra("bankId", bankId);
    }

    public final ManualTransferActivity_.IntentBuilder topUpExtra(Parcelable topUpExtra) {
      return super.extra("topUpExtra", topUpExtra);
    }

    public final ManualTransferActivity_.IntentBuilder bankLinkExtra(Parcelable bankLinkExtra) {
      return super.extra("bankLinkExtra", bankLinkExtra);
    }

  }

}
