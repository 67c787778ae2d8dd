/*
 * Forwards each text change of a field to a TextChangeListener as a plain String, leaving the
 * before and after callbacks empty.
 */
package kudo.mobile.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TextChangeWatcher implements TextWatcher
{

    private final EditText editText;
    private final TextChangeListener listener;



    public interface TextChangeListener
    {
        void onTextChange(String text);
    }

    public TextChangeWatcher(EditText editText, TextChangeListener listener)
    {
        this.editText = editText;
        this.listener = listener;
    }

    public void afterTextChanged(Editable s)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Passes the whole current text rather than the changed range, so the listener sees the
        // field's full content after every edit, including programmatic setText calls.
        listener.onTextChange(s.toString());
    }

}
