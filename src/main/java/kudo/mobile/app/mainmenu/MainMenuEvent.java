package kudo.mobile.app.mainmenu;

/**
 * Main menu event class; ShopMenuActivity drops it from the default EventBus when a contact pick
 * is cancelled. Carries no data.
 */
public class MainMenuEvent {
}
