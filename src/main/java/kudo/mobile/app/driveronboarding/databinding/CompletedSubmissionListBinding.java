/*
 * Holds the views of the completed-submission list screen: two buttons, an empty-state image, a
 * container, the submission RecyclerView, a title and a subtitle. The view model is kept as a
 * bindable field, but no binding expression reads it, so callers fill the list and texts through
 * the public fields.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CompletedSubmissionListBinding extends ViewDataBinding {

  @Bindable
  protected CompletedSubmissionListViewModel viewModel;

  public final KudoButton primaryButton;

  public final KudoButton secondaryButton;

  public final ImageView emptyImage;

  public final RelativeLayout container;

  public final RecyclerView submissionList;

  public final KudoTextView titleText;

  public final KudoTextView subtitleText;

  protected CompletedSubmissionListBinding(DataBindingComponent bindingComponent, View root,
      KudoButton primaryButton, KudoButton secondaryButton, ImageView emptyImage,
      RelativeLayout container, RecyclerView submissionList, KudoTextView titleText,
      KudoTextView subtitleText) {
    // The 0 means no observable fields are watched, so property changes on the view model never
    // trigger rebinds.
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emptyImage = emptyImage;
    this.container = container;
    this.submissionList = submissionList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
