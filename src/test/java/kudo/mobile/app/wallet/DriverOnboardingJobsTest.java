package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationActivity;
import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListActivity;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailActivity;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingActivity;
import kudo.mobile.app.driveronboarding.form.olddap.OldInformationOnboardingActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The driver onboarding jobs: the completed registrations (the stand-in refuses a guest), the
 * success screen of a registration, and the old driver menu with its information page.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOnboardingJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    WalletTestSupport.pointModules("driver-onboarding");
  }

  @After
  public void stop() {
    host.stop();
  }

  @Test
  public void completedRegistrationsOfferARetryWhenTheStandInRefusesAGuest() {
    Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(),
        CompletedSubmissionListActivity.class));
    assertTrue(AppHost.find(list, "\"Pendaftaran Selesai\"").isShown());
    assertTrue(AppHost.find(list, "secondary_button").isShown());
    host.step("click:secondary_button");
    assertTrue(AppHost.find(list, "secondary_button").isShown());
  }

  @Test
  public void successScreenNamesTheRegisteredDriverAndCloses() {
    Activity success = host.open(new Intent(RuntimeEnvironment.getApplication(),
        DriverSuccessRegistrationActivity.class).putExtra("extra_full_name", "Budi Santoso"));
    assertEquals("Pendaftaran Budi Santoso sebagai pengemudi berhasil dikirim.",
        ((TextView) AppHost.find(success, "message_text")).getText().toString());
    AppHost.find(success, "\"Close\"").performClick();
    AppHost.idle();
    assertTrue(success.isFinishing());
  }

  @Test
  public void oldDriverMenuExplainsTheDataMaintenance() {
    Activity menu = host.open(new Intent(RuntimeEnvironment.getApplication(),
        OldDriverMenuOnboardingActivity.class));
    assertTrue(AppHost.find(menu, "\"Menu Pengemudi\"").isShown());
    assertTrue(AppHost.describe(menu).contains("pemeliharaan data"));
  }

  @Test
  public void oldInformationPageShowsTheSameNotice() {
    Activity info = host.open(new Intent(RuntimeEnvironment.getApplication(),
        OldInformationOnboardingActivity.class));
    assertTrue(AppHost.describe(info).contains("Daftar ulang"));
  }

  @Test
  public void completedRegistrationDetailShowsTheDriverAndOffersARetry() {
    CompletedSubmissionItem item = new Gson().fromJson("{\"serviceType\":\"GrabCar\","
        + "\"firstName\":\"Budi\",\"lastName\":\"Santoso\",\"submissionID\":\"S-12\","
        + "\"phoneNumber\":\"081298765432\",\"at\":\"2019-01-10\"}",
        CompletedSubmissionItem.class);
    Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(),
        CompletedSubmissionDetailActivity.class)
        .putExtra("extra_submission_item", Parcels.wrap(item)));
    String shown = AppHost.describe(detail);
    assertTrue(shown, shown.contains("Budi Santoso") && shown.contains("Tanggal 10 Jan 2019"));
    // The detail itself is behind sign-in: the stand-in refuses the guest and the screen offers
    // a retry.
    assertTrue(shown, shown.contains("Coba Lagi"));
  }
}
