/*
 * Looks up vouchers by type; findVoucher may throw SQLException, and resolveVoucherName maps a
 * type to a name.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import java.sql.SQLException;

import kudo.mobile.app.product.pulsa.entity.Vouchers;

public interface VoucherRepository {

  Vouchers findVoucher(String voucherType) throws SQLException;

  String resolveVoucherName(String voucherType);
}
