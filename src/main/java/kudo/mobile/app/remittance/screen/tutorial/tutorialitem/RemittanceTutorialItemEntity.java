/*
 * Plain holder for one tutorial page: an image value, a title and a subtitle, read only through
 * getters after construction.
 */
package kudo.mobile.app.remittance.screen.tutorial.tutorialitem;

import org.parceler.Parcel;

@Parcel
public class RemittanceTutorialItemEntity {

  /**
   * The fields stay package-private because the generated Parcelable wrapper in this package reads
   * and writes them directly.
   */
  int mTutorialImage;
  String mTitle;
  String mSubtitle;

  /* Empty constructor required by Parceler */
  RemittanceTutorialItemEntity() {
  }

  public RemittanceTutorialItemEntity(final int tutorialImage, final String title,
      final String subtitle) {
    mTutorialImage = tutorialImage;
    mTitle = title;
    mSubtitle = subtitle;
  }

  public int getTutorialImage() {
    return mTutorialImage;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }
}
