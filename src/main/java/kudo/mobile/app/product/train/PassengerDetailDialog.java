/*
 * Concrete passenger detail dialog that connects PassengerDetailBase to its layout through the
 * AndroidAnnotations notifier. onCreate registers this dialog on its own notifier. onCreateView
 * inflates the detail layout unless the superclass supplies a view. onViewCreated then notifies,
 * which runs onViewChanged to bind the views, hook the OK button to dismiss and fill the passenger
 * rows. builder() produces instances that carry the arguments the base class reads.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerDetailDialog extends PassengerDetailBase implements HasViews, OnViewChangedListener {

  private View contentViewLocal;
  private final OnViewChangedNotifier viewBinderLocal = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceBundleLocal) {
    // Swapping the notifier ties the listener registration to this instance; restoring it
    // afterwards puts the previous notifier back.
    OnViewChangedNotifier previousViewBinderLocal = OnViewChangedNotifier.replaceNotifier(viewBinderLocal);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceBundleLocal);
    OnViewChangedNotifier.replaceNotifier(previousViewBinderLocal);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewIdLocal) {
    // Null before onCreateView and after onDestroyView.
    if (contentViewLocal == null) {
      return null;
    }
    return (T) contentViewLocal.findViewById(viewIdLocal);
  }

  @Override
  public final View onCreateView(LayoutInflater inflaterLocal, ViewGroup containerLocal, Bundle savedInstanceBundleLocal) {
    contentViewLocal = super.onCreateView(inflaterLocal, containerLocal, savedInstanceBundleLocal);
    if (contentViewLocal == null) {
      contentViewLocal = inflaterLocal.inflate(R.layout.fragment_dialog_train_passenger_detail, containerLocal, false);
    }
    return contentViewLocal;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    contentViewLocal = null;
  }

  @Override
  public final void onViewCreated(View viewLocal, Bundle savedInstanceBundleLocal) {
    super.onViewCreated(viewLocal, savedInstanceBundleLocal);
    viewBinderLocal.notifyViewChanged((HasViews) this);
  }

  public static PassengerDetailDialogBuilder builder() {
    return new PassengerDetailDialogBuilder();
  }

  @Override
  public final void onViewChanged(HasViews viewsInjectorLocal) {
    infantSection = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_infant);
    adultContainer = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_container_adult);
    infantContainer = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_container_infant);
    adultTitle = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_title_passanger_adult_number);
    infantTitle = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_title_passanger_infant_number);
    // The OK button is only needed for its click, so it is looked up locally instead of being
    // stored. Since the base makes the dialog non-cancelable, this click is how it gets dismissed.
    View saveButton = viewsInjectorLocal.internalFindViewById(R.id.btn_ok);
    if (saveButton != null) {
      saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View viewLocal) {
          dismiss();
        }
      });
    }
    // Must follow the lookups, since it writes to the bound containers and titles.
    populatePassengers();
  }

  public static final class PassengerDetailDialogBuilder extends org.androidannotations.api.builder.FragmentBuilder<PassengerDetailDialog.PassengerDetailDialogBuilder, PassengerDetailBase> {

    @Override
    public final PassengerDetailBase build() {
      // The builder's args must include the detail_passanger parcelable.
      PassengerDetailDialog fragment_ = new PassengerDetailDialog();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
