/*
 * Defines the calls the menu presenter makes on its screen, from rendering the items to reporting
 * voucher results.
 */
package kudo.mobile.app.product.grab.menu;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabMenuItem;
import kudo.mobile.app.entity.grab.GrabVoucher;

interface GrabMenuContract {
  interface View {

    void showLoadingMessage(String message);

    void showMenuItems(List<GrabMenuItem> items);

    void openTopUpForm(GrabVoucher voucher);

    void showDialog(CharSequence title, CharSequence message, CharSequence positiveLabel,
        String tag);

    void showErrorDialog(CharSequence title, CharSequence message, CharSequence positiveLabel,
        String tag);

    /**
     * The presenter calls this first in every voucher and network callback, before opening the
     * form or showing a dialog.
     */
    void refreshView();
  }
}
