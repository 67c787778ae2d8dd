/*
 * Shows a dialog with a title above a list of strings, wiring its views through an
 * AndroidAnnotations view-change notifier. onCreate registers the dialog with its own notifier,
 * and onCreateView inflates the layout and keeps it in contentView_. onViewCreated then fires the
 * notifier, so onViewChanged looks up the title and list views by id, fills the list from items
 * and sets the title. contentView_ is cleared in onDestroyView, so id lookups between destroy and
 * the next create return null.
 */
package kudo.mobile.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

public final class StringPickerDialog extends SelectionDialog implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public void onCreate(Bundle savedInstanceState)
    {
        // The dialog's own notifier is installed only around super.onCreate, so the registration
        // on the next line lands in it; the previous notifier is put back afterwards so other
        // components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        if(contentView_ == null)
            return null;
        return (T)contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A view from the superclass takes precedence; the dialog_string_picker layout is inflated
        // only when super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(contentView_ == null)
            contentView_ = inflater.inflate(R.layout.dialog_string_picker, container, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews)
    {
        titleView = (TextView)hasViews.internalFindViewById(R.id.string_picker_tv_title);
        listView = (ListView)hasViews.internalFindViewById(R.id.string_picker_lv_content);
        // items and title are read once, here, when the view is created.
        listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new SelectionDialog$1(this));
        titleView.setText(title);
    }
}
