/*
 * Writes a downloaded ProductsPulsa into the VoucherStore, replacing what was stored. The store is
 * cleared first. Then the prefix areas and the vouchers are stored, followed by each voucher's
 * list and any attributes it has.
 */
package kudo.mobile.app.product.pulsa;

import java.sql.SQLException;

import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherStore;
import kudo.mobile.app.product.pulsa.entity.PrefixAreas;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.pulsa.entity.VoucherAttributes;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public final class PulsaProductsLoaderImpl implements PulsaProductsLoader {

	private final VoucherStore legacyDataStore;

	public PulsaProductsLoaderImpl(final VoucherStore legacyDataStore) {
		this.legacyDataStore = legacyDataStore;
	}

	@Override
	public final void loadProducts(final String categoryType, final ProductsCallback<ProductsPulsa> callback) {
		throw new UnsupportedOperationException();
	}

	public final void storeProducts(final ProductsPulsa products, final ProductsCallback callback) {
		try {
			// Clearing first leaves the store holding only the new set once all the writes
			// succeed.
			legacyDataStore.clearVouchers();

			final PrefixAreas[] prefixAreas = products.getPrefixAreas();
			final Vouchers[] vouchers = products.getVouchers();

			legacyDataStore.setPrefixAreas(prefixAreas);
			legacyDataStore.setVouchers(vouchers);
			for (Vouchers voucher : vouchers) {
				legacyDataStore.setVoucherLists(voucher.getVoucherLists());

				// Attributes are optional. When present, they get their voucher's id before being
				// stored, which links them back to that voucher.
				if (voucher.getVoucherAttributes() != null) {
					// fill voucher id in voucher attributes
					final VoucherAttributes voucherAttributes = voucher.getVoucherAttributes();
					voucherAttributes.setVoucherId(voucher.getId());

					legacyDataStore.setVoucherAttributes(voucherAttributes);
				}
			}
		} catch (SQLException e) {
			// A SQLException at any step is reported as error code 5 with its localized message.
			callback.onError(5, e.getLocalizedMessage());
		}
		callback.onSuccess(products);
	}
}
