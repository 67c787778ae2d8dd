/*
 * Drives the identity verification form through the view held in the inherited value holder.
 * showSection fills the personal or address section and sets the editable flag that submitPersonal
 * later reads, so it must run before a personal submission can be validated and sent.
 * submitPersonal and submitAddress validate input and send a step through the repository.
 * uploadKtp verifies a KTP image before uploadImage stores it. Each asynchronous callback that
 * touches the view first checks hasValue, so results that arrive after the view is gone are
 * dropped.
 */
package kudo.mobile.app.onboarding.profile.verification.view;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationKtp;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationRepository;
import kudo.mobile.app.ui.ChangeTracker;

public final class IdentityPresenter extends ValueHolder<VerificationViewContract.VerificationView> {

    /**
     * Set by showSection from the verification status; when false, submitPersonal skips validation
     * and the request and just advances to the address step.
     */
    protected boolean editable;

    /**
     * Repository that performs the step submissions and image uploads; every result comes back
     * through a Callback.
     */
    private VerificationRepository interactor;

    public IdentityPresenter(final VerificationViewContract.VerificationView view,
            final VerificationRepository interactor) {
        // Stores the view in the inherited holder; callbacks later read it as value and guard with
        // hasValue.
        setValue(view);
        this.interactor = interactor;
    }

    public final void showSection(final VerificationBaseActivity.VerificationCategory category,
                     final VerificationAgentStep1 agentStep1,
                     final VerificationAgentStep2 agentStep2,
                     final int statusVerification) {
        // category must be non-null, since a switch on null throws NullPointerException before any
        // view update.
        switch (category) {
            case PERSONAL:
                ArrayList<String> genders = new ArrayList<>();
                // Index 0 is the placeholder: submitPersonal rejects gender 0, sends 1 as "l" and
                // sends any other nonzero index as "p".
                genders.add("Pilih");
                genders.add("Pria");
                genders.add("Wanita");

                ArrayList<String> days = getDayOptions();

                ArrayList<String> months = new ArrayList<>();
                // Twelve month labels, so spinner positions run 0 to 11.
                months.addAll(
                    Arrays.asList("Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep",
                            "Okt", "Nov", "Des"));

                ArrayList<String> years = getYearOptions();

                // The form is shown before the option lists and the saved personal data are pushed
                // into it.
                value.showForm();
                value.setGenderOptions(genders);
                value.setDayOptions(days);
                value.setMonthOptions(months);
                value.setYearOptions(years);
                value.showPersonalData(agentStep1);
                break;
            case ADDRESS:
                value.showAddressData(agentStep2, statusVerification);
                break;
            default:// No action required
                break;
        }

        // The enabled state and the editable flag both come from the status, for either category:
        // 1, 2 and 5 enable the form, and any other value disables it.
        value.setFormEnabled(isSuccessStatus(statusVerification));
        editable = isSuccessStatus(statusVerification);
    }

