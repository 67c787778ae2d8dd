/*
 * Adds view wiring on top of MissingItemsDialog. onCreate registers this fragment on its own
 * notifier. onCreateView keeps the root view and falls back to inflating the missing-items layout
 * when the superclass returns null. onViewCreated then fires the notifier, so onViewChanged looks
 * up the item container, header text and two buttons by id. Cancel dismisses and calls the
 * listener's onConfirm. Continue copies the cart items into the order and reports it through
 * onOrderUpdated without dismissing.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDialogFragment extends MissingItemsDialog implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();
  private View rootView_;

  @Override public final void onCreate(Bundle bundle) {
    // Route view change notifications to this fragment while it is being created
    OnViewChangedNotifier previousViewHelper_ = OnViewChangedNotifier.replaceNotifier(viewHelper_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(bundle);
    // Restoring the previous notifier keeps registrations made outside this onCreate out of this
    // fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousViewHelper_);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null while no root view exists, so lookups before onCreateView or after
    // onDestroyView find nothing.
    return rootView_ == null ? null : ((T) rootView_.findViewById(id));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(AppResources.Layout2.dialog_missing_items, container, false);
    }
    return rootView_;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so later lookups return null instead of views from the destroyed hierarchy.
    rootView_ = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewHelper_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews injector) {
    container = (LinearLayout) injector.internalFindViewById(kudo.mobile.app.orderandroid.AppResources.Id.items_container);
    textMessage = (KudoTextView) injector.internalFindViewById(kudo.mobile.app.orderandroid.AppResources.Id.header_text);
    View button_cancel = injector.internalFindViewById(kudo.mobile.app.orderandroid.AppResources.Id.button_cancel);
    View button_continue = injector.internalFindViewById(kudo.mobile.app.orderandroid.AppResources.Id.button_continue);
    // Each button is optional in the layout; a missing id just leaves that action unwired.
    if (button_cancel != null) {
      button_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          MissingItemsDialog dialog = OrderDialogFragment.this;
          dialog.dismiss();
          // listener is called without a null check, so it must be set before the user can click.
          dialog.listener.onConfirm();
        }
      });
    }
    if (button_continue != null) {
      button_continue.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          MissingItemsDialog dialog = OrderDialogFragment.this;
          // The order's items are replaced with the dialog's cartItems before the listener
          // receives it; the dialog stays open.
          dialog.order.setItems(dialog.cartItems);
          dialog.listener.onOrderUpdated(dialog.order);
        }
      });
    }
    // Runs only after container and textMessage are assigned.
    populateItems();
  }
}
