/*
 * Dialog that lists child items and returns the tapped one to an ItemSelectListener. setupViews
 * picks its data from the dialog_type argument. Type 1 loads the children of item_group from
 * repository, type 2 unwraps a parceled list, and any other type leaves the views untouched.
 * onResume sizes the window to 95 percent of the screen width.
 */
package kudo.mobile.app.product.utility;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;

/**
 * Dialog untuk child dari produk yang ingin dibeli
 */
public class UtilityListDialog extends BackKeyDialogFragment {

  public interface ItemSelectListener {
    void onItemSelected(Object o);
  }

  ListView listView;

  TextView titleView;

  TextView headerView;

  /**
   * Must be set before setupViews runs for dialog type 1, since it is used without a null check.
   */
  UtilityHistoryDao repository;

  List items;

  String title;

  private ItemSelectListener listener;

  protected final void setupViews() {
    int type = getArguments().getInt("dialog_type");

    if (1 == type) {
      items =
          repository.getChildrenOf(getArguments().getInt("item_group"));
      title = getArguments().getString("operator_name");
    } else if (2 == type) {
      items = Parcels.unwrap(getArguments().getParcelable("grand child list"));
      title = getArguments().getString("title_name");
      // The header text is optional and is read only for type 2.
      if (getArguments().containsKey("text_head")) {
        headerView.setText(getArguments().getString("text_head"));
      }
    } else {
      return;
    }

    titleView.setText(title);

    UtilityGrandChildAdapter adapter = new UtilityGrandChildAdapter(getContext(), items);

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(
        (parent, view, position, id) -> onItemClick(parent, view, position, id));
  }

  /**
   * Without a listener a click does nothing and the dialog stays open; with one, the item is
   * passed on and the dialog is dismissed.
   */
  private void onItemClick(AdapterView parent, View view, int position, long id) {
    if (listener != null) {
      listener.onItemSelected(items.get(position));

      dismiss();
    }
  }

  public final void setListener(ItemSelectListener listener1) {
    listener = listener1;
  }

  @Override
  public void onResume() {
    Display display =
        getActivity().getWindowManager().getDefaultDisplay();

    Point size = new Point();
    display.getSize(size);

    // Integer arithmetic that multiplies before dividing: a 1080 px wide screen gives 1080 * 95 /
    // 100 = 1026 px.
    int width = size.x * 95 / 100;

    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
