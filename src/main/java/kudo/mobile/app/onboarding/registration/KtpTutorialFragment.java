/*
 * Fills the tutorial list with four KTP pages, in order, before `loadItems` shows them. All four
 * pages share the primary colour, and each has its own image and header string with no second
 * text. `recordShown` stores the current time as the last show time and raises the show count by
 * one.
 */
package kudo.mobile.app.onboarding.registration;

import java.util.ArrayList;

import kudo.mobile.app.R;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.util.DateUtil;

public final class KtpTutorialFragment extends TutorialPresenter {

  @Override protected final void setupView() {
    tutorialItems = new ArrayList<>();
    tutorialItems.add(
        new TutorialItem(R.color.primary, R.drawable.img_tutorial_ktp_1,
            app.getString(R.string.kudo_tutorial_ktp_01_header_text), null));

    tutorialItems.add(
        new TutorialItem(R.color.primary, R.drawable.img_tutorial_ktp_2,
            app.getString(R.string.kudo_tutorial_ktp_02_header_text), null));

    tutorialItems.add(
        new TutorialItem(R.color.primary, R.drawable.img_tutorial_ktp_3,
            app.getString(R.string.kudo_tutorial_ktp_03_header_text), null));

    tutorialItems.add(
        new TutorialItem(R.color.primary, R.drawable.img_tutorial_ktp_4,
            app.getString(R.string.kudo_tutorial_ktp_04_header_text), null));
    // `loadItems` is called only after all four items are added, so it sees the full list.
    loadItems();
  }

  public final void recordShown() {
    userDataManager.getLastShowIdUploadTutorial().put(DateUtil.currentTimeMillis());
    // The stored count is read and then written back plus one; for example, 2 becomes 3.
    userDataManager.getIdUploadTutorialShowCount().put(userDataManager.getIdUploadTutorialShowCount().get() + 1);
  }
}
