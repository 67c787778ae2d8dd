/*
 * Shows the PIN-created screen. It binds the fragment itself into the layout as the listener.
 * onPinCreated posts a PinCreatedEvent on the default EventBus, so whichever subscriber receives
 * that event decides what happens next.
 */
package kudo.mobile.app.onboarding.createpin;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.binding.PinCreatedBaseBinding;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.event.PinCreatedEvent;
import kudo.mobile.fragment.FragmentFactory;

public class PinReadyFragment
    extends KudoBaseFragment<PinCreatedBaseBinding, PinReadyViewModel>
    implements PinCreatedListener {

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    // The layout variable receives this fragment, not PinReadyViewModel, so its bound actions
    // reach onPinCreated.
    getBinding().setCreatePinViewModel(this);
  }

  @Override public final void onPinCreated() {
    EventBus.getDefault().post(new PinCreatedEvent());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends FragmentFactory<PinReadyFragment> {}

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_pin_created;
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }
}
