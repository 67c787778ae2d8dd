/*
 * Hides where a Ticket is sent, reporting completion through a callback that carries no data in
 * either outcome.
 */
package kudo.mobile.app.help.ticket;

import kudo.mobile.app.help.entity.Ticket;

public interface TicketRepository {

  void submitTicket(Ticket ticket, TicketCallback callback);

  interface TicketCallback {

    void onSuccess();

    void onError();
  }
}
