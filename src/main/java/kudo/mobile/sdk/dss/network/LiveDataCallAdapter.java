/*
 * Turns each Retrofit Call<ResponseBody> into a LiveData<Resource<R>> that sends its request once,
 * when first observed, and posts every outcome into one shared Resource. RetryingResourceCall
 * decodes the service's JSON envelope of code and message. Code 1000 is success, with the message
 * passed on as text or parsed by Gson into responseType, and any other code becomes an error.
 * Socket timeouts are retried on clones of the call while retries remain, and a 503 posts a
 * maintenance TextState event. A 504, a refused connection or an exhausted timeout reaches
 * RetryCallback.onCancel.
 */
package kudo.mobile.sdk.dss.network;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kudo.mobile.app.event.TextState;
import kudo.mobile.app.rest.AppResources;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter<ResponseBody, LiveData<Resource<R>>> {

  /**
   * The Resource type argument, such as List<CityItem>. The envelope message is decoded into this
   * type; it is not what responseType() reports to Retrofit.
   */
  final Type responseType;
  final Gson gson;
  /**
   * The number of timeout retries allowed per request, taken from MethodOption by the factory.
   * With 0, the first timeout ends the request.
   */
  final int retryCount;
  final Context context;

  LiveDataCallAdapter(Context context, Gson gson, int retryCount, Type responseType) {
    this.context = context;
    this.gson = gson;
    this.retryCount = retryCount;
    this.responseType = responseType;
  }

  /**
   * Retrofit is told to hand over the raw ResponseBody, so no converter runs and all decoding
   * happens in RetryingResourceCall.
   */
  @Override
  public final Type responseType() {
    return com.google.gson.reflect.TypeToken.get(ResponseBody.class).getType();
  }

  @Override
  public final LiveData<Resource<R>> adapt(final Call<ResponseBody> call) {
    return new LiveData<Resource<R>>() {

      // The flag belongs to each LiveData instance, so observing the same LiveData again after it
      // went inactive does not send the request again.
      private AtomicBoolean started = new AtomicBoolean(false);

      @Override
      protected final void onActive() {
        super.onActive();
        // Only the first onActive() call starts the request. Later calls leave the current value as it
        // is.
        if (started.compareAndSet(false, true)) {
          // A single Resource is changed and posted again for every event, so fields set by an
          // earlier post stay set. onSuccess, for instance, sets only data.
          Resource<R> resource = new Resource<>();
          new RetryingResourceCall<R>(context, call, retryCount, gson, responseType).enqueue(
              new ResultCallback<R>() {
                @Override
                public final void onSuccess(R data) {
                  resource.setData(data);
                  postValue(resource);
                }

                @Override
                public final void onError(int errorCode, String errorMessage) {
                  resource.setCode(errorCode);
                  resource.setMessage(errorMessage);
                  postValue(resource);
                }

                @Override
                public final void onFailure(Throwable t) {
                  resource.setCode(5);
                  resource.setMessage(t.getLocalizedMessage());
                  postValue(resource);
                }
              }, new RetryCallback() {
                @Override
                public final void onRetry() {
                  resource.setCode(7);
                  postValue(resource);
                }

                @Override
                public final void onCancel() {
                  resource.setCode(1);
                  postValue(resource);
                }
              }
          );
        }
      }
    };
  }

  /**
   * Wraps one Call together with the number of timeout retries left. Both are final, so each retry
   * builds a new instance around call.clone().
   */
  static final class RetryingResourceCall<M> implements Cloneable, RetryableCall<M> {

    private final Call<ResponseBody> call;

    private final int retriesLeft;

    private final Context context;

    private final Gson gson;

    /**
     * dateParser and dateFormatter are used only by handleServiceUnavailable to read and format
     * the maintenance end time.
     */
    private final DateParser dateParser;

    private final LocalizedDateFormatter dateFormatter;

    private final Type responseType;

    @Override
    public final RetryableCall<M> clone() {
      return cloneRetryable();
    }

    RetryingResourceCall(Context context, Call<ResponseBody> call, int retriesLeft, Gson gson,
        Type responseType) {
      this.call = call;
      this.retriesLeft = retriesLeft;
      this.context = context;
      this.gson = gson;
      dateParser = new DateParser(context);
      dateFormatter = new LocalizedDateFormatter(context);
      this.responseType = responseType;
    }

    /**
     * On this synchronous path the loop repeats only on SocketTimeoutException while retries
     * remain. With retriesLeft 2, up to three attempts run and the third timeout is rethrown; any
     * other IOException is rethrown at once. A 503 is handled as maintenance and yields null, and
     * other responses are returned undecoded.
     */
    @Override
    public final Response<ResponseBody> execute() throws IOException {
      RetryingResourceCall<M> clone = this;
      // retry synchronously
      for (;;) {
        try {
          Response<ResponseBody> response = clone.call.execute();
          boolean retried = clone.handleServiceUnavailable(response.code(), response.errorBody());
          if (!retried) {
            return response;
          } else {
            return null;
          }
        } catch (IOException t) {
          if (t instanceof SocketTimeoutException && clone.retriesLeft > 0) {
            clone = new RetryingResourceCall<M>(clone.context, clone.call.clone(),
                clone.retriesLeft - 1, clone.gson, clone.responseType);
          } else {
            throw t;
          }
        }
      }
    }

    /**
     * Plain delegation: a raw Callback gets no envelope decoding and no retries.
     */
    @Override
    public final void enqueue(Callback<ResponseBody> callback) {
      call.enqueue(callback);
    }

    @Override
    public final boolean isExecuted() {
      return call.isExecuted();
    }

    @Override
    public final void enqueue(ResultCallback<M> callback, RetryCallback retryCallback) {
      enqueue(callback, retryCallback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public final void enqueue(ResultCallback<M> listener, RetryCallback retryCallback,
        Handler responseHandler) {
      enqueue(buildCallback(listener, retryCallback, responseHandler));
    }

    private Callback<ResponseBody> buildCallback(final ResultCallback<M> callback,
        final RetryCallback retryCallback, final Handler handler) {
      // The caller's callback is wrapped in ExecutorListener together with an executor that posts
      // each task onto handler.
      final ResultCallback<M> listener = new ExecutorListener<>(handlerExecutor(handler),
          callback);

      return new Callback<ResponseBody>() {
        @Override
        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          try {
            if (response.isSuccessful()) {
              ResponseBody responseBody = response.body();
              // A PDF body is handed over unread and unconverted, so R must accept a ResponseBody.
              // A body with no content type throws a NullPointerException here, which the catch
              // reports through onFailure.
              if (responseBody.contentType().toString().toLowerCase()
                  .contains("application/pdf".toLowerCase())) {
                listener.onSuccess((M) responseBody);
                return;
              }
              // string() reads the whole body and closes it.
              String bodyString = responseBody.string();
              JSONObject root = new JSONObject(bodyString);
              int code = root.getInt("code");
              String message = root.getString("message");
              // Suppose the body is {"code":1000,"message":{"id":"a"}} and responseType is
              // SubmissionDetail. getString returns the nested object as the text {"id":"a"}, and
              // Gson then parses that text. A body with code 1200 goes to onError(1200, message).
              M result = (M) message;
              if (code == 1000) {
                Type stringType = new TypeToken<String>() {
                }.getType();
                // The unchecked cast above is not checked at run time, so for types other than
                // String the message text is replaced here before delivery.
                if (!responseType.equals(stringType)) {
                  result = gson.fromJson(message, responseType);
                }
                listener.onSuccess(result);
              } else {
                listener.onError(code, message);
              }
            } else {
              // A 400 response must carry the same envelope in errorBody(). If it does not, the
              // JSONException ends in onFailure.
              if (response.code() == 400) {
                JSONObject root = new JSONObject(response.errorBody().string());
                int code = root.getInt("code");
                String message = root.getString("message");
                listener.onError(code, message);
              } else if (response.code() == 504 && retryCallback != null) {
                handler.post(retryCallback::onCancel);
              } else if (!handleServiceUnavailable(response.code(), response.errorBody())) {
                // Registers others as HTTP error
                listener.onFailure(
                    new Throwable(context.getString(AppResources.StringResources.errorMessage,
                        response.code(), response.message(), response.errorBody().string()))
                );
              }
            }
          } catch (Exception e) {
            // Exceptions thrown while reading a body land here. A timeout or refused connection at
            // this stage ends in onCancel with no retry, unlike the same errors in onFailure
            // below.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
              if (retryCallback != null) {
                handler.post(retryCallback::onCancel);
              }
            } else if (e instanceof RetryException) {
              handlerExecutor(handler).execute(() ->
                  runAction(retryCallback));
            } else {
              listener.onFailure(e);
            }
          }
        }

        private void runAction(RetryCallback retryCallback) {
          assert retryCallback != null;
          retryCallback.onRetry();
        }

        // Transport failures land here. With retriesLeft 1, the first timeout enqueues a clone
        // with 0 left, and a second timeout posts onCancel. The clone is enqueued through the
        // two-argument overload, so its results go to the main looper and not to a Handler passed
        // in.
        @Override
        public final void onFailure(Call<ResponseBody> call, Throwable t) {
          if (t instanceof SocketTimeoutException) {
            if (retriesLeft > 0) {
              if (retryCallback != null) {
                new RetryingResourceCall<M>(context,
                    RetryingResourceCall.this.call.clone(),
                    retriesLeft - 1, gson, responseType).enqueue(callback, retryCallback);
              }
            } else if (retryCallback != null) {
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                  retryCallback.onCancel();
                }
              });
            }
          } else if (t instanceof ConnectException) {
            if (retryCallback != null) {
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                  retryCallback.onCancel();
                }
              });
            }
          } else {
            listener.onFailure(t);
          }
        }
      };
    }

    // A 503 carries the maintenance end time; it is posted as an event and the response
    // counts as handled.
    final boolean handleServiceUnavailable(int code, ResponseBody body) {
      // Only a 503 counts as handled. Its body is consumed here. If reading fails the text stays
      // empty, JSON parsing fails, no event is posted, and true is still returned.
      if (code == 503) {
        String message = "";
        try {
          message = body.string();
        } catch (IOException ignored) {
        }
        boolean isThroughComplishment = false;
        try {
          JSONObject root = new JSONObject(message);
          // A missing message object or a missing complishment key throws JSONException, which
          // skips the event.
          JSONObject errorBody = root.getJSONObject("message");
          Date complishmentTime = null;
          String time;
          // A value with a time part gives its formatted HH:mm and leaves the flag false. A
          // date-only value fails this parse, so time becomes 00:00, and the second parse then
          // sets the flag when that date is after now.
          try {
            complishmentTime = dateParser.parse(errorBody.getString("complishment"),
                "yyyy-MM-dd HH:mm");
            time = dateFormatter.format(complishmentTime, "HH:mm");
          } catch (ParseException e) {
            time = "00:00";
          }
          try {
            if (complishmentTime == null) {
              complishmentTime = dateParser.parse(errorBody.getString("complishment"),
                  "yyyy-MM-dd");
              Date now = Calendar.getInstance().getTime();
              isThroughComplishment = complishmentTime.after(now);
            }
          } catch (ParseException e) {
            // ignore
          }

          de.greenrobot.event.EventBus.getDefault().post(new TextState(time, isThroughComplishment));
        } catch (JSONException e) {
          // an unparsable body still counts as handled
        }
        return true;
      }
      return false;
    }

    /**
     * Cancels only this instance's call. A timeout retry runs on a separate clone that this call
     * does not reach.
     */
    @Override
    public final void cancel() {
      call.cancel();
    }

    @Override
    public final boolean isCanceled() {
      return call.isCanceled();
    }

    @Override
    public final okhttp3.Request request() {
      return call.request();
    }

    @Override
    public final RetryableCall<M> cloneRetryable() {
      return new RetryingResourceCall<>(context, call.clone(), retriesLeft, gson, responseType);
    }

    private static Executor handlerExecutor(Handler handler) {
      return handler::post;
    }
  }
}
