/*
 * Writes pulsa catalogue data through the KudoDatabaseHelper: prefix areas, vouchers, voucher
 * lists and voucher attributes each go to their own helper save method, and clearVouchers wipes
 * the stored vouchers.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherStore;
import kudo.mobile.app.product.pulsa.entity.PrefixAreas;
import kudo.mobile.app.product.pulsa.entity.VoucherAttributes;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public final class VoucherStorage implements VoucherStore {

  /**
   * Obtained once in the constructor and used by every call below.
   */
  private final KudoDatabaseHelper databaseHelper;

  public VoucherStorage(final Context context) {
    databaseHelper = KudoDatabaseHelper.getInstance(context);
  }

  @Override
  public final void clearVouchers() throws SQLException {
    // This is the only method here that declares SQLException, so callers must handle a failed
    // clear, while the save methods declare no checked exception.
    databaseHelper.clearVouchers();
  }

  @Override
  public final void setPrefixAreas(final PrefixAreas[] value) {
    databaseHelper.savePrefixAreas(value);
  }

  @Override
  public final void setVouchers(final Vouchers[] collection) {
    databaseHelper.saveVouchers(collection);
  }

  @Override
  public final void setVoucherLists(final List<VoucherList> list) {
    databaseHelper.saveVoucherLists(list);
  }

  @Override
  public final void setVoucherAttributes(final VoucherAttributes value) {
    databaseHelper.saveVoucherAttributes(value);
  }
}
