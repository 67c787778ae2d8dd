/*
 * Abstract holder of one public, nullable value; hasValue reports whether it is non-null, and
 * clear resets it.
 */
package kudo.mobile.app.base;

public abstract class ValueHolder<V> {

    public V value;

    protected ValueHolder() {

    }

    public final boolean hasValue() {
        return value != null;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public void clear() {
        value = null;
    }


}
