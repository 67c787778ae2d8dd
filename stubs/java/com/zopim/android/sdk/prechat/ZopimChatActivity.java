/*
 * Stand-in for the Zopim chat SDK's chat screen (the Zopim SDK is not served by any registry
 * here). Live chat is not rebuilt and no network is used: the screen shows who would chat and that
 * the chat is not available. It needs an <activity> entry in the app's manifest.
 */
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Live chat is not available.");
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        if (visitor != null) {
            text.append("\n\n").append(visitor.getName())
                    .append('\n').append(visitor.getEmail())
                    .append('\n').append(visitor.getPhoneNumber());
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        view.setText(text);
        setContentView(view);
    }
}
