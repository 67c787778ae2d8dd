/*
 * Sits between a remote and a cache NewsfeedDataSource and keeps, in newsfeedItems, the last list
 * read back from the cache. Each fetch asks the remote source and deletes from the cache the ids
 * reported as read. It then saves the items whose ids are in the available list, reloads the cache
 * into newsfeedItems with day-header flags and reports that list to the caller. The public paging
 * calls take their anchor id from the first or last held item, so they rely on an earlier load
 * having filled the list. Saving and deleting from outside are not supported.
 */
package kudo.mobile.app.newsfeed;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.util.DateUtil;

public final class CachedNewsfeedRepository implements NewsfeedDataSource {

  private static CachedNewsfeedRepository INSTANCE;

  private final NewsfeedDataSource remoteRepository;
  private final NewsfeedDataSource cacheRepository;

  /**
   * postEvent and loadNewsfeedsByPage read index 0 and refreshNewsfeeds reads the last index. The
   * list is cleared and refilled only inside the cache reload in fetchNewsfeed.
   */
  private final List<NewsfeedItem> newsfeedItems;

  @SuppressLint("UseSparseArrays")
  private CachedNewsfeedRepository(NewsfeedDataSource remoteRepository,
      NewsfeedDataSource cacheRepository) {
    this.remoteRepository = remoteRepository;
    this.cacheRepository = cacheRepository;

    this.newsfeedItems = new ArrayList<>();
  }

