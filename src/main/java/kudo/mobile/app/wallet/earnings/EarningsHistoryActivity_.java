/*
 * Shows the earnings history screen. onCreate sets the preferences and application reference and
 * creates the base activity with this instance's view notifier installed, then sets the history
 * layout. Setting the layout fires onViewChanged, which binds the list, empty text, retry and
 * load-more buttons, progress bars and filter buttons, attaches their click handlers, and finally
 * initializes the presenter. The options menu adds a reset-filter item and makes the home item
 * close the screen. Dialog and error calls made off the main thread are posted to it, and
 * IntentBuilder_ launches the screen without extras.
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
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class EarningsHistoryActivity_ extends EarningsHistoryActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier that holds this activity as a listener and is notified on each
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this notifier current so the registration below targets it. The previous notifier is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Assigned before super.onCreate, so base-class creation already sees them.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the notifier swap is undone. It fires onViewChanged through
    // onViewChangedNotifier_, where this activity is registered.
    setContentView(R.layout.activity_earnings_history);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when the id is absent, which is why each button is checked before its handler
    // is attached.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the superclass installs the view, so a content change rebinds
    // all fields.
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

  /**
   * Launch entry point. The builder adds no extras, as this screen reads none.
   */
  public static EarningsHistoryActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new EarningsHistoryActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All fields are reassigned from the current layout on each notification.
    contentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_base_history_root));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_list_history));
    emptyText = ((TextView) hasViews.internalFindViewById(R.id.tv_history_empty));
    retryButton = ((Button) hasViews.internalFindViewById(R.id.btn_history_retry));
    loadMoreButton = ((Button) hasViews.internalFindViewById(R.id.btn_history_load_more_retry));
    loadingProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_history_loading));
    pageProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_history_loading_load_more));
    filterDateButton = ((Button) hasViews.internalFindViewById(R.id.btn_filter_date));
    filterStateButton = ((Button) hasViews.internalFindViewById(R.id.btn_filter_state));
    // The date filter button triggers onLoadStarted and the state filter button triggers
    // onLoadFinished. Each handler is attached only when its button exists in the layout.
    if (filterDateButton != null) {
      filterDateButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningsHistoryActivity_.this.onLoadStarted();
        }
      });
    }
    if (filterStateButton != null) {
      filterStateButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningsHistoryActivity_.this.onLoadFinished();
        }
      });
    }
    // The load-more button calls showLoadMore and the retry button calls hideLoadMore.
    if (loadMoreButton != null) {
      loadMoreButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningsHistoryActivity_.this.showLoadMore();
        }
      });
    }
    if (retryButton != null) {
      retryButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningsHistoryActivity_.this.hideLoadMore();
        }
      });
    }
    // Runs last, after every view field and handler is in place, so presenter callbacks can use
    // the bound views.
    initPresenter();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    // The reset-filter item is kept in filterMenuItem so it can be changed later. The superclass's
    // return value decides whether the menu is displayed.
    menuInflater.inflate(R.menu.menu_reset_filter, menu);
    this.filterMenuItem = menu.findItem(R.id.action_refresh_filter);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home (up) item closes this screen and reports the event as handled. Any other item
      // falls through to the superclass.
      case android.R.id.home:
        this.finish();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, after the superclass
    // has handled the result. Other codes need nothing here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
    }
  }

  // Dialog calls from a background thread are posted to the main thread.
  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean dismissOnClick) {
    // On the main thread the dialog is shown synchronously. Off it, the call is queued and this
    // method returns before the dialog appears. The qualified super call in the Runnable skips
    // this override.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, dismissOnClick);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningsHistoryActivity_.super.showFragmentDialog(cancelable, title, message, buttonText,
            tag, listener, dismissOnClick);
      }
    }, 0L);
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean dismissOnClick,
      final boolean showClose) {
    // Same routing as showFragmentDialog, with showClose passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, dismissOnClick,
          showClose);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningsHistoryActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText,
            tag, listener, dismissOnClick, showClose);
      }
    }, 0L);
  }

  @Override
  public void showListDialog(final String title, final List<String> items,
      final CharSequence buttonText, final DialogInterface.OnClickListener listener,
      final String tag) {
    // Same routing for list dialogs. The captured items list is read when the posted task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, buttonText, listener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningsHistoryActivity_.super.showListDialog(title, items, buttonText, listener, tag);
      }
    }, 0L);
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    // Same routing for the two-button dialog, with both listeners captured.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag,
          positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningsHistoryActivity_.super.showChoiceDialog(title, message, positiveText,
            negativeText, tag, positiveListener, negativeListener);
      }
    }, 0L);
  }

  @Override
  public void showError(final String message, final int type) {
    // Same routing for errors. EarningsHistoryActivity's showError(int, String) reaches this
    // override through its argument swap.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, type);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningsHistoryActivity_.super.showError(message, type);
      }
    }, 0L);
  }

  /**
   * Builds the launch intent for EarningsHistoryActivity_ with no extras.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<EarningsHistoryActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, EarningsHistoryActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // If a fragment is set, the activity starts from it. An Activity context starts it for a
      // result with lastOptions. Any other context uses a plain startActivity, so no result comes
      // back.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
