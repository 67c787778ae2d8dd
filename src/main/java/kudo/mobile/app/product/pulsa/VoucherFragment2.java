/*
 * VoucherFragment subclass that reads the "voucherType" argument, supplies the root view and fills
 * the fragment's view fields once that view exists. onCreate registers the fragment as a listener
 * on its own notifier before the superclass runs. After onViewCreated, that notifier calls
 * onViewChanged, which finds each field through internalFindViewById on the stored root view and
 * then calls setupViews. Instances come from VoucherFragmentBuilder, which puts the type into the
 * arguments bundle.
 */
package kudo.mobile.app.product.pulsa;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherFragment2 extends VoucherFragment implements HasViews, OnViewChangedListener {

  /**
   * Holds the view tree that internalFindViewById searches. It is set in onCreateView and cleared
   * in onDestroyView.
   */
  private View rootView4;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static VoucherFragmentBuilder builder() {
    return new VoucherFragmentBuilder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is swapped in only around init_ and super.onCreate, so the
    // registration in init_ lands on it. The previous notifier is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle args_ = getArguments();
    // If there are no arguments or the key is missing, productType keeps whatever value the
    // superclass gave it.
    if (args_!= null) {
      if (args_.containsKey("voucherType")) {
        productType = args_.getInt("voucherType");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view is used if it returns one. Otherwise fragment_voucher is inflated
    // without attaching it to the container.
    rootView4 = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView4 == null) {
      rootView4 = inflater.inflate(PulsaResources.LayoutIds.fragment_voucher, container, false);
    }
    return rootView4;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root makes later lookups return null instead of searching a view that is
    // already gone.
    rootView4 = null;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The notify comes after the superclass call, so onViewChanged, and through it setupViews,
    // sees the view built by onCreateView.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no tree, so every lookup in
    // onViewChanged yields null.
    if (rootView4 == null) {
      return null;
    }
    return (T) rootView4.findViewById(id);
  }

  /**
   * Builds a {@link VoucherFragment2} with its "voucherType" argument.
   */
  public static final class VoucherFragmentBuilder extends FragmentBuilder<VoucherFragmentBuilder, VoucherFragment> {

    @Override
    public VoucherFragment build() {
      // build always creates VoucherFragment2, even though its declared return type is
      // VoucherFragment. Callers therefore get the argument reading and view binding above.
      VoucherFragment2 fragment_ = new VoucherFragment2();
      fragment_.setArguments(args);
      return fragment_;
    }

    public VoucherFragmentBuilder withVoucherType(int voucherType) {
      args.putInt("voucherType", voucherType);
      return this;
    }

  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rootView = hasViews.internalFindViewById(PulsaResources.ViewIds.root_view);
    titleView = ((android.widget.TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.title_text));
    descriptionView = ((android.widget.TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.description_text));
    iconView = ((android.widget.ImageView) hasViews.internalFindViewById(PulsaResources.ViewIds.icon_image));
    loadingView = hasViews.internalFindViewById(PulsaResources.ViewIds.loading_view);
    voucherListView = ((RecyclerView) hasViews.internalFindViewById(PulsaResources.ViewIds.voucher_list));
    detailView = hasViews.internalFindViewById(PulsaResources.ViewIds.detail_view);
    selectButton = ((android.widget.TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.select_button));
    commissionView = ((TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.commission_text));
    nameView = ((TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.name_text));
    priceView = ((TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.price_text));
    descView = ((TextView) hasViews.internalFindViewById(PulsaResources.ViewIds.desc_text));
    // setupViews runs only after every view field above has been assigned.
    setupViews();
  }

}
