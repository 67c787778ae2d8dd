/*
 * Holds one feed entry for display: an id, a type number, title, message, optional image, read
 * flag, time, and two display flags for a title and a "see all" entry. The two constructors fill
 * different subsets of these fields. Only the title and see-all flags can change after
 * construction.
 */
package kudo.mobile.app.entity.newsfeed;

import java.util.Date;

public class NewsItem {

  /**
   * The class itself never compares mNewsType with these two values.
   */
  public static final int TAG_TYPE_PROMO = 1;
  public static final int TAG_TYPE_NOTIF = 2;
  private int mId;
  private int mNewsType;
  private String mTitle, mMessage;
  private String mImage;
  private boolean mRead;
  private Date mTime;
  private boolean mHasTitle;
  private boolean mSeeAll;

  public NewsItem(
      int id, int newsType, String title, String message, String image, Date time,
      boolean hasTitle, boolean seeAll
  ) {
    this.mId = id;
    this.mNewsType = newsType;
    this.mTitle = title;
    this.mMessage = message;
    this.mImage = image;
    this.mTime = time;
    this.mHasTitle = hasTitle;
    this.mSeeAll = seeAll;
  }

  /**
   * Takes a read flag instead of an image, so mImage stays null here and see-all is forced to
   * false. The first constructor, by contrast, leaves mRead at false.
   */
  public NewsItem(int id, int newsType, String title, String message, boolean isRead, Date time,
      boolean hasTitle) {
    this.mId = id;
    this.mNewsType = newsType;
    this.mTitle = title;
    this.mMessage = message;
    this.mRead = isRead;
    this.mTime = time;
    this.mHasTitle = hasTitle;
    this.mSeeAll = false;
  }

  public boolean isSeeAll() {
    return mSeeAll;
  }

  public void setSeeAll(boolean seeAll) {
    this.mSeeAll = seeAll;
  }

  public boolean isHasTitle() {
    return mHasTitle;
  }

  public void setHasTitle(boolean hasTitle) {
    this.mHasTitle = hasTitle;
  }

  public int getId() {

    return mId;
  }

  public int getNewsType() {
    return mNewsType;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getMessage() {
    return mMessage;
  }

  public String getImage() {
    return mImage;
  }

  public boolean isRead() {
    return mRead;
  }

  public Date getTime() {
    return mTime;
  }
}
