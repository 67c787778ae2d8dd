package kudo.mobile.app.mainmenu.event;

/**
 * Posted on the default EventBus to make the shop tab reload its data; carries no data.
 */
public class RefreshEvent {
}
