package kudo.mobile.app.product.utility.backwardcompatibility;

/**
 * Holds one public, mutable value for subclasses; hasValue is true whenever that value is
 * non-null.
 */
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
}
