/*
 * Submits a ticket through the repository and reports the outcome to the view held in ValueHolder.
 * Loading is turned on before the request. Each callback checks hasValue() first, so a view that
 * has been cleared from the holder receives neither the loading reset nor the result.
 */
package kudo.mobile.app.help.ticket;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;
import kudo.mobile.app.help.entity.Ticket;

public final class TicketPresenter extends ValueHolder<TicketContract.TicketView> implements
    TicketContract.TicketSubmitListener {

  private TicketRepository repository;

  /**
   * The constructor is package-private, so only code in this package, such as the create-ticket
   * activity, can build the presenter.
   */
  TicketPresenter(TicketContract.TicketView ticketView, TicketRepository repository) {
    super.setValue(ticketView);
    this.repository = repository;
  }

  @Override
  public final void submitTicket(Ticket ticket) {
    value.setLoading(true);
    repository.submitTicket(ticket, new TicketRepository.TicketCallback() {
      @Override
      public final void onSuccess() {
        if (hasValue()) {
          value.setLoading(false);
          value.showTicketCreated();
        }
      }

      @Override
      public final void onError() {
        if (hasValue()) {
          value.setLoading(false);
          value.showError();
        }
      }
    });
  }
}
