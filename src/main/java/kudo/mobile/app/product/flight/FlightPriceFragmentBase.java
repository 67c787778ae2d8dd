/*
 * Fills the price-detail screen from the ticket stored in the fragment arguments: the total price,
 * the commission, and one section for each of the depart and return legs that is present. The
 * concrete price fragment calls bindData after assigning the four layout fields, and
 * bindRouteSection then writes the leg's airline, a count and total for each passenger type, and
 * the baggage text. The ticket arrives under the "tag_rincian" key set by FlightOrderPagerAdapter.
 */
package kudo.mobile.app.product.flight;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRoute;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.CommissionViewHelper;

public class FlightPriceFragmentBase extends BaseKudoFragment {

    RelativeLayout departLayout;

    RelativeLayout returnLayout;

    KudoTextView totalPriceText;

    KudoTextView commissionText;

    FlightOrderRincianTicket rincianTicket;
    KudoDatabaseHelper flightService;
    FlightOrderInfo orderInfo;

    protected final void bindData() {
        // Expects the arguments to hold a Parcels-wrapped ticket whose price is present, since
        // both are used directly below.
        rincianTicket = Parcels.unwrap(getArguments().getParcelable("tag_rincian"));
        flightService = KudoMobileApplication_.cancelNotifications().getAccountStore();

        // The total comes from the ticket-level price, not from a sum of the per-leg totals shown
        // in the sections.
        totalPriceText.setText(NumberFormatUtils
                .formatCurrency(rincianTicket.getPrice().getTotalPrice()));
        double commission = rincianTicket.getPrice().getCommission();
        // Passes the activity, the text view and the amount to CommissionViewHelper, which sets
        // the commission display.
        CommissionViewHelper.setCommissionWithContext(getActivity(), commissionText, commission);
        orderInfo = rincianTicket.getInfo();

        // A leg is bound only when its info is present; with no return info, returnLayout is not
        // touched and keeps the visibility its layout gives it.
        if (rincianTicket.getDepartInfo() != null) {
            bindRouteSection(departLayout, R.drawable.ic_berangkat_blue,
                    "Berangkat",
                    rincianTicket.getDepartInfo());
        }

        if (rincianTicket.getReturnInfo() != null) {
            bindRouteSection(returnLayout, R.drawable.ic_tujuan_blue,
                    "Pulang",
                    rincianTicket.getReturnInfo());
        }
    }

    /**
     * Shows the section, then sets its icon, title and airline name. For each passenger type whose
     * price entry exists, the row is visible only when pax is above zero: adult pax 2 shows the
     * row with adult_count formatted with 2 and the adult total as currency, while pax 0 hides it.
     * The baggage line is formatted from baggage and baggage quantity even when the route has no
     * price.
     */
    private static void bindRouteSection(final RelativeLayout root, final int icon,
            String lbl, final FlightOrderRoute info) {
        root.setVisibility(View.VISIBLE);

        final ImageView ivIcon = ((ImageView) root.findViewById(R.id.detail_price_iv_icon));
        ivIcon.setImageResource(icon);
        ((KudoTextView) root.findViewById(R.id.detail_price_tv_title)).setText(lbl);
        ((KudoTextView) root.findViewById(R.id.detail_price_tv_name_airline))
                .setText(info.getAirlineName());
        FlightOrderPriceByRoute price = info.getPrice();
        // With no route price, all three passenger rows keep what their layout sets.
        if (price != null) {

            FlightOrderPriceByType adult = price.getTypeAdult(), child = price.getTypeChild(), infant = price
                    .getTypeInfant();
            // A null entry for a type leaves that type's row untouched rather than hidden.
            if (adult != null) {
                root.findViewById(R.id.detail_price_rl_passenger_adult)
                        .setVisibility(adult.getPax() > 0 ? View.VISIBLE : View.GONE);
                ((KudoTextView) root
                        .findViewById(R.id.detail_price_tv_count_passenger_adult)).setText(
                        String.format(KudoMobileApplication_.cancelNotifications()
                                .getString(R.string.adult_count), adult.getPax()));
                ((KudoTextView) root.findViewById(R.id.detail_price_tv_price_passenger_adult))
                        .setText(NumberFormatUtils.formatCurrency(
                                adult.getTotal()));
            }

            if (child != null) {
                root.findViewById(R.id.detail_price_rl_passenger_child)
                        .setVisibility(child.getPax() > 0 ? View.VISIBLE : View.GONE);
                ((KudoTextView) root
                        .findViewById(R.id.detail_price_tv_count_passenger_child)).setText(
                        String.format(KudoMobileApplication_.cancelNotifications()
                                .getString(R.string.child_count), child.getPax()));
                ((KudoTextView) root.findViewById(R.id.detail_price_tv_price_passenger_child))
                        .setText(NumberFormatUtils.formatCurrency(
                                child.getTotal()));
            }

            if (infant != null) {
                root.findViewById(R.id.detail_price_rl_passenger_infant)
                        .setVisibility(infant.getPax() > 0 ? View.VISIBLE : View.GONE);
                ((KudoTextView) root
                        .findViewById(R.id.detail_price_tv_count_passenger_infant)).setText(
                        String.format(KudoMobileApplication_.cancelNotifications()
                                .getString(R.string.infant_count), infant.getPax()));
                ((KudoTextView) root.findViewById(R.id.detail_price_tv_price_passenger_infant))
                        .setText(NumberFormatUtils.formatCurrency(
                                infant.getTotal()));
            }

        }
        ((KudoTextView) root.findViewById(R.id.detail_price_tv_count_baggage))
                .setText(String.format(KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.baggage_count), info.getBaggage(),
                        info.getBaggageQuantity()));
    }

}
