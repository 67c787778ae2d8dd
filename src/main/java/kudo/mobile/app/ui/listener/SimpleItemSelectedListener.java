/*
 * Item-selection listener with an empty onNothingSelected, so subclasses only implement
 * onItemSelected.
 */
package kudo.mobile.app.ui.listener;

import android.widget.AdapterView;

public abstract class SimpleItemSelectedListener implements AdapterView.OnItemSelectedListener
{

    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }

}