    /**
     * Lists years from 1900 up to the current year minus 17, inclusive; with current year Y this
     * gives Y − 1916 entries, the last being Y − 17.
     */
    private static ArrayList<String> getYearOptions() {
        ArrayList<String> years = new ArrayList<>();
        int theYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1900; i <= theYear - 17; i++) {
            years.add(Integer.toString(i));
        }
        return years;
    }

    /**
     * Returns 31 two-digit labels, "01" to "31", the same for every month; values below 10 get a
     * leading zero, so 7 becomes "07".
     */
    private static ArrayList<String> getDayOptions() {
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                days.add("0" + Integer.toString(i));
            } else {
                days.add(Integer.toString(i));
            }
        }
        return days;
    }

    public final void submitPersonal(final long agentId, final VerificationBaseActivity.VerificationCategory category,
            final long userId,
            final String deviceId, final List<ChangeTracker> trackers, final String ktpNumber,
            final String dob, final int gender, final String ktpUrl) {
        // A non-editable form advances without validating or sending anything.
        if (!editable) {
            value.showStepView(category);
            value.openAddressStep();
        } else {
            // Starts true and ANDs in each tracker, so submission needs every tracker to report
            // unsaved changes plus a nonzero gender; with an empty tracker list only the gender
            // check remains.
            boolean hasChanges = true;
            for (final ChangeTracker tracker : trackers) {
                hasChanges &= tracker.hasUnsavedChanges();
            }

            hasChanges &= gender != 0;
            if (!hasChanges) {
                value.highlightErrors(category);
            } else {
                value.showLoading();
                interactor.submitRevampStep(
                        new VerificationAgentStep1(agentId, userId, ktpNumber, (gender == 1 ? "l" : "p"),
                                Long.parseLong(dob), ktpUrl, deviceId, 1, 1), new Callback() {
                            @Override public void onSuccess(final Object responseBody) {
                                // Drops the result when the view was detached during the request.
                                if (!hasValue()) return;
                                value.hideLoading();
                                value.showStepView(category);
                                value.openAddressStep();
                            }

                            @Override public void onError(final int errorType, final String errorMessage) {
                                if (!hasValue()) return;
                                value.hideLoading();

                                // Error type 1 shows the timeout state, 7 the no-internet state,
                                // and any other type shows the server message.
                                switch (errorType) {
                                    case 1:
                                        value.showTimeout();
                                        break;
                                    case 7:
                                        value.showNoInternet();
                                        break;
                                    default:
                                        value.showError(errorMessage);
                                }
                            }
                        });
            }
        }
    }

    public final void submitAddress(final long agentId, VerificationBaseActivity.VerificationCategory category,
            List<ChangeTracker> trackers, String address, String postal, int provinceId,
            int cityId, int districtId, int subdistrictId) {
        // Uses the same AND accumulation as submitPersonal: every tracker must report changes, all
        // four region ids must be nonzero, and postal must be non-empty.
        boolean hasChanges = true;
        for (ChangeTracker tracker : trackers) {
            hasChanges &= tracker.hasUnsavedChanges();
        }

        hasChanges &= provinceId != 0 && cityId != 0 && districtId != 0 && subdistrictId != 0;
        hasChanges &= !TextUtils.isEmpty(postal);
        if (!hasChanges) {
            value.highlightErrors(category);
        } else {
            value.showLoading();
            interactor.submitRevampStep(
                    new VerificationAgentStep2(agentId, address, Integer.parseInt(postal),
                            provinceId, cityId, districtId, subdistrictId, 2, 1), new Callback() {
                        @Override public void onSuccess(final Object responseBody) {
                            if (!hasValue()) return;
                            value.hideLoading();
                            value.showStepView(category);
                            // A successful address submission moves on to the instructions, not to
                            // another form step.
                            value.openInstructions();
                        }

                        @Override public void onError(final int errorType, final String errorMessage) {
                            if (!hasValue()) return;
                            value.hideLoading();
                            switch (errorType) {
                                case 1:
                                    value.showTimeout();
                                    break;
                                case 7:
                                    value.showNoInternet();
                                    break;
                                default:
                                    value.showError(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * Selects the section only when selectedLimit is greater than the section's code. For a code
     * of 2, selectedLimit 3 selects it, while 2 or less does nothing.
     */
    public final void checkLimit(VerificationBaseActivity.VerificationCategory section, int selectedLimit) {
        if (selectedLimit > section.getCode()) {
            value.selectStep(section);
        }
    }

    public final void uploadImage(final byte[] imageBytes) {
        interactor.uploadImage(imageBytes, new Callback() {
            @Override public void onSuccess(final Object responseBody) {
                // The success body is cast to String and used as the photo URL; the cast runs
                // before the hasValue check.
                final String url = (String) responseBody;
                if (!hasValue()) return;
                value.showPhotoUrl(url);
            }

            @Override public void onError(final int errorType, final String errorMessage) {
                if (!hasValue()) return;

                switch (errorType) {
                    case 1:
                        value.showTimeout();
                        break;
                    case 7:
                        value.showNoInternet();
                        break;
                    default:
                        value.showPhotoError(errorMessage);
                }
            }
        });
    }

    /**
     * Verification runs first, and only on success is the same byte array passed to uploadImage,
     * so a rejected image is not uploaded by this method.
     */
    public final void uploadKtp(final byte[] imageBytes) {
        interactor.verifyKtpImage(imageBytes, new Callback() {
            @Override public void onSuccess(Object responseBody) {
                uploadImage(imageBytes);
            }

            @Override public void onError(int errorType, String errorMessage) {
                if (!hasValue()) return;

                switch (errorType) {
                    // For codes 9001 to 9003 the error message is parsed as JSON into
                    // VerificationKtp, and its title and message fill an error dialog; other codes
                    // get the usual timeout, no-internet or photo-error handling.
                    case 9001:
                    case 9002:
                    case 9003:
                        Gson gson = new Gson();
                        VerificationKtp verificationKtp = gson.fromJson(errorMessage, VerificationKtp.class);
                        value.showErrorDialog(verificationKtp.getTittle(), verificationKtp.getMessage());
                        break;
                    case 1:
                        value.showTimeout();
                        break;
                    case 7:
                        value.showNoInternet();
                        break;
                    default:
                        value.showPhotoError(errorMessage);
                }
            }
        });
    }

    /**
     * Statuses 1, 2 and 5 make the form editable; any other value, including 0, does not.
     */
    private static boolean isSuccessStatus(int statusVerification) {
        return statusVerification == 1 ||
                statusVerification == 2 ||
                statusVerification == 5;
    }
}
