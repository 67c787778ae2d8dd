package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.l;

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

  private l<Boolean> detailTrigger = new l<>();
  private l<Boolean> partnerTrigger = new l<>();
  private l<Boolean> optionsTrigger = new l<>();

  private DssRepository repository;

  public LongFormMenuViewModel(DssRepository repository) {
    this.repository = repository;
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
    detailTrigger.b(true);
  }

  public final LiveData<Resource<String>> getPartner() {
    return partnerLiveData;
  }

  public final void loadPartner() {
    partnerTrigger.b(true);
  }

  public final LiveData<Resource<List<OptionsItem>>> getOptions() {
    return optionsLiveData;
  }

  public final void loadOptions() {
    optionsTrigger.b(true);
  }
}
