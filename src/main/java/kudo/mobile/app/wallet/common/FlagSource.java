/*
 * Single-method interface reporting whether some flag is currently enabled.
 */
package kudo.mobile.app.wallet.common;

public interface FlagSource
{
	boolean isEnabled();
}
