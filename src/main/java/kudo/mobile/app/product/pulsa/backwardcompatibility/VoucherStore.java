/*
 * Write-side contract for voucher data: clearing may throw SQLException, and the setters take
 * prefix areas, voucher attributes, voucher lists and vouchers.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.product.pulsa.entity.PrefixAreas;
import kudo.mobile.app.product.pulsa.entity.VoucherAttributes;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public interface VoucherStore {

  /**
   * This is the only method here that declares a checked exception; the setters declare none.
   */
  void clearVouchers() throws SQLException;

  void setPrefixAreas(PrefixAreas[] prefixAreas);

  void setVoucherAttributes(VoucherAttributes voucherAttributes);

  void setVoucherLists(List<VoucherList> voucherLists);

  void setVouchers(Vouchers[] vouchers);
}
