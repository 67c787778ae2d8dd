package kudo.mobile.app.help.backwardcompatibility;

/**
 * Holds a value that may be set after construction.
 */
public abstract class ValueHolder<V> {

    /**
     * Null means no value yet, and setValue(null) clears it again.
     */
    protected V value;

    protected ValueHolder() {
    }

    protected final boolean hasValue() {
        return value != null;
    }

    public final void setValue(final V value) {
        this.value = value;
    }
}
