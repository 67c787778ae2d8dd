/*
 * Gathers the sharing feature's contracts: the view interface that SharingActivity implements, the
 * share targets and origins, a dismiss listener for dialogs and the share operations declared in
 * ShareOrigins, including prepareShare() with its six arguments.
 */
package kudo.mobile.app.sharing;

import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public final class SharingContracts {

    public interface SharingView {

        void setPendingRequestCode(int pendingRequestCode);

        void startShareIntent(Intent intent);

        void showAppNotFound(String app);

        void updateProgress(int action);

        void startShareTarget(Intent intent);

        void showFacebookError();

        void showSocialShareSuccess();

        void showPostResult(boolean success);

        void shareToWhatsApp();

        void setShareContent(SharingData sharingData);

        void showShareDialog(SharingOptionsDialog sharingOptionsDialog);

        void showAppInvite(AppInviteContent appInviteContent);

        /**
         * Holds the constants for updateProgress(), where SHOW is 1 and DISMISS is 2; values()
         * returns a copy, so callers cannot change the shared array.
         */
        final class ProgressAction {
            public static final int SHOW = 1;
            public static final int DISMISS = 2;
            private static final int[] VALUES = new int[]{SHOW, DISMISS};

            public static int[] values() {
                return VALUES.clone();
            }

            protected ProgressAction() {
            }
        }
    }

    public interface DialogDismissListener {
        /**
         * Receives the target chosen when a sharing dialog is dismissed.
         */
        void onDialogDismiss(SharingTarget sharingTarget);
    }

    public enum SharingTarget {
        FACEBOOK,
        FACEBOOK_APP_INVITE,
        BBM,
        WHATSAPP,
        OTHERS
    }

    public interface ShareOrigins {

        void share(SharingTarget channel, ShareOrigin origin);

        void prepareShare(ShareOrigin listener, String description, String link, double amount,
                String imageUrl, String imageUrlBackup);

        void shortenShareUrl();

        void downloadShareImage(SharingTarget channel, ShareOrigin listener, String description,
                String link, String imageUrl, String imageUrlBackup);

        /**
         * SharingActivity checks for NEWSFEED and PROMOBOX to send WhatsApp shares with an image
         * type.
         */
        enum ShareOrigin {
            ONLINE,
            PROMOBOX,
            NEWSFEED,
            REFERRAL
        }
    }
}
