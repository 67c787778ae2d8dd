/*
 * Base binding for the long-form submission screen. It exposes a submit button, a resizable image,
 * a circular avatar, a progress bar, a list and a nested scroll view. It holds three bindable
 * variables: the submission detail, a Resource item and a LongFormMenuViewModel. Setters for the
 * first two are left to subclasses.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.ResizableImageView;
import kudo.mobile.sdk.dss.entity.ongoing.SubmissionDetail;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuViewModel;

public abstract class LongFormBinding extends ViewDataBinding {
  public final KudoButton submitButton;
  public final ResizableImageView image;
  public final CircleImageView avatar;
  public final ProgressBar progressBar;
  public final RecyclerView list;
  public final NestedScrollView scrollView;
  @Bindable
  protected SubmissionDetail submission;
  @Bindable
  protected Resource itemData;
  @Bindable
  protected LongFormMenuViewModel viewModel;
  
  protected LongFormBinding(final DataBindingComponent bindingComponent, final View root, final KudoButton submitButton, final ResizableImageView image, final CircleImageView avatar, final ProgressBar progressBar, final RecyclerView list, final NestedScrollView scrollView) {
    super(bindingComponent, root, 0);
    this.submitButton = submitButton;
    this.image = image;
    this.avatar = avatar;
    this.progressBar = progressBar;
    this.list = list;
    this.scrollView = scrollView;
  }
  
  public abstract void setSubmission(final SubmissionDetail p0);
  
  public abstract void setItemData(final Resource p0);
}
