/*
 * Keeps the latest token and schedule result in memory. TrainRepository writes them through the
 * setters and reads the package-private fields directly. Both fields stay null until a result is
 * saved.
 */
package kudo.mobile.app.train.data;

import android.database.sqlite.SQLiteOpenHelper;

import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.entity.TrainToken;

final class TrainCache {

    private final SQLiteOpenHelper dbHelper;
    TrainToken token;
    TrainScheduleDepatureAndReturn schedules;

    TrainCache(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    final void setToken(TrainToken token) {
        this.token = token;
    }

    final void setSchedules(TrainScheduleDepatureAndReturn schedules) {
        this.schedules = schedules;
    }
}
