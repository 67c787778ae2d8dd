package kudo.mobile.app.common.entity;

/**
 * Enum that represent appropriate service
 */
public enum ServiceType {

    /**
     * Anything that relies on ordinal or name breaks if these constants are reordered or renamed.
     */
    KIOS,
    WHOLESALE,
    NOTIFICATION,
    WALLET

}
