/*
 * Binds a main-page layout to a MainPageClickHandler by attaching click listeners that forward
 * taps to the handler. Setting the handler through setVariable or setItem raises a dirty bit and
 * asks for a rebind. executeBindings later takes and clears the dirty bits under the lock and, if
 * either relevant bit was set, attaches listeners to the button and two of the layouts. The three
 * small listener classes are each created once per binding and reused, with only their handler
 * replaced on each pass. A null handler yields null listeners, which clears the views' click
 * listeners.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.features.mainpage.MainPageClickHandler;

public final class MainPageBinding extends TitleTextBinding {
    /**
     * No included layouts, so mapBindings only collects views marked in the layout plus those
     * listed by id in VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private FirstClickListener firstListener;
    /**
     * Dirty bits: 1 means the handler changed and 2 means rebind everything. The starting value of
     * -1 has every bit set until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout layoutFirst;
    private final KudoButton buttonFirst;
    private final LinearLayout layoutSecond;
    private final LinearLayout layoutThird;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;

    public MainPageBinding(DataBindingComponent component, View v) {
        // Collects 5 views into one array. Slots 0 to 3 are the two layouts, the button and the
        // third layout. Slot 4 is the title view found by id and handed to the superclass.
        this(component, v, mapBindings(component, v, 5, INCLUDES, VIEW_IDS));
    }

    private MainPageBinding(DataBindingComponent component, View v, Object[] aobj) {
        super(component, v, (KudoTextView) aobj[4]);
        layoutFirst = (LinearLayout) aobj[0];
        // Only the views mapped by slot have their tags cleared here; the id-mapped title view is
        // left alone.
        layoutFirst.setTag(null);
        buttonFirst = (KudoButton) aobj[1];
        buttonFirst.setTag(null);
        layoutSecond = (LinearLayout) aobj[2];
        layoutSecond.setTag(null);
        layoutThird = (LinearLayout) aobj[3];
        layoutThird.setTag(null);
        setRootTag(v);
        // Marks everything dirty so the first executeBindings pass sets the listeners even if no
        // handler is ever supplied; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 on its own is enough, because executeBindings tests
            // the combined mask 3.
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
        // Only the viewModel id is handled, and its value is stored as the item. Any other id
        // returns false, so the caller knows the variable was not taken. A non-null value of
        // another type fails the cast.
        if (BindingIds.viewModel == i) {
            setItem((MainPageClickHandler) obj);
            flag = true;
        }
        return flag;
    }

    @Override
    public final void setItem(MainPageClickHandler item1) {
        // The handler is stored before the dirty bit is raised, so a rebind that sees the bit also
        // sees the new handler.
        item = item1;
        synchronized (this) {
            dirtyFlags = 1L | dirtyFlags;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // Schedules executeBindings instead of binding immediately.
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsSaver;
        synchronized (this) {
            // The snapshot and reset happen under the lock. A setter that runs during this pass
            // re-raises its bit and triggers another pass instead of being lost.
            dirtyFlagsSaver = dirtyFlags;
            dirtyFlags = 0L;
        }
        SecondClickListener secondclicklistener;
        FirstClickListener firstclicklistener;
        ThirdClickListener thirdclicklistener;
        MainPageClickHandler viewmodel = item;
        secondclicklistener = null;
        firstclicklistener = null;
        thirdclicklistener = null;
        // Example: setItem called after construction leaves the flags at 2 | 1 = 3. Since 3 & 3 is
        // non-zero and the handler is non-null, the three listeners are fetched or created and
        // given the handler.
        if ((dirtyFlagsSaver & 3L) != 0L && viewmodel != null) {
            ThirdClickListener thirdlistener;
            if (thirdListener == null) {
                thirdlistener = new ThirdClickListener();
                thirdListener = thirdlistener;
            } else {
                thirdlistener = thirdListener;
            }
            // setHandler returns the listener itself for a non-null handler, so here it always
            // yields the cached listener.
            thirdclicklistener = thirdlistener.setHandler(viewmodel);
            if (secondListener == null) {
                secondclicklistener = new SecondClickListener();
                secondListener = secondclicklistener;
            } else {
                secondclicklistener = secondListener;
            }
            secondclicklistener = secondclicklistener.setHandler(viewmodel);
            if (firstListener == null) {
                firstclicklistener = new FirstClickListener();
                firstListener = firstclicklistener;
            } else {
                firstclicklistener = firstListener;
            }
            firstclicklistener = firstclicklistener.setHandler(viewmodel);
        }
        // Also runs when the handler is null; then all three locals are still null and the click
        // listeners are cleared.
        if ((dirtyFlagsSaver & 3L) != 0L) {
            buttonFirst.setOnClickListener(firstclicklistener);
            layoutSecond.setOnClickListener(secondclicklistener);
            layoutThird.setOnClickListener(thirdclicklistener);
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    static {
        // Maps the title view id to slot 4, matching the KudoTextView cast in the constructor.
        VIEW_IDS.put(AppResources.ViewIds.main_page_title, 4);
    }

    public static final class FirstClickListener implements android.view.View.OnClickListener {
        private MainPageClickHandler handler;

        @Override
        public final void onClick(View v) {
            // Attached to buttonFirst; passes the tapped view to onRegisterClick.
            handler.onRegisterClick(v);
        }

        public final FirstClickListener setHandler(MainPageClickHandler handler1) {
            handler = handler1;
            FirstClickListener firstclicklistener = null;
            // Returning null for a null handler means executeBindings clears the click listener
            // instead of attaching one that would call a null handler.
            if (handler1 != null) {
                firstclicklistener = this;
            }
            return firstclicklistener;
        }
    }

    public static final class SecondClickListener implements android.view.View.OnClickListener {
        private MainPageClickHandler handler;

        @Override
        public final void onClick(View v) {
            // Attached to layoutSecond; passes the tapped view to onConfirmClick.
            handler.onConfirmClick(v);
        }

        public final SecondClickListener setHandler(MainPageClickHandler handler1) {
            handler = handler1;
            SecondClickListener secondclicklistener = null;
            if (handler1 != null) {
                secondclicklistener = this;
            }
            return secondclicklistener;
        }
    }

    public static final class ThirdClickListener implements android.view.View.OnClickListener {
        private MainPageClickHandler handler;

        @Override
        public final void onClick(View v) {
            // Attached to layoutThird; passes the tapped view to onHelpClick.
            handler.onHelpClick(v);
        }

        public final ThirdClickListener setHandler(MainPageClickHandler handler1) {
            handler = handler1;
            ThirdClickListener thirdclicklistener = null;
            if (handler1 != null) {
                thirdclicklistener = this;
            }
            return thirdclicklistener;
        }
    }
}
