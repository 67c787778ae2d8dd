/*
 * Subclass of UtilityListDialog that binds its view fields through an OnViewChangedNotifier.
 * onCreate registers the dialog with its own notifier only while super.onCreate runs. onCreateView
 * keeps the root view, inflating layout_dialog_list when the superclass supplies none.
 * onViewCreated fires the notifier, so onViewChanged can assign the title, header and list fields
 * and then call setupViews. Unlike the utility fragment it reads no arguments itself; the builder
 * only attaches the bundle, which setupViews reads later.
 */
package kudo.mobile.app.product.utility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedUtilityListDialog extends UtilityListDialog
    implements HasViews, OnViewChangedListener {

  /**
   * Set to null in onDestroyView, so internalFindViewById returns null whenever no view is
   * attached.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved here and restored after super.onCreate, so this dialog's
    // registration stays tied to its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.layout_dialog_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static UtilityListDialogBuilder builder() {
    return new UtilityListDialogBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.dialog_title);
    headerView = hasViews.internalFindViewById(R.id.dialog_header);
    listView = hasViews.internalFindViewById(R.id.list_view);
    // setupViews uses titleView, headerView and listView, so it can only run after all three are
    // assigned.
    setupViews();
  }

  public static final class UtilityListDialogBuilder extends FragmentBuilder<UtilityListDialogBuilder, UtilityListDialog> {
    @Override
    public UtilityListDialog build() {
      return create();
    }

    public UtilityListDialog create() {
      GeneratedUtilityListDialog fragment_ = new GeneratedUtilityListDialog();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
