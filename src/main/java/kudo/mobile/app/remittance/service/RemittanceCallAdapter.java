/*
 * Adapts Retrofit calls into LiveData of Resource. adapt wraps the raw call in RetryingCall the
 * first time the LiveData becomes active. RetryingCall's callback then turns each HTTP outcome
 * into a ResultCallback or RetryCallback method, and each of these sets fields on one shared
 * Resource and posts it. Retrofit is told to deliver a raw ResponseBody, so conversion to the
 * method's body type happens here with the injected Gson. Socket timeouts are retried by cloning
 * the underlying call until the retry count runs out. A 503 is not reported through the Resource;
 * instead its message is parsed as a time and a TextState is posted on the EventBus.
 */
package kudo.mobile.app.remittance.service;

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
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kudo.mobile.app.event.TextState;
import kudo.mobile.app.remittance.model.ErrorResponse;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit adapter which converts a call to LiveData with resources. Network errors and API
 * errors are reported through the code of the resource.
 */
public final class RemittanceCallAdapter<R> implements CallAdapter {

  /**
   * Retrying call handle timeout, call the API again.
   */
  static final class RetryingCall<M> implements Cloneable, RetryableCall<M> {

    /**
     * The Retrofit call being wrapped; every retry uses a clone because a Retrofit Call instance
     * can run only once.
     */
    private final Call<ResponseBody> delegate;
    /**
     * Retries still allowed after this attempt. Each retry builds a new RetryingCall with one
     * fewer, so a value of 2 permits up to three attempts.
     */
    private final int retries;
    private final Context context;
    private final Gson gson;
    /**
     * Both helpers are built from the context in the constructor and are used only by the 503
     * handling.
     */
    private final DateParser dateParser;
    private final LocalizedDateFormatter dateFormatter;
    /**
     * Target type for Gson conversion; a String type gets the raw text instead.
     */
    private Type responseType;

    /**
     * Goes through cloneRetryable, so the copy gets a fresh delegate and the same retry count.
     */
    @Override
    public final RetryableCall<M> clone() {
      return cloneRetryable();
    }

    RetryingCall(Context context, Call<ResponseBody> delegate, int retries, Gson gson,
        Type responseType) {
      this.delegate = delegate;
      this.retries = retries;
      this.context = context;
      this.gson = gson;
      this.dateParser = new DateParser(context);
      this.dateFormatter = new LocalizedDateFormatter(context);
      this.responseType = responseType;
    }

    @Override
    public final Response<ResponseBody> execute() throws IOException {

      // Socket timeouts are retried while retries remain. A 503 status means maintenance: the
      // maintenance time is published and null is returned.

      RetryingCall<M> current = this;

      // current replaces itself with a decremented copy on each timeout. For example, with retries
      // 1, the first timeout switches to a copy with retries 0 on a cloned call, and a second
      // timeout returns null. This runs synchronously on the calling thread, and exceptions other
      // than SocketTimeoutException propagate.
      while (true) {

        try {
          Response response = current.delegate.execute();

          boolean maintenance = isServiceUnavailable(response.code());

          if (maintenance) {
            if (response.errorBody() != null) {
              current.handleResponse(response.errorBody());
            }
            // Both a 503 and exhausted timeouts produce null, so callers of execute must handle
            // it.
            return null;
          } else {
            return response;
          }
        } catch (SocketTimeoutException e) {
          if (current.retries > 0) {
            current = new RetryingCall<>(current.context,
                current.delegate.clone(),
                current.retries - 1,
                current.gson,
                current.responseType);
          } else {
            return null;
          }
        }
      }
    }

    @Override
    public final void enqueue(Callback<ResponseBody> callback) {
      this.delegate.enqueue(callback);
    }

    @Override
    public final boolean isExecuted() {
      return this.delegate.isExecuted();
    }

