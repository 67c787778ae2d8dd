package kudo.mobile.app.onboarding.profile.verification.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.VerificationRepository;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.sdk.phantom.util.BitmapUtils;

/**
 * Presenter for the store verification steps. The view is held through setValue, and every async
 * callback touches it only while hasValue() is true, so a response that arrives after the view is
 * gone changes nothing.
 */
public final class StorePresenter extends ValueHolder<VerificationContract.View2> {
    private Context context;
    private VerificationRepository storeService;

    StorePresenter(
            Context context,
            VerificationContract.View2 localView,
            VerificationRepository localStoreService) {
        setValue(localView);
        this.context = context;
        storeService = localStoreService;
    }

    /**
     * Fills the view for one section. The last argument goes to showAddress and also decides, for
     * every section, whether inputs stay editable.
     */
    public final void routeStep(
            VerificationBaseActivity.VerificationSection paramVerificationSection, VerificationStoreStep1 paramVerificationStoreStep1, VerificationStoreStep2 paramVerificationStoreStep2, VerificationStoreStep3 paramVerificationStoreStep3, VerificationStoreStep4 paramVerificationStoreStep4, int paramInt) {
        switch (paramVerificationSection) {
            // Any section other than PHOTO, ADDRESS or EVIDENCE lands here and builds the
            // information form.
            default:
                // Position 0 is a placeholder, so the real choices sit at 1 and 2. submitStep1
                // rejects 0 and shifts the rest down by one to match this order.
                ArrayList<String> localArrayList = new ArrayList<>();
                localArrayList.add("Pilih");
                localArrayList.add("Tidak");
                localArrayList.add("Ya");
                value.initHaveStoreSpinner();
                value.showLicenseOptions(localArrayList);
                value.initLicenseSpinner();
                value.initJobTypeAdapter();
                value.initStoreTypeAdapter();
                // Read before the request starts so the callback can preselect the saved job type.
                final int jobTypeId = paramVerificationStoreStep1.getJobType();
                value.showJobTypeProgress();
                // The job type and store type requests run in parallel, each with its own progress
                // indicator. showInformation below does not wait for either.
                storeService.getJobTypes(new Callback()
                {
                    @Override
                    public final void onSuccess(Object paramObject)
                    {
                        List localJobTypes = (List) paramObject;
                        if (StorePresenter.this.hasValue()) {
                            StorePresenter.this.value.hideJobTypeProgress();
                            StorePresenter.this.value.showJobTypes(localJobTypes);
                            // Leaves the selection unchanged when no id matches, including when
                            // the list is empty.
                            for (int i = 0;; i++) {
                                if (i >= localJobTypes.size()) {
                                    return;
                                }
                                // Ids must be numeric strings, because a non-numeric id throws
                                // NumberFormatException here. A match at list index 0 selects
                                // position 1.
                                if (Integer.parseInt(((JobType) localJobTypes.get(i)).getId()) == jobTypeId) {
                                    // selection positions are one-based in the spinner
                                    StorePresenter.this.value.setJobTypeSelection(i + 1);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public final void onError(int paramInt, String paramString) {
                        if (!StorePresenter.this.hasValue()) {
                            return;
                        }
                        StorePresenter.this.value.hideJobTypeProgress();
                        // Codes 5 and 1 return early. Code 7 leaves the switch and reaches
                        // dismissDialog below. Any other code shows the server message together
                        // with its code.
                        switch (paramInt) {
                            default:
                                StorePresenter.this.value.showApiErrorDialog(paramString, paramInt);
                                return;
                            case 5:
                                StorePresenter.this.value.showGenericError();
                                return;
                            case 1:
                                StorePresenter.this.value.dismissWaitDialog();
                                return;
                            case 7:
                        }
                        StorePresenter.this.value.dismissDialog();
                    }
                });
                // Same pattern as job types: the saved id is captured for preselection once the
                // list arrives.
                final int storeTypeId = paramVerificationStoreStep1.getStoreTypeId();
                value.showStoreTypeProgress();
                storeService.getStoreTypes(new Callback()
                {
                    @Override
                    public final void onSuccess(Object paramObject)
                    {
                        List localStoreTypes = (List) paramObject;
                        if (StorePresenter.this.hasValue()) {
                            StorePresenter.this.value.hideStoreTypeProgress();
                            StorePresenter.this.value.showStoreTypes(localStoreTypes);
                            for (int i = 0;; i++) {
                                if (i >= localStoreTypes.size()) {
                                    return;
                                }
                                if (Integer.parseInt(((StoreType) localStoreTypes.get(i)).getId()) == storeTypeId) {
                                    // selection positions are one-based in the spinner
                                    StorePresenter.this.value.setStoreTypeSelection(i + 1);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public final void onError(int paramInt, String paramString) {
                        if (!StorePresenter.this.hasValue()) {
                            return;
                        }
                        StorePresenter.this.value.hideStoreTypeProgress();
                        switch (paramInt) {
                            default:
                                StorePresenter.this.value.showApiErrorDialog(paramString, paramInt);
                                return;
                            case 5:
                                StorePresenter.this.value.showGenericError();
                                return;
                            case 1:
                                StorePresenter.this.value.dismissWaitDialog();
                                return;
                            case 7:
                        }
                        StorePresenter.this.value.dismissDialog();
                    }
                });
                value.showInformation(paramVerificationStoreStep1);
                break;
            case PHOTO:
                value.showPhoto(paramVerificationStoreStep2);
                break;
            case ADDRESS:
                value.showAddress(paramVerificationStoreStep3, paramInt);
                break;
            case EVIDENCE:
                value.showEvidence(paramVerificationStoreStep4);
                break;
        }
        // Inputs are enabled only when the last argument is 1, 2 or 5. Any other value, including
        // 0, leaves the section read-only.
        value.setInputsEnabled(paramInt == 1 || paramInt == 2 || paramInt == 5);
    }

    /**
     * Validates and submits the first step. On failure it shows a step error and sends nothing.
     */
    public final void submitStep1(long paramLong, VerificationBaseActivity.VerificationSection paramVerificationSection, String paramString1, int paramInt1, String paramString2, VerificationFragment.StoreType2 paramStoreType, int paramInt2, int paramInt3) {
        boolean bool = false;
        // A store-owning submission needs a non-placeholder license choice, non-empty paramString1
        // and non-zero paramInt2. When the shifted choice is 1, paramString2 must be non-empty
        // too. Other store types need only a non-zero paramInt3.
        if (paramStoreType == VerificationFragment.StoreType2.HAVE_STORE) {
            boolean valid = true;
            // index 0 is not a valid choice; the submitted value is shifted down by one
            if (paramInt1 == 0) {
                valid = false;
            } else {
                paramInt1--;
            }
            // Checked after the shift, so picking "Ya" at position 2 becomes 1 here and requires
            // paramString2.
            if (paramInt1 == 1 && TextUtils.isEmpty(paramString2)) {
                valid = false;
            }
            if (TextUtils.isEmpty(paramString1)) {
                valid = false;
            }
            // With paramInt2 at 0 the result stays false even when every other check passed.
            if (paramInt2 != 0) {
                bool = valid;
            }
        } else if (paramInt3 != 0) {
            bool = true;
        }
        // Outside HAVE_STORE, paramInt1 is submitted without the shift.
        if (bool) {
            value.showWaitDialog();
            storeService.submitRevampStep(new VerificationStoreStep1(-1L, paramLong, paramString1, paramInt1, paramString2, 4, paramInt3, paramStoreType.getCode(), 1, paramInt2), new Callback() {
                @Override
                public final void onError(int paramInt, String paramString) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(paramString);
                }

                @Override
                public final void onSuccess(Object paramObject) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(paramVerificationSection);
                    // Only HAVE_STORE moves on to the photo step. Other store types stay put and
                    // have their pictures cleared.
                    if (paramStoreType == VerificationFragment.StoreType2.HAVE_STORE) {
                        StorePresenter.this.value.goToPhotoStep();
                        return;
                    }
                    StorePresenter.this.value.clearPictures();
                }
            });
            return;
        }
        value.showStepError(paramVerificationSection);
    }

    /**
     * Submits the photo step. An empty or null paramString blocks submission with a step error.
     */
    public final void submitStep2(long paramLong, VerificationBaseActivity.VerificationSection paramVerificationSection, String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            value.showWaitDialog();
            storeService.submitRevampStep(new VerificationStoreStep2(-1L, paramLong, paramString, 5, 1), new Callback() {
                @Override
                public final void onError(int paramInt, String paramString) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(paramString);
                }

                @Override
                public final void onSuccess(Object paramObject) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(paramVerificationSection);
                    StorePresenter.this.value.goToAddressStep();
                }
            });
            return;
        }
        value.showStepError(paramVerificationSection);
    }

    /**
     * Every tracker must report unsaved changes, and every text, id and flag checked below must be
     * set. paramString5 is sent without any check.
     */
    public final void submitStep3(long paramLong, VerificationBaseActivity.VerificationSection paramVerificationSection, List<ChangeTracker> paramList, String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, String paramString3, String paramString4, boolean paramBoolean, String paramString5) {
        Iterator localIterator = paramList.iterator();
        boolean bool = true;
        // A single tracker without unsaved changes blocks submission. An empty list passes this
        // check.
        while (localIterator.hasNext()) {
            if (!((ChangeTracker) localIterator.next()).hasUnsavedChanges()) {
                bool = false;
            }
        }
        if (TextUtils.isEmpty(paramString1)) {
            bool = false;
        }
        if (TextUtils.isEmpty(paramString2)) {
            bool = false;
        }
        // Any of the four ids at 0 counts as unselected.
        if ((paramInt1 == 0) || (paramInt2 == 0) || (paramInt3 == 0) || (paramInt4 == 0)) {
            bool = false;
        }
        if (TextUtils.isEmpty(paramString3) || TextUtils.isEmpty(paramString4)) {
            bool = false;
        }
        if (!paramBoolean) {
            bool = false;
        }
        if (bool) {
            value.showWaitDialog();
            // paramString2 is checked only for emptiness, so it must also be numeric or parseInt
            // throws NumberFormatException.
            storeService.submitRevampStep(new VerificationStoreStep3(-1L, paramLong, paramString1, Integer.parseInt(paramString2), paramInt1, paramInt2, paramInt3, paramInt4, paramString3, paramString4, 6, 1, paramString5), new Callback() {
                @Override
                public final void onError(int paramInt, String paramString) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(paramString);
                }

                @Override
                public final void onSuccess(Object paramObject) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(paramVerificationSection);
                    StorePresenter.this.value.goToEvidenceStep();
                }
            });
            return;
        }
        value.showStepError(paramVerificationSection);
    }

    /**
     * Last step. Success clears the pictures and does not navigate anywhere.
     */
    public final void submitStep4(long paramLong, VerificationBaseActivity.VerificationSection paramVerificationSection, String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            value.showWaitDialog();
            storeService.submitRevampStep(new VerificationStoreStep4(-1L, paramLong, paramString, 7, 1), new Callback() {
                @Override
                public final void onError(int paramInt, String paramString) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(paramString);
                }

                @Override
                public final void onSuccess(Object paramObject) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(paramVerificationSection);
                    StorePresenter.this.value.clearPictures();
                }
            });
            return;
        }
        value.showStepError(paramVerificationSection);
    }

    /**
     * Shows no wait dialog. A successful result must be a String and is handed to the view as the
     * photo URL.
     */
    public final void uploadPhoto(byte[] paramArrayOfByte) {
        storeService.uploadImage(paramArrayOfByte, new Callback() {
            @Override
            public final void onError(int paramInt, String paramString) {
                if (!StorePresenter.this.hasValue()) {
                    return;
                }
                StorePresenter.this.value.onPhotoError();
            }

            @Override
            public final void onSuccess(Object paramObject) {
                String str = (String) paramObject;
                if (!StorePresenter.this.hasValue()) {
                    return;
                }
                StorePresenter.this.value.setPhotoUrl(str);
            }
        });
    }

    /**
     * Opens the section only when paramInt is greater than the section's value. With a section
     * value of 2, paramInt 3 opens it, while 2 or less does nothing.
     */
    public final void openStepIfIncomplete(VerificationBaseActivity.VerificationSection paramVerificationSection, int paramInt) {
        if (paramInt <= paramVerificationSection.getCode()) {
            return;
        }
        value.setCurrentStep(paramVerificationSection);
    }

    /**
     * A null intent or a missing URI returns silently. A path that cannot be resolved reports a
     * photo error.
     */
    public final void onPhotoResult(int requestMode, Intent data) {
        if ((data == null) || (data.getData() == null)) {
            return;
        }
        String filePath = BitmapUtils.getRealPathFromUri(this.context, data.getData());
        if (!TextUtils.isEmpty(filePath)) {
            // Re-encodes the decoded file as JPEG at quality 100. When encoding yields null,
            // nothing is shown and no error is reported.
            byte[] bytes = BitmapUtils.toJpegBytes(BitmapUtils.decodeFile(filePath), 100);
            if (bytes != null) {
                handleImageBytes(requestMode, bytes);
            }
            return;
        }
        value.onPhotoError();
    }

    public final void handleImageBytes(int requestMode, byte[] byteArray) {
        // Request modes 11 and 22 feed the information preview, and every other mode feeds the
        // evidence preview.
        if (requestMode != 11 && requestMode != 22) {
            value.showEvidencePreview(byteArray);
            return;
        }
        value.showInformationPreview(byteArray);
    }
}
