package kudo.mobile.app.events.state;

/**
 * Posted on the EventBus after each successful load of the promo newsfeed list, empty or not.
 */
public final class NewsfeedLoadedEvent {
}
