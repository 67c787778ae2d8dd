package kudo.mobile.app.events.state;

/**
 * Posted on the EventBus to make the promo newsfeed list scroll to the top and reload its first
 * page.
 */
public final class NewsfeedRefreshEvent {
}
