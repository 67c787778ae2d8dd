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

/**
 * Subclass that reads the arguments, inflates the layout and binds the views before
 * bindTopUpDetail runs.
 */
public final class NearbyOutletBalanceTopUpDetailFragment_ extends NearbyOutletBalanceTopUpDetailFragment
    implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2 {

  private View contentView_;

  private final org.androidannotations.api.c.c_2 onViewChangedNotifier_ =
      new org.androidannotations.api.c.c_2();

  @Override public final void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.c.c_2 previousNotifier =
        org.androidannotations.api.c.c_2.a(onViewChangedNotifier_);
    org.androidannotations.api.c.c_2.a((org.androidannotations.api.c.b_2) this);
    // Arguments are read before super.onCreate, so the extras are set by the time views are bound.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("topUpExtra")) {
        topUpExtra = args.getParcelable("topUpExtra");
      }
      if (args.containsKey("bankLinkExtra")) {
        bankLinkExtra = args.getParcelable("bankLinkExtra");
      }
    }
    app = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    org.androidannotations.api.c.c_2.a(previousNotifier);
  }

  /**
   * Returns null before the view is created and after onDestroyView, so any lookup then yields
   * null.
   */
  @Override public final <T extends View> T d(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated only when the base class supplies no view.
    if (contentView_ == null) {
      contentView_ =
          inflater.inflate(R.layout.fragment_nearby_outlet_balance_topup_detail2, container, false);
    }
    return contentView_;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so later lookups cannot reach views of a destroyed layout.
    contentView_ = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers view binding, which ends in bindTopUpDetail.
    onViewChangedNotifier_.a((org.androidannotations.api.c.a_2) this);
  }

  public static NearbyOutletBalanceTopUpDetailFragment_.FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  // binds the views once the layout is available
  @Override public final void a(org.androidannotations.api.c.a_2 hasViews) {
    progressBar = (ProgressBar) hasViews.d(R.id.nearby_outlet_topup_detail_progress_bar);
    rootView = (RelativeLayout) hasViews.d(R.id.root_view_rl);
    detailRecyclerView = (RecyclerView) hasViews.d(R.id.nearby_outlet_topup_detail_rv);
    iconRecyclerView = (RecyclerView) hasViews.d(R.id.rv_topup_detail_icon);
    expiryTimeText = (TextView) hasViews.d(R.id.tv_topup_detail_expiry_time);
    codeTitleText = (TextView) hasViews.d(R.id.tv_topup_detail_code_title);
    paymentCodeText = (TextView) hasViews.d(R.id.tv_topup_detail_payment_code);
    totalTitleText = (TextView) hasViews.d(R.id.tv_topup_detail_total_title);
    totalAmountText = (TextView) hasViews.d(R.id.tv_topup_detail_total_amount);
    expandedAmountText = (TextView) hasViews.d(R.id.tv_topup_detail_expanded_amount);
    expandedAdminAmountText =
        (TextView) hasViews.d(R.id.tv_topup_detail_expanded_admin_amount);
    expandedTotalAmountText =
        (TextView) hasViews.d(R.id.tv_topup_detail_expanded_total_amount);
    titleText = (TextView) hasViews.d(R.id.tv_topup_detail_title);
    billText = (TextView) hasViews.d(R.id.tv_topup_detail_tagihan);
    feeText = (TextView) hasViews.d(R.id.tv_topup_detail_biaya);
    totalText = (TextView) hasViews.d(R.id.tv_topup_detail_total);
    howToText = (TextView) hasViews.d(R.id.tv_topup_detail_howto);
    downArrow = (ImageView) hasViews.d(R.id.iv_topup_detail_down_arrow);
    expandedDetail = (LinearLayout) hasViews.d(R.id.ll_topup_detail_expanded_detail);
    cancelLayout = (RelativeLayout) hasViews.d(R.id.rl_topup_detail_cancel);
    // These two views are optional; listeners are attached only if the layout has them.
    View view_ll_topup_detail_payment_clickable =
        hasViews.d(R.id.ll_topup_detail_payment_clickable);
    View view_tv_topup_detail_cancel = hasViews.d(R.id.tv_topup_detail_cancel);

    if (view_ll_topup_detail_payment_clickable != null) {
      view_ll_topup_detail_payment_clickable.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // flips the arrow and toggles the expanded payment detail
          NearbyOutletBalanceTopUpDetailFragment fragment = NearbyOutletBalanceTopUpDetailFragment_.this;
          // A rotation of 0 (tolerant compare) becomes 180, and any other value becomes 0.
          fragment.downArrow.setRotation(
              DoubleUtils.isEqual(fragment.downArrow.getRotation(), 0.0) ? 180.0F : 0.0F);
          // GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes GONE.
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
    // Runs last so every view field above is already set.
    bindTopUpDetail();
  }

  // always shown on the main thread
  @Override public final void showApiErrorDialog(final String message, final int errorCode) {
    // On the main thread the dialog shows at once; otherwise the call is queued in a runnable with
    // zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, errorCode);
    } else {
      org.androidannotations.api.b_2.a("", new Runnable() {
        @Override
        public void run() {
          NearbyOutletBalanceTopUpDetailFragment_.super.showApiErrorDialog(message, errorCode);
        }
      }, 0L);
    }
  }

  public static final class FragmentBuilder_ extends org.androidannotations.api.a.c_2 {

    @Override public final Object b() {
      return build();
    }

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public final NearbyOutletBalanceTopUpDetailFragment build() {
      NearbyOutletBalanceTopUpDetailFragment_ fragment_ = new NearbyOutletBalanceTopUpDetailFragment_();
      fragment_.setArguments(a);
      return fragment_;
    }

    public FragmentBuilder_ topUpExtra(Parcelable topUpExtra) {
      a.putParcelable("topUpExtra", topUpExtra);
      return this;
    }

    public FragmentBuilder_ bankLinkExtra(Parcelable bankLinkExtra) {
      a.putParcelable("bankLinkExtra", bankLinkExtra);
      return this;
    }
  }
}