    @Override
    public final void enqueue(
        final ResultCallback<M> resultCallback, final RetryCallback retryCallback) {
      // Uses a main-looper Handler by default; the overload below accepts any handler.
      this.enqueue(resultCallback, retryCallback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public final void enqueue(final ResultCallback<M> resultCallback,
        final RetryCallback retryCallback,
        final Handler cancelHandler) {
      // Wraps both callbacks in one Retrofit Callback and starts the delegate asynchronously.
      Callback<ResponseBody> listener = buildCallback(resultCallback, retryCallback, cancelHandler);
      this.enqueue(listener);
    }

    private Callback<ResponseBody> buildCallback(
        final ResultCallback<M> resultCallback, final RetryCallback retryCallback,
        final Handler cancelHandler) {

      // Pairs resultCallback with an executor that posts each task to cancelHandler.
      final ResultCallback listener =
          new ExecutorListener<>(mainExecutor(cancelHandler), resultCallback);

      return new Callback<ResponseBody>() {

        @Override
        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          try {
            if (response.isSuccessful()) { // Response Success

              ResponseBody body = response.body();

              // A successful response with a null body calls no callback, so adapt never posts a
              // Resource for it.
              if (body != null) {
                MediaType mediaType = body.contentType();

                // Lower-cased so a header such as Application/PDF still matches. With no content
                // type the string stays empty and the String or JSON branch runs.
                String toLowerCase = "";

                if (mediaType != null) {
                  toLowerCase = mediaType.toString().toLowerCase(Locale.getDefault());
                }

                // a pdf is passed on as the raw body
                if (mediaType != null && toLowerCase.contains("application/pdf")) {
                  // The body is passed on unread, since a ResponseBody can be consumed only once.
                  listener.onSuccess(body);
                } else {
                  // a String response type gets the raw payload
                  Type sType = new TypeToken<String>() {
                  }.getType();

                  // TypeToken<String> yields String.class, which equals the body type of a
                  // LiveData<Resource<String>> method.
                  if (responseType.equals(sType)) {
                    listener.onSuccess(body.string());
                  } else {
                    // A Gson syntax error here is a runtime exception, so it falls to the generic
                    // catch and reaches onFailure.
                    listener.onSuccess(
                        gson.fromJson(body.string(), responseType)
                    );
                  }
                }
              }
            } else { // Response Error

              int status = response.code();

              // A 504 goes to onCancel only when a retry callback exists. Without one it continues
              // like any other error status and reaches onError.
              if (status == 504 && retryCallback != null) { // Handle server timeout
                cancelHandler.post(retryCallback::onCancel);
                return;
              }
              // A 503 calls no listener method; the EventBus post from handleResponse is its only
              // signal.
              if (isServiceUnavailable(status)) {
                if (response.errorBody() != null) {
                  RetryingCall.this.handleResponse(response.errorBody());
                }
              } else { // Call onError Callback
                ErrorResponse errorResponse;
                ResponseBody errorBody = response.errorBody();
                // For an empty string Gson returns null, so onError then gets a null message. A
                // body of {"message":"Invalid account"} with status 400 gives onError(400,
                // "Invalid account").
                String clone = errorBody != null ? errorBody.string() : "";
                errorResponse = gson.fromJson(clone, ErrorResponse.class);
                listener.onError(status,
                    errorResponse != null ? errorResponse.getMessage() : null);
              }
            }
          } catch (SocketTimeoutException | ConnectException e) {
            // Network Error
            cancelHandler.post(retryCallback::onCancel);
          } catch (RetryException retryException) {
            // A RetryException raised inside the try leads to onRetry, posted through
            // cancelHandler.
            mainExecutor(cancelHandler).execute(retryCallback::onRetry);
          } catch (Exception e) {
            // Any other exception, including an IOException while reading the body, becomes
            // onFailure.
            listener.onFailure(e);
          }
        }

        @Override
        public final void onFailure(Call<ResponseBody> call, Throwable throwable) {

          // Timeouts are retried while retries remain.
          if (throwable instanceof SocketTimeoutException) {
            // With retries 2, a timeout enqueues a copy with retries 1 on a cloned call with the
            // same callbacks, and the next timeout enqueues retries 0. A third timeout posts
            // onCancel. If there is no retry callback, a timeout with retries left reports
            // nothing.
            if (retries > 0) {
              if (retryCallback != null) {
                new RetryingCall<M>(context,
                    delegate.clone(),
                    retries - 1,
                    gson,
                    responseType).enqueue(resultCallback, retryCallback);
              }
            } else if (retryCallback != null) {
              // Posts to the main looper, not to cancelHandler.
              new Handler(Looper.getMainLooper()).post(retryCallback::onCancel);
            }
          } else if (throwable instanceof ConnectException) { // No connection
            if (retryCallback != null) {
              new Handler(Looper.getMainLooper()).post(retryCallback::onCancel);
            }
          } else {
            // Any other transport failure reaches onFailure, which adapt turns into code 5.
            listener.onFailure(throwable);
          }
        }
      };
    }

    /**
     * Reads the error body's message and tries the full date-time pattern first. A match yields
     * its HH:mm time and whether that moment is later than the device clock. Anything else yields
     * 00:00 and false. The result is posted as a TextState.
     */
    private void handleResponse(ResponseBody response) {
      String message = extractMessage(response);

      final String MONTHS_SIGN = "yyyy-MM-dd HH:mm";
      final String ONLY_DATE_SIGN = "yyyy-MM-dd";

      Date dateTime = parseDate(message, MONTHS_SIGN);
      boolean afterServerDate;
      String time;

      if (dateTime != null) {
        time = dateFormatter.format(dateTime, "HH:mm");
        afterServerDate = dateTime.after(Calendar.getInstance().getTime());
      } else {
        dateTime = parseDate(message, ONLY_DATE_SIGN);

        time = "00:00";
        afterServerDate = false;
      }

      de.greenrobot.event.EventBus.getDefault().post(new TextState(time, afterServerDate));
    }

    /**
     * Consumes the body, then takes the string at message.complishment. An unreadable body or a
     * missing key leaves an empty string.
     */
    private static String extractMessage(ResponseBody response) {
      String source = "";

      try {
        source = response.string();
      } catch (IOException e) {
        // Ignore
      }
      String result = "";

      try {
        result = new JSONObject(source).getJSONObject("message").getString("complishment");
      } catch (JSONException e) {
        // Ignore
      }
      return result;
    }

    /**
     * Returns null instead of throwing when the text does not fit the pattern.
     */
    private Date parseDate(String source, String format) {
      Date dateTime = null;

      try {
        dateTime = dateParser.parse(source, format);
      } catch (ParseException e) {
        // Ignore
      }

      return dateTime;
    }

    @Override
    public final void cancel() {
      this.delegate.cancel();
    }

    @Override
    public final boolean isCanceled() {
      return this.delegate.isCanceled();
    }

    @Override
    public final okhttp3.Request request() {
      return this.delegate.request();
    }

    /**
     * Keeps the current retry count; only the timeout paths lower it.
     */
    @Override
    public final RetryableCall<M> cloneRetryable() {
      Call<ResponseBody> clone = this.delegate.clone();
      return new RetryingCall<>(this.context, clone, this.retries, this.gson, this.responseType);
    }

    /**
     * Turns a handler into an Executor, so tasks run on that handler's thread.
     */
    private static Executor mainExecutor(Handler handler) {
      return handler::post;
    }

    private static boolean isServiceUnavailable(int code) {
      return 503 == code;
    }
  }

