/*
 * Shows a commission amount in a TextView, or hides it, according to the app's show-commission
 * setting. The three shorter set methods fill in defaults and end in setCommissionDetailedView:
 * the application as context, template 0, amountOnly false, and the text view itself as the view
 * to toggle. setCommissionText takes an already formatted value and checks only the setting.
 */
package kudo.mobile.app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;

public final class CommissionViewHelper {

    public static void setCommission(
            TextView mCommissionTextView, double commission) {
        Context context = KudoMobileApplication_.cancelNotifications();
        setCommissionWithContext(context, mCommissionTextView, commission);
    }

    public static void setCommissionWithContext(
            Context context, TextView mCommissionTextView, double commission) {
        setCommissionDetailed(context, mCommissionTextView, commission, 0, false);
    }

    public static void setCommissionDetailed(Context context, TextView mCommissionTextView,
                                             double commission, int template, boolean amountOnly) {
        setCommissionDetailedView(context, mCommissionTextView,
            commission, template, amountOnly, mCommissionTextView);
    }

    public static void setCommissionDetailedView(Context context, TextView mCommissionTextView,
                                                 double commission, int template,
                                                 boolean amountOnly, View commissionView) {

        // The amount is cast to int before the zero check, so any commission of magnitude below 1,
        // e.g. 0.75 becoming 0, also hides the view. INVISIBLE keeps the view's space in the
        // layout.
        if (!KudoMobileApplication_.cancelNotifications()
                .getSettingsStore().getShowCommission().get()
                || ((int) commission) == 0) {
            commissionView.setVisibility(View.INVISIBLE);
        } else {
            commissionView.setVisibility(View.VISIBLE);
            // amountOnly shows the bare formatted currency and ignores template.
            if (amountOnly) {
                mCommissionTextView.setText(NumberFormatUtils.formatCurrency(commission));
            } else {
                // A template of 0 means none was given, so the default commission template is
                // used; any template passed in must take the formatted currency as its only
                // argument.
                if (template == 0) {
                    template = R.string.commission_details_template;
                }

                mCommissionTextView.setText(context.getString(template, NumberFormatUtils.formatCurrency(commission)));
            }
        }
    }

    public static void setCommissionText(TextView mCommissionTextView, String value) {
        KudoMobileApplication application = KudoMobileApplication_.cancelNotifications();
        if (!application.getSettingsStore().getShowCommission().get()) {
            mCommissionTextView.setVisibility(View.INVISIBLE);
        } else {
            mCommissionTextView.setVisibility(View.VISIBLE);
            mCommissionTextView.setText(application.getString(R.string.commission_details_template, value));
        }
    }
}
