/*
 * Dialog fragment that extends PassengerListDialogFragment and ties it to the passenger dialog
 * layout. It inflates that layout when the superclass gives no view and looks up the three section
 * headers and their containers. It wires an OK button to dismiss the dialog and then fills in the
 * passengers. The lookup runs only after onViewCreated notifies, so populatePassengers always sees
 * the view fields assigned.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

public final class PassengerDialogFragment extends PassengerListDialogFragment
    implements HasViews, OnViewChangedListener {

  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  /**
   * This fragment's notifier is active only during super.onCreate, and the one it replaced is
   * restored afterwards.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Returns null whenever no view is held, such as before onCreateView or after onDestroyView.
   */
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.dialog_fragment_passenger_flight, container, false);
    }
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    contentView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All six layout fields must be set before populatePassengers, which makes those sections
   * visible and adds rows to them. The OK button is optional, since a null result from the lookup
   * is skipped.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    adultLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.dialog_passenger_rl_adult);
    adultContainer = (LinearLayout) hasViews.internalFindViewById(R.id.dialog_passenger_ll_adult);
    childLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.dialog_passenger_rl_child);
    childContainer = (LinearLayout) hasViews.internalFindViewById(R.id.dialog_passenger_ll_child);
    infantLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.dialog_passenger_rl_infant);
    infantContainer = (LinearLayout) hasViews.internalFindViewById(R.id.dialog_passenger_ll_infant);
    View okButton = hasViews.internalFindViewById(R.id.btn_ok);
    if (okButton != null) {
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          PassengerDialogFragment.this.dismiss();
        }
      });
    }
    populatePassengers();
  }

  /**
   * No typed setters are offered, so the caller must put the "tag_rincian" parcelable into args
   * before build; populatePassengers reads it.
   */
  public static final class Builder extends FragmentBuilder<Builder, PassengerListDialogFragment> {

    @Override
    public final PassengerListDialogFragment build() {
      PassengerDialogFragment fragment = new PassengerDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
