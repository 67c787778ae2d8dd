/*
 * Subclass that supplies the fragment's arguments, inflates its layout and binds its views.
 * onCreate reads the two parcel arguments and registers for view-change events. onCreateView falls
 * back to inflating the detail layout, and onViewCreated fires onViewChanged, which looks up every
 * view, attaches the expand and cancel handlers and then calls bindTopUpDetail. FragmentBuilder_
 * stores arguments under the same keys onCreate reads. contentView_ holds the inflated view only
 * between onCreateView and onDestroyView.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.DoubleUtils;

public final class NearbyOutletBalanceTopUpDetailFragment_ extends NearbyOutletBalanceTopUpDetailFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private View contentView_;

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
      new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Registration happens while this fragment's notifier is installed, so onViewChanged is tied
    // to it; the previous notifier is restored after the parent onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    Bundle args = getArguments();
    // Missing arguments or keys leave the parcel fields null.
    if (args != null) {
      if (args.containsKey("topUpExtra")) {
        topUpExtra = args.getParcelable("topUpExtra");
      }
      if (args.containsKey("bankLinkExtra")) {
        bankLinkExtra = args.getParcelable("bankLinkExtra");
      }
    }
    // Set before super.onCreate runs.
    app = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no layout, so lookups return null
    // instead of throwing.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view from the parent class wins, and the detail layout is inflated only when the parent
    // returns null; it is not attached to the container, because the fragment manager attaches it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ =
          inflater.inflate(R.layout.fragment_nearby_outlet_balance_topup_detail2, container, false);
    }
    return contentView_;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference lets the old view hierarchy be freed and makes later lookups return
    // null.
    contentView_ = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewChanged runs from here, so the view bindings and bindTopUpDetail happen only after the
    // view exists.
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static NearbyOutletBalanceTopUpDetailFragment_.FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  // binds the views once the layout is available
  @Override public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    // An id missing from the layout yields null and the cast still passes, so a missing view fails
    // only when it is used.
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.nearby_outlet_topup_detail_progress_bar);
    rootView = (RelativeLayout) hasViews.internalFindViewById(R.id.root_view_rl);
    detailRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.nearby_outlet_topup_detail_rv);
    iconRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_topup_detail_icon);
    expiryTimeText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expiry_time);
    codeTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_code_title);
    paymentCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_payment_code);
    totalTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_total_title);
    totalAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_total_amount);
    expandedAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_amount);
    expandedAdminAmountText =
        (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_admin_amount);
    expandedTotalAmountText =
        (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_total_amount);
    titleText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_title);
    billText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_tagihan);
    feeText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_biaya);
    totalText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_total);
    howToText = (TextView) hasViews.internalFindViewById(R.id.tv_topup_detail_howto);
    downArrow = (ImageView) hasViews.internalFindViewById(R.id.iv_topup_detail_down_arrow);
    expandedDetail = (LinearLayout) hasViews.internalFindViewById(R.id.ll_topup_detail_expanded_detail);
    cancelLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_topup_detail_cancel);
    View view_ll_topup_detail_payment_clickable =
        hasViews.internalFindViewById(R.id.ll_topup_detail_payment_clickable);
    View view_tv_topup_detail_cancel = hasViews.internalFindViewById(R.id.tv_topup_detail_cancel);

    // Each click handler is attached only when its view exists in the layout.
    if (view_ll_topup_detail_payment_clickable != null) {
      view_ll_topup_detail_payment_clickable.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // flips the arrow and toggles the expanded payment detail
          NearbyOutletBalanceTopUpDetailFragment fragment = NearbyOutletBalanceTopUpDetailFragment_.this;
          // The rotation test compares floats approximately: a rotation near 0 becomes 180,
          // anything else becomes 0. So the first tap sets 180 and the next tap sets 0 again, in
          // step with the breakdown's visibility.
          fragment.downArrow.setRotation(
              DoubleUtils.almostEqual(fragment.downArrow.getRotation(), 0.0) ? 180.0F : 0.0F);
          fragment.expandedDetail.setVisibility(
              fragment.expandedDetail.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
      });
    }
    if (view_tv_topup_detail_cancel != null) {
      view_tv_topup_detail_cancel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          NearbyOutletBalanceTopUpDetailFragment_.this.confirmCancel();
        }
      });
    }
    // Called last, after every view field above is set, because it writes to those views and then
    // asks the presenter to refresh.
    bindTopUpDetail();
  }

  // always shown on the main thread
  @Override public final void showApiErrorDialog(final String message, final int errorCode) {
    // On the main thread the parent method runs at once; from any other thread the call is posted
    // to the UI thread executor with an empty id and no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, errorCode);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          NearbyOutletBalanceTopUpDetailFragment_.super.showApiErrorDialog(message, errorCode);
        }
      }, 0L);
    }
  }

  public static final class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, NearbyOutletBalanceTopUpDetailFragment> {

    @Override public final NearbyOutletBalanceTopUpDetailFragment build() {
      // The arguments collected by the setters are attached to a new instance of this subclass,
      // and its onCreate reads them later.
      NearbyOutletBalanceTopUpDetailFragment_ fragment_ = new NearbyOutletBalanceTopUpDetailFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * The keys must match the ones read in onCreate.
     */
    public FragmentBuilder_ topUpExtra(Parcelable topUpExtra) {
      args.putParcelable("topUpExtra", topUpExtra);
      return this;
    }

    public FragmentBuilder_ bankLinkExtra(Parcelable bankLinkExtra) {
      args.putParcelable("bankLinkExtra", bankLinkExtra);
      return this;
    }
  }
}
