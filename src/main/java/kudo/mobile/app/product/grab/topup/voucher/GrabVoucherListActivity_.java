/*
 * Connects GrabVoucherListActivity to the AndroidAnnotations runtime. During onCreate it reads the
 * intent extras, sets the preference fields and registers itself with a view-change notifier. Once
 * the layout is set, it looks up the views, attaches the select and cancel handlers and calls
 * setupViews. It also runs the inherited dialog and error methods on the main thread, and provides
 * an IntentBuilder that starts this screen with the voucher list and preselected index as extras.
 */
package kudo.mobile.app.product.grab.topup.voucher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabVoucherListActivity_ extends GrabVoucherListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Collects listeners that are told when the content view is set; setContentView fires it so
   * onViewChanged can look up views.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current while init_ registers listeners, so the registration
    // lands in onViewChangedNotifier_ and not in another notifier.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // These fields must exist before super.onCreate and before setupViews, which reads
    // storage.getShowCommission().
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores whatever notifier was current before, so registrations elsewhere are not sent to
    // this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, which binds views and builds the list; the
    // vouchers must already be loaded by init_.
    setContentView(R.layout.activity_grab_voucherlist);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    readIntentExtras();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static GrabVoucherListActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new GrabVoucherListActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are resolved by id from the layout; onViewChanged runs again on each setContentView
    // call.
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.activity_grab_voucherlist_rv));
    selectButton = ((KudoButton) hasViews.internalFindViewById(R.id.activity_grab_voucherlist_select));
    View view_cancel_selection = hasViews.internalFindViewById(R.id.activity_grab_voucherlist_cancel);
    // A layout without this view simply gets no handler.
    if (selectButton != null) {
      selectButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabVoucherListActivity activity = GrabVoucherListActivity_.this;
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          // The caller reads the chosen position as the int "voucher_selected" inside the bundle
          // "voucher_bundle", with RESULT_OK.
          bundle.putInt("voucher_selected", activity.selectedIndex);
          intent.putExtra("voucher_bundle", bundle);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        }
      });
    }
    if (view_cancel_selection != null) {
      view_cancel_selection.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabVoucherListActivity activity = GrabVoucherListActivity_.this;
          // Cancel returns RESULT_CANCELED with no data, so the caller keeps its previous choice.
          activity.setResult(Activity.RESULT_CANCELED);
          activity.finish();
        }
      });
    }
    // Runs last because it needs recyclerView and selectButton set above.
    setupViews();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Missing keys leave the fields at their current values, so selectedIndex stays 0 when the
      // caller never passes an index.
      if (extras_.containsKey("voucherListExtra")) {
        voucherListParcel = extras_.getParcelable("voucherListExtra");
      }
      if (extras_.containsKey("selectedVoucherIndex")) {
        selectedIndex = extras_.getInt("selectedVoucherIndex");
      }
    }
    // Runs even without extras, so vouchers is always reassigned from whatever voucherListParcel
    // holds.
    loadVouchers();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent refreshes voucherListParcel, selectedIndex and vouchers; an adapter that is
    // already built keeps the list reference it was given.
    readIntentExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 10 and 20 are routed to the inherited handlers; other codes only get the superclass
    // handling.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence localRequestCode, final String negative,
      final DialogInterface.OnClickListener listener, final boolean positive) {
    // On the main thread the dialog is shown right away; from any other thread it is posted with
    // an empty id and zero delay, so callers may invoke it from background work.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, localRequestCode, negative, listener,
          positive);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabVoucherListActivity_.super.showFragmentDialog(cancelable, title, message, localRequestCode, negative, listener, positive);
        }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence localRequestCode, final String negative,
      final DialogInterface.OnClickListener listener, final boolean positive,
      final boolean finishAfter) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, localRequestCode, negative, listener, positive, finishAfter);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabVoucherListActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, localRequestCode, negative, listener, positive, finishAfter);
        }
      }, 0);
    }
  }

  @Override
  public void showListDialog(final String arrayId, final List<String> values,
      final CharSequence message, final DialogInterface.OnClickListener listener,
      final String negative) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(arrayId, values, message, listener, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabVoucherListActivity_.super.showListDialog(arrayId, values, message, listener, negative);
        }
      }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence localRequestCode, final CharSequence negative, final String positive,
      final DialogInterface.OnClickListener listener,
      final DialogInterface.OnClickListener choiceListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, localRequestCode, negative, positive, listener, choiceListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabVoucherListActivity_.super.showChoiceDialog(title, message, localRequestCode, negative, positive, listener, choiceListener);
        }
      }, 0);
    }
  }

  @Override
  public void showError(final String message, final int type) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, type);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabVoucherListActivity_.super.showError(message, type);
        }
      }, 0);
    }
  }

  /**
   * Builds the launch intent; withVoucherList and withSelectedIndex write the same extra keys that
   * readIntentExtras reads.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<GrabVoucherListActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, GrabVoucherListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment receives the result itself; otherwise an Activity context starts for a result
      // with any stored options.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          // A non-Activity context cannot receive a result, so the screen is started plainly and
          // its result is lost.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public GrabVoucherListActivity_.IntentBuilder withVoucherList(Parcelable voucherList) {
      return super.extra("voucherListExtra", voucherList);
    }

    public GrabVoucherListActivity_.IntentBuilder withSelectedIndex(int selectedIndex) {
      return super.extra("selectedVoucherIndex", selectedIndex);
    }
  }
}
