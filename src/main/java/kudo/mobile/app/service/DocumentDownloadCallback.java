/*
 * Handles the outcome of one download call for its DocumentDownloader. Every outcome first posts
 * TextFlagHolder(url, false) on the default EventBus. A successful body is passed to a
 * DocumentSaveTask on the background executor. Server errors and transport failures turn the
 * downloader's shared notification builder into a dismissible failure notice.
 */
package kudo.mobile.app.service;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.event.TextFlagHolder;
import kudo.mobile.app.rest.ResultCallback;

import okhttp3.ResponseBody;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Simple callback to define what action to be taken after retrieving document file response
 * via API call.
 */

final class DocumentDownloadCallback implements ResultCallback<ResponseBody> {

    /**
     * Package-private so that DocumentSaveTask can reach the target directory, the file name and
     * postResult through it.
     */
    final DocumentDownloader downloader;

    DocumentDownloadCallback(DocumentDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onSuccess(final ResponseBody response) {
        // The event is posted as soon as the network phase ends, before the file is written, so
        // listeners hear about it whether or not the save succeeds.
        EventBus.getDefault().post(new TextFlagHolder(downloader.url, false));
        DocumentSaveTask task = new DocumentSaveTask(this, "", "", response);
        // Copying the stream to disk is blocking I/O, so it is handed off to the background
        // executor instead of running in the callback.
        BackgroundExecutor.execute(task);
    }

    @Override
    public void onError(final int code, final String errorMessage) {
        EventBus.getDefault().post(new TextFlagHolder(downloader.url, false));
        downloader.notification.setContentTitle(downloader.context.getString(R.string.file_download_notif_result_fail_text));
        // The server's message fills both the expanded and the collapsed text. When it is empty,
        // only the title changes.
        if (!TextUtils.isEmpty(errorMessage)) {
            downloader.notification.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(errorMessage));
            downloader.notification.setContentText(errorMessage);
        }
        // Removing the progress bar, enabling auto-cancel and clearing ongoing let the user
        // dismiss the notice. showNotification re-posts it under the same id, replacing the
        // in-progress notification.
        downloader.stopProgress();
        downloader.notification.setAutoCancel(true);
        downloader.notification.setOngoing(false);
        downloader.showNotification();
    }

    @Override
    public void onFailure(final Throwable throwable) {
        EventBus.getDefault().post(new TextFlagHolder(downloader.url, false));
        // The throwable's detail is not shown; a generic localized message is used instead.
        String errorMessage = downloader.context.getString(R.string.generic_error_message);
        downloader.notification.setContentTitle(downloader.context.getString(R.string.file_download_notif_result_fail_text));
        if (!TextUtils.isEmpty(errorMessage)) {
            downloader.notification.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(errorMessage));
            downloader.notification.setContentText(errorMessage);
        }
        downloader.stopProgress();
        downloader.notification.setAutoCancel(true);
        downloader.notification.setOngoing(false);
        downloader.showNotification();
    }
}
