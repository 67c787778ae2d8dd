/*
 * Fetches newsfeed pages from KudoApi and posts read and last-seen ids back to it. The three load
 * methods differ only in the API call: getNewsfeed with a page size of 20, or getMaxNewsfeed and
 * getMinNewsfeed with an anchor id and the same size. On success each passes the whole result to
 * onResult and then its items to onLoaded; every other outcome becomes onError. Saving and
 * deleting locally are not supported.
 */
package kudo.mobile.app.newsfeed;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class RemoteNewsfeedRepository implements NewsfeedDataSource {

  private static RemoteNewsfeedRepository INSTANCE;
  private final KudoApi api;

  private RemoteNewsfeedRepository(KudoApi api) {
    this.api = api;
  }

  /**
   * The api from the first call is kept; later calls return the same instance and their argument
   * is not used.
   */
  public static RemoteNewsfeedRepository getInstance(KudoApi api) {
    if (INSTANCE == null) {
      INSTANCE = new RemoteNewsfeedRepository(api);
    }
    return INSTANCE;
  }

  @Override
  public void saveNewsfeeds(List<NewsfeedItem> newsfeedItems) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteByIds(int[] ids) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void postEvent(int event) {
    // Success, HTTP errors and failures are all ignored, and null is passed where the load methods
    // pass a retry callback.
    api.postLastNewsfeedId(event).enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String data) {}

      @Override
      public void onError(int errorCode, String message) {}

      @Override
      public void onFailure(Throwable t) {}
    }, null);
  }

  @Override
  public void loadNewsfeeds(final NewsfeedLoadCallback callback, PausableHandler handler) {
    api.getNewsfeed(20)
        .enqueue(new ResultCallback<NewsfeedResult>() {
              @Override
              public void onSuccess(NewsfeedResult data) {
                // onResult runs before onLoaded; CachedNewsfeedRepository does all its work in
                // onResult and leaves onLoaded empty.
                callback.onResult(data);
                callback.onLoaded(data.getNewsfeedItems());
              }

              @Override
              public void onError(int errorCode, String message) {
                // An HTTP error carries the server message with the numeric code as a string. A
                // transport failure uses the exception's localized message and a null code.
                callback.onError(message, String.valueOf(errorCode));
              }

              @Override
              public void onFailure(Throwable t) {
                callback.onError(t.getLocalizedMessage(), null);
              }
            }, new RetryCallback() {
              // Both retry outcomes become errors with a localized string and a null code: onRetry
              // gives the no-internet message, and onCancel gives the timeout message.
              @Override
              public void onRetry() {
                callback.onError(KudoMobileApplication_.getInstance().getString(R.string.no_internet_access),
                    null);
              }

              @Override
              public void onCancel() {
                callback.onError(KudoMobileApplication_.getInstance().getString(
                    R.string.connection_timeout_message), null);
              }
            }
            , handler);
  }

  @Override
  public void loadNewsfeedsByPage(int newsfeedId, final NewsfeedLoadCallback callback,
      PausableHandler handler) {
    // Handled the same way as loadNewsfeeds; newsfeedId is the anchor that
    // CachedNewsfeedRepository passes as afterId.
    api.getMaxNewsfeed(newsfeedId, 20)
        .enqueue(new ResultCallback<NewsfeedResult>() {
              @Override
              public void onSuccess(NewsfeedResult data) {
                callback.onResult(data);
                callback.onLoaded(data.getNewsfeedItems());
              }

              @Override
              public void onError(int errorCode, String message) {
                callback.onError(message, String.valueOf(errorCode));
              }

              @Override
              public void onFailure(Throwable t) {
                callback.onError(t.getLocalizedMessage(), null);
              }
            }, new RetryCallback() {
              @Override
              public void onRetry() {
                callback.onError(KudoMobileApplication_.getInstance().getString(R.string.no_internet_access),
                    null);
              }

              @Override
              public void onCancel() {
                callback.onError(KudoMobileApplication_.getInstance().getString(
                    R.string.connection_timeout_message), null);
              }
            }
            , handler);
  }

  @Override
  public void refreshNewsfeeds(int newsfeedId, final NewsfeedLoadCallback callback,
      PausableHandler handler) {
    // Handled the same way as loadNewsfeeds; newsfeedId is the anchor that
    // CachedNewsfeedRepository takes from its last held item.
    api.getMinNewsfeed(newsfeedId, 20)
        .enqueue(new ResultCallback<NewsfeedResult>() {
              @Override
              public void onSuccess(NewsfeedResult data) {
                callback.onResult(data);
                callback.onLoaded(data.getNewsfeedItems());
              }

              @Override
              public void onError(int errorCode, String message) {
                callback.onError(message, String.valueOf(errorCode));
              }

              @Override
              public void onFailure(Throwable t) {
                callback.onError(t.getLocalizedMessage(), null);
              }
            }, new RetryCallback() {
              @Override
              public void onRetry() {
                callback.onError(KudoMobileApplication_.getInstance().getString(R.string.no_internet_access),
                    null);
              }

              @Override
              public void onCancel() {
                callback.onError(KudoMobileApplication_.getInstance().getString(
                    R.string.connection_timeout_message), null);
              }
            }
            , handler);
  }

  @Override
  public void markAsRead(int newsfeedId, final OnSuccessCallback onSuccessCallback) {
    // isUpdated is always reported as false. On an HTTP error or failure the callback is never
    // called.
    api.postReadNewsfeed(newsfeedId).enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String data) {
        onSuccessCallback.onSuccess(false);
      }

      @Override
      public void onError(int errorCode, String message) {}

      @Override
      public void onFailure(Throwable t) {}
    }, null);
  }

}
