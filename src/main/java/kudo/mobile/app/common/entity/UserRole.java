/*
 * Each role carries an integer code. fromCode scans all values for a match, so fromCode(1) gives
 * AGENT and an unknown code such as 3 gives null.
 */
package kudo.mobile.app.common.entity;

public enum UserRole {

    /** Guest */
    GUEST(0),

    /** Agent account */
    AGENT(1),

    /** Customer account */
    CUSTOMER(2);

    private int code;

    UserRole(int code) {
        this.code = code;
    }

    public static UserRole fromCode(int code) {
        for (UserRole role : UserRole.values()) {
            if (role.code == code) {
                return role;
            }
        }

        return null;
    }

}
