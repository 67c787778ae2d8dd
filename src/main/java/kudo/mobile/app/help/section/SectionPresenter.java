/*
 * Drives a section load. It puts the view into the loading state, asks the repository for the
 * sections under an id and, when the repository answers, clears loading before showing either the
 * list or an error. The view is held in ValueHolder's value field, which is set once in the
 * constructor.
 */
package kudo.mobile.app.help.section;

import com.zendesk.sdk.model.helpcenter.Section;

import java.util.List;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;

public final class SectionPresenter extends ValueHolder<SectionContract.SectionView> implements
    SectionContract.SectionLoadListener {

  SectionRepository repository;

  public SectionPresenter(SectionContract.SectionView sectionView,
      SectionRepository repository) {
    // The view is stored in the inherited holder, and the callbacks below read it back through
    // value.
    super.setValue(sectionView);
    this.repository = repository;
  }

  @Override
  public final void loadSections(long pId) {
    // Loading is turned on before the request starts, and each callback turns it off before
    // showing its result, so the spinner is hidden in both outcomes.
    value.setLoading(true);
    repository.getSections(pId,
        new SectionRepository.SectionCallback<List<Section>>() {

          @Override
          public final void onSuccess(List<Section> sections) {
            value.setLoading(false);
            value.showSections(sections);
          }

          @Override
          public final void onError() {
            value.setLoading(false);
            value.showError();
          }
        });
  }
}
