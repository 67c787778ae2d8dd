/*
 * Declares Retrofit GET calls for submission data, each returning LiveData that wraps an
 * ApiResponse, so callers observe the result instead of blocking on it.
 */
package kudo.mobile.app.driveronboarding.api;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.RidesProgress;

import kudo.mobile.app.rest.ApiResponse;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubmissionService {

  /**
   * Both path segments are substituted into the URL, e.g. submissionId "12" fills {submission_id}
   * in ride/submission/12/{ride_type}.
   */
  @GET("ride/submission/{submission_id}/{ride_type}")
  LiveData<ApiResponse<RidesProgress>> getRidesProgress(
      @Path("submission_id") String submissionId, @Path("ride_type") String rideType);

  @GET("submissions/completed/{submission_id}")
  LiveData<ApiResponse<CompletedSubmissionDetailItem>> getCompletedSubmissionDetail(
      @Path("submission_id") String submissionId);

  /**
   * Paging goes out as query parameters, e.g. page 2 and pageSize 10 give
   * submissions/completed?page=2&pageSize=10.
   */
  @GET("submissions/completed")
  LiveData<ApiResponse<List<CompletedSubmissionItem>>> getAllCompletedSubmission(
      @Query("page") int page, @Query("pageSize") int pageSize);
}
