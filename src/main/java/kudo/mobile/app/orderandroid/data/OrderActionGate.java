/*
 * Contract exposing an enabled flag, a per-Context availability check and an order type.
 */
package kudo.mobile.app.orderandroid.data;

import android.content.Context;

public interface OrderActionGate {
	boolean isEnabled();
	boolean isAvailableIn(Context context);
	String getOrderType();
}
