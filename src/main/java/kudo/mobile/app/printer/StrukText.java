/*
 * Holds one receipt text read by Gson from the JSON field struk_text.
 */
package kudo.mobile.app.printer;

/**
 * Holds the receipt text.
 */
public final class StrukText {
    @com.google.gson.annotations.SerializedName("struk_text")
    String text;

    public final String getText() {
        return text;
    }
}
