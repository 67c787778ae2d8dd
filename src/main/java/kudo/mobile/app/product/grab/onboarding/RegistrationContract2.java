/*
 * Declares four remote registration steps, each reporting through its own callback: fetching a
 * driver's document fields, uploading a photo, submitting field data and completing a
 * registration. Each callback separates an error response carrying a message from other failures.
 * Each also has onRetry and onCancel hooks.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;

interface RegistrationContract2 {

  void fetchDocumentFields(String driverId, String type, DocumentListView view);

  /**
   * image holds the raw photo bytes; the view hears of success or of the kind of failure.
   */
  void uploadPhoto(String type, String driverId, String notes, byte[] image, FieldErrorView view);

  /**
   * fieldData is passed as one string; the navigator learns only success or the kind of failure.
   */
  void submitFields(String type, String fieldData, String driverId, StepNavigator navigator);

  void completeRegistration(String type, CompleteRegistrationView view);

  interface StepNavigator {
    void onSuccess();

    /**
     * Receives the message of an error response.
     */
    void onError(String message);

    void onUnknownError();

    void onRetry();

    void onCancel();
  }

  interface DocumentListView {

    void onLoaded(List<GrabDocumentField> fields);

    void onError(String message);

    void onUnknownError();

    void onRetry();

    void onCancel();
  }

  interface FieldErrorView {
    /**
     * Receives the id of the uploaded photo.
     */
    void onUploaded(String url);

    void onUploadError(String message);

    void onUnknownError();

    void onRetry();

    void onCancel();
  }

  interface CompleteRegistrationView {
    void onSuccess(GrabCompleteRegistrationResponse result);

    void onError(String message);

    void onFailure(String message);

    void onRetry();

    void onCancel();
  }
}
