/*
 * Holds the detail screen's data as three independent LiveData streams: the submission detail and
 * ride progress for two phases. Each stream is driven by its own trigger through switchMap. The
 * submission id is stored separately and read only when a trigger fires, so setSubmissionId must
 * be called before reload or either ride request. requestFirstRides asks for phase 2 and
 * requestSecondRides for phase 3.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.RidesProgress;
import kudo.mobile.app.driveronboarding.factory.CompletedSubmissionRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class CompletedSubmissionDetailViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> loadTrigger = new MutableLiveData<>();
    private MutableLiveData<Integer> firstRidesTrigger = new MutableLiveData<>();
    private MutableLiveData<Integer> secondRidesTrigger = new MutableLiveData<>();

    CompletedSubmissionRepository repository;
    private String submissionId;

    private LiveData<Resource<CompletedSubmissionDetailItem>> detailResult;
    private LiveData<Resource<RidesProgress>> firstRides;
    private LiveData<Resource<RidesProgress>> secondRides;

    public CompletedSubmissionDetailViewModel(CompletedSubmissionRepository repository) {
        this.repository = repository;
        // switchMap moves to the repository's new LiveData on every trigger, so a reload or
        // re-request drops the previous request's results.
        detailResult = Transformations.switchMap(loadTrigger, s -> loadDetail(repository, s));
        firstRides = Transformations.switchMap(firstRidesTrigger, i ->loadFirstRides(repository, i));
        secondRides = Transformations.switchMap(secondRidesTrigger, i ->loadSecondRides(repository, i));
    }

    private LiveData<Resource<CompletedSubmissionDetailItem>> loadDetail(CompletedSubmissionRepository repository, Boolean trigger) {
        return repository.getCompletedSubmissionDetail(submissionId);
    }

    private LiveData<Resource<RidesProgress>> loadFirstRides(CompletedSubmissionRepository repository, Integer phase) {
        // The phase is passed straight through; the first and second rides streams differ only in
        // the phase value their triggers carry.
        return repository.getRidesProgress(submissionId, phase);
    }

    private LiveData<Resource<RidesProgress>> loadSecondRides(CompletedSubmissionRepository repository, Integer phase) {
        return repository.getRidesProgress(submissionId, phase);
    }


    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public void reload() {
        // The Boolean is never read; setting it only makes switchMap issue a new detail request.
        loadTrigger.setValue(true);
    }

    public LiveData<Resource<CompletedSubmissionDetailItem>> getDetail() {
        return detailResult;
    }

    public void requestFirstRides() {
        // Every call, even with the same value, makes switchMap fetch phase 2 again; the
        // activity's retry relies on this.
        firstRidesTrigger.setValue(Integer.valueOf(2));
    }

    public void requestSecondRides() {
        // Same as requestFirstRides, but for phase 3 on the second stream.
        secondRidesTrigger.setValue(Integer.valueOf(3));
    }

    public LiveData<Resource<RidesProgress>> getFirstRides() {
        return firstRides;
    }

    public LiveData<Resource<RidesProgress>> getSecondRides() {
        return secondRides;
    }
}
