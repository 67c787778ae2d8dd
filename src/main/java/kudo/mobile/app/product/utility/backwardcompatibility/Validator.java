package kudo.mobile.app.product.utility.backwardcompatibility;

/**
 * A contract with one yes-or-no check, isValid, that implementers define.
 */
public interface Validator {

	public boolean isValid();
}
