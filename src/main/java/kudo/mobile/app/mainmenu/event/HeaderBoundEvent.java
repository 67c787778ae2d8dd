package kudo.mobile.app.mainmenu.event;

/**
 * Posted on the default EventBus each time the category header row is bound; carries no data.
 */
public class HeaderBoundEvent {
}
