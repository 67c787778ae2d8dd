/*
 * Binds the filter dialog's views and starts it. onCreate reads paddingSize and registers this
 * fragment for view-change notices, and onCreateView supplies the dialog layout. onViewCreated
 * then triggers onViewChanged, which finds the title and back button, wires the back click and
 * calls showMainFilter. In that order, views and padding are set before the main screen is shown.
 */
package kudo.mobile.app.product.online;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

public final class ProductFilterFragmentBinder extends ProductFilterFragment implements HasViews, OnViewChangedListener {

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is in place only while super.onCreate runs, so the registration
    // below goes to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    Resources resources_ = getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    paddingSize = resources_.getDimensionPixelOffset(R.dimen.main_padding_small);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups return null before onCreateView and after onDestroyView.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's view is used if it gives one; otherwise dialog_product_filter is inflated
    // without being attached to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.dialog_product_filter, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so later lookups return null instead of reaching a destroyed view.
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = (TextView) hasViews.internalFindViewById(R.id.dialog_tv_title);
    backButton = (ImageView) hasViews.internalFindViewById(R.id.dialog_iv_back_btn);
    // The null check allows a layout that has no back button.
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProductFilterFragmentBinder.this.onBackClicked();
        }
      });
    }
    // Runs last, after titleView, which showMainFilter needs, has been bound.
    showMainFilter();
  }
}
