/*
 * Checked exception built with or without a message; the no-argument form leaves the message null.
 */
package kudo.mobile.app.error;

public final class ParseException2 extends Exception {
    public ParseException2(String msg) {
        super(msg);
    }

    public ParseException2() {
        super();
    }
}
