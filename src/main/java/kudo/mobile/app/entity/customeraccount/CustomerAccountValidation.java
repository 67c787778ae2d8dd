/*
 * A plain holder for an hp string and a user id string, read and set only through its accessors;
 * nothing here checks their values.
 */
package kudo.mobile.app.entity.customeraccount;

public class CustomerAccountValidation
{
    private String mHp;
    private String mUserId;

    public String getHp() {
        return mHp;
    }

    public void setHp(final String hp) {
        mHp = hp;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(final String userId) {
        mUserId = userId;
    }
}
