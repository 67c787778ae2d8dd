/*
 * Starts a PDF download for each start intent that carries a non-empty URL extra. It picks the
 * download folder once, asks the user API for the file, and hands the call, folder, a new
 * notification id and a timestamped file name to a DocumentDownloader, which does the rest.
 * Configuration changes, low memory and task removal each arm a one-shot alarm that starts the
 * service again, on API 19 only.
 */
package kudo.mobile.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.ResponseBody;

public class BillDocumentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without extras is ignored, and so is an empty URL; in both cases
        // the service simply returns START_NOT_STICKY.
        if (intent != null && intent.getExtras() != null) {
            String url = intent.getStringExtra("file_download_url_extra_key");
            String vendor = intent.getStringExtra("file_download_vendor_extra_key");
            String billRef = intent.getStringExtra("file_download_bil_ref_extra_key");
            if (!TextUtils.isEmpty(url)) {
                // The folder is resolved once per service instance and reused for later intents.
                // It uses the public Downloads directory when one is available and the app's
                // internal files directory otherwise.
                if (downloadDir == null) {
                    File root = null;
                    if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) != null) {
                        root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    } else {
                        root = this.getFilesDir();
                    }
                    downloadDir = new File(root, "BuktiTagihanApp");
                    downloadDir.mkdirs();
                }

                final RetryableCall<ResponseBody> call = application.getUserApi().downloadFile(url);
                final File dir = downloadDir;
                // The id is read and then incremented, so the first download uses 1000, the next
                // 1001, and so on. Downloads running at the same time therefore keep separate
                // notifications.
                final int id  = nextNotificationId;
                nextNotificationId++;
                // For example, vendor " shop " and reference "42" give "shop_42_<current
                // millis>.pdf". The timestamp keeps repeated downloads of the same bill from
                // overwriting each other.
                String fileName = vendor.trim() + "_" + billRef.trim() + "_" + Calendar.getInstance().getTimeInMillis() + ".pdf";
                new DocumentDownloader(call, url, dir, this, id, fileName).start();
            }
        }

        // If the process is killed, the system does not recreate the service to redeliver this
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private File downloadDir;

    private int nextNotificationId = 1000;

    AppPrefs prefs;

    KudoMobileApplication application;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        scheduleRestart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        scheduleRestart();
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        scheduleRestart();
    }

    private void scheduleRestart() {
        if (Build.VERSION.SDK_INT != 19) {
            return; // restart is only scheduled on API 19
        }

        // getClass() is the runtime class, so the alarm restarts the generated subclass and its
        // field injection runs again.
        Intent restartServiceIntent = new Intent(getApplicationContext(), getClass());
        restartServiceIntent.setPackage(getPackageName());

        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires 1000 ms from now without waking the device. FLAG_ONE_SHOT lets
        // the PendingIntent be used only once.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);
    }
}
