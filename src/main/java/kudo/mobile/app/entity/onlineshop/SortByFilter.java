package kudo.mobile.app.entity.onlineshop;

/**
 * Data pengurutan katalog
 */
public class SortByFilter {
  //ORDER BY
  public static final int DEFAULT  = 0;
  /**
   * DEFAULT is 0, so a filter built with the no-argument constructor has the DEFAULT id until one
   * is set.
   */
  public static final int PRICE_ASC = 1;
  public static final int PRICE_DESC = 2;
  public static final int ALPHABET_ASC = 3;
  public static final int ALPHABET_DESC = 4;
  public static final int LATEST = 5;

  private int mId;
  private String mSortByKey;
  private String mOrderByKey;
  private String mLabel;

  // default constructor
  public SortByFilter() {

  }

  /**
   * Membuat pilihan untuk pengurutan katalog.
   * @param pId      ID
   * @param pOrderBy kunci order by
   * @param pSortBy  kunci sort by
   * @param pLabel   Nama pengurutan
   */
  public SortByFilter(final int pId, final String pOrderBy, final String pSortBy, final String pLabel) {
    // Callers pass order-by before sort-by, but the fields are assigned sort-by first. Swapping
    // the two arguments silently swaps the keys.
    mId = pId;
    mSortByKey = pSortBy;
    mOrderByKey = pOrderBy;
    mLabel = pLabel;
  }

  /**
   * Untuk selection list
   * @return teks item pada list
   */
  @Override
  public String toString() {
    // With the no-argument constructor and no setLabel call, the list text is null.
    return mLabel;
  }

  /**
   * Getter untuk id pengurutan
   * @return id pengurutan
   */
  public int getId() {
    return mId;
  }

  /**
   * getter label pengurutan
   * @return label pengurutan
   */
  public String getLabel() {
    return mLabel;
  }

  public void setLabel(final String pLabel) {
    mLabel = pLabel;
  }

  public String getOrderByKey() {
    return mOrderByKey;
  }

  public void setOrderByKey(final String pOrderByKey) {
    mOrderByKey = pOrderByKey;
  }

  public String getSortByKey() {
    return mSortByKey;
  }

  public void setSortByKey(final String pSortByKey) {
    mSortByKey = pSortByKey;
  }
}
