/*
 * Wires MissingItemsDialog to its layout through the AndroidAnnotations view-change callbacks.
 * onCreate registers this fragment on its own notifier. onCreateView keeps the root view so
 * lookups can find children in it. onViewCreated fires the notifier, which runs onViewChanged: it
 * looks up the container and title, hooks the cancel and submit buttons to cancelClicked and
 * submitOrder, and then fills in the rows.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.product.pulsa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissingItemsDialogBinder extends MissingItemsDialog implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private View contentView_;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Registration goes to whichever notifier is current, so this one is swapped in first and the
    // previous one is put back afterwards, leaving the global notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Returns null before the view is created and after it is destroyed.
   */
  @Override public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The pending-order layout is used only when the superclass supplies no view of its own.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.product__dialog_pending_order, container, false);
    }
    return contentView_;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies only after super.onViewCreated, once contentView_ exists, so the lookups in
    // onViewChanged can succeed.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    container = hasViews.internalFindViewById(R.id.container);
    titleView = hasViews.internalFindViewById(R.id.titleView);
    View view_cancelButton = hasViews.internalFindViewById(R.id.cancelButton);
    View view_submitButton = hasViews.internalFindViewById(R.id.submitButton);
    // Either button may be absent from the layout; a missing one is simply left without a handler.
    if (view_cancelButton != null) {
      view_cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          MissingItemsDialogBinder.this.cancelClicked();
        }
      });
    }
    if (view_submitButton != null) {
      view_submitButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          MissingItemsDialogBinder.this.submitOrder();
        }
      });
    }
    // Must stay last, because populateItems uses container and titleView, which are assigned
    // above.
    populateItems();
  }
}