  /**
   * Only the first call's arguments are used; later calls return that same instance whatever they
   * pass.
   */
  public synchronized static CachedNewsfeedRepository getInstance(
      NewsfeedDataSource remoteRepository,
      NewsfeedDataSource cacheRepository) {
    if (INSTANCE == null) {
      INSTANCE = new CachedNewsfeedRepository(remoteRepository, cacheRepository);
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
    // The event argument is not used: the id of the item at index 0 is sent to both sources, and
    // nothing is sent while the list is empty.
    if (newsfeedItems.size() > 0) {
      int newestId = newsfeedItems.get(0).getId();
      remoteRepository.postEvent(newestId);
      cacheRepository.postEvent(newestId);
    }
  }

  @Override
  public void loadNewsfeeds(final NewsfeedLoadCallback callback,
      final PausableHandler handler) {
    // Cached items go to the caller first; if the cache reports an error, a remote load is also
    // started from here.
    cacheRepository.loadNewsfeeds(new NewsfeedLoadCallback() {
      @Override
      public void onLoaded(List<NewsfeedItem> newsfeedItems) {
        callback.onLoaded(newsfeedItems);
      }

      @Override
      public void onError(String message, String code) {
        loadLatestNewsfeed(callback, handler);
      }

      @Override
      public void onResult(NewsfeedResult result) {

      }
    }, handler);

    // A remote load always follows the cache read request, so the caller can receive onLoaded more
    // than once.
    loadLatestNewsfeed(callback, handler);
  }

  private synchronized void loadLatestNewsfeed(NewsfeedLoadCallback callback,
      PausableHandler handler) {
    fetchNewsfeed(-1, callback, -1, handler);
  }

  private synchronized void loadNewerNewsfeed(NewsfeedLoadCallback callback, int newsfeedId,
      PausableHandler handler) {
    fetchNewsfeed(-1, callback, newsfeedId, handler);
  }

  private synchronized void loadOlderNewsfeed(int newsfeedId, NewsfeedLoadCallback callback,
      PausableHandler handler) {
    fetchNewsfeed(newsfeedId, callback, -1, handler);
  }

  /**
   * -1 means "not given" for both ids. A set afterId goes to the remote loadNewsfeedsByPage;
   * otherwise a set newsfeedId goes to the remote refreshNewsfeeds; with neither, the remote
   * loadNewsfeeds is used. All three report through remoteRepositoryCallback, which does its work
   * in onResult and leaves onLoaded empty.
   */
  private synchronized void fetchNewsfeed(int newsfeedId, final NewsfeedLoadCallback callback,
      int afterId, final PausableHandler handler) {
    NewsfeedLoadCallback remoteRepositoryCallback = new NewsfeedLoadCallback() {
      @Override
      public void onLoaded(List<NewsfeedItem> newsfeedItems) {
      }

      @Override
      public void onResult(NewsfeedResult result) {
        // Ids the server lists as read are removed from the cache before anything new is saved.
        final int[] deleteNewsfeeds = result.getReadNewsfeedId();
        if (deleteNewsfeeds != null && deleteNewsfeeds.length > 0) {
          cacheRepository.deleteByIds(deleteNewsfeeds);
        }

        List<NewsfeedItem> newsToSave;
        List<NewsfeedItem> newsFromResult = result.getNewsfeedItems();
        final int[] availableNewsfeeds = result.getAvailableNewsfeedId();

        // Keep only the items the server still reports as available
        if (newsFromResult == null || newsFromResult.isEmpty()) {
          // When the result has no items, the currently held list is filtered instead of the
          // result. An item is kept when its id equals one available id; e.g. available [3, 5]
          // over held items 5, 4, 3 keeps 5 and 3.
          newsToSave = new ArrayList<>();
          for (NewsfeedItem newsfeedItem : newsfeedItems) {
            for (int availableId : availableNewsfeeds) {
              if (newsfeedItem.getId() == availableId) {
                newsToSave.add(newsfeedItem);
                break;
              }
            }
          }
        } else {
          newsToSave = new ArrayList<>();

          for (NewsfeedItem newsfeedItem : newsFromResult) {
            for (int availableId : availableNewsfeeds) {
              if (newsfeedItem.getId() == availableId) {
                newsToSave.add(newsfeedItem);
                break;
              }
            }
          }
        }

        cacheRepository.saveNewsfeeds(newsToSave);
        cacheRepository.loadNewsfeeds(new NewsfeedLoadCallback() {
          @Override
          public void onLoaded(List<NewsfeedItem> newsfeeds) {
            // The list is locked while it is rebuilt. The first item always gets a date header. A
            // later item gets one only when its publish day differs from the day of the last
            // header; otherwise its showDate is left as it was. E.g. Mon 10:00, Mon 08:00, Sun
            // 22:00 gives headers on the first and third items.
            synchronized (newsfeedItems) {
              newsfeedItems.clear();
              Date prevPublishStartAt = null;
              for (NewsfeedItem newsfeedItem : newsfeeds) {
                if (prevPublishStartAt == null) {
                  newsfeedItem.setShowDate(true);
                  prevPublishStartAt = newsfeedItem.getPublishStartAt();
                } else {
                  Date newPublishStartAt = newsfeedItem.getPublishStartAt();
                  if (!DateUtil.isSameDay(newPublishStartAt, prevPublishStartAt)) {
                    newsfeedItem.setShowDate(true);
                    prevPublishStartAt = newPublishStartAt;
                  }
                }

                newsfeedItems.add(newsfeedItem);
              }
            }
          }

          @Override
          public void onError(String message, String code) {
            callback.onError(message, code);
          }

          @Override
          public void onResult(NewsfeedResult result) {

          }
        }, handler);

        // The caller receives the held list object itself, so later rebuilds change what it holds.
        // The result's last-retrieved id then goes to the cache's postEvent.
        callback.onLoaded(newsfeedItems);
        cacheRepository.postEvent(result.getLastRetrivedNewsfeedId());
      }

      @Override
      public void onError(String message, String code) {
        callback.onError(message, code);
      }
    };

    if (afterId != -1) {
      // Load newer news
      remoteRepository.loadNewsfeedsByPage(afterId, remoteRepositoryCallback, handler);
    } else {
      if (newsfeedId != -1) {
        // Load older news
        remoteRepository.refreshNewsfeeds(newsfeedId, remoteRepositoryCallback, handler);
      } else {
        // Load latest news
        remoteRepository.loadNewsfeeds(remoteRepositoryCallback, handler);
      }
    }
  }

  @Override public void loadNewsfeedsByPage(int newsfeedId, NewsfeedLoadCallback callback,
      PausableHandler handler) {
    // The newsfeedId argument is not used. The id at index 0 becomes afterId, and an empty list
    // falls back to a latest load.
    if (!newsfeedItems.isEmpty()) {
      loadNewerNewsfeed(callback, newsfeedItems.get(0).getId(), handler);
    } else {
      loadLatestNewsfeed(callback, handler);
    }
  }

  @Override
  public void refreshNewsfeeds(int newsfeedId, NewsfeedLoadCallback callback,
      PausableHandler handler) {
    // The newsfeedId argument is not used. The last held item's id becomes the remote anchor, and
    // an empty list falls back to a latest load.
    if (!newsfeedItems.isEmpty()) {
      loadOlderNewsfeed(newsfeedItems.get(newsfeedItems.size() - 1).getId(), callback, handler);
    } else {
      loadLatestNewsfeed(callback, handler);
    }
  }

  @Override public void markAsRead(final int newsfeedId, final OnSuccessCallback callback) {
    // The cache is marked only after the remote call reports success, and the caller's callback is
    // handed to that cache call.
    remoteRepository.markAsRead(newsfeedId, new OnSuccessCallback() {
      @Override public void onSuccess(boolean isUpdated) {
        cacheRepository.markAsRead(newsfeedId, callback);
      }
    });
  }
}
