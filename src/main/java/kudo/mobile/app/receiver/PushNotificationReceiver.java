/*
 * Acts only on the "kudo.mobile.app.receiver.NOTIFIER" action. It unwraps the Parceler-wrapped
 * PushPayload from the "EXTRA_PAYLOAD" extra, builds the target intent with PushIntentFactory and
 * starts it. Nothing happens when the action differs or no payload is present.
 */
package kudo.mobile.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import kudo.mobile.app.entity.newsfeed.PushPayload;
import kudo.mobile.app.service.PushIntentFactory;

import org.parceler.Parcels;

public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("kudo.mobile.app.receiver.NOTIFIER")) {
            Parcelable payloadParcel = intent.getExtras().getParcelable("EXTRA_PAYLOAD");
            if (payloadParcel != null) {
                PushPayload payload = Parcels.unwrap(payloadParcel);
                intent.getExtras().remove("EXTRA_PAYLOAD");
                Intent newIntent = new PushIntentFactory(context, payload).createIntent();
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an Activity.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(newIntent);
            }
        }
    }
}
