/*
 * Adapts Retrofit calls so that a service method returning LiveData<Resource<R>> gets a request
 * that starts lazily and whose raw body is parsed here. The adapter asks Retrofit for a plain
 * ResponseBody, and ResourceLiveData wraps the call in a ResourceCall. ResourceCall enqueues the
 * request and turns each outcome into a call on a ResultCallback or RetryCallback through a
 * handler. JSON replies are read as an envelope with code, message and data fields, and only code
 * 1000 yields data. Socket timeouts are retried while the retry count is above zero, and every 503
 * reply goes to handleMaintenance rather than to the callbacks.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;

import kudo.mobile.app.rest.AppResources;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;

import kudo.mobile.app.event.TextState;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {

  final Context context;
  final Gson gson;
  final int retries;
  /**
   * Target type for the envelope's data field; when it is String, Gson is skipped and the raw text
   * is passed through.
   */
  final Type type;

  public ResourceCallAdapter(Context context, Gson gson, int retries, Type type) {
    this.context = context;
    this.gson = gson;
    this.retries = retries;
    this.type = type;
  }

  /**
   * Asks Retrofit for the untouched body, because the content-type check and envelope parsing
   * below need the raw bytes.
   */
  @Override public final Type responseType() {
    return new TypeToken<ResponseBody>() {
    }.getType();
  }

  /**
   * Nothing is sent here; the request starts when the returned LiveData first becomes active.
   */
  @Override public final LiveData<Resource<R>> adapt(Call<R> call) {
    return new ResourceLiveData<>(this, call);
  }

  static final class ResourceCall<M> implements Cloneable, RetryableCall<M> {

    private final Call<ResponseBody> call;
    private final int retries;
    private final Context context;
    private final Gson gson;
    private final DateParser dateParser;
    private final LocalizedDateFormatter dateFormatter;
    private Type type;

    ResourceCall(Context context, Call<ResponseBody> call, int retries, Gson gson, Type type) {
      this.call = call;
      this.retries = retries;
      this.context = context;
      this.gson = gson;
      this.dateParser = new DateParser(context);
      this.dateFormatter = new LocalizedDateFormatter(context);
      this.type = type;
    }

    /**
     * Runs synchronously. Each socket timeout while retries remain builds a fresh ResourceCall
     * over a clone of the spent call, with one retry fewer, so retries = 2 allows up to three
     * attempts. Other IOExceptions, and a timeout once retries reach zero, propagate to the
     * caller.
     */
    @Override public Response<ResponseBody> execute() throws IOException {
      ResourceCall<M> self = this;
      while (true) {
        try {
          Response<ResponseBody> response = self.call.execute();
          boolean isUnderMaintenance =
              self.handleMaintenance(response.code(), response.errorBody());
          // A 503 reply is consumed by handleMaintenance and reported to the caller as null
          // instead of a response.
          return (isUnderMaintenance) ? null : response;
        } catch (IOException e) {
          if (e instanceof SocketTimeoutException && self.retries > 0) {
            self = new ResourceCall<>(self.context, self.call.clone(), self.retries - 1,
                self.gson, self.type);
          } else {
            throw e;
          }
        }
      }
    }

    @Override public void enqueue(Callback<ResponseBody> callback) {
      call.enqueue(callback);
    }

    @Override public boolean isExecuted() {
      return call.isExecuted();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void enqueue(ResultCallback<M> resultCallback, RetryCallback retryCallback) {
      // Without an explicit handler, every callback is delivered on the main thread.
      enqueue(resultCallback, retryCallback, new Handler(Looper.getMainLooper()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void enqueue(ResultCallback<M> resultCallback, RetryCallback retryCallback,
        Handler handler) {
      enqueue(wrapCallback(resultCallback, retryCallback, handler));
    }

    /**
     * Builds the Retrofit callback that classifies each reply. Result paths go through the
     * listener built from the handler executor, while retry paths post straight to the handler.
     */
    private Callback<ResponseBody> wrapCallback(ResultCallback<M> resultCallback,
        RetryCallback retryCallback, Handler handler) {
      Executor callbackExecutor = toExecutor(handler);
      final ExecutorListener listener = new ExecutorListener<>(callbackExecutor, resultCallback);

      return new Callback<ResponseBody>() {
        @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          try {
            if (response.isSuccessful()) {
              ResponseBody responseBody = response.body();
              // The content type is read first; a body without one throws here and ends in the
              // catch below as a failure.
              String contentType = responseBody.contentType().toString();
              // PDF bodies skip JSON parsing and reach onSuccess as the ResponseBody itself, so a
              // caller that requests a PDF receives that type.
              if (contentType.toLowerCase().contains("application/pdf".toLowerCase())) {
                listener.onSuccess(responseBody);
              } else {
                // string() reads the whole body once and closes it, so the body cannot be read a
                // second time.
                String rawJson = responseBody.string();
                JSONObject mainObject = new JSONObject(rawJson);
                int code = mainObject.getInt("code");
                String message = mainObject.getString("message");

                // Any envelope code other than 1000 goes to onError with the server's message,
                // even though HTTP reported success.
                switch (code) {
                  case 1000:
                    // getString also turns a nested JSON object or array into its text, which Gson
                    // then parses into type.
                    String data = mainObject.getString("data");
                    Type gsonStringType = new TypeToken<String>() {
                    }.getType();
                    Object body =
                        type.equals(gsonStringType) ? data : gson.fromJson(data, type);
                    listener.onSuccess(body);
                    break;
                  default:
                    listener.onError(code, message);
                }
              }
            } else if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT
                && retryCallback != null) {
              // A 504 with a retry callback becomes onCancel on the handler thread; without a
              // retry callback it falls through to the failure branch below.
              handler.post(retryCallback::onCancel);
            } else if (!handleMaintenance(response.code(), response.errorBody())) {
              // Any other unsuccessful code except 503 fails with a message built from the code,
              // the reason phrase and the error body text. A 503 is reported only through
              // handleMaintenance.
              listener.onFailure(new Throwable(
                  context.getString(
                      AppResources.StringResources.errorMessage,
                      response.code(),
                      response.message(),
                      response.errorBody()
                          .string()
                  )
              ));
            }
          } catch (Exception e) {
            // Timeouts and refused connections raised while reading the body cancel through the
            // retry callback; without one, no callback runs.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
              if (retryCallback != null) {
                handler.post(retryCallback::onCancel);
              }
            } else if (e instanceof RetryException) {
              // A RetryException asks the retry callback to start again, posted to the handler
              // thread.
              Executor executorTimeout = toExecutor(handler);
              executorTimeout.execute(() -> retry(retryCallback));
            } else {
              // JSON errors, missing fields and all other exceptions end as onFailure.
              listener.onFailure(e);
            }
          }
        }

        private void retry(RetryCallback retryCallback) {
          // Requires a retry callback; only the RetryException path calls this method.
          assert retryCallback != null;
          retryCallback.onRetry();
        }

        // For transport failures, a socket timeout with retries left re-enqueues a clone with one
        // retry fewer and keeps both callbacks. Without a retry callback, the timeout is reported
        // as a failure instead.
        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
          if (t instanceof SocketTimeoutException && retries > 0) {
            if (retryCallback != null) {
              Call<ResponseBody> clone = ResourceCall.this.call.clone();
              ResourceCall<M> cloned = new ResourceCall<>(context, clone, retries - 1, gson, type);
              // The two-argument enqueue is used, so the retried call reports on the main looper
              // even if this call used another handler.
              cloned.enqueue(resultCallback, retryCallback);
            } else {
              listener.onFailure(t);
            }
          } else if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
            // A timeout with no retries left, or a refused connection, appears as onCancel on the
            // main thread and never reaches the result callback.
            if (retryCallback != null) {
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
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

    // a 503 reply means maintenance: its end time is posted as an event
    final boolean handleMaintenance(int code, ResponseBody errorBody) {
      // Returns true for every 503, whether or not the body could be read or parsed, so callers
      // never treat a 503 as an ordinary error.
      if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
        String errorMessage = "";
        try {
          // If reading fails, the message stays empty; JSONObject then throws and no event is
          // posted.
          errorMessage = errorBody.string();
        } catch (IOException e) {
        }
        try {
          JSONObject jsonObject = new JSONObject(errorMessage);
          String custom_message = "00:00";
          String dateString = "yyyy-MM-dd HH:mm";
          String timeFormat = "HH:mm";
          // The end time is read from message.complishment; if that key is missing, a
          // JSONException is thrown and the event is skipped.
          String message = jsonObject.getJSONObject("message")
              .getString("complishment");
          Date endDate = null;
          Date current = Calendar.getInstance().getTime();
          try {
            // The date-plus-time pattern is tried first; on success, custom_message becomes its
            // HH:mm and needToAddMore stays false.
            endDate = dateParser.parse(message, dateString);
            custom_message = dateFormatter.format(endDate, timeFormat);
          } catch (ParseException e) {
            custom_message = "00:00";
          }
          boolean needToAddMore = false;
          // This runs only when the full pattern failed. A date-only value keeps "00:00" and sets
          // needToAddMore when that date lies after now.
          if (endDate == null) {
            dateString = "yyyy-MM-dd";
            try {
              endDate = dateParser.parse(message, dateString);
              needToAddMore = endDate.after(current);
            } catch (ParseException e) {
              needToAddMore = false;
            }
          }
          TextState textState = new TextState(custom_message, needToAddMore);
          // The result is delivered through the default EventBus, not through the callbacks.
          de.greenrobot.event.EventBus.getDefault().post(textState);
        } catch (JSONException e) {
        }
        return true;
      } else {
        return false;
      }
    }

    @Override public okhttp3.Request request() {
      return call.request();
    }

    @Override public void cancel() {
      call.cancel();
    }

    @Override public boolean isCanceled() {
      return call.isCanceled();
    }

    /**
     * The copy keeps the same retry count, so a clone has as many retries as the original still
     * has.
     */
    @Override public RetryableCall<M> cloneRetryable() {
      return new ResourceCall<>(context, this.call.clone(), retries, gson, type);
    }

    /**
     * clone goes through cloneRetryable, so the copy is a ResourceCall rather than the bare
     * Retrofit call.
     */
    @Override public Call clone() {
      return cloneRetryable();
    }

    /**
     * Turns the handler into an Executor whose tasks are posted to the handler's looper.
     */
    private static Executor toExecutor(Handler handler) {
      return handler::post;
    }
  }
}
