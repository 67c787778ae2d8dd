/*
 * Binds an order's status header from the status of its first order item: payment type, reference,
 * customer info, creation date, and the status text, colour, icon and background. For status 1 it
 * turns the order's payment time limit into a deadline and runs a countdown that ticks once a
 * minute. When the time has run out, it shows the expired text and posts PaymentTimeExpiredEvent.
 * An attach-state listener cancels the timer on detach, and resumeCountdown rebuilds it on attach
 * from countdownEndMillis. bind clears that field and sets it only when it starts a new countdown.
 */
package kudo.mobile.app.transactions.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.event.PaymentTimeExpiredEvent;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.data.OrderView;

class TransactionStatusHolder extends OrderDetailViewHolder {

    private static final String logTag = "b";

    /**
     * Assigned when a countdown starts and set to null only on detach. It stays non-null after the
     * timer finishes.
     */
    private CountDownTimer countDownTimer;

    /**
     * Payment time limit in epoch millis for the running countdown, or 0 when there is none. Used
     * to restart the countdown when the view is attached again.
     */
    private long countdownEndMillis;

    private TextView referenceText, customerInfoText, createdAtText, statusText, countdownText,
            paymentTypeText;
    private ImageView statusIcon, paymentIcon;
    private CardView cardView;
    private LinearLayout rootLayout;

    /**
     * Used only to parse the formatted payment limit back into a Date in a fixed zone.
     */
    private final OrderView dateParser;

    /**
     * Only switches the card to VISIBLE. Unknown payment types still hide it in bind.
     */
    private boolean showCard;

