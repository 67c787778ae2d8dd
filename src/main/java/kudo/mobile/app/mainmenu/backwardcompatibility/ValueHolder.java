/*
 * Abstract mutable holder for one nullable value, where hasValue means non-null and clear resets
 * it to null.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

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

    public final void clear() {
        this.value = null;
    }
}
