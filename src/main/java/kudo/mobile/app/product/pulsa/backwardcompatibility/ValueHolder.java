/*
 * Abstract holder of one nullable value: hasValue is true exactly when value is not null, and
 * clearValue sets it back to null.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

public abstract class ValueHolder<V> {

  public V value;

  protected ValueHolder() {
  }

  public final boolean hasValue() {
    return value != null;
  }

  public final void setValue(V value) {
    this.value = value;
  }

  public final void clearValue() {
    this.value = null;
  }
}
