package kudo.mobile.app.ui.swipecustomlayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which rows of a list are swiped open, keyed by an item id so the state follows the
 * item through rebinds. At most one row is open at a time: opening one closes the others.
 */
public class SwipeStateManager {

    private static final String KEY_OPEN_ITEM = "swipe_state_open_item";

    private final Map<String, SwipeCustomLayout> layoutsById = new HashMap<>();
    private String openItemId;

    /**
     * Forgets every row and every open state.
     */
    public void init() {
        layoutsById.clear();
        openItemId = null;
    }

    /**
     * Binds a (possibly recycled) row to an item and shows the item's state without animation.
     */
    public void attach(final SwipeCustomLayout layout, final String itemId) {
        // A recycled row may still be registered under its previous item.
        for (String id : new ArrayList<>(layoutsById.keySet())) {
            if (layoutsById.get(id) == layout) {
                layoutsById.remove(id);
            }
        }
        layoutsById.put(itemId, layout);
        layout.setSwipeListener(new SwipeCustomLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeCustomLayout opened) {
                String previous = openItemId;
                openItemId = itemId;
                if (previous != null && !previous.equals(itemId)) {
                    closeLayout(previous, true);
                }
            }

            @Override
            public void onClosed(SwipeCustomLayout closed) {
                if (itemId.equals(openItemId)) {
                    openItemId = null;
                }
            }
        });
        if (itemId.equals(openItemId)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void openItem(String itemId) {
        String previous = openItemId;
        openItemId = itemId;
        if (previous != null && !previous.equals(itemId)) {
            closeLayout(previous, true);
        }
        SwipeCustomLayout layout = layoutsById.get(itemId);
        if (layout != null) {
            layout.open(true);
        }
    }

    public void closeItem(String itemId) {
        if (itemId != null && itemId.equals(openItemId)) {
            openItemId = null;
        }
        closeLayout(itemId, true);
    }

    public void closeAll() {
        openItemId = null;
        for (SwipeCustomLayout layout : layoutsById.values()) {
            layout.close(true);
        }
    }

    /**
     * Forgets an item that left the list.
     */
    public void clearItem(String itemId) {
        if (itemId != null && itemId.equals(openItemId)) {
            openItemId = null;
        }
        layoutsById.remove(itemId);
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putString(KEY_OPEN_ITEM, openItemId);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            openItemId = savedInstanceState.getString(KEY_OPEN_ITEM);
        }
    }

    private void closeLayout(String itemId, boolean animate) {
        SwipeCustomLayout layout = layoutsById.get(itemId);
        if (layout != null) {
            layout.close(animate);
        }
    }
}
