/*
 * Holds the icon, header and subheader text, background colour and kind flags of one tutorial
 * page, and is marked for Parceler so TutorialItem$$Parcelable can carry it in a Parcel. Fields
 * are package-private with no setters. The constructors set them once, and the wrapper in the same
 * package reads and writes them directly, building instances with the no-arg constructor.
 */
package kudo.mobile.app.entity;

import kudo.mobile.app.R;

import org.parceler.Parcel;

@Parcel
public class TutorialItem {

  /**
   * A colour resource id from R, not a colour value, so the background field holds a resource id
   * whenever the three-argument constructor is used.
   */
  public static final int DEFAULT_TUTORIAL_BG_COLOR = R.color.default_tutorial_bg;

  int mKudoTutorialIcon;
  String mKudoTutorialHeaderText;
  String mKudoTutorialSubHeaderText;
  int mKudoTutorialBackgroundColour;
  boolean mIsGrabPayTutorial;
  boolean mIsCreditTutorial;
  int mTutorialType;

  /**
   * Needed by TutorialItem$$Parcelable.read, which creates an empty instance and then fills every
   * field from the Parcel.
   */
  public TutorialItem() {/* no-op */}

  public TutorialItem(int kudoTutorialIcon, String kudoTutorialHeaderText,
      String kudoTutorialSubHeaderText) {
    this(DEFAULT_TUTORIAL_BG_COLOR, kudoTutorialIcon, kudoTutorialHeaderText,
        kudoTutorialSubHeaderText);
  }

  public TutorialItem(int kudoTutorialBackgroundColour, int kudoTutorialIcon,
      String kudoTutorialHeaderText, String kudoTutorialSubHeaderText) {
    this.mKudoTutorialIcon = kudoTutorialIcon;
    this.mKudoTutorialHeaderText = kudoTutorialHeaderText;
    this.mKudoTutorialSubHeaderText = kudoTutorialSubHeaderText;
    this.mKudoTutorialBackgroundColour = kudoTutorialBackgroundColour;
  }

  /**
   * Each five-argument constructor sets one extra field and leaves the others at false or 0. This
   * one and the credit one differ only in where the boolean sits, last here and first there, so
   * its position alone decides which flag is set.
   */
  public TutorialItem(int kudoTutorialBackgroundColour, int kudoTutorialIcon,
      String kudoTutorialHeaderText, String kudoTutorialSubHeaderText, boolean isGrabPayTutorial) {
    this.mKudoTutorialIcon = kudoTutorialIcon;
    this.mKudoTutorialHeaderText = kudoTutorialHeaderText;
    this.mKudoTutorialSubHeaderText = kudoTutorialSubHeaderText;
    this.mKudoTutorialBackgroundColour = kudoTutorialBackgroundColour;
    this.mIsGrabPayTutorial = isGrabPayTutorial;
  }

  public TutorialItem(boolean isCreditTutorial, int kudoTutorialBackgroundColour,
      int kudoTutorialIcon, String kudoTutorialHeaderText, String kudoTutorialSubHeaderText) {
    this.mKudoTutorialIcon = kudoTutorialIcon;
    this.mKudoTutorialHeaderText = kudoTutorialHeaderText;
    this.mKudoTutorialSubHeaderText = kudoTutorialSubHeaderText;
    this.mKudoTutorialBackgroundColour = kudoTutorialBackgroundColour;
    this.mIsCreditTutorial = isCreditTutorial;
  }

  public TutorialItem(int kudoTutorialBackgroundColour, int kudoTutorialIcon,
      String kudoTutorialHeaderText, String kudoTutorialSubHeaderText, int tutorialType) {
    this.mKudoTutorialIcon = kudoTutorialIcon;
    this.mKudoTutorialHeaderText = kudoTutorialHeaderText;
    this.mKudoTutorialSubHeaderText = kudoTutorialSubHeaderText;
    this.mKudoTutorialBackgroundColour = kudoTutorialBackgroundColour;
    this.mTutorialType = tutorialType;
  }

  public int getKudoTutorialBackgroundColour() {
    return mKudoTutorialBackgroundColour;
  }

  public int getKudoTutorialIcon() {
    return mKudoTutorialIcon;
  }

  public String getKudoTutorialHeaderText() {
    return mKudoTutorialHeaderText;
  }

  public String getKudoTutorialSubHeaderText() {
    return mKudoTutorialSubHeaderText;
  }

  public boolean getIsGrabPayTutorial() {
    return mIsGrabPayTutorial;
  }

  public boolean getIsCreditTutorial() {
    return mIsCreditTutorial;
  }

  public int getTutorialType() {
    return mTutorialType;
  }
}
