/*
 * Base binding that declares the bindable view model field that TrainScheduleBinding sets; it
 * passes 0 as its count of observed local fields.
 */
package kudo.mobile.app.train.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.train.schedule.TrainScheduleViewModel;

public abstract class TrainScheduleBindingBase extends ViewDataBinding {

    @Bindable
    protected TrainScheduleViewModel viewModel;

    protected TrainScheduleBindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

    }
}
