/*
 * Concrete confirmation dialog that connects PassengerConfirmationBase to its layout through the
 * AndroidAnnotations view notifier. onCreate registers this dialog on its own notifier, and
 * onCreateView inflates and keeps the content view. onViewCreated then fires the notifier, which
 * calls onViewChanged to look up the views, attach the button handlers and run populatePassengers.
 * Instances come from builder(), whose build step attaches the argument bundle that the base class
 * reads.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerConfirmationDialog extends PassengerConfirmationBase implements HasViews, OnViewChangedListener {

  private View contentViewLocal;
  private final OnViewChangedNotifier viewBinderLocal = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceBundleLocal) {
    // The static notifier is swapped so the registration below lands on this dialog's own
    // notifier. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousViewBinderLocal = OnViewChangedNotifier.replaceNotifier(viewBinderLocal);
    // settingsStore and app are set before any view exists, because populatePassengers later uses
    // app to obtain the API service.
    settingsStore = new AppPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceBundleLocal);
    OnViewChangedNotifier.replaceNotifier(previousViewBinderLocal);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewIdLocal) {
    // Returns null before the view is created or after it is destroyed, so lookups in that window
    // leave the fields null.
    if (contentViewLocal == null) {
      return null;
    }
    return (T) contentViewLocal.findViewById(viewIdLocal);
  }

  @Override
  public final View onCreateView(LayoutInflater inflaterLocal, ViewGroup containerLocal, Bundle savedInstanceBundleLocal) {
    // A view from the superclass is kept; the dialog layout is inflated only when none is
    // returned.
    contentViewLocal = super.onCreateView(inflaterLocal, containerLocal, savedInstanceBundleLocal);
    if (contentViewLocal == null) {
      contentViewLocal = inflaterLocal.inflate(R.layout.fragment_dialog_train_passenger_confirmation, containerLocal, false);
    }
    return contentViewLocal;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing the reference makes internalFindViewById return null once the view hierarchy is
    // gone.
    contentViewLocal = null;
  }

  @Override
  public final void onViewCreated(View viewLocal, Bundle savedInstanceBundleLocal) {
    super.onViewCreated(viewLocal, savedInstanceBundleLocal);
    // Triggers onViewChanged only after the view exists, so binding and population run once per
    // view creation.
    viewBinderLocal.notifyViewChanged((HasViews) this);
  }

  public static PassengerConfirmationDialogBuilder builder() {
    return new PassengerConfirmationDialogBuilder();
  }

  @Override
  public final void onViewChanged(HasViews viewsInjectorLocal) {
    adultContainer = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_container_adult);
    infantContainer = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_container_infant);
    sendMsgText = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_send_msg_ticket_train);
    loading = (ProgressBar) viewsInjectorLocal.internalFindViewById(R.id.loading);
    buyButton = (KudoButton) viewsInjectorLocal.internalFindViewById(R.id.btn_buy);
    cancelButton = (KudoButton) viewsInjectorLocal.internalFindViewById(R.id.btn_cancel);
    // A button missing from the layout gets no handler.
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View viewLocal) {
          dismiss();
        }
      });
    }
    if (buyButton != null) {
      buyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View viewLocal) {
          // onConfirm runs before dismiss.
          confirmListener.onConfirm();
          dismiss();
        }
      });
    }
    // Runs last, after every field it reads has been bound.
    populatePassengers();
  }

  public static final class PassengerConfirmationDialogBuilder extends org.androidannotations.api.builder.FragmentBuilder<PassengerConfirmationDialog.PassengerConfirmationDialogBuilder, PassengerConfirmationBase> {

    @Override
    public final PassengerConfirmationBase build() {
      // args is the builder's bundle and must hold the train_trip parcelable that
      // populatePassengers unwraps.
      PassengerConfirmationDialog fragment_ = new PassengerConfirmationDialog();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
