/*
 * Exposes a single amount, read as a double, through one getter.
 */
package kudo.mobile.app.product.utility.model;

public interface UtilityAmountProvider {

  double getAmount();
}
