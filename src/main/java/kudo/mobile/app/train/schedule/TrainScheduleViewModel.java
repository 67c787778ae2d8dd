/*
 * Holds the current ScheduleFilter and exposes schedules that follow it. Each distinct filter set
 * through setScheduleFilter makes switchMap call the mapper for a new schedule LiveData.
 */
package kudo.mobile.app.train.schedule;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.domain.TrainScheduleLiveDataMapper;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.util.ObjectUtils;

public class TrainScheduleViewModel extends BaseViewModel {

  private final MutableLiveData<ScheduleFilter> scheduleFilter = new MutableLiveData<>();
  private LiveData<Resource<TrainScheduleDepatureAndReturn>> schedules;

  TrainScheduleViewModel(TrainScheduleLiveDataMapper mapper) {
    // For every new filter value, switchMap moves to the LiveData that mapper.getSchedules returns
    // and stops following the previous one, so only results for the latest filter come through.
    schedules = Transformations.switchMap(scheduleFilter, mapper::getSchedules);
  }

  public final void setScheduleFilter(ScheduleFilter filter) {
    // A filter equal to the current one returns early and never reaches scheduleFilter.setValue.
    if (ObjectUtils.areEqual(filter, scheduleFilter.getValue())) {
      return;
    }
    scheduleFilter.setValue(filter);
  }

  public final LiveData<Resource<TrainScheduleDepatureAndReturn>> getSchedules() {
    return schedules;
  }
}
