/*
 * Base for history screens. It adds a refresh-filter menu item that is hidden when the menu is
 * built and hidden again when selected, and it makes the home button close the activity.
 */
package kudo.mobile.app.base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kudo.mobile.app.R;

public abstract class BaseHistoryActivityOld extends KudoActivity {

  protected MenuItem refreshMenuItem;

  protected int page = 1;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_reset_filter, menu);
    refreshMenuItem = menu.findItem(R.id.action_refresh_filter);
    // The item uses an action view, which takes its own clicks, so taps are forwarded to
    // onOptionsItemSelected to get the same handling.
    refreshMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onOptionsItemSelected(refreshMenuItem);
      }
    });
    refreshMenuItem.setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_refresh_filter:
        refreshMenuItem.setVisible(false);
        return true;
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
