/*
 * Stores pulsa input suggestions through the KudoDatabaseHelper. getSuggestions reads every row
 * through the ORMLite DAO, removeSuggestion passes the suggestion to savePulsaSuggestion, and
 * addSuggestion deletes the rows whose phone_number column matches the suggestion's customer phone
 * number.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.airtime.data.PulsaSuggestionHolder;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;

public final class PulsaSuggestionRepository implements PulsaSuggestionHolder {

  private final KudoDatabaseHelper databaseHelper;

  /**
   * Package-private, so only code in this package, such as PulsaSuggestionRepositoryFactory, can
   * construct it.
   */
  PulsaSuggestionRepository(final Context context) {
    databaseHelper = KudoDatabaseHelper.getInstance(context);
  }

  @Override
  public final void removeSuggestion(final PulsaInputSuggestion suggestion) {
    databaseHelper.savePulsaSuggestion(suggestion);
  }

  @Override
  public final List<PulsaInputSuggestion> getSuggestions() {
    final RuntimeExceptionDao<PulsaInputSuggestion, ?> dao =
        databaseHelper.getRuntimeExceptionDao(PulsaInputSuggestion.class);
    return dao.queryForAll();
  }

  @Override
  public final void addSuggestion(final PulsaInputSuggestion suggestion) {
    try {
      final DeleteBuilder builder =
          databaseHelper.getRuntimeExceptionDao(PulsaInputSuggestion.class).deleteBuilder();
      // Matching is exact equality on phone_number, so every row holding that number is deleted,
      // not just one.
      builder.where().eq("phone_number", suggestion.getCustomerPhoneNumber());
      builder.delete();
    } catch (final SQLException e) {
      // A failed delete is printed and swallowed; the caller returns normally.
      e.printStackTrace();
    }
  }
}
