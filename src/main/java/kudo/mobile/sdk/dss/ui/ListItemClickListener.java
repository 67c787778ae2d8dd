/*
 * Closes the list dialog and reports the tapped row: the label goes to the pick listener if one is
 * set, otherwise the pair's value goes to the select listener. At most one listener is notified
 * per tap.
 */
package kudo.mobile.sdk.dss.ui;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

  final ListDialogFragment fragment;

  ListItemClickListener(ListDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.dismiss();
    if (fragment.actionListener != null) {
      fragment.actionListener.onItemPicked(fragment.items.get(position));
    } else if (fragment.selectListener != null) {
      fragment.selectListener.onItemSelected(fragment.pairs.get(position).second);
    }
  }
}
