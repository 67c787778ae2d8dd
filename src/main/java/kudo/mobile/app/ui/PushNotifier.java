/*
 * Builds and posts a system notification from a PushPayload, optionally with a large picture
 * downloaded from the payload's image URL. showNotification assembles the notification with sound,
 * high priority and auto-cancel, attaches a broadcast PendingIntent that carries the wrapped
 * payload to PushNotificationReceiver, and posts it under the payload's notification id.
 * loadBitmap performs the blocking download and returns null on any I/O failure.
 */
package kudo.mobile.app.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import org.parceler.Parcels;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.newsfeed.PushPayload;
import kudo.mobile.app.receiver.PushNotificationReceiver;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.NotificationIcons;

public final class PushNotifier {

    private NotificationCompat.Builder notificationBuilder;
    private Context context;
    private NotificationManager notificationManager;

    public PushNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void showNotification(final PushPayload payload) {
        // A payload is shown only when its login flag equals AccountUtils.isTypeOne(); payloads
        // that do not match are dropped without notice.
        if (payload.isLogin() == AccountUtils.isTypeOne()) {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(payload.getMessage()));
            notificationBuilder.setSmallIcon(NotificationIcons.getSmallIcon());
            notificationBuilder.setColor(context.getResources().getColor(R.color.primary));
            notificationBuilder.setContentTitle(payload.getTitle());
            notificationBuilder.setContentText(payload.getMessage());
            notificationBuilder.setTicker(payload.getTitle());
            notificationBuilder.setSound(sound);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setVibrate(new long[0]);
            }
            // The picture style replaces the big-text style set earlier; if the download fails,
            // bigPicture receives null.
            if (!TextUtils.isEmpty(payload.getImage())) {
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(loadBitmap(payload.getImage()))
                    .setSummaryText(payload.getMessage()));
            } else {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(payload.getMessage()));
            }
            final Intent intent = new Intent(context, PushNotificationReceiver.class);
            intent.putExtra("EXTRA_PAYLOAD", Parcels.wrap(payload));
            intent.setAction("kudo.mobile.app.receiver.NOTIFIER");
            // Using notifId as the request code with FLAG_CANCEL_CURRENT keeps one pending intent
            // per notification id and replaces its extras when the same id is posted again.
            PendingIntent contentIntent = PendingIntent
                .getBroadcast(context, payload.getNotifId(), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            // Posting with an id that is already shown replaces that notification instead of
            // adding another.
            notificationManager.notify(payload.getNotifId(), notificationBuilder.build());
        }
    }

    private static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;

        try {
            final URL u = new URL(url);

            try {
                // Rebuilding through the multi-argument URI constructor quotes illegal characters
                // such as spaces, and toASCIIString encodes non-ASCII ones, e.g. a space in the
                // path becomes %20.
                final URI uri = new URI(
                    u.getProtocol(),
                    u.getUserInfo(),
                    u.getHost(),
                    u.getPort(),
                    u.getPath(),
                    u.getQuery(),
                    u.getRef());

                url = uri.toASCIIString();
            } catch (final URISyntaxException e) {
                // fall back to the url as given
            }

            // The connection is wrapped by Firebase Performance so that the request is measured.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null is returned
            // unchanged.
            bitmap = BitmapFactory.decodeStream(input);
        } catch (final IOException e) {
            // NOP
        } finally {
            // The stream and the connection are released whether decoding succeeded or failed.
            if (input != null) {
                try {
                    input.close();
                } catch (final IOException e) {
                    // NOP
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;
    }

}
