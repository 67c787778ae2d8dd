/*
 * Binds one payment option row: its icon, balance or spinner, default label, link and top-up
 * buttons, dimming and OVO badge. These are chosen by whether the balance is loaded, whether the
 * option is active and which payment method its id names. Binding also writes the available and
 * successLoad flags on the entity, and the click handlers later read those flags. The row, link
 * button and top-up button each post an EventBus event, which the choose activity turns into a
 * selection, a pop-up, the OVO link screen or a top-up screen.
 */
package kudo.mobile.app.wallet.transactions;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.wallet.PaymentMethods;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.PaymentMethodOptionBaseBinding;
import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;

public final class PaymentMethodOptionAdapter extends BindingListAdapter {

    @Override
    protected final void bindItem(final ViewDataBinding binding, Object item) {
        PaymentMethodOptionBaseBinding paymentMethodOptionBaseBinding = (PaymentMethodOptionBaseBinding) binding;
        PaymentMethodOptionEntity paymentMethodOptionEntity = (PaymentMethodOptionEntity) item;
        paymentMethodOptionBaseBinding.setPaymentMethodOption(paymentMethodOptionEntity);
        paymentMethodOptionBaseBinding.balanceText
                .setText(CommonFormatUtils.formatCurrency(paymentMethodOptionEntity.getBalance()));

        // fromName maps the option's payment id to the enum that picks the icon and branch below.
        PaymentMethods.PaymentMethod paymentMethod =
                PaymentMethods.PaymentMethod.fromName(paymentMethodOptionEntity.getPaymentId());

        if (paymentMethodOptionEntity.isDefaultOption()) {
            paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.VISIBLE);
        } else {
            paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
        }

