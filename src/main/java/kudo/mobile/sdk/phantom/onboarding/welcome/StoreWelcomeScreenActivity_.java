/*
 * Subclass of StoreWelcomeScreenActivity that creates the preferences, reads nis and authToken
 * from the extras or saved state, binds the three buttons and starts the presenter; it also holds
 * an intent builder that launches the screen. onCreate loads the extras, lets saved state override
 * them, and then sets the layout. Setting the layout calls onViewChanged, which attaches the click
 * handlers and calls initPresenter. The class also saves both values across recreation and returns
 * the result of the location settings screen to the location check.
 */
package kudo.mobile.sdk.phantom.onboarding.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.env.EnvironmentType;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreWelcomeScreenActivity_ extends StoreWelcomeScreenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Created before super.onCreate, so the preferences exist before any view callback or
        // location event uses them.
        geoAnalytics = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        loadExtras();

        // On recreation the saved values replace the ones read from the intent, so saved state
        // wins over the extras.
        if (savedInstanceState!= null) {
            nis = savedInstanceState.getLong("");
            authToken = savedInstanceState.getString("authToken");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout runs onViewChanged, which ends in initPresenter, so nis and authToken
        // must be loaded before this line.
        setContentView(Resources2.Layouts.activity_store_welcome_screen);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static StoreWelcomeIntentBuilder intent(Context context) {
        return new StoreWelcomeIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, and a listener is attached only to
        // the buttons that exist.
        View primaryButton = hasViews.internalFindViewById(Resources2.Ids.welcome_primary_button);
        View secondaryButton = hasViews.internalFindViewById(Resources2.Ids.welcome_secondary_button);
        View helpButton = hasViews.internalFindViewById(Resources2.Ids.welcome_help_button);
        if (primaryButton != null) {
            primaryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    StoreWelcomeScreenActivity_.this.onPrimaryClicked();
                }

            }
            );
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    StoreWelcomeScreenActivity_.this.onSecondaryClicked();
                }

            }
            );
        }
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    StoreWelcomeScreenActivity activity = StoreWelcomeScreenActivity_.this;
                    // The help_page string is appended to the base URL of the current environment;
                    // with PRODUCTION, for example, the result is base_url_production followed by
                    // help_page, while any other environment keeps help_page alone.
                    String url = activity.getString(Resources2.ResourceStrings.help_page);
                    // the help page lives under the base URL of the current environment
                    EnvironmentType environment = PhantomSdk.getEnvironment();
                    if (environment == EnvironmentType.PRODUCTION) {
                        url = activity.getString(Resources2.ResourceStrings.base_url_production) + url;
                    } else if (environment == EnvironmentType.STAGING) {
                        url = activity.getString(Resources2.ResourceStrings.base_url_staging) + url;
                    } else if (environment == EnvironmentType.DEVELOPMENT) {
                        url = activity.getString(Resources2.ResourceStrings.base_url_development) + url;
                    }
                    // The composed URL goes through PhantomSdk.onRuntimeHost before the web view
                    // screen opens it.
                    url = PhantomSdk.onRuntimeHost(url);
                    WebViewActivity_.intentBuilder(activity)
                            .pageTitle(activity.getString(Resources2.ResourceStrings.help_page))
                            .pageUrl(url)
                            .start();
                }

            }
            );
        }
        // Runs after the listeners are attached, so the buttons are already wired when the
        // presenter starts.
        initPresenter();
    }

    /**
     * The nis key here must match the one in setNis and in save and restore; a missing key leaves
     * the current value, which is zero before anything is set.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if ((extras_.containsKey(""))) {
                    nis = extras_.getLong("");
            }
            if ((extras_.containsKey("authToken"))) {
                    authToken = extras_.getString("authToken");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads nis and authToken but does not call initPresenter again, so
        // onboardingData keeps the nis it was built with.
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved so that onCreate can restore both values after the activity is recreated.
        savedInstanceState.putLong("", nis);
        savedInstanceState.putString("authToken", authToken);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12, used when the location settings screen is opened, is handled here.
        // The check repeats whatever the result code is, so if location is still off, the settings
        // dialog appears again.
        switch (requestCode) {
            case 12:
                retryLocationCheck();
                break;
        }
    }


    public static final class StoreWelcomeIntentBuilder
        extends ActivityIntentBuilder<StoreWelcomeIntentBuilder>
    {

        private Fragment fragment;

        public StoreWelcomeIntentBuilder(Context context) {
            super(context, StoreWelcomeScreenActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // With an Activity context, the launch goes for a result through ActivityCompat with
            // lastOptions; other contexts use a plain startActivity and get no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return (new PostActivityStarter(context));
        }

        /**
         * nis and authToken are written under the keys that loadExtras reads.
         */
        public final StoreWelcomeIntentBuilder setNis(long nis) {
            return ((StoreWelcomeIntentBuilder) super.extra("", nis));
        }

        public final StoreWelcomeIntentBuilder setAuthToken(String authToken) {
            return ((StoreWelcomeIntentBuilder) super.extra("authToken", authToken));
        }

    }

}
