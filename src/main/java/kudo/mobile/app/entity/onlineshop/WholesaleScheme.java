/*
 * Holds one wholesale price tier: a quantity range, pack size, price and purchased amount. Gson
 * fills it from JSON, ORMLite stores it in the wholesale_schemes table, and Parceler moves it
 * between Android components. The string constants supply the table and column names used by the
 * annotations. mWholesaleDropdownList has no database annotation, so only the Parcel path carries
 * it. There are two comparisons: equals checks the range, pack size and price, while isEqual
 * checks only the truncated price and the pack size.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import kudo.mobile.app.common.util.DoubleUtils;

import org.parceler.Parcel;

@DatabaseTable(tableName = WholesaleScheme.TABLE_NAME)
@Parcel
public class WholesaleScheme {
	public static final String TABLE_NAME = "wholesale_schemes";
	/**
	 * This is passed as foreignColumnName, so the item_id column refers to the CartItem field
	 * named mItemId.
	 */
	public static final String CART_ITEM_FIELD_NAME = "mItemId";
	public static final String ITEM_ID = "item_id";
	public static final String ID = "id";
	public static final String RANGE_MIN_QTY = "range_min_qty";
	public static final String RANGE_MAX_QTY = "range_max_qty";
	public static final String PACK_QTY = "pack_qty";
	public static final String PRICE = "price";
	public static final String AMOUNT = "amount";
	public static final String TITLE = "title";
	public static final String PREFIX = "prefix";

	@SerializedName("range_min_qty")
	@DatabaseField(columnName = RANGE_MIN_QTY)
	int mRangeMinQty;

	@SerializedName("range_max_qty")
	@DatabaseField(columnName = RANGE_MAX_QTY)
	int mRangeMaxQty;

	@SerializedName("pack_qty")
	@DatabaseField(columnName = PACK_QTY)
	int mPackQty;

	@SerializedName("price")
	@DatabaseField(columnName = PRICE)
	double mPrice;

	/**
	 * The JSON key amount_purchased differs from the column name amount, and the column defaults
	 * to 0.
	 */
	@SerializedName("amount_purchased")
	@DatabaseField(columnName = AMOUNT, defaultValue = "0")
	int mAmount;

	@SerializedName("title")
	@DatabaseField(columnName = TITLE)
	String mTitle;

	@SerializedName("prefix")
	@DatabaseField(columnName = PREFIX)
	String mPrefix;

	List<WholesaleScheme> mWholesaleDropdownList; // for dropdown data, does not persist in DB

	/**
	 * foreignAutoRefresh makes ORMLite load the linked CartItem whenever a scheme row is read.
	 */
	@DatabaseField(columnName = ITEM_ID, foreign = true, foreignAutoRefresh = true, foreignColumnName = CART_ITEM_FIELD_NAME)
	CartItem mCartItem;

	public static final int ERROR_MAXIMUM_QUANTITY = 9102;

	/**
	 * generatedId lets the database assign mId on insert, so a scheme built in code holds 0 until
	 * it is saved.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	int mId;

	public WholesaleScheme() {
	}

	/**
	 * mAmount is left at 0, and the title, prefix, cart item and dropdown list are left null.
	 */
	public WholesaleScheme(int minQty, int rangeMaxQty, int packQty, double price) {
		mRangeMinQty = minQty;
		mRangeMaxQty = rangeMaxQty;
		mPackQty = packQty;
		mPrice = price;
	}

	public int getRangeMinQty() {
		return mRangeMinQty;
	}

	public void setRangeMinQty(int rangeMinQty) {
		mRangeMinQty = rangeMinQty;
	}

	public int getRangeMaxQty() {
		return mRangeMaxQty;
	}

	public void setRangeMaxQty(int rangeMaxQty) {
		mRangeMaxQty = rangeMaxQty;
	}

	public int getPackQty() {
		return mPackQty;
	}

	public void setPackQty(int packQty) {
		mPackQty = packQty;
	}

	public double getPrice() {
		return mPrice;
	}

	public void setPrice(double price) {
		mPrice = price;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getPrefix() {
		return mPrefix;
	}

	public void setPrefix(String prefix) {
		mPrefix = prefix;
	}

	public int getAmount() {
		return mAmount;
	}

	public CartItem getCartItem() {
		return mCartItem;
	}

	public void setCartItem(CartItem cartItem) {
		mCartItem = cartItem;
	}

	/**
	 * Returns only the prefix, which is null when no prefix was set.
	 */
	@Override
	public String toString() {
		return mPrefix;
	}

	public void setAmount(final int amount) {
		mAmount = amount;
	}

	public void addAmount(final int addAmount) {
		mAmount += addAmount;
	}

	public void decreaseAmount(final int minusAmount) {
		mAmount -= minusAmount;
	}

	/**
	 * Is equal.
	 *
	 * @param wholesaleScheme the wholesale scheme
	 *
	 * @return true, if equal
	 **/
	public boolean isEqual(WholesaleScheme wholesaleScheme) {
		// Both prices are cast to int before comparing, so 12.30 and 12.99 both become 12 and
		// match. The ranges and the amount are ignored.
		return ((int) this.mPrice == (int) wholesaleScheme.getPrice())
				&& this.mPackQty == wholesaleScheme.getPackQty();
	}

	public List<WholesaleScheme> getWholesaleDropdownList() {
		return mWholesaleDropdownList;
	}

	public void setWholesaleDropdownList(List<WholesaleScheme> wholesaleDropdownList) {
		mWholesaleDropdownList = wholesaleDropdownList;
	}

	/**
	 * Prices are compared with DoubleUtils.almostEqual rather than ==. The id, title, prefix,
	 * amount and cart item take no part in the comparison.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof WholesaleScheme) {
			WholesaleScheme another = (WholesaleScheme) o;
			return another.getRangeMaxQty() == getRangeMaxQty()
					&& another.getRangeMinQty() == getRangeMinQty()
					&& DoubleUtils.almostEqual(another.getPrice(), getPrice())
					&& another.getPackQty() == getPackQty();
		}
		return false;
	}

}
