/*
 * Hides where sections come from: getSections takes a parent id and answers through a callback,
 * either with onSuccess carrying the result or with a bare onError.
 */
package kudo.mobile.app.help.section;

import com.zendesk.sdk.model.helpcenter.Section;

import java.util.List;

public interface SectionRepository {

  interface SectionCallback<T> {

    void onSuccess(T t);

    void onError();
  }

  void getSections(long pId, SectionCallback<List<Section>> callback);
}
