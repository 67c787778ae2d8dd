/*
 * Binds the transaction history screen to its layout through the AndroidAnnotations view-change
 * notifier. onCreate installs a private notifier and registers this activity on it, and
 * setContentView fires it. onViewChanged then looks up the views, attaches the button handlers and
 * calls initPresenter. The options menu is inflated here, and IntentBuilder_ starts the screen
 * from a Context or a support Fragment, sending results to the fragment when one is given.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

/**
 * The activity actually launched. It binds the views, wires the filter and paging buttons and the
 * reset menu item, then starts the presenter.
 */
public final class TransactionHistoryActivity_
    extends TransactionHistoryActivity
    implements HasViews, OnViewChangedListener
{

  /**
   * Owned by this activity; the only listener registered on it is this activity, in onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Making this notifier current before registering puts this activity on its own notifier. The
    // previous notifier is restored after super.onCreate, so later registrations elsewhere go
    // where they did before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // setContentView fires onViewChanged, which binds the views and then starts the presenter.
    setContentView(R.layout.activity_transaction_history);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Backs the HasViews lookups in onViewChanged; an id missing from the layout gives null, which
    // the null checks there rely on.
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Notifying only after super.setContentView lets onViewChanged see the new layout. Each later
    // call of any variant binds the views and calls initPresenter again.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static TransactionHistoryActivity_.IntentBuilder_ intent(Context context) {
    return new TransactionHistoryActivity_.IntentBuilder_(context);
  }

  public static TransactionHistoryActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new TransactionHistoryActivity_.IntentBuilder_(context);
  }

  /**
   * A builder made from a support fragment routes the result to that fragment.
   */
  public static TransactionHistoryActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) {
    return new TransactionHistoryActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_transaction_history, menu);
    // The base hides this item and gives its action view the reset click.
    calendarMenuItem = menu.findItem(R.id.action_refresh_filter);
    // calendarMenuItem is set before super.onCreateOptionsMenu runs, so the base finds it set; the
    // return value is the base's.
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each field is null if the layout lacks its id, and listeners are attached only to views that
    // were found.
    headerLayout = hasViews.internalFindViewById(R.id.rl_transaction_history_filter);
    recyclerView = hasViews.internalFindViewById(R.id.rv_list_history);
    emptyView = hasViews.internalFindViewById(R.id.tv_history_empty);
    retryButton = hasViews.internalFindViewById(R.id.btn_history_retry);
    loadMoreButton = hasViews.internalFindViewById(R.id.btn_history_load_more_retry);
    progressBar = hasViews.internalFindViewById(R.id.pb_history_loading);
    loadMoreProgress = hasViews.internalFindViewById(R.id.pb_history_loading_load_more);
    dateButton = hasViews.internalFindViewById(R.id.btn_filter_date);
    footerText = hasViews.internalFindViewById(R.id.btn_filter_state);
    // dateButton calls loadFirstPage, footerText reloadPage, loadMoreButton onRetry and
    // retryButton onLoadMore, all from the base.
    if (dateButton != null) {
      dateButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          loadFirstPage();
        }

      });
    }
    if (footerText != null) {
      footerText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          reloadPage();
        }

      });
    }
    if (loadMoreButton != null) {
      loadMoreButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onRetry();
        }

      });
    }
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onLoadMore();
        }

      });
    }
    // Runs after all views are bound: the presenter's reset fills the labels and the list.
    initPresenter();
  }

  public static final class IntentBuilder_
      extends ActivityIntentBuilder<TransactionHistoryActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, TransactionHistoryActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, and keeping the fragment switches
      // startForResult to it.
      super(fragment.getActivity(), TransactionHistoryActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A fragment starts the activity itself and gets the result. An Activity context uses
      // ActivityCompat with lastOptions. Any other context cannot receive a result, so it only
      // starts the activity and requestCode is dropped.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
