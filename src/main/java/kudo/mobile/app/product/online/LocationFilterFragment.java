/*
 * Supplies the concrete view for the location filter: it inflates the filter layout, binds the
 * RecyclerView and the submit button, then calls setUpAdapter from the base class. onCreate sets
 * app before super.onCreate so that the data-manager lookup in setUpAdapter can use it.
 * onViewCreated fires onViewChanged through the notifier registered in onCreate.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationFilterFragment extends LocationFilterBaseFragment
    implements HasViews, OnViewChangedListener {

  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView; the submit-button null check
    // relies on this.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView =
          inflater.inflate(R.layout.fragment_online_shop_filter_location, container, false);
    }
    return contentView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    // recyclerView must be bound before setUpAdapter, which sets its layout manager and adapter.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.location_rv);
    View submitButton = hasViews.internalFindViewById(R.id.location_submit_btn);
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          applyLocation();
        }
      });
    }
    // Runs on every view creation, so each return to this view rebuilds the adapter and reloads
    // the provinces.
    setUpAdapter();
  }

  @Override public void showApiErrorDialog(final String message, final int statusCode) {
    // Shows the dialog directly on the main thread and otherwise posts it there, so callers on any
    // thread can report errors.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, statusCode);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationFilterFragment.super.showApiErrorDialog(message, statusCode);
      }
    }, 0L);
  }
}
