/*
 * Holds the content of one instruction screen: a button title, a header and a step value, a
 * description, and four numbered pairs of an int with a description string. It is a plain mutable
 * bean with no logic and no validation, so each int reads 0 and each String reads null until its
 * setter runs.
 */
package kudo.mobile.sdk.phantom.entity;

public class StoreInstruction {
    /**
     * Fields are package-private, so code in this package can read or assign them directly without
     * the accessors below.
     */
    String mButtonTitle;
    int mImageHeader;
    int mImageStep;
    String mDesc;
    /**
     * The four pairs are matched only by their numeric suffix, so item N's int and text must both
     * be set through the setters with the same number. Adding a fifth item means adding both a
     * field pair and their accessors by hand.
     */
    int mImageIntruction1;
    String mDescIntruction1;
    int mImageIntruction2;
    String mDescIntruction2;
    int mImageIntruction3;
    String mDescIntruction3;
    int mImageIntruction4;
    String mDescIntruction4;

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.mButtonTitle = buttonTitle;
    }

    public int getImageHeader() {
        return mImageHeader;
    }

    public void setImageHeader(int imageHeader) {
        this.mImageHeader = imageHeader;
    }

    public int getImageStep() {
        return mImageStep;
    }

    public void setImageStep(int imageStep) {
        this.mImageStep = imageStep;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public int getImageIntruction1() {
        return mImageIntruction1;
    }

    public void setImageIntruction1(int imageIntruction1) {
        this.mImageIntruction1 = imageIntruction1;
    }

    public String getDescIntruction1() {
        return mDescIntruction1;
    }

    public void setDescIntruction1(String descIntruction1) {
        this.mDescIntruction1 = descIntruction1;
    }

    public int getImageIntruction2() {
        return mImageIntruction2;
    }

    public void setImageIntruction2(int imageIntruction2) {
        this.mImageIntruction2 = imageIntruction2;
    }

    public String getDescIntruction2() {
        return mDescIntruction2;
    }

    public void setDescIntruction2(String descIntruction2) {
        this.mDescIntruction2 = descIntruction2;
    }

    public int getImageIntruction3() {
        return mImageIntruction3;
    }

    public void setImageIntruction3(int imageIntruction3) {
        this.mImageIntruction3 = imageIntruction3;
    }

    public String getDescIntruction3() {
        return mDescIntruction3;
    }

    public void setDescIntruction3(String descIntruction3) {
        this.mDescIntruction3 = descIntruction3;
    }

    public int getImageIntruction4() {
        return mImageIntruction4;
    }

    public void setImageIntruction4(int imageIntruction4) {
        this.mImageIntruction4 = imageIntruction4;
    }

    public String getDescIntruction4() {
        return mDescIntruction4;
    }

    public void setDescIntruction4(String descIntruction4) {
        this.mDescIntruction4 = descIntruction4;
    }

}
