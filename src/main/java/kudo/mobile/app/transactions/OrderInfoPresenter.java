/*
 * Renders one selected order onto the attached transaction view. The constructor attaches the view
 * and keeps a Gson instance. Each onOrderSelected call replaces the stored order, then either
 * shows only the loading state or pushes the order's preview, status, formatted total, name, date
 * and customer info to the view. It adds a warning for one vendor, and a remittance amount when
 * the first item carries remittance data.
 */
package kudo.mobile.app.transactions;

import com.google.gson.Gson;

import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Customer;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;

final class OrderInfoPresenter extends BasePresenter<TransactionContract.TransactionView>
        implements TransactionContract.OrderListener {

    private Order order;
    private Gson gson;

    OrderInfoPresenter(TransactionContract.TransactionView view, Gson gson) {
        attach(view);
        this.gson = gson;
    }

    @Override
    public void onOrderSelected(Order order) {

        this.order = order;

        // A null order, or a paid total of -1 compared with a tolerance, is treated as not yet
        // loaded, so only the loading state is shown.
        if (this.order == null || DoubleUtils.nearlyEqual(this.order.getTotalPaidDetail(), -1)) {
            view.showLoading();
        } else {
            view.showReference(this.order.getOrderPreviewImageUrl());
            view.showStatus(this.order.getReference());
            view.showTitle(NumberFormatUtils.formatCurrency(this.order.getTotalPaidDetail()));
            view.showMessage(this.order.getOrderPreviewName());
            view.showCreatedAt(this.order.getCreatedAt());
            view.hideLoading();
            view.showWarning(this.order.getCustomerInfo());
            // getOrderItems() must hold at least one item here. The first item drives both the
            // vendor warning and the remittance branch.
            OrderItem item = this.order.getOrderItems().get(0);

            if (this.order.getVendorId() == 76) {

                view.showError();

                view.showWarning(item.getItemName());
            }

            RemittanceStoreOrderData orderData = item.getRemittanceStoreOrderData();

            if (orderData != null) {
                String remittance = item.getAttributes();
                // The item's attributes string is parsed as JSON into BankTransferInfo and passed
                // with the remittance amount. A missing customer gives an empty phone string.
                BankTransferInfo bankReceipt = gson.fromJson(remittance, BankTransferInfo.class);
                Customer customer = this.order.getCustomer();
                String phone = customer != null ? customer.getHp() : "";

                view.showAmount(bankReceipt, orderData.getAmount(), phone);
            }
        }
    }
}
