/*
 * Binds a title string to the scanner screen's status text. setTitle raises bit 1 and invalidation
 * raises bit 2. When either bit is set, executeBindings writes the title into the text view and
 * shows the view only when the title is non-empty.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.ui.ScannerView;

public final class ScannerBinding extends ScannerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;

    public ScannerBinding(DataBindingComponent component, View v) {
        // Collects 3 views. Slot 0 (the root frame) and slot 1 (the status text) are mapped by
        // position, and slot 2 (the scanner view) is found by id.
        this(component, v, mapBindings(component, v, 3, INCLUDES, VIEW_IDS));
    }

    private ScannerBinding(DataBindingComponent component, View v, Object[] aobj) {
        super(component, v, (ScannerView) aobj[2], (TextView) aobj[1]);
        rootFrame = (FrameLayout) aobj[0];
        // Tags are cleared only on the two views mapped by position.
        rootFrame.setTag(null);
        statusText.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    static {
        VIEW_IDS.put(AppResources.ViewIds.scanner_view, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit; the bind step tests mask 3, which covers it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean flag;
        synchronized (this) {
            if (dirtyFlags != 0L) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean flag = false;
        // Only the title id is handled, and other ids return false. A non-null value that is not a
        // String fails the cast.
        if (BindingIds.title == i) {
            setTitle((String) obj);
            flag = true;
        }
        return flag;
    }

    @Override
    public final void setTitle(String s) {
        title = s;
        synchronized (this) {
            dirtyFlags = 1L | dirtyFlags;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings()
    {
        long dirtyFlagsSaver;
        synchronized (this)
        {
            dirtyFlagsSaver = dirtyFlags;
            // Snapshot and reset under the lock, so a title set during binding triggers another
            // pass.
            dirtyFlags = 0L;
        }
        String s = title;
        int splash = 0;
        if ((dirtyFlagsSaver & 3L) != 0L)
        {
            // TextUtils.isEmpty is true for null as well as for an empty string, so both hide the
            // text.
            boolean flag = TextUtils.isEmpty(s);
            if ((dirtyFlagsSaver & 3L) != 0L)
            {
                if (flag)
                    dirtyFlagsSaver |= 8L;
                else
                    dirtyFlagsSaver |= 4L;
            }
            // Hide the status text when there is nothing to show.
            if (flag)
                splash = 8;
        }
        if ((dirtyFlagsSaver & 3L) != 0L)
        {
            // Example: a null title gives flag true and visibility 8 (View.GONE), while the title
            // "Scan" gives flag false and visibility 0 (View.VISIBLE). The text is set in both
            // cases.
            TextViewBindingAdapter.setText(statusText, s);
            statusText.setVisibility(splash);
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int j) {
        // No observed fields are reserved, so every field index returns false.
        switch (i) {
            default:
                return false;

            case 0:
                return false;
        }
    }
}
