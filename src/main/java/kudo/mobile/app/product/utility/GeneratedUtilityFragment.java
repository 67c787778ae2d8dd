/*
 * Subclass of UtilityFragment that fills in its title argument and view fields through the
 * AndroidAnnotations view-change mechanism. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself, reads selectedTitle into title and then restores the
 * previous notifier. onCreateView keeps the root view, inflating fragment_promo_choose when the
 * superclass returns none. onViewCreated then fires the notifier, which calls onViewChanged to
 * look up the views and run setUp. The nested builder creates instances and attaches the argument
 * bundle it has filled.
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

public final  class GeneratedUtilityFragment extends UtilityFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root view searched by internalFindViewById; it is null before onCreateView and after
   * onDestroyView, so lookups made then return null.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for the length of onCreate, so registerOnViewChangedListener
    // attaches this fragment to its own notifier rather than to whichever one was current; the old
    // one is put back at the end.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read before super.onCreate, so title is already set when the base class runs.
    init_(savedInstanceState);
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
      contentView_ = inflater.inflate(R.layout.fragment_promo_choose, container, false);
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
    // Fires onViewChanged on this fragment; it has to come after onCreateView because every lookup
    // goes through contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("selectedTitle")) {
        title = args.getString("selectedTitle");
      }
    }
  }

  public static UtilityFragmentBuilder builder() {
    return new UtilityFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id not present in the inflated layout leaves its field null.
    recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
    titleView = hasViews.internalFindViewById(R.id.title);
    priceView = hasViews.internalFindViewById(R.id.price_layout);
    priceText = hasViews.internalFindViewById(R.id.price_text);
    progressView = hasViews.internalFindViewById(R.id.progress_layout);
    View view = hasViews.internalFindViewById(R.id.error_retry);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          retry();
        }
      });
    }
    // setUp runs last because it uses recyclerView and titleView, which are assigned above.
    setUp();
  }

  public static final class UtilityFragmentBuilder extends FragmentBuilder<UtilityFragmentBuilder, UtilityFragment> {
    @Override
    public UtilityFragment build() {
      return create();
    }

    public UtilityFragment create() {
      GeneratedUtilityFragment fragment_ = new GeneratedUtilityFragment();
      // args holds whatever withSelectedTitle stored, and init_ reads it back under the same
      // selectedTitle key.
      fragment_.setArguments(args);
      return fragment_;
    }

    public UtilityFragmentBuilder withSelectedTitle(String selectedTitle) {
      args.putString("selectedTitle", selectedTitle);
      return this;
    }
  }
}
