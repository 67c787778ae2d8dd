package kudo.mobile.app.mainmenu.event;

/**
 * Posted on the default EventBus to open the home shortcut (top up) from outside the shop tab;
 * ShopFragment reacts to the type alone.
 */
public class HomeShortcutEvent {
}
