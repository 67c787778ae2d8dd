/*
 * Uploads an image for one form field, then looks up its URL, reporting both steps through one
 * MediatorLiveData. uploadImage sends the bytes and, on success, chains into getImageUrl with the
 * returned path. getImageUrl can also be called alone for a path already stored. setSection must
 * run first, because both requests read the section.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.sdk.dss.entity.ImagePathResponse;
import kudo.mobile.sdk.dss.entity.ImageUrlResponse;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.repository.DssRepository;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class ImageUploadRepository {

  public ImageUploadRepository(DssRepository api) {
    this.api = api;
    imageResult = new MediatorLiveData<>();
  }

  private DssRepository api;
  /**
   * Every call returns this same instance, so a caller keeps one observer while successive
   * requests feed into it.
   */
  private MediatorLiveData<Resource<ImageUrlResponse>> imageResult;
  private String sectionId;
  private SectionsItem section;

  public final void setSection(String sectionId, SectionsItem section) {
    this.sectionId = sectionId;
    this.section = section;
  }

  public final LiveData<Resource<ImageUrlResponse>> uploadImage(final String fieldName,
      byte[] imageBytes) {
    RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), imageBytes);
    LiveData<Resource<ImagePathResponse>> source = api.postUploadDocument(sectionId,
        section.getOwnerType(), section.getOwnerIdD(), section.getName(), fieldName, image);
    // The source is dropped once it reaches SUCCESS or ERROR, while LOADING updates keep flowing.
    // The handler still runs for that final state.
    imageResult.addSource(source, result -> {
      switch (result.status) {
        case SUCCESS:
        case ERROR:
          imageResult.removeSource(source);
          break;
      }
      handleUploadResult(fieldName, result);
    });
    return imageResult;
  }

  private void handleUploadResult(String fieldName, Resource<ImagePathResponse> result) {
    switch (result.status) {
      case SUCCESS:
        getImageUrl(result.data.getPath(), fieldName);
        break;
      case LOADING:
      case ERROR:
        // Loading and error states are re-wrapped with null data, so the emitted type is
        // ImageUrlResponse rather than the upload's path response.
        imageResult.setValue(new Resource<>(result.status, null, result.code, result.message));
        break;
    }
  }

  public final LiveData<Resource<ImageUrlResponse>> getImageUrl(String bucket, String fieldName) {
    LiveData<Resource<ImageUrlResponse>> source = api.getGrabS3ImageUrl(sectionId, bucket);
    imageResult.addSource(source, result -> {
      switch (result.status) {
        case SUCCESS:
        case ERROR:
          imageResult.removeSource(source);
          break;
      }
      handleImageUrlResult(bucket, fieldName, result);
    });
    return imageResult;
  }

  private void handleImageUrlResult(String bucket, String fieldName,
      Resource<ImageUrlResponse> result) {
    switch (result.status) {
      case SUCCESS:
        // The bucket path and field name are stamped onto the result. FieldAdapter.updateImage
        // uses them to find the row by name and store the path.
        result.data.setPath(bucket);
        result.data.setName(fieldName);
        break;
    }
    imageResult.setValue(result);
  }
}
