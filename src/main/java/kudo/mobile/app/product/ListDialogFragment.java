/*
 * Base list dialog that holds the items, views and selection listener a subclass fills in, and on
 * resume sizes its window to 95% of the screen width with a height that wraps the content.
 */
package kudo.mobile.app.product;

import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

/**
 * Dialog that shows a list of items and reports the selected one.
 */
public class ListDialogFragment extends BackKeyDialogFragment {

    KudoDatabaseHelper dbHelper;
    /**
     * A raw list, so it may hold VoucherList or other item types.
     */
    List items;
    TextView titleText;
    TextView headText;
    ListView listView;
    KudoMobileApplication app;
    String titleName;
    /**
     * When null, a subclass's row taps select nothing.
     */
    ItemSelectListener listener;

    public interface ItemSelectListener {
        void onSelected(Object object);
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // Integer arithmetic: a 720-pixel-wide screen gives 68400 / 100 = 684 pixels.
        final int width = size.x * 95 / 100;
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }
}
