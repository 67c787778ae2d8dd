/*
 * Binds the commission history screen to its layout through the AndroidAnnotations notifier.
 * onCreate sets the preference and application fields, registers this activity on its own
 * notifier, runs the base onCreate and sets the layout. The view-change callback then binds the
 * shared history views plus the total text and progress, attaches the four button handlers and
 * calls initPresenter. The screen inflates the history menu and finishes on the home button, and
 * IntentBuilder_ starts it from a Context or a support Fragment.
 */
package kudo.mobile.app.transactions.commissionhistory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

/**
 * The activity actually launched. It binds the shared history layout and the total, wires the
 * filter and paging buttons and the reset menu item, then starts the presenter.
 */
public final class CommissionHistoryActivity_ extends CommissionHistoryActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier becomes current so the registration below lands on it; the previous
    // notifier is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // storage, cartRefresher and application are all assigned before super.onCreate.
    // createPresenter reads application.getAppSettings(), so application is in place before
    // onViewChanged calls initPresenter.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Fires onViewChanged, which binds the views and then calls initPresenter.
    setContentView(R.layout.activity_commission_history);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Serves the HasViews lookups in onViewChanged; a missing id yields null.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifying only once the layout is in place lets onViewChanged find its views. A later
    // setContentView of any form rebinds them and runs initPresenter once more.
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

  /**
   * Only a Context entry point is offered here, though IntentBuilder_'s Fragment constructor is
   * public too.
   */
  public static CommissionHistoryActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new CommissionHistoryActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // contentLayout through filterStateButton are the shared history views. totalText and
    // totalProgress belong to this screen and are what showTotal and showLoading change.
    contentLayout = hasViews.internalFindViewById(R.id.rl_base_history_root);
    recyclerView = hasViews.internalFindViewById(R.id.rv_list_history);
    emptyText = hasViews.internalFindViewById(R.id.tv_history_empty);
    retryButton = hasViews.internalFindViewById(R.id.btn_history_retry);
    loadMoreButton = hasViews.internalFindViewById(R.id.btn_history_load_more_retry);
    loadingProgress = hasViews.internalFindViewById(R.id.pb_history_loading);
    pageProgress = hasViews.internalFindViewById(R.id.pb_history_loading_load_more);
    filterDateButton = hasViews.internalFindViewById(R.id.btn_filter_date);
    filterStateButton = hasViews.internalFindViewById(R.id.btn_filter_state);
    totalText = hasViews.internalFindViewById(R.id.tv_commission_history_total);
    totalProgress = hasViews.internalFindViewById(R.id.pb_commission_history_total);
    // Each button gets its handler only if the layout contains it.
    if (filterDateButton != null) {
      // filterDateButton runs onLoadStarted, filterStateButton onLoadFinished, loadMoreButton
      // showLoadMore and retryButton hideLoadMore.
      filterDateButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CommissionHistoryActivity_.this.onLoadStarted();
        }
      });
    }
    if (filterStateButton != null) {
      filterStateButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CommissionHistoryActivity_.this.onLoadFinished();
        }
      });
    }
    if (loadMoreButton != null) {
      loadMoreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CommissionHistoryActivity_.this.showLoadMore();
        }
      });
    }
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CommissionHistoryActivity_.this.hideLoadMore();
        }
      });
    }
    // Runs after every field and listener is set, so anything initPresenter triggers can use the
    // bound views.
    initPresenter();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    // The reset item carries an action view, which the base gives the reset click.
    menuInflater.inflate(R.menu.menu_transaction_history, menu);
    // filterMenuItem is assigned before the base's onCreateOptionsMenu runs, and the base's result
    // is returned.
    this.filterMenuItem = menu.findItem(R.id.action_refresh_filter);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home button closes the screen and consumes the event; any other item goes to the base.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static final class IntentBuilder_
      extends ActivityIntentBuilder<CommissionHistoryActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CommissionHistoryActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity is the context, and keeping the fragment makes startForResult
      // deliver the result to it.
      super(fragment.getActivity(), CommissionHistoryActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment is tried first, then an Activity context with lastOptions. A plain Context
      // cannot receive a result, so requestCode is ignored and the activity just starts.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
