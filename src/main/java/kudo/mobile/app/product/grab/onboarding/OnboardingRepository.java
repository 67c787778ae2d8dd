/*
 * Wraps the onboarding endpoints of KudoApi behind RegistrationContract2: fetching a document's
 * fields, uploading a photo, submitting field values and completing a provisional registration.
 * Each method enqueues a call with a result callback and a retry callback and forwards every
 * outcome to the caller's view or navigator. Server errors pass their message on, while transport
 * failures become an unknown-error call except in completeRegistration. Uploads and submissions
 * carry a timestamp and a SHA-1 signature built from the request's parts.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.DateUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class OnboardingRepository implements RegistrationContract2 {

    /**
     * A single instance for the whole process, created on first use.
     */
    private static OnboardingRepository instance;
    private final KudoApi api;

    private OnboardingRepository(KudoApi api) {
        this.api = api;
    }

    public static OnboardingRepository getInstance(KudoApi api) {
        // Only the first call's api is used; later calls return that instance and ignore their
        // argument.
        if (instance == null) {
            instance = new OnboardingRepository(api);
        }

        return instance;
    }

    @Override
    public void fetchDocumentFields(String driverId, String type, final DocumentListView view) {
        // getDocumentDetail receives the driver id and document type unchanged.
        this.api.getDocumentDetail(driverId, type)
                .enqueue(new ResultCallback<List<GrabDocumentField>>() {
                    @Override
                    public void onSuccess(List<GrabDocumentField> result) {
                        view.onLoaded(result);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // The HTTP status is not passed on; only the message reaches the view.
                        view.onError(message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.getMessage();
                        // Transport failures carry no message to the view.
                        view.onUnknownError();
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        view.onRetry();
                    }

                    @Override
                    public void onCancel() {
                        view.onCancel();
                    }
                });
    }

    @Override
    public void uploadPhoto(String type, String driverId, String notes, byte[] image, final FieldErrorView view) {
        // One timestamp string is both signed and sent, so the two always match.
        String timestamp = currentTimestamp();
        // request signature over all text parts and the timestamp
        String key = type + driverId + notes + timestamp + "";
        // Example: type "photo", driverId "7", notes "x" and timestamp T hash the string
        // "photo7xT".
        String signature = HashUtils.sha1(key);
        // Every part is text/plain except the image bytes. The parts go in the order type, driver
        // id, notes, timestamp, image, signature.
        this.api.uploadGrabPhoto(RequestBody.create(MediaType.parse("text/plain"), type),
                RequestBody.create(MediaType.parse("text/plain"), driverId),
                RequestBody.create(MediaType.parse("text/plain"), notes),
                RequestBody.create(MediaType.parse("text/plain"), timestamp),
                RequestBody.create(MediaType.parse("multipart/form-data"), image),
                RequestBody.create(MediaType.parse("text/plain"), signature))
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.onUploaded(result);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // Server errors during upload go to onUploadError with the message.
                        view.onUploadError(message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.getMessage();
                        view.onUnknownError();
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        view.onRetry();
                    }

                    @Override
                    public void onCancel() {
                        view.onCancel();
                    }
                });
    }

    @Override
    public void submitFields(String type, String fieldData, String driverId, final StepNavigator navigator) {
        String timestamp = currentTimestamp();
        // the field data enters the signature only through its length
        String key = type + fieldData.length() + driverId + timestamp + "";
        // Example: type "vehicle", 42 characters of field data, driverId "7" and timestamp T hash
        // "vehicle427T".
        String signature = HashUtils.sha1(key);
        this.api.submitGrabFields(type, fieldData, driverId, timestamp, signature)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The response body is ignored; success alone advances the step.
                        navigator.onSuccess();
                    }

                    @Override
                    public void onError(int status, String message) {
                        navigator.onError(message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.getMessage();
                        navigator.onUnknownError();
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        navigator.onRetry();
                    }

                    @Override
                    public void onCancel() {
                        navigator.onCancel();
                    }
                });
    }

    /**
     * Gives the current local time formatted with the full date-and-time pattern.
     */
    private static String currentTimestamp() {
        Date today = Calendar.getInstance().getTime();
        return DateUtil.formatDate(today, DateUtil.fullDateAndTimePattern);
    }

    @Override
    public void completeRegistration(String type, final CompleteRegistrationView view) {
        // The single argument is the only request value, and nothing is signed here.
        this.api.completeProvisionalDriverRegistration(type)
                .enqueue(new ResultCallback<GrabCompleteRegistrationResponse>() {
                    @Override
                    public void onSuccess(GrabCompleteRegistrationResponse result) {
                        view.onSuccess(result);
                    }

                    @Override
                    public void onError(int status, String message) {
                        view.onError(message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unlike the other methods, a transport failure here reaches the view as
                        // onFailure with the throwable's message.
                        view.onFailure(t.getMessage());
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        view.onRetry();
                    }

                    @Override
                    public void onCancel() {
                        view.onCancel();
                    }
                });
    }
}
