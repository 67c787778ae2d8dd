/*
 * Shows one tutorial page. The Builder wraps an entity with Parcels under the "tutorial_item"
 * argument key, receiveArguments unwraps it into tutorialItem, and onActivityCreated binds it to
 * the layout once the binding exists. The key string must stay identical in setTutorialItem and
 * receiveArguments.
 */
package kudo.mobile.app.remittance.screen.tutorial.tutorialitem;

import android.os.Bundle;

import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.remittance.databinding.RemittanceTutorialItemBinding;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.fragment.FragmentFactory;

import org.parceler.Parcels;

public class RemittanceTutorialItemFragment
    extends KudoBaseFragment<RemittanceTutorialItemBinding, BaseViewModel>
    implements ArgumentsReceiver {

  RemittanceTutorialItemEntity tutorialItem;

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public final int getLayoutId() {
    return RemittanceIds.LayoutRes.TUTORIAL_ITEM;
  }

  @Override
  public final void receiveArguments(final Bundle arguments) {
    if (arguments.containsKey("tutorial_item")) {
      // Parcels.unwrap returns the entity rebuilt by RemittanceTutorialItemEntity$$Parcelable.
      tutorialItem = (RemittanceTutorialItemEntity) Parcels.unwrap(arguments.getParcelable("tutorial_item"));
    }
  }

  @Override
  public final int getBindingVariable() {
    // no options menu
    return -1;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without the argument, tutorialItem stays null and the binding gets no item.
    if (tutorialItem != null) {
      getBinding().setItem(tutorialItem);
    }
  }

  public static final class Builder extends FragmentFactory<RemittanceTutorialItemFragment> {

    public final Builder setTutorialItem(final RemittanceTutorialItemEntity tutorialItem) {
      getArgs().putParcelable("tutorial_item", Parcels.wrap(tutorialItem));
      return this;
    }
  }
}
