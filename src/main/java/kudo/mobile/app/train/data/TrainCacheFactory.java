/*
 * Dagger factory that builds a new TrainCache on every get, taking a SQLiteOpenHelper from the
 * provider each time; instances come only through the static create method.
 */
package kudo.mobile.app.train.data;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainCacheFactory implements Factory<TrainCache> {
  private final Provider<SQLiteOpenHelper> dbHelperProvider;

  private TrainCacheFactory(Provider<SQLiteOpenHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public TrainCache get() {
    return new TrainCache(dbHelperProvider.get());
  }

  public static TrainCacheFactory create(Provider<SQLiteOpenHelper> dbHelperProvider) {
    return new TrainCacheFactory(dbHelperProvider);
  }
}
