/*
 * Separates the ticket screen's view callbacks for loading, success and error from the one-method
 * submit entry point that the presenter implements.
 */
package kudo.mobile.app.help.ticket;

import kudo.mobile.app.help.entity.Ticket;

public interface TicketContract {

  interface TicketView {
    void showTicketCreated();

    void setLoading(boolean loading);

    void showError();
  }

  interface TicketSubmitListener {
    void submitTicket(Ticket ticket);
  }
}
