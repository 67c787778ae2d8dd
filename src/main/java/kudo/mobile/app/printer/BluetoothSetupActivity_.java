/*
 * Wires the activity at runtime. It reads the printData extra, sets the base-class helpers,
 * inflates the layout, binds the view fields and click handlers, then starts Bluetooth setup once
 * views exist. It also supplies an intent builder for launching, routes activity results by
 * request code, and makes several UI methods callable from any thread by posting them to the main
 * thread. Order in onCreate matters: extras must be read before super.onCreate builds the
 * presenter. setContentView then triggers onViewChanged, which calls startBluetoothSetup.
 */
package kudo.mobile.app.printer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BluetoothSetupActivity_ extends BluetoothSetupActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Calls onViewChanged whenever any setContentView overload runs.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier so the listener registered below attaches to it; the
    // previous notifier is restored right after super.onCreate.
    final OnViewChangedNotifier previousViewInjector =
        OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Must precede super.onCreate, which hands printData to the presenter.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Runs after super.onCreate so the presenter already exists when onViewChanged reaches
    // startBluetoothSetup and loadPairedDevices.
    setContentView(R.layout.activity_bluetooth_setup);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a mismatched type shows up as ClassCastException at the caller.
    return (T) this.findViewById(id);
  }

  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so fields rebind whichever way the content is set.
    this.viewInjector.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  public static BluetoothSetupActivity_.IntentBuilder intentBuilder(Context context) {
    return new BluetoothSetupActivity_.IntentBuilder(context);
  }

  @Override public final void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks the id; click handlers below are attached only
    // to views that were found.
    deviceList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_bluetooth_device_list);
    pairedDeviceTitle =
        (TextView) hasViews.internalFindViewById(R.id.tv_bluetooth_paired_device_list_title);
    scanProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_bluetooth_scan);
    setupContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_bluetooth_setup_container);
    setupInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bluetooth_setup_info);
    setupInfoText = (TextView) hasViews.internalFindViewById(R.id.tv_bluetooth_setup_info);
    setupInfoAction = (Button) hasViews.internalFindViewById(R.id.btn_bluetooth_setup_info_action);
    // Looked up only to attach a click listener, not stored in a field.
    View view_ll_bluetooth_setup = hasViews.internalFindViewById(R.id.ll_bluetooth_setup);
    if (setupContainer != null) {
      setupContainer.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          BluetoothSetupActivity_.this.openBluetoothSettings();
        }
      });
    }
    if (setupInfoAction != null) {
      setupInfoAction.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          BluetoothSetupActivity_.this.openBluetoothSettings();
        }
      });
    }
    // All three clickable areas open the same system Bluetooth settings screen.
    if (view_ll_bluetooth_setup != null) {
      view_ll_bluetooth_setup.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          BluetoothSetupActivity_.this.openBluetoothSettings();
        }
      });
    }
    // Runs after every field is assigned, so the receiver and the device load see bound views.
    this.startBluetoothSetup();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // Null extras or a missing key leave printData unchanged.
    if (extras_ != null) {
      if (extras_.containsKey("printData")) {
        printData = extras_.getString("printData");
      }
    }
  }

  @Override public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so printData follows the new intent.
    readIntentExtras();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 10 and 20 go to inherited handlers; other codes only get the base call.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
        break;
    }
  }

  @Override public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveLabel, final String requestTag,
      final DialogInterface.OnClickListener listener, final boolean addToBackStack) {
    // On the main thread the dialog is shown directly. From any other thread it is posted to the
    // UI thread with no delay, so this call returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveLabel, requestTag, listener,
          addToBackStack);
    } else {
      // A delay of 0L posts the task without waiting.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.showFragmentDialog(cancelable, title, message, positiveLabel,
              requestTag, listener, addToBackStack);
        }
      }, 0L);
    }
  }

  @Override public final void showFragmentDialogWithFlags(final boolean cancelable,
      final CharSequence title, final CharSequence message, final CharSequence positiveLabel,
      final String requestTag, final DialogInterface.OnClickListener listener,
      final boolean addToBackStack, final boolean willAllowStateLossException) {
    // Same main-thread routing as showFragmentDialog, also carrying the state-loss flag.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveLabel, requestTag,
          listener, addToBackStack, willAllowStateLossException);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
              positiveLabel, requestTag, listener, addToBackStack, willAllowStateLossException);
        }
      }, 0L);
    }
  }

  @Override public final void showListDialog(final String tag, final List<String> items,
      final CharSequence message, final DialogInterface.OnClickListener listener,
      final String acceptText) {
    // Dialogs touch views, so off-main-thread calls are posted the same way.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(tag, items, message, listener, acceptText);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.showListDialog(tag, items, message, listener, acceptText);
        }
      }, 0L);
    }
  }

  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence acceptText, final CharSequence cancelText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    // Both listeners are captured as final so the posted task can use them later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, acceptText, cancelText, tag, positiveListener,
          negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.showChoiceDialog(title, message, acceptText, cancelText, tag,
              positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override public final void showError(final String message, final int urgency) {
    // Errors from background threads reach the screen through the same posting.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, urgency);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.showError(message, urgency);
        }
      }, 0L);
    }
  }

  @Override public final void setScanning(final boolean active) {
    // Keeps view changes on the main thread even if scanning state is reported from another
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setScanning(active);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.setScanning(active);
        }
      }, 0L);
    }
  }

  @Override public final void setBluetoothEnabledState(final boolean state) {
    // The info panel is changed only on the main thread, through the same routing.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setBluetoothEnabledState(state);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          BluetoothSetupActivity_.super.setBluetoothEnabledState(state);
        }
      }, 0L);
    }
  }

  /**
   * Builds the launch intent for this activity; setPrintData stores the extra that
   * readIntentExtras reads back.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<BluetoothSetupActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, BluetoothSetupActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A fragment, when set, receives the result. Otherwise an Activity context starts for a
      // result with any stored options, and a plain context can only start the activity without a
      // result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
    public final BluetoothSetupActivity_.IntentBuilder setPrintData(String printData) {
      // The key must match the one readIntentExtras checks.
      return super.extra("printData", printData);
    }
  }
}
