/*
 * Turns submission service calls into LiveData of Resource for completed submissions. Each method
 * builds an anonymous LocalResource whose loadFromDb calls the SubmissionService held in api, then
 * returns that resource's getResult(). Parameters are final so the anonymous class can read them
 * when loadFromDb runs.
 */
package kudo.mobile.app.driveronboarding.factory;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.RidesProgress;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class CompletedSubmissionRepository {
    /**
     * Reached through api.api, the holder's package-private service field, which this class can
     * read because both share a package.
     */
    SubmissionApiHolder api;
    SubmissionHelper helper;

    public CompletedSubmissionRepository(SubmissionApiHolder api, SubmissionHelper helper) {
        this.api = api;
        this.helper = helper;
    }

    /**
     * page is passed through unchanged with a fixed second argument of 10; page gets no bounds
     * check here.
     */
    public final LiveData<Resource<List<CompletedSubmissionItem>>> getAllCompletedSubmissions(
            final int page) {
        return new LocalResource<List<CompletedSubmissionItem>>() {
            @Override
            protected final LiveData<ApiResponse<List<CompletedSubmissionItem>>>
            loadFromDb() {
                return CompletedSubmissionRepository.this.api.api.getAllCompletedSubmission(page,
                        10);
            }
        }.getResult();
    }

    public final LiveData<Resource<CompletedSubmissionDetailItem>> getCompletedSubmissionDetail(
            final String submissionId) {
        return new LocalResource<CompletedSubmissionDetailItem>() {
            @Override
            protected final LiveData<ApiResponse<CompletedSubmissionDetailItem>>
            loadFromDb() {
                return CompletedSubmissionRepository.this.api.api.getCompletedSubmissionDetail(
                        submissionId);
            }
        }.getResult();
    }

    public final LiveData<Resource<RidesProgress>> getRidesProgress(final String submissionId,
                                                                    final int viewType) {
        return new LocalResource<RidesProgress>() {
            @Override
            protected final LiveData<ApiResponse<RidesProgress>> loadFromDb() {
                // Maps the view type to the milestone name sent to the service: 2 gives first and
                // 3 gives second, matching the RidesProgress constants. Any other value keeps the
                // initial value and the call is still made.
                String milestoneType = "";
                switch (viewType) {
                    case 2:
                        milestoneType = "first";
                        break;
                    case 3:
                        milestoneType = "second";
                        break;
                }
                return CompletedSubmissionRepository.this.api.api.getRidesProgress(submissionId,
                        milestoneType);
            }
        }.getResult();
    }
}
