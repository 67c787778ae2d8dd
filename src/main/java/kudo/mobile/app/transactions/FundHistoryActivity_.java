/*
 * Runtime form of the fund history screen. It injects preferences and the application object,
 * binds every view by id, wires the click handlers, and routes activity results and dialog calls.
 * onCreate makes its own OnViewChangedNotifier current, runs the parent onCreate, restores the old
 * notifier, then sets the layout. Each setContentView override fires onViewChanged, which binds
 * the views and only then starts the presenter, refresh listener, default labels and app bar
 * listener. Dialog and error calls made off the main thread are moved onto it, and IntentBuilder_
 * starts the screen, optionally for a result.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leanplum.Leanplum;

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

public final class FundHistoryActivity_
  extends FundHistoryActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners that want to know when the content view is set; calling notifyViewChanged
   * on it is what triggers onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    View view = findViewById(id);
    return ((T)(view));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView ensures the layout exists when onViewChanged looks
    // views up; the two overloads below follow the same order.
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is current while fields are set and the parent onCreate runs, so
    // the listener registration below lands on it; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    // Set before super.onCreate, which reads application for the deep-link check and for tracking.
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, and this call fires onViewChanged, so views are bound only after the
    // parent onCreate has finished.
    setContentView(R.layout.activity_fund_history);
  }

  public static FundHistoryActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new FundHistoryActivity_.IntentBuilder_(context);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_reset_filter, menu);
    // Stores the reset-filter item in filterMenuItem before the base menu setup runs.
    filterMenuItem = menu.findItem(R.id.action_refresh_filter);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow simply closes the screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 10 goes to onDateFilterResult and request 20 to onTopUpResult; any other code gets
    // only the base handling done by super.
    switch (requestCode) {
      case 10:
        onDateFilterResult(resultCode);
        break;
      case 20:
        onTopUpResult(resultCode);
        break;
    }
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Ids absent from the layout leave their fields null, so the click wiring below checks each
    // button before using it.
    contentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_base_history_root));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_list_history));
    emptyText = ((TextView) hasViews.internalFindViewById(R.id.tv_history_empty));
    retryButton = ((Button) hasViews.internalFindViewById(R.id.btn_history_retry));
    loadMoreButton = ((Button) hasViews.internalFindViewById(R.id.btn_history_load_more_retry));
    loadingProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_history_loading));
    pageProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_history_loading_load_more));
    filterDateButton = ((Button) hasViews.internalFindViewById(R.id.btn_filter_date));
    filterStateButton = ((Button) hasViews.internalFindViewById(R.id.btn_filter_state));
    appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.fund_history_app_bar_layout));
    collapsingToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsing_toolbar));
    saldoInfoText = ((TextView) hasViews.internalFindViewById(R.id.fund_history_tv_saldo_information));
    saldoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fund_history_saldo_ll));
    saldoValueText = ((TextView) hasViews.internalFindViewById(R.id.tv_saldo_value));
    footerLogo = hasViews.internalFindViewById(R.id.footer_iv_logo);
    saldoRefreshLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_saldo_refresh_spp_fund_history));
    balanceProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_spp_balance));
    // The top-up button is needed only for its click handler, so it stays a local variable.
    View topupDepositButton = hasViews.internalFindViewById(R.id.fund_history_button_topup_deposit);
    if (filterDateButton != null) {
      filterDateButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onLoadStarted();
        }

      }
      );
    }
    if (filterStateButton != null) {
      filterStateButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onLoadFinished();
        }

      }
      );
    }
    if (loadMoreButton != null) {
      loadMoreButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          showLoadMore();
        }

      }
      );
    }
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          hideLoadMore();
        }

      }
      );
    }
    if (topupDepositButton != null) {
      topupDepositButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FundHistoryActivity_ activity = FundHistoryActivity_.this;
          // Navigation waits for Leanplum variables: FundHistoryActivity$2 picks between the
          // top-up screen and the blocking dialog, then removes itself. Each tap adds a new
          // handler.
          Leanplum.addVariablesChangedHandler(new FundHistoryActivity$2(activity));
        }

      }
      );
    }
    // These run only after every view above is bound, because initRefreshListener,
    // setDefaultFilterLabels and setupAppBarListener read saldoRefreshLayout, the filter buttons
    // and appBarLayout.
    initPresenter();
    initRefreshListener();
    setDefaultFilterLabels();
    setupAppBarListener();
  }

  @Override
  public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final boolean hasNegativeButton) {
    // Android views may be touched only on the main thread. On that thread the dialog opens at
    // once; from any other thread it is posted with zero delay and opens on a later main-thread
    // pass. The methods below split the same way.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, positiveButtonClickListener, hasNegativeButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FundHistoryActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, positiveButtonClickListener, hasNegativeButton);
        }

      }
      , 0L);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final boolean hasNegativeButton, final boolean hasCancelButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, positiveButtonClickListener, hasNegativeButton, hasCancelButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FundHistoryActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, positiveButtonClickListener, hasNegativeButton, hasCancelButton);
        }

      }
      , 0L);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> choices, final CharSequence positiveButtonText, final DialogInterface.OnClickListener onClickListener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, choices, positiveButtonText, onClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FundHistoryActivity_.super.showListDialog(title, choices, positiveButtonText, onClickListener, tag);
        }

      }
      , 0L);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveButtonClickListener, negativeButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FundHistoryActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveButtonClickListener, negativeButtonClickListener);
        }

      }
      , 0L);
    }
  }

  /**
   * FundHistoryActivity.showError(int, String) forwards here, so presenter errors get the same
   * main-thread switch.
   */
  @Override
  public final void showError(final String pMessage, final int pCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(pMessage, pCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FundHistoryActivity_.super.showError(pMessage, pCode);
        }

      }
      , 0L);
    }
  }

  /**
   * Builds the launch intent for this screen; startForResult chooses how to launch based on what
   * the builder holds.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<FundHistoryActivity_.IntentBuilder_> {

    /**
     * Fragment to launch from when set, so the result reaches that fragment's onActivityResult.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, FundHistoryActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // Order of preference: a fragment, then an Activity context with the stored options, then
      // any other Context, which can only start the screen and receives no result.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult((intent), requestCode);
      } else {
        if ((context instanceof Activity)) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, (intent), requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // Returned so callers can chain follow-up steps, such as a transition, on the same context.
      return new PostActivityStarter(context);
    }

  }

}
