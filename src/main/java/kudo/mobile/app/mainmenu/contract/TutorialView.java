/*
 * Contract for a view that stores a list of tutorial items and shows a list of menu ticket items.
 */
package kudo.mobile.app.mainmenu.contract;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.entity.ticket.MenuTicketItem;

public interface TutorialView {

    List<GrabItemTutorial> getTutorials();

    void setTutorials(List<GrabItemTutorial> tickets);

    void showMenuTickets(List<MenuTicketItem> menuTickets);
}
