/*
 * Holds a page number and an id string, both set by the constructor and changeable later through
 * setters. Nothing here checks either value or links one to the other.
 */
package kudo.mobile.app.wallet.entity;

public class PaginationOvoEntity {

  int mCurrentPage;
  String mLastId;

  public PaginationOvoEntity(int currentPage, String lastId) {
    this.mCurrentPage = currentPage;
    this.mLastId = lastId;
  }

  public int getCurrentPage() {
    return mCurrentPage;
  }

  public void setCurrentPage(int currentPage) {
    this.mCurrentPage = currentPage;
  }

  public String getLastId() {
    return mLastId;
  }

  public void setLastId(String mLastId) {
    this.mLastId = mLastId;
  }
}