  /**
   * Copied unchanged into the RetryingCall that each adapt call creates.
   */
  final Type responseType;
  final Context context;
  final int retries;
  final Gson gson;

  RemittanceCallAdapter(Context context, Gson gson, int retries, Type responseType) {
    this.context = context;
    this.gson = gson;
    this.retries = retries;
    this.responseType = responseType;
  }

  /**
   * Asks Retrofit for the raw ResponseBody, so no converter runs and RetryingCall does the Gson
   * conversion to responseType itself.
   */
  @Override
  public final Type responseType() {
    return TypeToken.get(ResponseBody.class).getType();
  }

  /**
   * Starts the call once, when the LiveData first becomes active.
   */
  @Override
  public final Object adapt(final Call call) {
    // One LiveData per call; the HTTP request does not start until something observes it.
    return new LiveData<Resource<R>>() {

      // compareAndSet starts the request only once, so later inactive-to-active transitions send
      // no new request.
      AtomicBoolean started = new AtomicBoolean(false);

      @Override
      protected final void onActive() {
        super.onActive();

        if (started.compareAndSet(false, true)) {
          final LiveData<Resource<R>> liveData = this;

          // One Resource is mutated by every callback and posted each time. A code set earlier,
          // such as 7 from onRetry, stays on it when data arrives later. postValue may run on any
          // thread, and values posted in quick succession can collapse into the last one.
          final Resource<R> resource = new Resource<>();

          // Wraps Retrofit's raw call with the retry count and body type chosen by the factory.
          RetryingCall<R> retry =
              new RetryingCall<R>(context, call, retries, gson, responseType);

          retry.enqueue(new ResultCallback<R>() {
            @Override
            public void onSuccess(R data) {
              resource.setData(data);
              postValue(resource);
            }

            /**
             * Put the error to resource.
             */
            @Override
            public void onError(int code, String message) {
              resource.setCode(code);
              resource.setMessage(message);
              postValue(resource);
            }

            /**
             * Trigger failure type in resource
             */
            @Override
            public void onFailure(Throwable t) {
              // The localized message of the throwable can itself be null.
              resource.setCode(5);
              resource.setMessage(t.getLocalizedMessage());
              postValue(resource);
            }
          }, new RetryCallback() {
            // Retry and cancel set only a code, leaving any earlier message and data on the
            // resource.
            @Override
            public void onRetry() {
              resource.setCode(7);
              postValue(resource);
            }

            @Override
            public void onCancel() {
              resource.setCode(1);
              postValue(resource);
            }
          });
        }
      }
    };
  }
}
