/*
 * Resolves pulsa vouchers through static utilities: findVoucher fetches Vouchers by name from
 * ContactNumberUtils, and resolveVoucherName returns PhoneFormatter's normalised phone number for
 * the given text.
 */
package kudo.mobile.app.bridge;

import java.sql.SQLException;

import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherRepository;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.util.ContactNumberUtils;
import kudo.mobile.app.util.PhoneFormatter;

/**
 * Thin lookup over ContactNumberUtils and PhoneFormatter; findVoucher passes on any SQLException it
 * throws.
 */
public final class VoucherLookup implements VoucherRepository {

  @Override
  public final Vouchers findVoucher(final String voucherName) throws SQLException {
    return ContactNumberUtils.findVouchers(voucherName);
  }

  @Override
  public final String resolveVoucherName(final String displayName) {
    return PhoneFormatter.normalizePhoneNumber(displayName);
  }
}
