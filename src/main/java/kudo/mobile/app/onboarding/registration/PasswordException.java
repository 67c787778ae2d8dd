/*
 * A checked exception that carries a numeric password error code and, optionally, the rejected
 * password, and turns them into text for the user. `getErrorMessage` maps each code to a string
 * resource through its switch. For `SAME_AS_OLD` it builds a list that starts with a fixed prefix
 * and adds one entry for each missing character class, and `joinWithDan` joins that list into one
 * sentence. `forbiddenPasswords` is loaded once, from a string-array resource, when the class is
 * initialised.
 */
package kudo.mobile.app.onboarding.registration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.util.ResourceArrays;

public final class PasswordException extends Exception {

    /**
     * Read when the class first loads, so the resource lookup must work by then. `Arrays.asList`
     * gives a fixed-size list, so adding or removing entries throws.
     */
    public static final List<String> forbiddenPasswords = Arrays.asList(ResourceArrays.getStringArray(R.array.forbidden_password));

    // Error codes
    public static final class ErrorCode {
        protected ErrorCode() {

        }

        public static final int UNSET = 1;
        public static final int EMPTY = 2;
        public static final int REQUIRED = 3;
        public static final int TOO_SHORT = 4;
        public static final int TOO_SHORT_ALT = 5;
        public static final int NOT_MATCHING = 6;
        public static final int SAME_AS_OLD = 7;
        public static final int WEAK_CHARACTERS = 8;
        public static final int TOO_COMMON = 9;

        /**
         * Lists the codes 1 to 9 in declared order; `values()` returns a copy, so callers cannot
         * change this array.
         */
        private static final int[] VALUES = new int[]{UNSET, EMPTY, REQUIRED, TOO_SHORT, TOO_SHORT_ALT,
                NOT_MATCHING, SAME_AS_OLD, WEAK_CHARACTERS, TOO_COMMON};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    private int errorCode;
    private String password;

    /**
     * The password stays null here, so create `SAME_AS_OLD` errors with the two-argument
     * constructor, because that branch reads the password.
     */
    public PasswordException(final int code) {
        errorCode = code;
    }

    public PasswordException(final int code, final String password) {
        errorCode = code;
        this.password = password;
    }

    public final String getErrorMessage() {
        switch (errorCode) {
            case ErrorCode.EMPTY:
            case ErrorCode.REQUIRED:
                return KudoMobileApplication_.getInstance().getString(R.string.required_field);

            case ErrorCode.TOO_SHORT:
            case ErrorCode.TOO_SHORT_ALT:
                return KudoMobileApplication_.getInstance().getString(R.string.password_min_length_error);

            case ErrorCode.NOT_MATCHING:

                return KudoMobileApplication_.getInstance().getString(
                        R.string.registration_confirm_password_not_match_error);

            case ErrorCode.TOO_COMMON:

                return KudoMobileApplication_.getInstance().getString(R.string.same_new_password_error);

            case ErrorCode.SAME_AS_OLD:
                String password = this.password;

                List<String> messages = new ArrayList<>();
                messages.add("Password tidak mengandung ");
                // Each lookahead pattern matches the whole string only if at least one character
                // of that class occurs, so a failed match means the class is missing.
                if (!password.matches("(?=.*[A-Z]).*")) {
                    messages.add(KudoMobileApplication_.getInstance().getString(R.string.password_at_least_1_uppercase));
                }

                if (!password.matches("(?=.*[a-z]).*")) {
                    messages.add(KudoMobileApplication_.getInstance().getString(R.string.password_at_least_1_lowercase));
                }

                if (!password.matches("(?=.*[0-9]).*")) {
                    messages.add(KudoMobileApplication_.getInstance().getString(R.string.password_at_least_1_digit));
                }

                // If nothing is missing, the list holds only the prefix and the result is "". For
                // example, "abc" lacks uppercase and digit, giving the prefix plus two entries to
                // join.
                return messages.size() > 1 ? joinWithDan(messages) : "";

            case ErrorCode.WEAK_CHARACTERS:

                return KudoMobileApplication_.getInstance().getString(R.string.password_too_common);

            // `UNSET` and any unknown code give an empty message.
            default:

                return "";
        }
    }

    /**
     * Needs at least two entries. With entries [P, X, Y, Z] it first builds "PX dan Z", then the
     * loop inserts ", Y" after "PX", giving "PX, Y dan Z". With [P, X] the result is "PX"; with
     * [P, X, Y] it is "PX dan Y".
     */
    private static String joinWithDan(final List<String> messages) {
        StringBuilder message = new StringBuilder();
        message.append(messages.get(0)).append(messages.get(1));

        if (messages.size() > 2) {
            message.append(" dan ").append(messages.get(messages.size() - 1));
        }

        for (int i = 2;i < messages.size() - 1; i++) {
            // Each insert goes at the same offset, right after the first two entries.
            message.insert(messages.get(0).length() + messages.get(1).length(), ", " + messages.get(i));
        }

        String finalMessage = message.toString();

        return finalMessage;
    }
}
