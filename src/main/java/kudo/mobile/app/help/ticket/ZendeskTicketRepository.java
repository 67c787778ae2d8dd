/*
 * Sends a Ticket as a CreateRequest through the SDK's RequestProvider and maps the SDK callback to
 * the app's TicketCallback. Only the email, title and description are copied into the request. The
 * ticket's name reaches the SDK separately, through the identity the activity sets before
 * submitting.
 */
package kudo.mobile.app.help.ticket;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import kudo.mobile.app.help.entity.Ticket;

public final class ZendeskTicketRepository implements TicketRepository {

  private RequestProvider requestProvider;

  public ZendeskTicketRepository(RequestProvider provider) {
    requestProvider = provider;
  }

  @Override
  public final void submitTicket(Ticket ticket, TicketCallback callback) {
    // The title becomes the subject and desc becomes the description; the CreateRequest returned
    // on success is dropped, because callers only learn that the submit succeeded.
    CreateRequest request = new CreateRequest();
    request.setEmail(ticket.getEmail());
    request.setSubject(ticket.getTitle());
    request.setDescription(ticket.getDesc());
    requestProvider.createRequest(request,
        new ZendeskCallback<CreateRequest>() {
          @Override
          public final void onSuccess(CreateRequest result) {

            callback.onSuccess();
          }

          @Override
          public final void onError(ErrorResponse error) {
            error.getReason();

            callback.onError();
          }
        });
  }
}
