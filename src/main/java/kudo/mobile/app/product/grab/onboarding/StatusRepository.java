/*
 * Contract for loading one page of registration statuses, answered through a success or error
 * callback.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;

public interface StatusRepository {

  void loadStatuses(int page, Callback<List<StatusRegistrationItem>> callback);
}
