package kudo.mobile.app.common.activity;

/**
 * Holds a pair of strings
 */
public final class StringPair {

    /** First value */
    private String first;

    /** Second value */
    private String second;

    /**
     * Leaves both values null, so getFirst and getSecond may return null.
     */
    public StringPair() {
        // intentionally left blank
    }

    /**
     * Constructor for {@link StringPair}
     * @param first first value
     * @param second second value
     */
    public StringPair(String first, String second) {
        // Neither argument is checked, so null values are stored as given.
        this.first = first;
        this.second = second;
    }

    /** Retrieve first value from this string pair */
    public final String getFirst() {
        return first;
    }

    /** Retrieve second value from this string pair */
    public final String getSecond() {
        return second;
    }

}
