package kudo.mobile.app.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Array adapter to add at the beginning ( index 0) the header item to select
 * @param <E> the type of object
 */
public class HeaderArrayAdapter<E> extends ArrayAdapter<E> {

    /**
     * The header
     */
    private E header;
    private boolean headerColored;
    private int dropDownLayout;
    private Context context;

    /**
     * @param context  The Context.
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views
     * @param header the header to add at the beginning
     **/
    public HeaderArrayAdapter(Context context, int resource , E header)
    {
        super (context, resource);
        this.header =  header;
        // The header is part of the adapter data at index 0, so the count includes it. List
        // element i appears at position i + 1.
        insert (this.header,0);
    }

    /**
     * @param context  The Context.
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views
     * @param objects  The objects to show after the header.
     * @param header the header to add at the beginning
     **/
    public HeaderArrayAdapter(Context context, int resource, List<E> objects, E header)
    {
        // ArrayAdapter keeps the list it is given, so the header is inserted into the caller's
        // list. That list must support adding at index 0.
        super (context, resource, objects);
        this.header =  header;
        insert (this.header,0);
    }

	/**
	 * @param context  Context.
	 * @param resource The layout file containing a TextView to use when instantiating views
	 * @param objects  The objects to show after the header.
	 * @param header the header to add at the beginning
	 * @param dropDownLayout a new layout to draw in the drop down
     * @param headerColored boolean value to indicate if the header have the color style or not
     **/
    public HeaderArrayAdapter(Context context, int resource , List<E> objects , E header, boolean headerColored , int dropDownLayout ) {
        // Only this constructor sets context, colouring and dropDownLayout. The others keep
        // dropDownLayout 0 and the stock drop-down rows.
        this (context,resource,objects,header);
        this.context = context;
        this.headerColored = headerColored;
        this.dropDownLayout = dropDownLayout;
    }


    /**
     * Clear the adapter and add the header
     */
    public void clear()
    {
        // The header is put back after clearing, so it stays at position 0.
        super.clear ();
        insert (header,0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View v;
        // A custom layout is inflated fresh on every call, and convertView is ignored.
        // ArrayAdapter fills the view and it is cast to TextView, so the layout root must be a
        // TextView.
        if (dropDownLayout != 0 )
            v = LayoutInflater.from(context).inflate(dropDownLayout, parent, false);
        else
            v = convertView;

        TextView itemTextView = (TextView) super.getDropDownView(position, v, parent);
        styleHeader (position , itemTextView);
        return itemTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        TextView itemTextView = (TextView) super.getView(position, convertView, parent);
        styleHeader(position , itemTextView);
        return itemTextView;
    }

    /**
     * Colors the header gray and the other items black when headerColored is set.
     */
    private View styleHeader(int position, TextView itemTextView)
    {
        if (headerColored)
        {

            // Only position 0, the header, is grey. Every other row is set back to black so
            // recycled rows do not stay grey.
            if (position == 0)
                itemTextView.setTextColor (Color.GRAY);
            else
                itemTextView.setTextColor (Color.BLACK);
        }

        return itemTextView;
    }
}
