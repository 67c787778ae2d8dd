package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.receiver.CustomerModeTimeUpReceiver;
import kudo.mobile.app.service.BillDocumentService_;
import kudo.mobile.app.service.firebasenotification.KudoFirebaseInstanceIdService;
import kudo.mobile.app.service.firebasenotification.KudoFirebaseMessagingService;
import kudo.mobile.app.service.firebasenotification.LeanplumFcmRegistrationService;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The onboarding part's services and receivers, each started the way the system starts it: a push
 * message, a tapped notification, the install referrer broadcast, the customer-mode alarm and the
 * push registration jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
  private static final String NEWS_PUSH = "{\"notif_id\":5,\"login\":false,\"notify\":true,"
      + "\"title\":\"Promo baru\",\"message\":\"Cashback pulsa 5%\",\"type_push\":1,"
      + "\"attributes\":[\"Promo pulsa akhir pekan\",\"<p>Cashback</p>\",\"\",\"42\"]}";

  private AppHost host;
  private Application app;

  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
    host.launch();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  private static void receive(String payload) {
    KudoFirebaseMessagingService service =
        Robolectric.buildService(KudoFirebaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("kudo@fcm.test")
        .addData("message", payload).build());
    AppHost.idle();
  }

  /** A news push shows a notification; tapping it opens the news item through the receiver. */
  @Test
  public void newsPushNotifiesAndOpensTheNews() throws Exception {
    receive(NEWS_PUSH);

    Notification notification = Shadows.shadowOf(
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
    assertNotNull("the push is shown", notification);
    assertEquals("Promo baru", Shadows.shadowOf(notification).getContentTitle().toString());

    notification.contentIntent.send();
    AppHost.idle();

    Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull("the tap opens a screen", opened);
    assertEquals(DetailNewsfeedActivity_.class.getName(), opened.getComponent().getClassName());
    assertEquals("Promo pulsa akhir pekan", opened.getStringExtra("textSubject"));
    assertEquals("42", opened.getStringExtra("promoId"));
  }

  /** An order's receipt is downloaded into the Downloads folder and the notification says so. */
  @Test
  public void billDocumentIsDownloadedAsPdf() throws Exception {
    // The public folders inside the external storage, as on a device (Robolectric keeps them apart
    // and gives each test new folders, while FileProvider keeps the roots it read first).
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    // The receipt's address on the app's service, which the runtime server setting points at the
    // stand-in.
    app.startService(new Intent(app, BillDocumentService_.class)
        .putExtra("file_download_url_extra_key", "https://app.local/bills/receipts/KD1002")
        .putExtra("file_download_vendor_extra_key", " PLN ")
        .putExtra("file_download_bil_ref_extra_key", "77"));
    Robolectric.buildService(BillDocumentService_.class, Shadows.shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    String done = app.getString(R.string.file_download_notif_result_success_text);
    for (int i = 0; i < 20 && !done.equals(String.valueOf(Shadows.shadowOf(
        Shadows.shadowOf(manager).getNotification(1000)).getContentTitle())); i++) {
      AppHost.idle();
    }
    assertEquals(done, String.valueOf(Shadows.shadowOf(
        Shadows.shadowOf(manager).getNotification(1000)).getContentTitle()));
    File[] files = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS), "BuktiTagihanApp").listFiles();
    assertEquals(1, files.length);
    assertTrue(files[0].getName(), files[0].getName().startsWith("PLN_77_"));
    assertTrue(new String(Files.readAllBytes(files[0].toPath()), "US-ASCII").contains("KD1002"));
  }

  /** A push whose expiry has passed is dropped. */
  @Test
  public void expiredPushIsNotShown() {
    receive(NEWS_PUSH.replace("\"type_push\":1,", "\"type_push\":1,\"expired\":\"2020-01-01 00:00:00\","));
    assertNull(Shadows.shadowOf(
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5));
  }

  @Test
  public void installReferrerIsKept() {
    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .setPackage(app.getPackageName())
        .putExtra("referrer", "utm_source=toko-sari"));
    AppHost.idle();
    assertEquals("utm_source=toko-sari", new AppPrefs(app).getInstallReferrer().get());
  }

  /** The customer-mode alarm ends the customer mode: the stored user mode goes back to 1. */
  @Test
  public void customerModeTimeUpRestoresTheAgentMode() {
    AppPrefs prefs = new AppPrefs(app);
    prefs.getUserMode().put(2);
    app.sendBroadcast(new Intent(app, CustomerModeTimeUpReceiver.class));
    AppHost.idle();
    assertEquals(1, (int) prefs.getUserMode().get());
  }

  /** A new push token schedules the Leanplum registration job (Android O and later). */
  @Test
  public void tokenRefreshSchedulesThePushRegistration() {
    Robolectric.buildService(KudoFirebaseInstanceIdService.class).create().get().onTokenRefresh();
    boolean scheduled = false;
    for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
        .getAllPendingJobs()) {
      scheduled |= job.getService().getClassName()
          .equals(LeanplumFcmRegistrationService.class.getName());
    }
    assertTrue(scheduled);
  }

  /** The registration job hands the work to Leanplum's registration service. */
  @Test
  public void registrationJobStartsLeanplumRegistration() {
    LeanplumFcmRegistrationService job =
        Robolectric.buildService(LeanplumFcmRegistrationService.class).create().get();
    assertEquals("the job ends at once", false, job.onStartJob(null));
    boolean started = false;
    for (Intent service = Shadows.shadowOf(app).getNextStartedService(); service != null;
        service = Shadows.shadowOf(app).getNextStartedService()) {
      started |= service.getComponent() != null && service.getComponent().getClassName()
          .endsWith("LeanplumPushRegistrationService");
    }
    assertTrue("Leanplum's registration service is started", started);
  }
}
