/*
 * An on/off flag, plus a flag KudoActivity reads to pick the order store path.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

public interface FeatureSwitch {

	void setEnabled(boolean enabled);

	boolean isEnabled();

	boolean isMsOrderEnabled();
}
