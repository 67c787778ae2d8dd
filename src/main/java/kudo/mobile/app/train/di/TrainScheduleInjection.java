/*
 * Declares the Dagger Android subcomponent, and its builder, that inject members into
 * TrainScheduleActivity.
 */
package kudo.mobile.app.train.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.train.schedule.TrainScheduleActivity;

public abstract class TrainScheduleInjection {

    public interface TrainScheduleSubcomponent extends AndroidInjector<TrainScheduleActivity> {

        abstract class Builder extends AndroidInjector.Builder<TrainScheduleActivity>{

        }

    }
}
