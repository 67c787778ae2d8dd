/*
 * Drives one document step of driver onboarding, sitting between an
 * OnboardingContract.OnboardingView held in the inherited value and the OnboardingRepository.
 * loadFields fetches the step's fields, shows them and sets the submit button from a validation
 * pass. uploadPhoto and submitFields send data and map each repository callback to a view call,
 * always turning the matching loading flag off first. submitProvisionalDocuments ends the flow
 * through CompleteRegistrationCallback. The view must be set in the constructor before any of
 * these calls, since every callback writes to it.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.GrabDocumentField;

public final class DocumentFieldPresenter extends ValueHolder<OnboardingContract.OnboardingView> {

    OnboardingRepository repository;

    public DocumentFieldPresenter(OnboardingContract.OnboardingView value, OnboardingRepository repository) {
        setValue(value);
        this.repository = repository;
    }

    /**
     * One submitted entry, which Gson writes as an object with the keys field and value, so a list
     * serialises to an array such as [{"field":"plate","value":"B 1"}].
     */
    public final class FieldValue {
        @SerializedName("field")
        String field;
        @SerializedName("value")
        String value;

        private FieldValue(String field, String value) {
            this.field = field;
            this.value = value;
        }
    }

    /**
     * The fields-loading flag is raised here and lowered in each of the five callbacks before the
     * result is shown.
     */
    public final void loadFields(String driverId, String type) {
        value.setFieldsLoading(true);

        repository.fetchDocumentFields(driverId, type, new RegistrationContract2.DocumentListView() {
            @Override
            public void onLoaded(List<GrabDocumentField> fields) {
                value.setFieldsLoading(false);
                value.showFields(fields);
                // declarations need every checkbox ticked, other documents only need a value
                if (TextUtils.equals(type, "declarations")) {
                    validateDeclarations(fields);
                } else {
                    validateFields(fields);
                }
            }

            @Override
            public void onError(String message) {
                value.setFieldsLoading(false);
                value.showError(message);
            }

            @Override
            public void onUnknownError() {
                value.setFieldsLoading(false);
                // Failures without a server message reach the view as showError(null).
                value.showError(null);
            }

            @Override
            public void onRetry() {
                value.setFieldsLoading(false);
                value.showRetry();
            }

            @Override
            public void onCancel() {
                value.setFieldsLoading(false);
                value.showCancelled();
            }
        });
    }

    public final void uploadPhoto(String type, String url, byte[] image) {
        value.setUploadLoading(true);

        // Upload progress has its own flag, separate from field loading and submission, and the
        // URL returned on success is handed to the view.
        repository.uploadPhoto(type, url, "", image, new RegistrationContract2.FieldErrorView() {
            @Override
            public void onUploaded(String url) {
                value.setUploadLoading(false);
                value.showUploaded(url);
            }

            @Override
            public void onUploadError(String message) {
                value.setUploadLoading(false);
                value.showError(message);
            }

            @Override
            public void onUnknownError() {
                value.setUploadLoading(false);
                value.showError(null);
            }

            @Override
            public void onRetry() {
                value.setUploadLoading(false);
                value.showRetry();
            }

            @Override
            public void onCancel() {
                value.setUploadLoading(false);
                value.showCancelled();
            }
        });
    }

    /**
     * Enables submit only when every keyed field is ticked: a field with a non-empty key fails if
     * its value is empty or "false". Keyless rows are skipped, and an empty list counts as valid.
     * Example: a keyless row, then a="true", then b="false" disables submit at b.
     */
    public final void validateDeclarations(List<GrabDocumentField> fields) {
        boolean isValid = true;

        for (GrabDocumentField field : fields) {
            if (!TextUtils.isEmpty(field.getField())
                    && (TextUtils.isEmpty(field.getValue())
                            || TextUtils.equals(field.getValue(), "false"))) {
                isValid = false;
                break;
            }
        }

        value.setSubmitEnabled(isValid);
    }

    /**
     * Enables submit only when every field with a non-empty key has a non-empty value. Any text
     * counts, including "false", and an empty list is valid.
     */
    public final void validateFields(List<GrabDocumentField> fields) {
        boolean isValid = true;

        for (GrabDocumentField field : fields) {
            if (!TextUtils.isEmpty(field.getField()) && TextUtils.isEmpty(field.getValue())) {
                isValid = false;
                break;
            }
        }

        value.setSubmitEnabled(isValid);
    }

    /**
     * Completes a provisional registration in one request. CompleteRegistrationCallback hands the
     * outcome to the view.
     */
    public final void submitProvisionalDocuments(String driverId) {
        repository.completeRegistration(driverId, new CompleteRegistrationCallback(this));
    }

    public final void submitFields(String type, String driverId, List<GrabDocumentField> fields) {
        value.setSubmitLoading(true);

        // photos are uploaded separately, so only the other fields are sent here
        List<FieldValue> data = new ArrayList<>();
        for (GrabDocumentField field : fields) {
            // Rows without a key are also left out.
            if (!TextUtils.equals(field.getType(), "photo") && !TextUtils.isEmpty(field.getField())) {
                data.add(new FieldValue(field.getField(), field.getValue()));
            }
        }
        String fieldValues;
        // With nothing to send, no request is made and the step is reported as submitted at once.
        if (data.size() == 0) {
            fieldValues = null;
        } else {
            Gson gson = new Gson();
            // The TypeToken gives Gson the full generic list type for serialisation.
            Type listType = new TypeToken<List<FieldValue>>(){}.getType();
            fieldValues = gson.toJson(data, listType);
        }
        if (fieldValues == null) {
            value.setSubmitLoading(false);
            value.showSubmitSuccess();
        } else {
            // Each of the five outcomes lowers the submit-loading flag before updating the view.
            repository.submitFields(type, fieldValues, driverId, new RegistrationContract2.StepNavigator() {

                @Override
                public void onSuccess() {
                    value.setSubmitLoading(false);
                    value.showSubmitSuccess();
                }

                @Override
                public void onError(String message) {
                    value.setSubmitLoading(false);
                    value.showError(message);
                }

                @Override
                public void onUnknownError() {
                    value.setSubmitLoading(false);
                    value.showError(null);
                }

                @Override
                public void onRetry() {
                    value.setSubmitLoading(false);
                    value.showRetry();
                }

                @Override
                public void onCancel() {
                    value.setSubmitLoading(false);
                    value.showCancelled();
                }
            });
        }
    }
}
