/*
 * Shared base for the short-form step fragments. On attach it requires the activity to be a
 * ShortFormHost. Once the view exists it fetches the activity-scoped ShortFormViewModel, so every
 * step reads and writes one form. goToStep asks the host to switch steps and then calls the
 * subclass's isSafeToShowDialog hook.
 */
package kudo.mobile.sdk.dss.onboarding;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.base.DssBaseFragment;

/**
 * Base fragment for the short form registration steps.
 * @param <T> ViewDataBinding
 * @see ShortFormRegistrationActivity
 */
public abstract class BaseShortFormFragment<T extends ViewDataBinding, V extends BaseViewModel>
     extends DssBaseFragment<T, V>{

  protected ShortFormHost host;
  private ShortFormViewModel viewModel;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model is scoped to the activity, so all step fragments of one activity get the same
    // instance. getShortFormViewModel returns null until this line runs.
    viewModel = ViewModelProviders.of(getActivity()).get(ShortFormViewModel.class);
  }

  public interface ShortFormHost {
    void onStepSelected(int step);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof ShortFormHost)) {
      throw new IllegalStateException("Context attached to "
          + BaseShortFormFragment.class.getSimpleName()
          + " must implement "
          + ShortFormHost.class.getSimpleName());
    }
    this.host = (ShortFormHost) context;
  }

  protected final void goToStep(int step) {
    if(this.host != null) {
      host.onStepSelected(step);
      // This runs after the host call. Fragment commits are asynchronous, so this fragment's views
      // can still be read when its fields are saved.
      isSafeToShowDialog();
    }
  }

  public abstract void isSafeToShowDialog();

  protected final ShortFormViewModel getShortFormViewModel() {
    return viewModel;
  }

  /**
   * Wrapper class for step index
   */
  public static final class ShortFormStep {
    public static final int CITY_SELECTION = 1;
    public static final int SERVICE_TYPE = 2;
    public static final int BIODATA = 3;

    private static final int[] STEP_VALUES = new int[]{CITY_SELECTION, SERVICE_TYPE, BIODATA};

    public static int[] getSteps() {
      // Returns a copy, so callers cannot change the shared step order.
      return STEP_VALUES.clone();
    }
  }

}
