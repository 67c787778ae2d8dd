package kudo.mobile.app.product.utility.model;

/**
 * Three boolean state flags; each implementer decides what they mean.
 */
public interface UtilityCapabilities {

  boolean isRequired();

  boolean isValid();

  boolean isEnabled();
}
