/*
 * Separates the section screen's view callbacks from the single load entry point that the
 * presenter implements, so the activity and presenter only see each other through these
 * interfaces.
 */
package kudo.mobile.app.help.section;

import com.zendesk.sdk.model.helpcenter.Section;

import java.util.List;

public interface SectionContract {

  interface SectionView {

    void showSections(List<Section> sections);

    void showError();

    void setLoading(boolean loading);
  }

  interface SectionLoadListener {

    void loadSections(long pId);
  }
}
