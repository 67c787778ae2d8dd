/*
 * Runs one favourite-item request at a time against the wallet API and reports the outcome to one
 * registered listener. A shared singleton holds the busy flag, the type of the running action (1
 * add, 2 remove, 3 delete all) and the listener. Each public action is dropped silently while
 * busy. The callbacks report codes: 1000 on success, the server's code on error, -3 on failure, -4
 * on retry and -5 on cancel. Each code is paired with the stored action type.
 */
package kudo.mobile.app.util;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.entity.FavoriteItem;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public class FavoriteManager {

  private static final String TAG = "o";

  private boolean busy = false;
  private static FavoriteManager instance;

  /**
   * The callbacks read this value, so it is set before the request is enqueued.
   */
  private int actionType = 0;

  public interface FavoriteListener{
    void onResult(int actionType, int errorCode, String errorMessage);
  }

  private FavoriteListener listener = null;

  /**
   * Creates the singleton lazily inside a lock on the class, so concurrent first calls share one
   * instance.
   */
  public static FavoriteManager getInstance() {
    synchronized (FavoriteManager.class) {
      if (instance == null) {
        instance = new FavoriteManager();
      }
    }

    return instance;
  }

  private final ResultCallback<FavoriteItem> favoriteCallback = new ResultCallback<FavoriteItem>() {

    @Override
    public void onSuccess(final FavoriteItem response) {
      // busy is cleared only after the listener returns on this path, so a new action started from
      // inside onResult here is ignored.
      if(listener != null) {
        listener.onResult(actionType, 1000, null);
      }

      busy = false;
    }

    @Override
    public void onError(int code, final String message) {
      busy = false;

      if(listener != null) {
        listener.onResult(actionType, code, message);
      }
    }

    @Override
    public void onFailure(final Throwable error) {
      busy = false;

      if(listener != null) {
        listener.onResult(actionType, -3, null);
      }
    }
  };

  private final ResultCallback<String> stringCallback = new ResultCallback<String>() {

    @Override
    public void onSuccess(final String response) {

      busy = false;

      if(listener != null) {
        listener.onResult(actionType, 1000, null);
      }
    }

    @Override
    public void onError(int code, final String message) {

      busy = false;

      if(listener != null) {
        // 9001 and 9003 are passed on with the same values as any other code.
        if(code == 9001) {
          listener.onResult(actionType, 9001, message);
        } else if(code == 9003) {
          listener.onResult(actionType, 9003, message);
        } else {
          listener.onResult(actionType, code, message);
        }

      }
    }

    @Override
    public void onFailure(final Throwable error) {

      busy = false;

      if(listener != null) {
        listener.onResult(actionType, -3, null);
      }
    }
  };

  private final RetryCallback failureCallback = new RetryCallback() {
    @Override
    public void onRetry() {

      busy = false;

      if(listener != null) {
        listener.onResult(actionType, -4, null);
      }
    }

    @Override
    public void onCancel() {
      busy = false;

      if(listener != null) {
        listener.onResult(actionType, -5, null);
      }
    }
  };

  public void addFavorite(KudoMobileApplication app, int category, String mppan, String customTag){
    // While a request is running, the call does nothing and the listener is not told.
    if( ! busy ) {
      actionType = 1;

      app.getWalletApi()
          .insertFavoriteItem(String.valueOf(category), mppan, customTag)
          .enqueue(favoriteCallback, failureCallback);

      busy = true;
    }
  }

  public void removeFavorite(KudoMobileApplication app, int category, String mpan, String custom_tag){
    if( ! busy ) {
      actionType = 2;

      app.getWalletApi()
          .deleteFavoriteItem(String.valueOf(category), mpan, custom_tag)
          .enqueue(favoriteCallback, failureCallback);

      busy = true;
    }
  }

  /**
   * The category is passed as given, and the response is read as a String through stringCallback.
   */
  public void deleteAllFavorites(KudoMobileApplication app, String category){
    if( ! busy ) {
      actionType = 3;

      app.getWalletApi()
          .deleteAllFavouriteItem(category)
          .enqueue(stringCallback, failureCallback);

      busy = true;
    }
  }

  public void clearListener() {
    if(listener != null) {
      listener = null;
    }
  }

  /**
   * Only takes effect when no listener is set, so clearListener must be called first to replace
   * one.
   */
  public void setListener(FavoriteListener listener) {
    if( this.listener == null) {
      this.listener = listener;
    }
  }
}
