package kudo.mobile.app.ui.listener;

import android.view.View;

public interface ItemClickCallback<T>
{
    /**
     * Call this callback whenever you want to notify a click event on a particular
     * item in your base adapter.
     *
     * @param view the clicked {@code view} from your base adapter
     * @param item the item bound to the clicked view
     */
    void onItemClickListener(View view, T item);
}
