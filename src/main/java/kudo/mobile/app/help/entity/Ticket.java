package kudo.mobile.app.help.entity;

/**
 * Support ticket typed by the user on the create-ticket form; every field starts empty so the form
 * checks can compare with "".
 */
public class Ticket {

    private String mName = "";

    private String mEmail = "";

    private String mTitle = "";

    private String mDesc = "";

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }
}
