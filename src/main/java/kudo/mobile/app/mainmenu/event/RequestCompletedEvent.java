package kudo.mobile.app.mainmenu.event;

/**
 * Posted on the default EventBus when a request opened from the main menu came back completed
 * (request 49, RESULT_OK); the main menu reloads on it.
 */
public class RequestCompletedEvent {
}
