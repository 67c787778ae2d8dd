/*
 * Exposes a label string and a code string through two getters.
 */
package kudo.mobile.app.product.utility.model;

public interface UtilityLabels {

  String getLabel();

  String getCode();
}
