/*
 * Carries the biodata submit request as a LiveData trigger for the fragment to observe, and passes
 * the finished form to the repository for submission.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.ShortFormData;
import kudo.mobile.sdk.dss.entity.ShortFormSubmissionResponse;
import kudo.mobile.sdk.dss.repository.DssRepository;

public class BiodataViewModel extends BaseViewModel {
  private final DssRepository repository;
  private MutableLiveData<Boolean> submitTrigger;

  public BiodataViewModel(DssRepository repository) {
    this.submitTrigger = new MutableLiveData<>();
    this.repository = repository;
  }

  public final void triggerSubmit() {
    // setValue must run on the main thread; each call delivers true to active observers.
    submitTrigger.setValue(true);
  }

  public final MutableLiveData<Boolean> getSubmitTrigger() { return submitTrigger; }

  public final LiveData<Resource<ShortFormSubmissionResponse>> submitForm(ShortFormData data) {
    // Returns the repository's LiveData as it is.
    return repository.submitRegistration(data);
  }
}
