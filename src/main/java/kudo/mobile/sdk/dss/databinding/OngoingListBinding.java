/*
 * Keeps the views of the ongoing submission list screen, plus the view model bound to it, as a
 * base that a concrete binding extends. The constructor receives each view already found in the
 * layout and stores it in a final field, so callers reach the views through fields rather than by
 * id lookup. The view model field is null until a subclass sets it, and this class only reads it
 * through getViewModel.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListViewModel;

/**
 * Base binding for the ongoing submission list: the list, the empty state (image, title and
 * subtitle in one container), the retry button shown on error and the close button.
 */
public abstract class OngoingListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final KudoButton closeButton;
  @NonNull
  public final KudoButton errorView;
  @NonNull
  public final ImageView emptyImage;
  @NonNull
  public final RelativeLayout emptyView;
  @NonNull
  public final RecyclerView submissionList;
  @NonNull
  public final KudoTextView emptyTitle;
  @NonNull
  public final KudoTextView emptySubtitle;

  // variables
  @Nullable
  protected OngoingSubmissionListViewModel viewModel;

  protected OngoingListBinding(DataBindingComponent bindingComponent, View root,
      KudoButton closeButton, KudoButton errorView, ImageView emptyImage, RelativeLayout emptyView,
      RecyclerView submissionList, KudoTextView emptyTitle, KudoTextView emptySubtitle) {
    // The third argument, 0, tells ViewDataBinding that this binding tracks no observable fields
    // locally.
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.errorView = errorView;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.submissionList = submissionList;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
  }

  /**
   * Returns null until a subclass has stored a view model.
   */
  @Nullable
  public OngoingSubmissionListViewModel getViewModel() {
    return viewModel;
  }
}
