/*
 * Persists main-menu data through the KudoDatabaseHelper: Grab item tutorials are saved and read
 * back, and menu ticket items replace the ticket rows stored before.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.contract.TutorialView;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class MainMenuStorage implements TutorialView {

  private final KudoDatabaseHelper databaseHelper;

  public MainMenuStorage(final Context context) {
    databaseHelper = KudoDatabaseHelper.getInstance(context);
  }

  @Override
  public final void setTutorials(final List<GrabItemTutorial> items) {
    databaseHelper.saveGrabItemTutorials(items);
  }

  @Override
  public final void showMenuTickets(final List<MenuTicketItem> items) {
    try {
      databaseHelper.replaceMenuTicketItems(items);
    } catch (final SQLException exception) {
      // A failed replacement is only reported to CrashReporter and swallowed, so the caller sees a
      // normal return either way.
      CrashReporter.logError(exception);
    }
  }

  @Override
  public final List<GrabItemTutorial> getTutorials() {
    return databaseHelper.getGrabItemTutorials();
  }
}
