/*
 * Boxes one String, given at construction, in a package-visible field that can be reassigned.
 */
package kudo.mobile.app.wallet.transactions;

public final class StringHolder {
  String value;

  StringHolder(String value) {
    super();
    this.value = value;
  }

}
