/*
 * Decides whether a tutorial prompt may be shown, based on the last-shown times and disable flags
 * kept in AppPrefs. Each prompt type reads its own preferences. A prompt is shown only when it is
 * not disabled and was last shown at least three whole days ago.
 */
package kudo.mobile.app.util;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.prompt.PromptType;

public final class PromptPolicy {

  /**
   * A stored time of 0 means never shown. Days are counted with integer division, so 71 hours
   * gives 2 (false) and 72 hours gives 3 (true).
   */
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
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowFirstTutorial().get());
      showDisabled = appPrefs.getDisableShowFirstTutorial().get();
    } else if (prompt == PromptType.EQUITY_TUTORIAL) {
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowEquityTutorial().get());
      showDisabled = appPrefs.getDisableShowEquityTutorial().get();
    } else if (prompt == PromptType.ID_UPLOAD_TUTORIAL) {
      // The ID upload tutorial also passes the time check while it has been shown fewer than three
      // times.
      final int count = appPrefs.getIdUploadTutorialShowCount().get();
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowIdUploadTutorial().get())
          || count < 3;
      showDisabled = appPrefs.getDisableShowIdUploadTutorial().get();
    } else if (prompt == PromptType.ONBOARDING_TUTORIAL) {
      // This type has no disable flag, so only the time decides.
      olderThanThreeDays = isOlderThanThreeDays(appPrefs.getLastShowGrabOnboardingTutorial().get());
    } else {
      // Unknown prompt types are never shown.
      olderThanThreeDays = false;
    }
    return !showDisabled && olderThanThreeDays;
  }
}
