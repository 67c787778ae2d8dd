/*
 * Event carrying a tab index: the no-argument constructor gives 0, the byte one gives 1.
 */
package kudo.mobile.app.wallet.menu;

public final class TabSelectEvent {
    private int tabIndex;

    public TabSelectEvent() {
        tabIndex = 0;
    }

    public TabSelectEvent(byte earningTab) {
        tabIndex = 1;
    }

    public final int getTabIndex() {
        return tabIndex;
    }
}
