package kudo.mobile.app.common.activity;

/**
 * Holds a retry count and its limit
 */
public final class RetryCounter {

    /** Count for retry request */
    private int count = 1;

    /** Limit for maximum retry request */
    private int limit;

    /**
     * Constructor for {@link RetryCounter}
     * @param limit maximum retry request count
     */
    public RetryCounter(int limit) {
        // The limit is stored unchecked, so zero or negative values are kept as given.
        this.limit = limit;
    }

    /** Retrieve internal counter for current retry count */
    public final int getCount() {
        // Starts at 1, not 0, and nothing in this class changes it or compares it with the limit.
        return count;
    }

    /** Retrieve internal limit for current retry request limit */
    public final int getLimit() {
        return limit;
    }

}
