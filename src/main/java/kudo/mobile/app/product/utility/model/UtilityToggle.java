/*
 * Exposes one boolean that reports whether something is visible.
 */
package kudo.mobile.app.product.utility.model;

public interface UtilityToggle {

  boolean isVisible();
}
