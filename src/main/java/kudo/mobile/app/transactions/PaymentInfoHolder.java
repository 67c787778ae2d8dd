/*
 * Shows the order's payment method on a card in an order detail list and can point a tap-target
 * prompt at the card's icon. The constructor looks up the card, label and icon views and stores
 * the hidden flag. bindPaymentType then hides the card, or shows it, sets the label from the
 * method id, attaches a click handler and posts an IntHolder on the default EventBus. showDialog
 * uses the icon view found in the constructor, so the inflated layout must contain that id.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.event.IntHolder;
import kudo.mobile.app.event.PaymentMethodClickEvent;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.PaymentMethods.PaymentMethod;

public final class PaymentInfoHolder extends OrderDetailViewHolder {

    private CardView cardView;
    private KudoTextView paymentText;
    private ImageView paymentIcon;
    /**
     * When true, bindPaymentType hides the card and returns before it sets the label, the click
     * listener or the posted event.
     */
    private boolean hidden;

    public PaymentInfoHolder(final Context context, final DisplayOptions displayOptions, final Order order,
                             final List<OrderItem> orderItems, final View itemView, final boolean hidden) {
        super(context, displayOptions, order, orderItems, itemView);

        this.hidden = hidden;
        cardView = itemView.findViewById(AppResources.Id.payment_method_card);
        paymentText = itemView.findViewById(AppResources.Id.payment_method_text);
        paymentIcon = itemView.findViewById(AppResources.Id.payment_method_icon);
    }

    public final void bindPaymentType(final int paymentType) {
        if (hidden) {
            cardView.setVisibility(View.GONE);
            return;
        } else {
            cardView.setVisibility(View.VISIBLE);
        }

        // Only three methods have a label here. For any other id the label keeps whatever text it
        // already had.
        final PaymentMethod method = PaymentMethod.fromId(paymentType);

        if (method == PaymentMethod.SALDO_PULSA_PPOB) {
            paymentText.setText(AppResources.StringIds.payment_method_saldo_pulsa_ppob);
        } else if (method == PaymentMethod.DIRECT_PAYMENT) {
            paymentText.setText(AppResources.StringIds.payment_method_direct_payment);
        } else if (method == PaymentMethod.OVO) {
            paymentText.setText(AppResources.StringIds.payment_method_ovo);
        }
        // A static method reference holds no reference to this holder. Each click posts a new
        // PaymentMethodClickEvent with no data.
        cardView.setOnClickListener(PaymentInfoHolder::onCardClick);

        // This is posted on every bind that shows the card, so repeated binds post it again. A
        // hidden card posts nothing.
        de.greenrobot.event.EventBus.getDefault().post(new IntHolder(3));
    }

    private static void onCardClick(final View v) {
        de.greenrobot.event.EventBus.getDefault().post(new PaymentMethodClickEvent());
    }

    public final void showDialog(final Activity activity) {
        // Colours come from the inherited context field, while the activity is used only to create
        // the builder.
        final uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder builder =
                new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity).setPrimaryText(AppResources.StringIds.payment_method_tooltip_title)
                .setSecondaryText(AppResources.StringIds.payment_method_tooltip_description)
                .setPrimaryTextSize(AppResources.DimenIds.payment_tooltip_text_size).setAnimationInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                .setFocalRadius(AppResources.DimenIds.payment_tooltip_focal_radius).setPromptBackground(new CircleRippleEffect())
                .setBackgroundColour(ContextCompat.getColor(context, AppResources
                        .ColorResources.payment_tooltip_background)).setFocalColour(ContextCompat.getColor(context, AppResources
                        .ColorResources.payment_type_text));

        // The prompt targets the icon whether or not the card is currently hidden.
        builder.setTarget(paymentIcon);

        builder.show();
    }
}
