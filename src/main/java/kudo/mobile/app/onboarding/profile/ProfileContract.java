/*
 * Pairs the profile screen's view, View2, with its Presenter. The presenter calls View2 to show
 * progress, dialogs, the user and the Facebook link state, and to start camera, picker and
 * settings intents. The view hands taps, permission results and activity results to the presenter.
 * View2 also reports isStateSaved and isDialogShowing so the presenter can skip UI work at the
 * wrong moment.
 */
package kudo.mobile.app.onboarding.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.entity.KudoPermissions;
import kudo.mobile.app.entity.session.User;

public interface ProfileContract {

    interface View2 extends StatusCallback {

        void hideProgress();

        void showContent();

        void showProgress(CharSequence message);

        void showErrorDialog(CharSequence title, CharSequence message);

        /**
         * Checked together with isDialogShowing before the presenter shows the avatar upload
         * result.
         */
        boolean isStateSaved();

        boolean isDialogShowing();

        void startCameraIntent(Intent intent);

        void openAppSettings(Intent intent);

        void openImagePicker();

        void onFacebookConnected();

        void onFacebookDisconnected();

        void showUser(User user);

        void setFacebookLoading(boolean isLoading);

        void showDialog(CharSequence title, CharSequence message, CharSequence buttonTitle, String tag);

        void showAvatarOptions();

        void showImageError();

        void showMessage(String message);

        void showUpdatedUser(User user);

        /**
         * Receives the badge type that saveChoice stores, not a computed count.
         */
        void showBadgeCount(int type);
    }

    interface Presenter {

        void loadProfile();

        void loadBadgeCount();

        /**
         * The presenter reads only the first entry of grantResults.
         */
        void onPermissionResult(Activity activity, KudoPermissions kudoPermissions, int requestCode, int[] grantResults);

        void onCameraResult(Context context, int resultCode);

        void onImageResult(Context context, int resultCode, Intent data);

        void openCamera();

        void connectFacebook(String token);

        void disconnectFacebook();

        void showCurrentUser();

        void onAvatarClick();

        void saveChoice(int type);
    }
}
