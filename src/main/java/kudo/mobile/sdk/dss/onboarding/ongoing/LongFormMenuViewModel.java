/*
 * Holds the three requests behind the long-form menu: submission detail, posting the submission as
 * complete, and bank options. Each request is a switchMap on its own Boolean trigger, so a load
 * method sets the trigger, which runs the matching repository call and exposes its LiveData
 * through the getter. The trigger value is ignored, and submissionId is read when a trigger fires,
 * so setSubmissionId must come before loadDetail or loadPartner.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SubmissionDetail;
import kudo.mobile.sdk.dss.repository.DssRepository;

public class LongFormMenuViewModel extends BaseViewModel {

  private String submissionId;
  private LiveData<Resource<SubmissionDetail>> detailLiveData;
  private LiveData<Resource<String>> partnerLiveData;
  private LiveData<Resource<List<OptionsItem>>> optionsLiveData;

  private MutableLiveData<Boolean> detailTrigger = new MutableLiveData<>();
  private MutableLiveData<Boolean> partnerTrigger = new MutableLiveData<>();
  private MutableLiveData<Boolean> optionsTrigger = new MutableLiveData<>();

  private DssRepository repository;

  public LongFormMenuViewModel(DssRepository repository) {
    this.repository = repository;
    // switchMap drops the previous source each time its trigger changes, so a retry replaces a
    // request rather than adding one; nothing runs until the result is observed.
    detailLiveData = Transformations.switchMap(detailTrigger, this::fetchDetail);
    partnerLiveData = Transformations.switchMap(partnerTrigger, this::fetchPartner);
    optionsLiveData = Transformations.switchMap(optionsTrigger, this::fetchOptions);
  }

  private LiveData fetchDetail(Boolean shouldRefresh) {
    return repository.getOngoingSubmissionDetail(submissionId);
  }

  private LiveData fetchPartner(Boolean aBoolean) {
    return repository.postSubmissionComplete(submissionId);
  }

  private LiveData fetchOptions(Boolean aBoolean) {
    return repository.getBankOptions();
  }

  public final void setSubmissionId(String submissionId) {
    this.submissionId = submissionId;
  }

  public final LiveData<Resource<SubmissionDetail>> getDetail() {
    return detailLiveData;
  }

  public final void loadDetail() {
    detailTrigger.setValue(true);
  }

  public final LiveData<Resource<String>> getPartner() {
    return partnerLiveData;
  }

  public final void loadPartner() {
    partnerTrigger.setValue(true);
  }

  public final LiveData<Resource<List<OptionsItem>>> getOptions() {
    return optionsLiveData;
  }

  public final void loadOptions() {
    optionsTrigger.setValue(true);
  }
}
