/*
 * GridView that shows header and footer views as full-width rows around an adapter's items. If any
 * header or footer exists when setAdapter runs, the adapter is wrapped in HeaderFooterAdapter,
 * which maps positions onto rows: each header fills its row's first cell, then invisible
 * placeholders, then come the items, filler cells that complete the last item row, and one row per
 * footer. Header and footer views sit in ItemContainer frames measured to the grid's inner width,
 * and clipping stays off so they can draw past their cell. onMeasure keeps the wrapper's column
 * count in step with the grid.
 */
package kudo.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Grid view that allow us to put header and footer view.
 */
public class HeaderFooterGridView extends GridView {

  /**
   * Shared by reference with any HeaderFooterAdapter created in setAdapter, so views added later
   * appear in the wrapper once it is notified.
   */
  private ArrayList<ViewInfo> headerViews = new ArrayList<>();
  private ArrayList<ViewInfo> footerViews = new ArrayList<>();
  /**
   * Column count reported by getNumColumns below API 11; onMeasure refreshes it from
   * requestedColumns and keeps it at least 1.
   */
  private int columnCount = 1;
  /**
   * Last value passed to setNumColumns; it stays 0 until that is called, which onMeasure turns
   * into 1 column.
   */
  private int requestedColumns;

  /**
   * Holds one header or footer: the caller's view, the ItemContainer that wraps it, the value
   * getItem returns for its first cell, and whether that cell can be enabled.
   */
  private static final class ViewInfo {

    public View view;
    public ViewGroup container;
    public Object data;
    public boolean selectable;
  }

  public HeaderFooterGridView(Context context) {
    super(context);
    // Children are drawn unclipped so a header or footer container, measured wider than its cell,
    // is not cut off at the first column's edge.
    super.setClipChildren(false);
  }