        // a balance of -1 means it has not been loaded
        if ((int)paymentMethodOptionEntity.getBalance() == -1) {
            paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
            paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.VISIBLE);
            // While the balance is loading, only direct payment changes the spinner; other methods
            // keep showing it.
            if (paymentMethod.getId() == PaymentMethods.PaymentMethod.DIRECT_PAYMENT.getId()) {
                if (!paymentMethodOptionEntity.isActive()) {
                    // An inactive direct payment is dimmed to half opacity and shows neither
                    // spinner nor default label.
                    paymentMethodOptionBaseBinding.optionContainer.setAlpha(0.5f);
                    paymentMethodOptionBaseBinding.linkButton.setEnabled(true);
                    paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_bank);
                } else {
                    paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_bank);
                    paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                    // Direct payment needs no balance, so it is marked usable here.
                    // onOptionClicked needs available to be set and successLoad to be 1 before it
                    // selects an option.
                    paymentMethodOptionEntity.setAvailable(true);
                    paymentMethodOptionEntity.setSuccessLoad(1);
                }
            }
        } else {
            // The balance is loaded. The setAvailable(true) call after this block marks every
            // loaded option as available for onOptionClicked.
            if (paymentMethodOptionEntity.isActive()) {
                paymentMethodOptionBaseBinding.optionContainer.setAlpha(1.0f);
                switch (paymentMethod) {
                    case DIRECT_PAYMENT:
                        // Direct payment is always treated as loaded, so the successLoad check
                        // below keeps its row usable.
                        paymentMethodOptionEntity.setSuccessLoad(1);
                        paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_bank);
                        paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                        paymentMethodOptionEntity.setAvailable(true);
                        break;
                    case OVO:
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_ovo);
                        // Status 0 shows only the link button. The break inside the if ends the
                        // switch early and skips the top-up setup.
                        if (paymentMethodOptionEntity.getPaymentId().equals(PaymentMethods.PaymentMethod.OVO.getName())) {
                            if (paymentMethodOptionEntity.getPaymentStatus() == 0) {
                                paymentMethodOptionBaseBinding.linkButton.setVisibility(View.VISIBLE);
                                paymentMethodOptionBaseBinding.balanceInfo.setVisibility(View.GONE);
                                paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
                                paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.GONE);
                                paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
                                break;
                            }
                        }

                        // A visible top-up button replaces both the link button and the default
                        // label.
                        if (paymentMethodOptionEntity.isShowTopUpButton()) {
                            paymentMethodOptionBaseBinding.linkButton.setVisibility(View.GONE);
                            paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.VISIBLE);
                            paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
                        } else {
                            paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.GONE);
                        }
                        break;
                    case SALDO_PULSA_PPOB:
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_saldo);
                        if (paymentMethodOptionEntity.isShowTopUpButton()) {
                            paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.VISIBLE);
                            paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
                        } else {
                            paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.GONE);
                        }
                        break;
                }

                // Any successLoad other than 1 dims the row and hides every control, whatever the
                // switch set above.
                if (paymentMethodOptionEntity.getSuccessLoad() != 1) {
                    paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.optionContainer.setAlpha(0.5f);
                    paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.linkButton.setVisibility(View.GONE);
                    paymentMethodOptionBaseBinding.topUpButton.setVisibility(View.GONE);
                } else {
                    paymentMethodOptionBaseBinding.balanceText.setVisibility(View.VISIBLE);
                    paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                    // An OVO option still at status 0 keeps its balance hidden, so only the link
                    // button shows.
                    if (paymentMethod.getId() == PaymentMethods.PaymentMethod.OVO.getId()) {
                        if (paymentMethodOptionEntity.getPaymentStatus() == 0) {
                            paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Inactive options show only the method icon at half opacity, with no balance.
                paymentMethodOptionBaseBinding.balanceText.setVisibility(View.GONE);
                paymentMethodOptionBaseBinding.balanceLoading.setVisibility(View.GONE);
                switch (paymentMethod) {
                    case DIRECT_PAYMENT:
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_bank);
                        break;
                    case OVO:
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_ovo);
                        break;
                    case SALDO_PULSA_PPOB:
                        paymentMethodOptionBaseBinding.paymentIcon.setImageResource(WalletResources.WalletDrawables.ic_saldo);
                        break;
                }

                paymentMethodOptionBaseBinding.optionContainer.setAlpha(0.5f);
                // The link button is enabled here, but its visibility is left as it was.
                paymentMethodOptionBaseBinding.linkButton.setEnabled(true);
                paymentMethodOptionBaseBinding.defaultLabel.setVisibility(View.GONE);
            }
            // Only the loaded path sets available. In the loading path, only an active direct
            // payment gets it.
            paymentMethodOptionEntity.setAvailable(true);
        }

        // Listeners are set on every bind and capture this bind's entity and method, replacing any
        // listeners left from a recycled row.
        paymentMethodOptionBaseBinding.linkButton.setOnClickListener(view -> postOvoLinkEvent(view));

        paymentMethodOptionBaseBinding.optionContainer
                .setOnClickListener(view -> onOptionClicked(paymentMethodOptionEntity, paymentMethod, view));

        paymentMethodOptionBaseBinding.topUpButton
                .setOnClickListener(view -> onTopUpClicked(paymentMethodOptionEntity, view));

        // Only the OVO method shows the badge.
        if (paymentMethod == PaymentMethods.PaymentMethod.OVO) {
            paymentMethodOptionBaseBinding.ovoBadge.setVisibility(View.VISIBLE);
        } else {
            paymentMethodOptionBaseBinding.ovoBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected final ViewDataBinding createBinding(ViewGroup group, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(group.getContext()),
                WalletResources.WalletLayouts.item_payment_method_option, group, false);
    }

    /**
     * Both diff checks report no match, so every old and new option counts as different.
     */
    @Override
    protected final boolean areItemsSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    protected final boolean areContentsEqual(Object oldItem, Object newItem) {
        return false;
    }

    /**
     * Posts an empty marker event, on which the activity opens the OVO linking screen.
     */
    private static void postOvoLinkEvent(View view) {
        EventBus.getDefault().post(new PlaceholderHolder());
    }

    /**
     * Outcome by case. If the option is not available or shows a top-up button, the maintenance
     * info is posted only when there is no top-up button or the option is inactive. So an active
     * option with a top-up button does nothing here and relies on its button. An available, active
     * option posts its method id when successLoad is 1, and the maintenance info otherwise. An
     * available, inactive option posts the maintenance info only when one exists.
     */
    private static void onOptionClicked(PaymentMethodOptionEntity paymentMethodOptionEntity,
            PaymentMethods.PaymentMethod paymentMethod, View view) {
        if (!paymentMethodOptionEntity.isAvailable() || paymentMethodOptionEntity.isShowTopUpButton()) {
            if (!paymentMethodOptionEntity.isShowTopUpButton() ||
                    !paymentMethodOptionEntity.isActive()) {
                EventBus.getDefault().post(new PaymentMaintanceInfoHolder(paymentMethodOptionEntity.
                        getPaymentMaintanceInfoEntity()));
            }
        } else if (paymentMethodOptionEntity.isActive()) {
            if (paymentMethodOptionEntity.getSuccessLoad() == 1) {
                EventBus.getDefault().post(new PaymentTypeSelectedEvent(paymentMethod.getId()));
            } else {
                EventBus.getDefault().post(new PaymentMaintanceInfoHolder(paymentMethodOptionEntity.
                        getPaymentMaintanceInfoEntity()));
            }
        } else {
            if (paymentMethodOptionEntity.getPaymentMaintanceInfoEntity() != null) {
                EventBus.getDefault().post(new PaymentMaintanceInfoHolder(paymentMethodOptionEntity.
                        getPaymentMaintanceInfoEntity()));
            }
        }
    }

    /**
     * Posts the raw payment id; the activity matches it against the OVO and saldo names.
     */
    private static void onTopUpClicked(PaymentMethodOptionEntity paymentMethodOptionEntity, View view) {
        EventBus.getDefault().post(new StringHolder(paymentMethodOptionEntity.getPaymentId()));
    }
}
