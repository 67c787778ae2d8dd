package kudo.mobile.app.mainmenu.event;

/**
 * Posted on the default EventBus each time the balance card row is bound; carries no data.
 */
public class BalanceCardBindEvent {
}
