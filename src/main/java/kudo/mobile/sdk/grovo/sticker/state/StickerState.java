/*
 * Pairs a position with a selected flag, which starts true on construction.
 */
package kudo.mobile.sdk.grovo.sticker.state;

public final class StickerState {

    int position;

    boolean selected;

    public StickerState(final int position) {
        this.position = position;
        selected = true;
    }

}