    TransactionStatusHolder(final Context context,
                            final DisplayOptions displayOptions, final Order order,
                            final List<OrderItem> orderItems, final View itemView,
                            final boolean showCard, final OrderView dateParser) {
        super(context, displayOptions, order, orderItems, itemView);
        rootLayout = itemView.findViewById(AppResources.Id.order_status_layout);
        referenceText = itemView.findViewById(AppResources.Id.order_reference_text);
        customerInfoText = itemView.findViewById(AppResources.Id.customer_info_text);
        createdAtText = itemView.findViewById(AppResources.Id.order_date_text);
        statusText = itemView.findViewById(AppResources.Id.order_status_text);
        statusIcon = itemView.findViewById(AppResources.Id.order_status_icon);
        countdownText = itemView.findViewById(AppResources.Id.payment_countdown_text);
        paymentTypeText = itemView.findViewById(AppResources.Id.payment_type_text);
        paymentIcon = itemView.findViewById(AppResources.Id.payment_method_icon);
        cardView = itemView.findViewById(AppResources.Id.payment_method_card);
        this.showCard = showCard;
        this.dateParser = dateParser;
        // Detach cancels the timer and nulls it, so the next attach passes resumeCountdown's null
        // check and can build a fresh timer.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                resumeCountdown();
            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    final void bind() {
        // Requires at least one item. An empty list makes get(0) throw IndexOutOfBoundsException.
        final OrderItem orderItem = orderItems.get(0);
        final int statusId = orderItem.getStatus();
        // Cleared on every bind, so only a countdown started by this bind can be resumed later.
        countdownEndMillis = 0L;

        if (showCard) {
            cardView.setVisibility(View.VISIBLE);
        }

        final int paymentType = order.getOrderPaymentType();
        // Types 1, 3, 4 and 5 all map to the wallet resources, 2 to direct payment and 6 to OVO.
        // Any other value hides the card even when showCard is true.
        switch (paymentType) {
            case 1:
                paymentTypeText
                        .setText(context.getResources().getString(AppResources.StringIds.payment_type_wallet));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_wallet);
                break;
            case 2:
                paymentTypeText
                        .setText(
                                context.getResources().getString(AppResources.StringIds.payment_type_direct_payment));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_direct);
                break;
            case 3:
                paymentTypeText.setText(context.getResources().getString(AppResources.StringIds.payment_type_wallet));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));
                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_wallet);
                break;
            case 4:
                paymentTypeText.setText(context.getResources().getString(AppResources.StringIds.payment_type_wallet));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));
                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_wallet);
                break;
            case 5:
                paymentTypeText.setText(context.getResources().getString(AppResources.StringIds.payment_type_wallet));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));
                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_wallet);
                break;
            case 6:
                paymentTypeText.setText(context.getResources().getString(
                        AppResources.StringIds.payment_type_ovo));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_ovo);
                break;
            default:
                cardView.setVisibility(View.GONE);
                break;
        }

        referenceText
                .setText(context.getString(AppResources.StringIds.order_reference_format, order.getReference()));
        customerInfoText.setText(order.getCustomerInfo());
        createdAtText.setText(context.getString(AppResources.StringIds.order_date_format,
                DateUtils.formatDateWithPattern(context, order.getCreatedAt(),
                        context.getString(AppResources.StringIds.date_pattern)),
                DateUtils.formatDateWithPattern(context, order.getCreatedAt(),
                        context.getString(AppResources.StringIds.time_pattern))));
        statusText.setText(OrderStatusType.getTrxStatus(statusId));

        // Failed statuses give the reference and customer info the failed-text colour and the date
        // the failed-date colour. No other branch here sets these three text colours.
        if (OrderStatusType.isTransactionFailed(statusId)) {
            referenceText.setTextColor(colorFor(false));
            customerInfoText.setTextColor(colorFor(false));
            createdAtText.setTextColor(colorFor(true));
        }

        statusText.setTextColor(
                ContextCompat.getColor(context, OrderStatusType.getTrxStatusColorForHeader(statusId)));
        statusIcon.setImageResource(OrderStatusType.getTrxStatusDrawable(statusId));
        // Status 3 only tints the icon. Status 1 alone handles the countdown, and other statuses
        // skip both.
        if (statusId == 3) {
            statusIcon.setColorFilter(
                    ContextCompat.getColor(context, AppResources.ColorResources.transaction_success_icon));
        } else if (statusId == 1) {
            // Stays null when the order has no payment limit or parsing fails, and null hides the
            // countdown text below.
            Date expiredDate = null;
            try {
                final Date expiredAt = order.getPaymentTimeLimit();
                if (expiredAt != null) {
                    // The same combined pattern is built for both formatting and parsing, so the
                    // parser reads exactly the layout the formatter wrote.
                    final String expiredDateWithoutTimeZone = DateUtils.formatDateWithPattern(context,
                            expiredAt, context.getString(AppResources.StringIds.payment_time_limit_pattern,
                                    context.getString(AppResources.StringIds.time_pattern),
                                    context.getString(AppResources.StringIds.payment_time_limit_suffix_pattern)));
                    // The formatted limit is read back as Western Indonesian Time (UTC+7).
                    expiredDate = dateParser.parseDateInZone(expiredDateWithoutTimeZone,
                            context.getString(AppResources.StringIds.payment_time_limit_pattern,
                                    context.getString(AppResources.StringIds.time_pattern),
                                    context.getString(AppResources.StringIds.payment_time_limit_suffix_pattern)),
                            new SimpleTimeZone((int) TimeUnit.HOURS.toMillis(7), "WIB"));
                }
            } catch (ParseException e) {
                // A parse failure is logged and not rethrown. The countdown is then hidden and
                // bind carries on.
                CrashReporter.logError(e);
            }

            if (expiredDate == null) {
                countdownText.setVisibility(View.GONE);
            } else {
                countdownText.setVisibility(View.VISIBLE);

                // For example, a deadline of 10:30:00 with the clock at 09:45:00 gives 2,700,000
                // ms (45 minutes), so a timer starts. Zero or a negative value shows the expired
                // state at once.
                final long timeLeft = expiredDate.getTime() - System.currentTimeMillis();

                if (timeLeft > 0L) {
                    // Cancels any earlier timer before replacing it, so two timers never write to
                    // the same text view.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Stores the absolute deadline, not the remaining time, so resumeCountdown can
                    // compute a fresh remainder after a detach.
                    countdownEndMillis = expiredDate.getTime();
                    countDownTimer =
                            new PaymentCountdownTimer(timeLeft, TimeUnit.MINUTES.toMillis(1));
                    countDownTimer.start();
                } else {
                    showExpired();
                }
            }
        }

        rootLayout.setBackgroundColor(ContextCompat.getColor(context,
                OrderStatusType.getTrxBackgroundStatusColor(statusId)));
    }

    /**
     * Posts a new event on each call. That can happen from bind, from resumeCountdown and from
     * onFinish, so one order may post it more than once.
     */
    private void showExpired() {
        countdownText.setText(AppResources.StringIds.payment_time_expired);
        de.greenrobot.event.EventBus.getDefault().post(new PaymentTimeExpiredEvent());
    }

    /**
     * Restarts the countdown stopped on detach, using the remaining time to the stored limit.
     */
    private void resumeCountdown() {
        // Returns early when a timer already exists or no countdown was started by the last bind.
        if (countDownTimer != null || countdownEndMillis == 0L) {
            return;
        }
        final long timeLeft = countdownEndMillis - System.currentTimeMillis();
        if (timeLeft > 0L) {
            countDownTimer = new PaymentCountdownTimer(timeLeft, TimeUnit.MINUTES.toMillis(1));
            countDownTimer.start();
        } else {
            // Cleared so later attaches do not show the expired state and post the event again.
            countdownEndMillis = 0L;
            showExpired();
        }
    }

    /**
     * True picks the failed-date colour and false picks the failed-text colour. Both are read
     * through the inherited context.
     */
    private int colorFor(final boolean usePrimaryColor) {
        final int color;
        if (usePrimaryColor) {
            color = ContextCompat.getColor(context, AppResources.ColorResources.transaction_failed_date_text);
        } else {
            color = ContextCompat.getColor(context, AppResources.ColorResources.transaction_failed_text);
        }
        return color;
    }

    /**
     * Inner, non-static class, so its callbacks write to this holder's countdown text and deadline
     * field.
     */
    private final class PaymentCountdownTimer extends CountDownTimer {

        public PaymentCountdownTimer(final long millisUntilFinished, final long countDownInterval) {
            super(millisUntilFinished, countDownInterval);
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            // Values are truncated. For example, 5,430,000 ms gives toHours 1 and toMinutes 90,
            // and 90 % 60 leaves 30, so the text shows 1 hour 30 minutes. Anything under a minute
            // shows 0 and 0.
            long hourLeft = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
            long minLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
            countdownText.setText(context.getString(AppResources.StringIds.payment_countdown_format, hourLeft, minLeft));
        }

        @Override
        public final void onFinish() {
            // Clears the deadline so a later attach does not restart the countdown. countDownTimer
            // stays set, so resumeCountdown also returns early until the next detach.
            countdownEndMillis = 0L;
            showExpired();
        }
    }
}
