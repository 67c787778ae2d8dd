/*
 * Stand-in for the Zopim chat SDK's ZopimChat (the Zopim SDK is not served by any registry here).
 * Live chat is not rebuilt: the visitor info is kept for ZopimChatActivity to show.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChat {
    private static volatile VisitorInfo visitorInfo;

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    /** The visitor last set, or null. */
    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
