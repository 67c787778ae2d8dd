/*
 * Decides what the registration view shows next, driven by photo picks, verification results,
 * dialog clicks and user-tier loads. The view is held through `ValueHolder` (`setValue` and
 * `value`). `dialogChoice` is 0 at start and after any dialog click, 1 after a yes and -1 after a
 * no through `setChoice`, and `onVerificationResult` branches on it. `hasPhoto` is kept from the
 * last photo pick.
 */
package kudo.mobile.app.onboarding.registration;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.event.EmptyMarkerEvent;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DeepLinkParser;

public final class RegistrationPresenter extends ValueHolder<RegistrationContract.RegistrationView>{
    private int dialogChoice;
    private boolean hasPhoto;
    private KudoMobileApplication application;

    RegistrationPresenter(RegistrationContract.RegistrationView view) {
        setValue(view);
        application = KudoMobileApplication_.getInstance();
    }

    public final void onPhotoSelected(Uri uri) {
        // Only a non-null URI that `DeepLinkParser` accepts counts as a photo; step five is shown
        // only when `AccountUtils.isTypeOne()` also holds.
        hasPhoto = uri != null && DeepLinkParser.isKudoDeepLink(uri);
        if (hasPhoto && AccountUtils.isTypeOne()) {
            value.showStepFive();
        }
    }

    public final void onVerificationResult(boolean verification) {
        // Choice 0 posts `EmptyMarkerEvent` whatever the result. Choice 1 with false shows step
        // one. Choice 1 with true, or choice -1, sets loading to `hasPhoto`.
        if (dialogChoice == 0) {
            EventBus.getDefault().post(new EmptyMarkerEvent());
        } else if (!verification && dialogChoice == 1){
            value.showStepOne();
        } else if (dialogChoice == -1 || verification){
            value.setLoading(hasPhoto);
        }
    }

    public final void onUserTieredLoaded(int appResultStatus, AnalyticsTracker tracker, UserTiered userTiered, boolean isFacebookEditProfile) {
        // A null user shows an error and stops: no title, no step, no tracking.
        if (userTiered == null) {
            value.showError(KudoMobileApplication_.getInstance().getString(R.string.registration_error));
            return;
        }
        // A phone takes precedence over an email; with neither, the title is left as it was.
        if(userTiered.getPhone() != null)
        {
            value.showTitle("Verifikasi OTP");
        }
        else if(userTiered.getEmail() != null)
        {
            value.showTitle("Data Diri");
        }

        // Status 8 always gives step four. Otherwise, an empty email and Facebook id outside
        // Facebook profile editing gives step three, and anything else gives step two.
        if (appResultStatus == 8) {
            value.showStepFour();
        } else if (TextUtils.isEmpty(userTiered.getEmail()) && TextUtils.isEmpty(userTiered.getFacebookid()) && !isFacebookEditProfile) {
            value.showStepThree();
        } else {
            value.showStepTwo();
        }
        tracker.advanceTo2("REGISTRATION_PERSONAL_DETAIL");
    }

    public final void setChoice(boolean yesChoice) {
        dialogChoice = yesChoice ? 1 : -1;
    }

    public final void onDialogClick(DialogInterface dialog, int which) {
        // The negative button reports a verified result using the choice held before the reset
        // below, then sets the verified count to 0.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            onVerificationResult(true);
            application.getSettingsStore().getCountVerified().put(0);
        }
        // Any button clears the choice and dismisses the dialog.
        dialogChoice = 0;
        value.dismissDialog(dialog);
    }
}
