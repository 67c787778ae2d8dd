/*
 * Binds SQLiteOpenHelper to a KudoDatabaseHelper built from the provided Context. Every get() call
 * builds a separate helper object, so sharing one helper across injection sites depends on the
 * caller reusing the result.
 */
package kudo.mobile.app.di;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class KudoDatabaseHelperFactory implements Factory<SQLiteOpenHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private KudoDatabaseHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    return Preconditions.checkNotNull(new KudoDatabaseHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KudoDatabaseHelperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new KudoDatabaseHelperFactory(module, contextProvider);
  }
}
