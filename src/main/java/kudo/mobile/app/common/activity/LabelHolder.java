package kudo.mobile.app.common.activity;

/**
 * Internal class for holding a label
 */
public class LabelHolder {

    /** Text for label */
    private String text;

    /**
     * Constructor for {@link LabelHolder}
     * @param text text for the label
     */
    public LabelHolder(String text) {
        // Text may be null. The class is not final, unlike the other holders, so it can be
        // subclassed.
        this.text = text;
    }

    /** Retrieve label text */
    public final String getText() {
        return text;
    }

}
