/*
 * Declares View2, the screen operations that VoucherFragment implements to show a voucher list,
 * one voucher's detail, an empty state or an error.
 */
package kudo.mobile.app.product.pulsa;

import java.util.List;

import kudo.mobile.app.product.pulsa.entity.VoucherList;

public interface PulsaContract {
    interface View2 {
        void showEmpty();

        void showVouchers(List<VoucherList> productList);

        void showVoucherDetail(VoucherList productDetail);

        void showError();
    }
}
