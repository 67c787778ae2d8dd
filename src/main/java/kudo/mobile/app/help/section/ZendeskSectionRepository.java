/*
 * Implements SectionRepository on top of the SDK's HelpCenterProvider. It passes the id straight
 * to the provider's getSections and translates the ZendeskCallback into the app's SectionCallback.
 * Success forwards the list unchanged, while failure becomes a plain onError, so callers receive
 * no error details.
 */
package kudo.mobile.app.help.section;

import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

public final class ZendeskSectionRepository implements SectionRepository {

  private HelpCenterProvider helpCenterProvider;

  public ZendeskSectionRepository(HelpCenterProvider helpCenterProvider) {

    this.helpCenterProvider = helpCenterProvider;
  }

  @Override
  public final void getSections(long pId, SectionCallback<List<Section>> callback) {
    helpCenterProvider.getSections(pId, new ZendeskCallback<List<Section>>() {

      @Override
      public final void onSuccess(List<Section> result) {
        callback.onSuccess(result);
      }

      @Override
      public final void onError(ErrorResponse error) {
        error.getReason();
        callback.onError();
      }
    });
  }
}
