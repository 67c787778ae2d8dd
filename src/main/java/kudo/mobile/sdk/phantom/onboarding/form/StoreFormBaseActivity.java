/*
 * Shared base for the store form screens. It holds integer-coded enums for section, step and form
 * type, fields for the current choices and onboarding data, storage permission handling and
 * EventBus registration. onCreate builds a PermissionHelper whose callback methods for codes 91
 * and 92 show a rationale dialog about read or write storage. On API 16 and later it then asks for
 * both storage permissions. Permission results are passed on to that helper, and the activity is
 * subscribed to the default EventBus between onStart and onStop.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import de.greenrobot.event.EventBus;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.util.PermissionHelper;

public abstract class StoreFormBaseActivity extends PhantomActivity {

    /**
     * Each constant carries an explicit int code, separate from its ordinal, and fromValue maps
     * that code back to the constant.
     */
    public enum Section2 {
        INFORMATION(0),
        PHOTO(1),
        ADDRESS(2),
        EVIDENCE(3);

        private int value;

        Section2(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Searches values() in order. An unknown code returns null instead of throwing:
         * fromValue(3) gives EVIDENCE but fromValue(4) gives null, so callers must check.
         */
        public static Section2 fromValue(int value) {
            for (Section2 section : values()) {
                if (section.getValue() == value) {
                    return section;
                }
            }

            return null;
        }
    }

    public enum Step {
        IDENTITY(0),
        IDENTIFICATION(1),
        STORE(2),
        CONFIRMATION(3);

        private int value;

        Step(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Same lookup as Section2.fromValue: fromValue(2) gives STORE, and any code outside 0 to 3
         * gives null.
         */
        public static Step fromValue(int value) {
            for (Step step : values()) {
                if (step.getValue() == value) {
                    return step;
                }
            }

            return null;
        }
    }

    public enum FormType {
        PERSONAL(0),
        ADDRESS(1);

        private int value;

        FormType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Only codes 0 and 1 map; any other code returns null.
         */
        public static FormType fromValue(int value) {
            for (FormType formType : values()) {
                if (formType.getValue() == value) {
                    return formType;
                }
            }

            return null;
        }
    }

    protected Step step;
    protected FormType formType;
    protected Section2 section;

    protected OnboardingData onboardingData;

    protected final void setStep(Step step) {
        this.step = step;
    }

    protected final void setFormType(FormType formType) {
        this.formType = formType;
    }

    protected final void setOnboardingData(OnboardingData onboardingData) {
        this.onboardingData = onboardingData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is created after super.onCreate. onRequestPermissionsResult dereferences it,
        // so it must exist before any permission result arrives.
        permissionHelper = new PermissionHelper(
            new PermissionHelper.PermissionCallback() {

                @Override
                protected final void onPermission91Denied() {
                    super.onPermission91Denied();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // When shouldShowRationale is true, the plain rationale message and
                        // rationale action are used. Otherwise the denied message is added on a
                        // new line and the denied action label is used.
                        permissionHelper.showRationaleDialog(
                            StoreFormBaseActivity.this,
                            91,
                            (PermissionHelper.shouldShowRationale(StoreFormBaseActivity.this,
                                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE})) ?
                                getString(R.string.permission_rationale_message) :
                                getString(R.string.permission_rationale_message) + "\n" +
                                    getString(R.string.permission_denied_message),
                            (PermissionHelper.shouldShowRationale(StoreFormBaseActivity.this,
                                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE})) ?
                                getString(R.string.permission_rationale_action) :
                                getString(R.string.permission_denied_action),
                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}
                        );
                    }
                }

                @Override
                protected final void onPermission92Denied() {
                    super.onPermission92Denied();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Mirrors the code 91 handler, but for WRITE_EXTERNAL_STORAGE.
                        permissionHelper.showRationaleDialog(
                            StoreFormBaseActivity.this,
                            92,
                            (PermissionHelper.shouldShowRationale(StoreFormBaseActivity.this,
                                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})) ?
                                getString(R.string.permission_rationale_message) :
                                getString(R.string.permission_rationale_message) + "\n" +
                                    getString(R.string.permission_denied_message),
                            (PermissionHelper.shouldShowRationale(StoreFormBaseActivity.this,
                                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})) ?
                                getString(R.string.permission_rationale_action) :
                                getString(R.string.permission_denied_action),
                            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        );
                    }
                }
            }
        );

        // Both storage permissions are requested together under code 91. On releases before API 16
        // no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
            !PermissionHelper.requestPermissions(this,
                91,
                new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                })) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are handed to the helper built in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered check stops a second register call from reaching EventBus, which
        // rejects a subscriber that is already registered. onStop undoes it, so events are
        // received only while the activity is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    PermissionHelper permissionHelper;

    protected Parcelable pendingState;
}
