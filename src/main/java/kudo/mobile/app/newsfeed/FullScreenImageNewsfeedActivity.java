/*
 * Holds the state of the full-screen newsfeed image screen: layout and text views bound later,
 * four values supplied through the intent, and a handler for delayed UI work.
 */
package kudo.mobile.app.newsfeed;

import android.os.Handler;
import android.widget.RelativeLayout;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

public class FullScreenImageNewsfeedActivity extends KudoActivity {

    RelativeLayout mainLayout;

    RelativeLayout infoLayout;

    KudoTextView subjectView;

    KudoTextView updateDateView;

    String imageUrl;

    String vendorUrl;

    String updateDate;

    String textSubject;

    final Handler handler = new Handler();

}
