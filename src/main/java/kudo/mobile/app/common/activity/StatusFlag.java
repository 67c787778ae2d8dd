package kudo.mobile.app.common.activity;

/** Holds a status flag */
public final class StatusFlag {

    /** Flag of the status */
    private boolean enabled = false;

    /** @see {@link #enabled} */
    public final boolean getEnabled() {
        // Always false, since nothing in this class ever sets enabled.
        return enabled;
    }

}
