/*
 * Single-method interface supplying one label string to its callers.
 */
package kudo.mobile.app.wallet.common;

public interface StringProvider
{
	String getLabel();
}
