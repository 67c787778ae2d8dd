/*
 * Subclass of StorePhantomActivity that fills its step, form type, store, update flag, onboarding
 * data and access token fields from the launching intent, then builds the screen. IntentBuilder_
 * writes each extra under the same string key that loadExtras reads, so callers chain its setters
 * and then start the activity. A new intent passed to setIntent is read again, and results for the
 * instruction request are passed to onInstructionResult.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import kudo.mobile.sdk.phantom.R;

/**
 * Reads the extras of StorePhantomActivity, sets its layout and starts the form. Start it through
 * intent(...) so the extra keys match the ones read here.
 */
public final class StorePhantomActivity_ extends StorePhantomActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the whole creation already sees them.
        loadExtras();
        super.onCreate(savedInstanceState);
        // The layout is set before initForm, so the form starts only once both the extras and the
        // views are in place.
        setContentView(R.layout.psdk_activity_store_phantom);
        initForm();
    }

    private void loadExtras() {
        // getExtras is null when the intent carries no extras; then every field keeps its current
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is checked first because getInt and getBoolean return 0 or false for a
            // missing key, which would overwrite the field's value.
            if (extras_.containsKey("step")) {
                stepCode = extras_.getInt("step");
            }
            if (extras_.containsKey("formType")) {
                formTypeCode = extras_.getInt("formType");
            }
            if (extras_.containsKey("store")) {
                storeCode = extras_.getInt("store");
            }
            if (extras_.containsKey("isUpdate")) {
                isUpdate = extras_.getBoolean("isUpdate");
            }
            if (extras_.containsKey("onboardingData")) {
                wrapOnboardingData = extras_.getParcelable("onboardingData");
            }
            if (extras_.containsKey("accessToken")) {
                accessToken = extras_.getString("accessToken");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading makes the fields follow the new intent; a key the new intent lacks leaves the
        // old value in place.
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the instruction request is forwarded; any other request code gets only the base
        // handling above.
        if (requestCode == StoreFormBaseFragment.REQUEST_INSTRUCTION) {
            onInstructionResult(resultCode, data);
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static final class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, StorePhantomActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment itself is kept so
            // that startForResult can start from it.
            super(fragment.getActivity(), StorePhantomActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself, so the result reaches the fragment. An
            // Activity context uses ActivityCompat so lastOptions are applied. Any other context
            // uses plain startActivity, which drops requestCode and delivers no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                    lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key loadExtras checks; for example, step(2) puts
         * int 2 under "step", and getInt("step") reads it back.
         */
        public final IntentBuilder_ step(int step) {
            return super.extra("step", step);
        }

        public final IntentBuilder_ formType(int formType) {
            return super.extra("formType", formType);
        }

        public final IntentBuilder_ store(int store) {
            return super.extra("store", store);
        }

        public final IntentBuilder_ isUpdate(boolean isUpdate) {
            return super.extra("isUpdate", isUpdate);
        }

        public final IntentBuilder_ onboardingData(Parcelable onboardingData) {
            return super.extra("onboardingData", onboardingData);
        }

        public final IntentBuilder_ accessToken(String accessToken) {
            return super.extra("accessToken", accessToken);
        }
    }
}
