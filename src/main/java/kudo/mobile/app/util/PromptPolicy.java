package kudo.mobile.app.util;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.prompt.PromptType;

public final class PromptPolicy {

  private static boolean isOlderThanThreeDays(long elapsedTime) {
    if (elapsedTime == 0) {
      return true;
    }

    Calendar now = Calendar.getInstance(Locale.getDefault());
    long elapsed = (now.getTimeInMillis() - elapsedTime) / DateUtils.DAY_IN_MILLIS;
    final long maxProductDateDays = 3;
    return elapsed >= maxProductDateDays;
  }

  public static boolean shouldShowPrompt(AppPrefs appPrefs, int prompt) {
    boolean olderThanThreeDays;
    boolean showDisabled = false;
    if (prompt == PromptType.FIRST_TUTORIAL) {
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowFirstTutorial().b());
      showDisabled = appPrefs.getDisableShowFirstTutorial().b();
    } else if (prompt == PromptType.EQUITY_TUTORIAL) {
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowEquityTutorial().b());
      showDisabled = appPrefs.getDisableShowEquityTutorial().b();
    } else if (prompt == PromptType.ID_UPLOAD_TUTORIAL) {
      final int count = appPrefs.getIdUploadTutorialShowCount().b();
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowIdUploadTutorial().b())
          || count < 3;
      showDisabled = appPrefs.getDisableShowIdUploadTutorial().b();
    } else if (prompt == PromptType.ONBOARDING_TUTORIAL) {
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowOnboardingTutorial().b());
    } else {
      olderThanThreeDays = false;
    }
    return !showDisabled && olderThanThreeDays;
  }
}
