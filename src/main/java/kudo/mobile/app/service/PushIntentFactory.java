/*
 * Builds the Intent that opening a push notification should launch, based on the payload's push
 * type and its positional attributes array. Accounts that are not type one get the main menu for
 * every type except 1. Otherwise the notification is first marked as read through the user API,
 * with results ignored, and then a destination screen is chosen. For example, type 13 is marked
 * read through postReadPushPayload but still falls through to the main menu.
 */
package kudo.mobile.app.service;

import android.content.Context;
import android.content.Intent;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.newsfeed.PushPayload;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.transactions.FundHistoryActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.util.AccountUtils;

public final class PushIntentFactory {
    private Context context;
    private boolean isLoggedIn;
    private PushPayload payload;
    private String[] attributes;
    /**
     * Overwritten on every createIntent call and returned from it.
     */
    private Intent intent;

    public PushIntentFactory(Context context, PushPayload payload) {
        this.context = context;
        this.payload = payload;
        isLoggedIn = payload.isLogin();
        attributes = payload.getAttributes();
    }

    public Intent createIntent() {
        // Type 1 (newsfeed) is handled fully even when the account is not type one.
        if (!AccountUtils.isTypeOne() && payload.getTypePush() != 1) {
            intent = new Intent(context, MainMenuNewActivity.class);
        } else {
            KudoApi api = KudoMobileApplication_.cancelNotifications().getUserApi();
            PushCallback callback = new PushCallback(this);
            // Mark the notification as read
            switch (payload.getTypePush()) {
                case 1:
                    // Enqueued with a null retry callback and not awaited, so marking the
                    // notification read does not delay or change the returned intent.
                    api.postReadNewsfeed(payload.getNotifId()).enqueue(callback, null);
                    break;
                case 2:
                case 3:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    api.postReadPushPayload(payload.getNotifId()).enqueue(callback, null);
                    break;
                default:
                    break;
            }

            switch (payload.getTypePush()) {
                case 1:
                    intent = new Intent(context, DetailNewsfeedActivity_.class);
                    intent.putExtra("notifId", String.valueOf(payload.getNotifId()));
                    intent.putExtra("notifType", payload.getTypePush());
                    // Type 1 reads four attributes (subject, detail, image URL, promo id). Types 3
                    // and 8 read the first three.
                    intent.putExtra("textSubject", attributes[0]);
                    intent.putExtra("messageDetail", attributes[1]);
                    intent.putExtra("urlImage", attributes[2]);
                    intent.putExtra("promoId", attributes[3]);
                    break;
                case 3:
                case 8:
                    intent = new Intent(context, DetailNewsfeedActivity_.class);
                    intent.putExtra("notifId", String.valueOf(payload.getNotifId()));
                    intent.putExtra("notifType", payload.getTypePush());
                    intent.putExtra("textSubject", attributes[0]);
                    intent.putExtra("messageDetail", attributes[1]);
                    intent.putExtra("urlImage", attributes[2]);
                    break;
                case 6:
                case 10:
                case 11:
                    // The fund history screen opens without extras, so the attributes are not read
                    // for these types.
                    intent = new Intent(context, FundHistoryActivity_.class);
                    break;
                case 2:
                case 9:
                case 12:
                    intent = new Intent(context, ProcessedTransactionDetailActivity_.class);
                    intent.putExtra("notifId", String.valueOf(payload.getNotifId()));
                    // For types 2, 9 and 12, the first attribute is the order split id.
                    intent.putExtra("orderSplitId", attributes[0]);
                    break;
                default:
                    // Also covers types 13 and 0, as well as any unlisted type.
                    intent = new Intent(context, MainMenuNewActivity.class);
                    break;
            }
        }
        return intent;
    }
}
