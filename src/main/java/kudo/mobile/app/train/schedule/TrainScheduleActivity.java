/*
 * Screen that reads a ScheduleFilter from its launch intent, hands it to TrainScheduleViewModel
 * and reports each schedule Resource state as a message. The observer is attached before the
 * filter is set, so results of the load that the filter triggers are delivered to handleResource.
 */
package kudo.mobile.app.train.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.train.BindingIds;
import kudo.mobile.app.train.ResourceIds;
import kudo.mobile.app.train.databinding.TrainScheduleBindingBase;
import kudo.mobile.app.train.entity.ScheduleFilter;

import org.parceler.Parcels;

public class TrainScheduleActivity
    extends KudoBaseActivity<TrainScheduleBindingBase, TrainScheduleViewModel> {

  @Override
  public final int getBindingVariable() {
    return BindingIds.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return ResourceIds.Layout2.train_schedule;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // register to live data schedule
    getViewModel().getSchedules().observe(this, this::handleResource);

    Intent intent = getIntent();
    // The filter arrives as a Parceler-wrapped Parcelable under the "scheduleFilter" extra and is
    // unwrapped back to a ScheduleFilter here.
    Parcelable data = intent.getParcelableExtra("scheduleFilter");
    ScheduleFilter scheduleFilter = (ScheduleFilter) Parcels.unwrap(data);

    // apply filter
    getViewModel().setScheduleFilter(scheduleFilter);
  }

  /**
   * Shows a text message for LOADING and SUCCESS and an error built from resource.code for ERROR;
   * any other status shows nothing.
   */
  private void handleResource(Resource<?> resource) {
    switch (resource.status) {
      case LOADING:
        showMessage("Loading...");
        break;
      case SUCCESS:
        showMessage("Success!!!");
        break;
      case ERROR:
        showErrorMessage(resource.code);
        break;
      default:
        break;
    }
  }
}
