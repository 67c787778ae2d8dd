/*
 * Copies a downloaded response body into the downloader's directory under its file name, counting
 * the bytes written. It then reports through postResult: success with the byte count, or failure
 * with 0 after an IOException. try-with-resources closes both streams on either path.
 */
package kudo.mobile.app.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that saves downloaded document {@code ResponseBody}
 * into a {@code java.io.File},
 * and then register the download event to {@code android.app.DownloadManager}.
 */

final class DocumentSaveTask extends BackgroundExecutor.Task {

    /**
     * A response body stream can only be read once, so each task consumes exactly one body.
     */
    final ResponseBody body;
    final DocumentDownloadCallback callback;

    DocumentSaveTask(DocumentDownloadCallback callback, String id, String serial, ResponseBody body) {
        // A delay of 0 makes the executor run the task as soon as it can.
        super(id, 0, serial);
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void execute() {
        final DocumentDownloader documentDownloader = callback.downloader;
        try (InputStream inputStream = body.byteStream();
             OutputStream outputStream = new FileOutputStream(new File(documentDownloader.directory, documentDownloader.fileName))) {
            byte[] buffer = new byte[4096];
            // A long count stays correct past 2 GB, where an int would overflow. For example,
            // reads of 4096, 4096 and 1808 bytes give len 10000.
            long len = 0;
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
                len += count;
            }
            // The output is flushed before success is reported, so the registered file length
            // matches the bytes on disk.
            outputStream.flush();
            documentDownloader.postResult(true, len);
        } catch (IOException e) {
            // Any read, write or open error ends up here. The notification then shows the
            // save-failure message.
            documentDownloader.postResult(false, 0);
        }
    }
}
