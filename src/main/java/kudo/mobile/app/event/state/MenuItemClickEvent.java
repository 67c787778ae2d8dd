package kudo.mobile.app.event.state;

/**
 * Posted on the EventBus when the action bar's extra menu item is tapped.
 */
public final class MenuItemClickEvent {
}
