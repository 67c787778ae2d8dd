/*
 * Owns one download's notification and its final result. The constructor registers the
 * notification channel on Android O and later and prepares a builder. start() enqueues the call
 * with a DocumentDownloadCallback and a RetryCallback, then shows an indeterminate, ongoing
 * notification. Each later path (server error, failure, no network, timeout, save result) mutates
 * that same builder and re-posts it under the same id. postResult, called by the save task from a
 * background thread, moves its work to the main looper.
 */
package kudo.mobile.app.service;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.event.TextFlagHolder;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.NotificationIcons;

import okhttp3.ResponseBody;

/**
 * Downloads a document file and shows the download progress and result
 * in a notification.
 */
public class DocumentDownloader {

    private static final String TAG = "a";

    /**
     * These four fields are package-private because DocumentDownloadCallback and DocumentSaveTask
     * read them directly.
     */
    final String url;
    final File directory;
    final String fileName;
    final Context context;
    /**
     * Every update uses this id, so each new state replaces the previous notification instead of
     * adding another one.
     */
    private final int notificationId;
    private final RetryableCall<ResponseBody> call;
    private final ResultCallback<ResponseBody> downloadCallback;
    private final RetryCallback networkErrorHandler;

    /**
     * Mutable state shared by every result path. Each path sets a title, and possibly text and
     * style, before re-posting, so the last writer decides what is shown.
     */
    NotificationCompat.Builder notification;
    private NotificationManagerCompat notificationManager;

    /**
     * Constructor for {@code DocumentDownloader},
     * takes {@code RetryableCall} of type {@code okhttp3.ResponseBody} as parameter.
     */
    public DocumentDownloader(RetryableCall<ResponseBody> call, String url, File directory, Context context, int notificationId, String fileName) {
        // The callback only keeps the reference at this point. It reads url, the notification and
        // other fields later, when results arrive after start().
        this.downloadCallback = new DocumentDownloadCallback(this);

        // Neither branch runs the call again. The onRetry branch reports no internet access,
        // onCancel reports a connection timeout, and both finish the notification the same way the
        // other error paths do.
        this.networkErrorHandler = new RetryCallback() {
            @Override
            public void onRetry() {
                // url and context here are the captured constructor parameters. notification is
                // the field, which is assigned further down in the constructor but is only read
                // once the call reports back.
                EventBus.getDefault().post(new TextFlagHolder(url, false));
                String errorMessage = context.getString(R.string.no_internet_access);
                notification.setContentTitle(context.getString(R.string.file_download_notif_result_fail_text));
                if (!TextUtils.isEmpty(errorMessage)) {
                    notification.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(errorMessage));
                    notification.setContentText(errorMessage);
                }
                stopProgress();
                notification.setAutoCancel(true);
                notification.setOngoing(false);
                showNotification();
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new TextFlagHolder(url, false));
                String errorMessage = context.getString(R.string.connection_timeout_message);
                notification.setContentTitle(context.getString(R.string.file_download_notif_result_fail_text));
                if (!TextUtils.isEmpty(errorMessage)) {
                    notification.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(errorMessage));
                    notification.setContentText(errorMessage);
                }
                stopProgress();
                notification.setAutoCancel(true);
                notification.setOngoing(false);
                showNotification();
            }
        };

        this.directory = directory;
        this.call = call;
        this.url = url;
        this.context = context;
        this.notificationId = notificationId;
        this.fileName = fileName;

        NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "File Download Document";
            int importance = NotificationManager.IMPORTANCE_MIN;

            NotificationChannel notificationChannel = new NotificationChannel("file_download_document",
                    channelName, importance);

            nm.createNotificationChannel(notificationChannel);
        }

        notification = new NotificationCompat.Builder(this.context, "file_download_document");
        notification.setSmallIcon(NotificationIcons.getSmallIcon());
        notificationManager = NotificationManagerCompat.from(this.context);

    }

    /**
     * Enqueues the download call passed on construction
     * and shows an ongoing notification.
     */
    public void start() {
        // A null call does nothing: it neither enqueues nor shows a notification.
        if (call != null) {
            call.enqueue(downloadCallback, networkErrorHandler);
            notification.setContentTitle(context.getString(R.string.file_download_notif_title));
            // setProgress(0, 0, true) shows an indeterminate bar because the total size is not
            // known.
            notification.setProgress(0, 0, true);
            notification.setOngoing(true);
            showNotification();
        }
    }

    void stopProgress() {
        // With indeterminate set to false and max 0, the progress bar is removed from the
        // notification.
        notification.setProgress(0, 0, false);
    }

    void showNotification() {
        notificationManager.notify(notificationId, notification.build());
    }

    void postResult(final boolean success, final long bytes) {
        // The save task calls this from a background thread. Posting to the main looper keeps the
        // builder changes and the notify call on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    notification.setContentTitle(context.getString(R.string.file_download_notif_result_success_text));
                    notification.setContentText(context.getString(R.string.file_download_notif_result_success_action_text));
                    stopProgress();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    File file = new File(directory, fileName);
                    Uri uri;
                    if (DeviceInfo.isNougatOrLater()) {
                        uri = FileProvider.getUriForFile(context,
                                "kudo.mobile.app",
                                file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(uri, "application/pdf");
                    // The read grant lets the viewer open the content URI. NEW_TASK is needed
                    // because the activity is started from outside an activity context.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = context.getPackageManager();
                    // A tap action is attached only if some installed app can view PDFs. Otherwise
                    // the notification still reports success but has no content intent.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list.size() > 0) {
                        // Intent equality includes the data URI, so different files produce
                        // distinct PendingIntents even though request code 0 is shared.
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
                        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.setContentIntent(pIntent);
                    }
                    notification.setAutoCancel(true);
                    notification.setOngoing(false);
                    showNotification();
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // Registers the saved file in the system Downloads list with its byte length
                    // and makes it scannable. Passing false for showNotification stops the system
                    // from adding a second notification next to this one.
                    downloadManager.addCompletedDownload(fileName, "BuktiTagihanApp", true, "application/pdf", new File(directory, fileName).getAbsolutePath(), bytes, false);
                } else {
                    String errorMessage = context.getString(R.string.file_download_save_failure);
                    notification.setContentTitle(context.getString(R.string.file_download_notif_result_fail_text));
                    if (!TextUtils.isEmpty(errorMessage)) {
                        notification.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(errorMessage));
                        notification.setContentText(errorMessage);
                    }
                    stopProgress();
                    notification.setAutoCancel(true);
                    notification.setOngoing(false);
                    showNotification();
                }
            }
        });
    }
}
