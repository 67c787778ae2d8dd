/*
 * Decides whether the app must be updated and, when it must, shows a blocking dialog.
 * KudoLeanplumVariables.sForceUpdate is consulted first and the Firebase Remote Config value
 * "force_update" second. The constructor turns developer mode off and starts a first fetch.
 * setUpdateListener then fetches with the cache lifetime kept in AppPrefs, and on completion
 * onRemoteConfigFetched decides, adjusts that lifetime, shows the dialog through check and reports
 * the result to the listener. In the dialog, the positive button opens the store page and the
 * negative button finishes the activity.
 */
package kudo.mobile.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.prefs.AppPrefs;

/**
 * This class will check for app updates using Firebase's remote config.
 * App will be forced to update if the force update flag is set.
 */
public final class UpdateChecker implements ForceUpdateChecker {

    private ActivityHost activity;
    private FragmentManager fragmentManager;
    private AppPrefs appConfig;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Constructor
     * Instantiate remote config
     *
     * @param activity Activity to do the updater task
     * @param appConfig App preference
     */
    public UpdateChecker(ActivityHost activity, AppPrefs appConfig) {
        this.activity = activity;
        fragmentManager = this.activity.getSupportFragmentManager();
        this.appConfig = appConfig;

        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        remoteConfig.fetch();
    }

    @Override public void setUpdateListener(final ForceUpdateListener listener) {
        // Cache lifetime in seconds, as last written by onRemoteConfigFetched: 0 after a forced
        // update, 1800 otherwise.
        long cacheExpiration = appConfig.getFirebaseConfigCacheExpiration().get();

        // If in developer's mode, can fetch without waiting
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // The listener is reached only from this completion callback, so it hears the result after
        // the fetch ends, whether or not the fetch succeeded.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener((OnCompleteListener<Void>) task -> onRemoteConfigFetched(listener, task));
    }

    private void onRemoteConfigFetched(final ForceUpdateListener listener,
            final Task<Void> task) {
        // On failure nothing new is activated, so the decision below uses the values already
        // active.
        if (task.isSuccessful()) {
            remoteConfig.activateFetched();
        } else {
            CrashReporter.logError(new RuntimeException("Failed on fetching firebase remote config"));
        }

        // A true static flag decides on its own, and the remote value is read only when the flag
        // is false.
        boolean shouldForceUpdate = KudoLeanplumVariables.sForceUpdate;

        if (!shouldForceUpdate) {
            shouldForceUpdate = remoteConfig.getBoolean("force_update");
        }

        if (shouldForceUpdate) {
            // A lifetime of zero makes the next fetch go to the server, so a remote change is seen
            // on the next check. Otherwise a fetch may reuse results up to 1800 seconds (30
            // minutes) old.
            appConfig.getFirebaseConfigCacheExpiration().put(0);
            check();
            if (listener != null) {
                listener.onShouldForceUpdate(true);
            }
        } else {
            appConfig.getFirebaseConfigCacheExpiration().put(1800);
            if (listener != null) {
                listener.onShouldForceUpdate(false);
            }
        }
    }

    @Override public void check() {
        // Committing a fragment after the state is saved throws IllegalStateException, so the
        // dialog is skipped here. The listener in onRemoteConfigFetched is still told to force the
        // update.
        if (activity.isStateSaved()) {
            return;
        }

        AppCompatDialogFragment fragmentRecycledTask =
                (AppCompatDialogFragment) fragmentManager.findFragmentByTag("update_dialog_tag");
        // Dismissing a dialog left by an earlier check keeps at most one update dialog under this
        // tag.
        if (fragmentRecycledTask != null) {
            fragmentRecycledTask.dismiss();
        }

        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
                KudoMobileApplication_.cancelNotifications().getString(
                        R.string.update_available_dialog_title),
                KudoMobileApplication_.cancelNotifications().getString(
                        R.string.force_update_available_dialog_desc),
                KudoMobileApplication_.cancelNotifications().getString(
                R.string.update_available_dialog_positive_btn),
                KudoMobileApplication_.cancelNotifications().getString(R.string.exit_app));
        dialogFragment.setClickListener(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // If it's positive, then take them to the Play Store
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(
                            Uri.parse("market://details?id=" + activity.getPackageName()));
                    // The store opens only if some activity can handle the market URI, which
                    // avoids ActivityNotFoundException. Otherwise the tap does nothing.
                    if (activity.getPackageManager().queryIntentActivities(intent, 0)
                            .size() > 0) {
                        // Start the activity
                        activity.startActivity(intent);
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // If it's negative, just close the app
                    activity.finish();
                }
            }
        });
        dialogFragment.show(fragmentManager, "update_dialog_tag");
    }
}
