/*
 * Paging parameters: a page number, a page size and a cursor string, all stored as given and read
 * through getters.
 */
package kudo.mobile.app.event;

@SuppressWarnings("unused")
public final class PagedRequest {

  private int page;
  private int size;
  private int offset;
  private String cursor;

  public PagedRequest(int page, int size, String cursor) {
    this.page = page;
    this.size = size;
    // Offset is always 0, because nothing else assigns it.
    this.offset = 0;
    this.cursor = cursor;
  }


  public int getPage() {
    return page;
  }

  public int getSize() {
    return size;
  }

  public int getOffset() {
    return offset;
  }

  public String getCursor() {
    return cursor;
  }
}