  public HeaderFooterGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setClipChildren(false);
  }

  public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    super.setClipChildren(false);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // AUTO_FIT (-1) leaves columnCount as it was.
    if (requestedColumns != -1) {
      columnCount = requestedColumns;
    }
    if (columnCount <= 0) {
      columnCount = 1;
    }

    ListAdapter adapter = getAdapter();
    // setNumColumns throws if getNumColumns returns less than 1. It only notifies when the count
    // changes, so calling it on every measure is cheap.
    if (adapter != null && adapter instanceof HeaderFooterAdapter) {
      ((HeaderFooterAdapter) adapter).setNumColumns(getNumColumns());
    }
  }

  /**
   * Later calls are dropped, so clipping stays off as set in the constructors.
   */
  @Override
  public void setClipChildren(boolean clipChildren) {
    // Ignore
  }

  // Measures added views at the full inner width of the grid
  private final class ItemContainer extends FrameLayout {

    public ItemContainer(Context context) {
      super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Only the width is replaced, by the grid's measured width minus left and right padding,
      // e.g. 360 - 16 - 16 = 328, keeping the mode and the height spec the grid passed.
      super.onMeasure(
          MeasureSpec.makeMeasureSpec(
              HeaderFooterGridView.this.getMeasuredWidth() -
                  HeaderFooterGridView.this.getPaddingLeft() - HeaderFooterGridView.this.getPaddingRight(),
              MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
  }

  /**
   * ListView allows a non-selectable view to be added in the list by returning false in the Adapter.isItemEnabled method but this is not
   * possible for GridView. We work around this issue by using the receommended method of using a view type to control the view that is
   * displayed.
   */
  private static final class HeaderFooterAdapter implements Filterable, WrapperListAdapter {

    private final ListAdapter wrappedAdapter;
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * Set once in the constructor from the wrapped adapter's type; getFilter relies on it.
     */
    private final boolean filterable;
    /**
     * Cells per row, used by every position calculation; it is at least 1, since it starts at 1
     * and setNumColumns rejects smaller values.
     */
    private int numColumns = 1;
    ArrayList<ViewInfo> headerViewInfos;
    ArrayList<ViewInfo> footerViewInfos;
    /**
     * Whether every header and footer cell is selectable, computed when the wrapper is built.
     */
    boolean allItemsEnabled;

    public HeaderFooterAdapter(
        ArrayList<ViewInfo> headerViews, ArrayList<ViewInfo> footerViews, ListAdapter wrappedAdapter) {
      this.wrappedAdapter = wrappedAdapter;
      filterable = wrappedAdapter instanceof Filterable;

      // A null wrapped adapter gets past these checks; only the view lists must be present.
      if (headerViews == null) {
        throw new IllegalArgumentException("headerViewInfos cannot be null");
      }
      if (footerViews == null) {
        throw new IllegalArgumentException("footerViewInfos cannot be null");
      }

      this.headerViewInfos = headerViews;
      this.footerViewInfos = footerViews;
      this.allItemsEnabled = areAllSelectable(headerViewInfos) && areAllSelectable(footerViewInfos);
    }

		/* Custom methods */

    public final boolean isEmpty() {
      // Empty only when there are no items and no header or footer views, so a grid holding only
      // headers does not show its empty view.
      final boolean adapterEmpty = wrappedAdapter == null || wrappedAdapter.isEmpty();
      return adapterEmpty && headerViewInfos.size() == 0 && footerViewInfos.size() == 0;
    }

    public final void setNumColumns(int numColumns) {
      if (numColumns < 1) {
        throw new IllegalArgumentException("Number of columns must be 1 or more");
      }
      // A new count shifts every position past the headers, so observers must re-query.
      if (this.numColumns != numColumns) {
        this.numColumns = numColumns;
        dataSetObservable.notifyChanged();
      }
    }

    private static boolean areAllSelectable(ArrayList<ViewInfo> list) {
      if (list != null) {
        for (ViewInfo info : list) {
          if (!info.selectable) {
            return false;
          }
        }
      }
      return true;
    }

		/* Methods from ListAdapter */

    @Override
    public final int getCount() {
      if (wrappedAdapter != null) {
        // Adds fillers to complete the last item row: with 3 columns, 2 headers, 7 items and 1
        // footer, fillers = (3 - 7 % 3) % 3 = 2 and the count is 6 + 7 + 2 + 3 = 18; with 6 items,
        // the outer % makes the filler count 0.
        final int numFillers = numColumns - wrappedAdapter.getCount() % numColumns;
        return headerViewInfos.size() * numColumns + wrappedAdapter.getCount() +
            (numFillers % numColumns) + footerViewInfos.size() * numColumns;
      } else {
        return headerViewInfos.size() * numColumns + footerViewInfos.size() * numColumns;
      }
    }

    @Override
    public final boolean areAllItemsEnabled() {
      return wrappedAdapter == null || (allItemsEnabled && wrappedAdapter.areAllItemsEnabled());
    }

    @Override
    public final boolean isEnabled(int position) {
      // Header (negative positions will throw an ArrayIndexOutOfBoundsException)
      int numHeadersAndPlaceholders = headerViewInfos.size() * numColumns;

      // Only a header's first cell can be enabled, and only if selectable; with 3 columns,
      // position 4 is a placeholder in header row 1.
      if (position < numHeadersAndPlaceholders) {
        return (position % numColumns == 0 && headerViewInfos.get(position / numColumns).selectable);
      }

      // Adapter
      final int adjPosition = position - numHeadersAndPlaceholders;
      if (adjPosition < wrappedAdapter.getCount()) {
        return (wrappedAdapter.isEnabled(adjPosition));
      }

      // in-between padding
      int paddingOffset = wrappedAdapter.getCount() % numColumns;
      // Fillers needed to finish the last item row, 0 when that row is already full.
      paddingOffset = (paddingOffset == 0 ? 0 : numColumns - paddingOffset);
      if (position < wrappedAdapter.getCount() + numHeadersAndPlaceholders +
          paddingOffset) {

        return false;
      }

      // Footer (off-limits positions will throw an ArrayIndexOutOfBoundsException)
      if (position < wrappedAdapter.getCount() + numHeadersAndPlaceholders +
          paddingOffset + (footerViewInfos.size() * numColumns)) {
        // Subtracting headers, items and fillers gives the offset into the footer rows; in the
        // 18-position example, position 15 maps to footer 0, and 16 and 17 are its placeholders.
        return (position % numColumns == 0 && footerViewInfos.get(
            (position - numHeadersAndPlaceholders - wrappedAdapter.getCount() -
                paddingOffset) / numColumns).selectable);
      } else {
        throw new ArrayIndexOutOfBoundsException(position);
      }
    }

    @Override
    public final Object getItem(int position) {
      // Header (negative positions will throw an ArrayIndexOutOfBoundsException)
      int numHeadersAndPlaceholders = headerViewInfos.size() * numColumns;

      if (position < numHeadersAndPlaceholders) {
        if (position % numColumns == 0) {
          return headerViewInfos.get(position / numColumns).data;
        } else {
          return null;
        }
      }

      // Adapter
      final int adjPosition = position - numHeadersAndPlaceholders;
      if (adjPosition < wrappedAdapter.getCount()) {
        return wrappedAdapter.getItem(adjPosition);
      }

      // in-between padding
      int paddingOffset = wrappedAdapter.getCount() % numColumns;
      paddingOffset = (paddingOffset == 0 ? 0 : numColumns - paddingOffset);
      if (position < wrappedAdapter.getCount() + numHeadersAndPlaceholders +
          paddingOffset) {

        return null;
      }

      // Footer (off-limits and placeholder positions will throw an ArrayIndexOutOfBoundsException)
      if (position < wrappedAdapter.getCount() + numHeadersAndPlaceholders +
          paddingOffset + (footerViewInfos.size() * numColumns)) {
        if (position % numColumns == 0) {
          return footerViewInfos.get(
              (position - numHeadersAndPlaceholders - wrappedAdapter.getCount() -
                  paddingOffset) / numColumns).data;
        } else {
          throw new ArrayIndexOutOfBoundsException(position);
        }
      } else {
        throw new ArrayIndexOutOfBoundsException(position);
      }
    }

    @Override
    public final long getItemId(int position) {
      int numHeadersAndPlaceholders = headerViewInfos.size() * numColumns;
      if (wrappedAdapter != null && position >= numHeadersAndPlaceholders) {
        int adjPosition = position - numHeadersAndPlaceholders;
        if (adjPosition < wrappedAdapter.getCount()) {
          return wrappedAdapter.getItemId(adjPosition);
        }
      }
      // Any position outside the wrapped items, including headers, fillers and footers, gets id
      // -1.
      return -1;
    }

    @Override
    public final boolean hasStableIds() {
      return wrappedAdapter != null && wrappedAdapter.hasStableIds();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // Header (negative positions will throw an ArrayIndexOutOfBoundsException)
      int numHeadersAndPlaceholders = headerViewInfos.size() * numColumns;

      Log.i("", "Position = " + position);
      if (position < numHeadersAndPlaceholders) {
        final View headerViewContainer =
            headerViewInfos.get(position / numColumns).container;
        if (position % numColumns == 0) {
          return headerViewContainer;
        } else {
          // Cells after a header's first get an invisible view whose minimum height matches the
          // header container's current height, so the row keeps that height; before the container
          // is laid out, that height is 0.
          View placeholder = new View(parent.getContext());
          placeholder.setVisibility(View.INVISIBLE);
          placeholder.setMinimumHeight(headerViewContainer.getHeight());

          return placeholder;
        }
      }

      // Adapter
      final int adjPosition = position - numHeadersAndPlaceholders;
      final int adapterCount = wrappedAdapter != null ? wrappedAdapter.getCount() : 0;
      if (adjPosition < adapterCount) {
        View adapterChildView = wrappedAdapter.getView(adjPosition, convertView, parent);
        // Visibility is reset because a recycled convertView may have been hidden while serving as
        // a filler cell.
        adapterChildView.setVisibility(View.VISIBLE);
        return adapterChildView;
      }

      // in-between padding
      int paddingOffset = adapterCount % numColumns;
      paddingOffset = (paddingOffset == 0 ? 0 : numColumns - paddingOffset);
      if (position < adapterCount + numHeadersAndPlaceholders +
          paddingOffset) {

        // Fillers reuse the last item's view, hidden, so they take the same size as a real cell;
        // getItemViewType gives them that item's type, so convertView matches.
        View adapterChildView = wrappedAdapter.getView(wrappedAdapter.getCount() - 1, convertView, parent);
        adapterChildView.setVisibility(View.INVISIBLE);
        return adapterChildView;
      }

      // Footer (off-limits positions will throw an ArrayIndexOutOfBoundsException)
      if (position < adapterCount + numHeadersAndPlaceholders +
          paddingOffset + (footerViewInfos.size() * numColumns)) {
        final View footerViewContainer = footerViewInfos.get(
            (position - numHeadersAndPlaceholders - adapterCount -
                paddingOffset) / numColumns).container;
        if (position % numColumns == 0) {
          return footerViewContainer;
        } else {
          View placeholder = new View(parent.getContext());
          placeholder.setVisibility(View.INVISIBLE);
          placeholder.setMinimumHeight(footerViewContainer.getHeight());

          return placeholder;
        }
      } else {
        throw new ArrayIndexOutOfBoundsException(position);
      }
    }

    @Override
    public final int getItemViewType(int position) {
      int numHeadersAndPlaceholders = headerViewInfos.size() * numColumns;

      // Header placeholders use the extra type whose index equals the wrapped type count, one past
      // the wrapped adapter's own types.
      if ((position < numHeadersAndPlaceholders) && (position % numColumns != 0)) {
        // Placeholders
        return (wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1);
      }
      if (wrappedAdapter != null &&
          (position >= numHeadersAndPlaceholders)) {
        int adjPosition = position - numHeadersAndPlaceholders;
        int adapterCount = wrappedAdapter.getCount();
        // The range covers wrapped items plus fillers; fillers take the last item's type.
        if (adjPosition < (adapterCount + ((numColumns - (adapterCount % numColumns)) % numColumns))) {
          if (adjPosition < adapterCount) {
            return wrappedAdapter.getItemViewType(adjPosition);
          } else if (adapterCount == 0 || numColumns == 1) {
            // empty view
          } else {
            return wrappedAdapter.getItemViewType(adapterCount - 1);
          }
        }
      }
      //end-of-list padding as needed to align footer
      if (wrappedAdapter != null && position <
          (numHeadersAndPlaceholders + wrappedAdapter.getCount() + (footerViewInfos.size() * numColumns))) {
        // Other positions below this bound share the placeholder type.
        return wrappedAdapter.getViewTypeCount();
      }

      // We'll fill this item with an empty view instance
      return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public final int getViewTypeCount() {
      // One more view type for header and footer placeholders
      if (wrappedAdapter != null) {
        // One type beyond the wrapped adapter's range, matching the placeholder index from
        // getItemViewType; with no wrapped adapter that index is 1, giving 2.
        return wrappedAdapter.getViewTypeCount() + 1;
      } else {
        return 2;
      }
    }

		/* Methods from Adapter */

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
      // Registering with both sources lets one observer hear column and header changes from this
      // wrapper and data changes from the wrapped adapter.
      dataSetObservable.registerObserver(observer);

      if (wrappedAdapter != null) {
        wrappedAdapter.registerDataSetObserver(observer);
      }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
      // Mirrors registration so the observer is released from both sources.
      dataSetObservable.unregisterObserver(observer);

      if (wrappedAdapter != null) {
        wrappedAdapter.unregisterDataSetObserver(observer);
      }
    }

		/* Methods from Filterable */

    @Override
    public final Filter getFilter() {
      if (filterable) {
        return ((Filterable) wrappedAdapter).getFilter();
      } else {
        return null;
      }
    }

		/* Methods from WrapperListAdapter */

    @Override
    public final ListAdapter getWrappedAdapter() {
      return wrappedAdapter;
    }

		/* Custom methods */

    public final void notifyDataSetChanged() {
      // Called by addHeaderView and addFooterView after the shared lists change.
      dataSetObservable.notifyChanged();
    }
  }

  @Override
  public int computeVerticalScrollOffset() {
    return super.computeVerticalScrollOffset();
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    if (headerViews.size() > 0 || footerViews.size() > 0) {
      HeaderFooterAdapter headerFooterAdapter =
          new HeaderFooterAdapter(headerViews, footerViews, adapter);

      // Applies the grid's current column count at once so getCount is right before the first
      // measure; a count of 1 or less keeps the wrapper's default of 1.
      int numColumns = HeaderFooterGridView.this.getNumColumns();
      if (numColumns > 1) {
        headerFooterAdapter.setNumColumns(numColumns);
      }

      super.setAdapter(headerFooterAdapter);
    } else {
      // Without headers or footers at this point, the adapter is used as is, and later
      // addHeaderView or addFooterView calls throw.
      super.setAdapter(adapter);
    }
  }

  /**
   * To GridView#setNumColumns.
   */
  @Override
  public void setNumColumns(int numColumns) {
    super.setNumColumns(numColumns);
    // Stored for onMeasure, which copies it into columnCount for getNumColumns below API 11.
    requestedColumns = numColumns;
  }

  /**
   * Backport from Android API 11.
   */
  @Override
  @SuppressLint("NewApi")
  public int getNumColumns() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      return super.getNumColumns();
    }
    // Below API 11, this reports columnCount as kept by onMeasure rather than the grid's computed
    // count.
    return columnCount;
  }

  /**
   * Backport from Android API 16.
   */
  @Override
  @SuppressLint("NewApi")
  public int getColumnWidth() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return super.getColumnWidth();
    }

    try {
      // Below API 16, the width is read from GridView's private mColumnWidth field; a missing
      // field or denied access becomes a RuntimeException.
      Field mColumnWidth = GridView.class.getDeclaredField("mColumnWidth");
      mColumnWidth.setAccessible(true);
      int columnWidth = (Integer) mColumnWidth.get(this);
      mColumnWidth.setAccessible(false);
      return columnWidth;
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Backport from Android API 16.
   */
  @Override
  @SuppressLint("NewApi")
  public int getHorizontalSpacing() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return super.getHorizontalSpacing();
    }

    try {
      Field mHorizontalSpacing = GridView.class.getDeclaredField("mHorizontalSpacing");
      mHorizontalSpacing.setAccessible(true);
      return mHorizontalSpacing.getInt(this);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /* Backport from Android API 16. */
  @Override
  @SuppressLint("NewApi")
  public int getVerticalSpacing() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return super.getVerticalSpacing();
    }

    try {
      Field mVerticalSpacing = GridView.class.getDeclaredField("mVerticalSpacing");
      mVerticalSpacing.setAccessible(true);
      return mVerticalSpacing.getInt(this);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Adds a fixed view to the grid. This allows for the user to treat whatever views were added before an item in adapter as a header.
   *
   * @param v the view to add as a header
   * @throws IllegalStateException if this method is called after {@link #setAdapter(ListAdapter)} set an adapter without headers or footers.
   */
  public final void addHeaderView(View v) {
    final ListAdapter adapter = getAdapter();

    // Once a plain adapter is set, the header list is no longer read, so adding is refused.
    if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
      throw new IllegalStateException(
          "Cannot add header view to grid -- setAdapter has already been called.");
    }

    ViewInfo info = new ViewInfo();
    // The view is wrapped so it can be measured at the full grid width; headers are not selectable
    // and carry no data.
    ItemContainer fl = new ItemContainer(getContext());
    fl.addView(v);
    info.view = v;
    info.container = fl;
    info.data = null;
    info.selectable = false;

    headerViews.add(info);

    // in the case headers are added after the adapter is set
    if (adapter != null) {
      ((HeaderFooterAdapter) adapter).notifyDataSetChanged();
    }
  }

  /**
   * Adds a fixed, selectable view after the adapter's items.
   */
  public final void addFooterView(View v) {
    final ListAdapter adapter = getAdapter();

    if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
      throw new IllegalStateException(
          "Cannot add footer view to grid -- setAdapter has already been called.");
    }

    ViewInfo info = new ViewInfo();
    ItemContainer fl = new ItemContainer(getContext());
    fl.addView(v);
    info.view = v;
    info.container = fl;
    info.data = null;
    // Unlike headers, footers are marked selectable, so their first cell can be enabled.
    info.selectable = true;

    footerViews.add(info);

    // in the case footers are added after the adapter is set
    if (adapter != null) {
      ((HeaderFooterAdapter) adapter).notifyDataSetChanged();
    }
  }
}
