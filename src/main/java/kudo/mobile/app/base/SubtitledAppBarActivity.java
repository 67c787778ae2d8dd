/*
 * Base activity that swaps the action bar title for a custom view holding a title and a subtitle,
 * which subclasses fill through setTitleAndSubtitle once onCreate has run.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;

public abstract class SubtitledAppBarActivity extends KudoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // inflate custom view
            LayoutInflater inflater = LayoutInflater.from(SubtitledAppBarActivity.this);
            View customView = inflater.inflate(R.layout.view_ab_title_with_sub, null);
            actionBar.setCustomView(customView);

            // show custom view and home-as-up, hide the default title
            int displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP;
            int displayMask = ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP;
            // The mask also covers the title flag, so the default title is switched off while the
            // custom view and home-as-up are switched on; display flags outside the mask keep
            // their state.
            actionBar.setDisplayOptions(displayOptions, displayMask);
        }
    }

    protected void setTitleAndSubtitle(String title, String subtitle) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Must run after onCreate has installed the custom view, since both TextViews are
            // looked up in it by id.
            View custumView = actionBar.getCustomView();

            TextView tvTitle = (TextView) custumView.findViewById(R.id.custom_ab_tv_title);
            tvTitle.setText(title);

            TextView tvSubtitle = (TextView) custumView.findViewById(R.id.custom_ab_tv_subtitle);
            tvSubtitle.setText(subtitle);
            // Selecting the subtitle lets it scroll if its layout ellipsizes it as a marquee;
            // requestLayout re-measures it for the new text.
            tvSubtitle.setSelected(true);
            tvSubtitle.requestLayout();
        }
    }
}
