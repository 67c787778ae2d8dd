/*
 * Looks up string resources, plain or formatted, through a weakly held Context, so holding a
 * resolver does not keep that Context alive.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class StringResolver {
    private WeakReference<Context> contextRef;

    public StringResolver(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public final String getString(int stringResId) {
        // Once the Context has been collected, get() returns null and this call throws
        // NullPointerException.
        return contextRef.get().getString(stringResId);
    }

    /**
     * Same as getString; the pager adapters and the presenter call it under this name.
     */
    public final String getString2(int stringResId) {
        return getString(stringResId);
    }

    public final String getFormattedString(int stringResId, Object... formatArgs) {
        return contextRef.get().getString(stringResId, formatArgs);
    }
}
