/*
 * Plugs a custom call type into Retrofit: get recognises methods returning RetryableCall and hands
 * back an adapter whose RequestCallImpl wraps Retrofit's raw ResponseBody call. The asynchronous
 * path reads the JSON envelope's code, message and data. It decodes data into the type argument of
 * the caller's ResultCallback and routes errors, 504s and timeouts to either the callback or a
 * RetryCallback through a Handler. Both execute and enqueue retry socket timeouts on cloned calls,
 * counting down a retry budget taken from the method's MethodOption annotation. Any 503 is
 * diverted into a TextState event on the default EventBus.
 */
package kudo.mobile.sdk.grovo.sticker.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;

import kudo.mobile.app.event.TextState;
import kudo.mobile.app.rest.AppResources;
import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.annotation.MethodOption;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts methods that return RetryableCall. The request is made for raw ResponseBody bodies, and the JSON
 * envelope is unpacked per call.
 */
public final class RequestCallAdapterFactory extends retrofit2.CallAdapter.Factory {

    private final Context context;
    private final Gson gson;

    /**
     * One Gson per factory, shared by every call it adapts. Date fields go through
     * DateDeserializer, and fields are filtered by GsonExclusionStrategy.
     */
    public RequestCallAdapterFactory(final Context context) {
        this.context = context;
        gson = new GsonBuilder()
                .setExclusionStrategies(new GsonExclusionStrategy())
                .registerTypeAdapter(Date.class, new DateDeserializer(context)).create();
    }

    @Override
    public final retrofit2.CallAdapter<?, ?> get(final Type type, final Annotation[] annotations,
                                                 final Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the return type, so the next
        // registered factory is tried.
        if (TypeToken.get(type).getRawType() != RetryableCall.class) {
            return null;
        }
        // A raw RetryableCall without a type argument is rejected when Retrofit first builds the
        // adapter for that method.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("RequestCall must have generic type (e.g. RequestCall<String>)");
        }

        // The first MethodOption annotation's value becomes the retry count. Without one it stays
        // 0 and timeouts are not retried; a value of 2, for example, gives execute up to three
        // attempts.
        int methodOption = 0;
        for (Annotation annotation : annotations) {
            if (annotation instanceof MethodOption) {
                methodOption = ((MethodOption) annotation).value();
                break;
            }
        }

        final int finalMethodOption = methodOption;
        return new retrofit2.CallAdapter<Object, Object>() {

            @Override
            public final Type responseType() {
                // Retrofit is asked for the raw body whatever the declared type argument is; that
                // argument is only applied later, in createCallback.
                return TypeToken.get(ResponseBody.class).getType();
            }

            @Override
            public final Object adapt(final Call call) {
                // The type argument is not recorded here. M is unchecked, and createCallback works
                // out the decode type from the callback instead.
                return new RequestCallImpl(context, call, finalMethodOption, gson);
            }

        };
    }

    /**
     * Each instance wraps one Retrofit call plus its remaining retry budget. Retries never reuse
     * an instance but build a new one around call.clone(), because a Retrofit call can be executed
     * only once.
     */
    private static final class RequestCallImpl<M> implements Cloneable, RetryableCall<M> {
        private final Call<ResponseBody> call;
        private final Context context;
        private final int retryCount;
        private final Gson gson;
        private final DateParser dateParser;
        private final LocalizedDateFormatter dateFormatter;

        RequestCallImpl(final Context context, final Call<ResponseBody> call, final int retryCount,
                        final Gson gson) {
            this.call = call;
            this.retryCount = retryCount;
            this.context = context;
            this.gson = gson;
            // Each instance creates its own DateParser and LocalizedDateFormatter from the
            // context, for use in the 503 handling.
            dateParser = new DateParser(context);
            dateFormatter = new LocalizedDateFormatter(context);
        }

        @Override
        public final RetryableCall<M> clone() {
            return cloneRetryable();
        }

        @Override
        public final Response<ResponseBody> execute() throws IOException {
            RequestCallImpl<M> reqCall = this;
            // Timeouts are retried on a fresh copy of the call while retries remain
            while (true) {
                try {
                    final Response<ResponseBody> response = reqCall.call.execute();
                    // Reading the 503 error body consumes it. On a 503 this method returns null
                    // instead of the response, and the caller learns of it only through the
                    // TextState event.
                    final boolean serviceUnavailable = reqCall.handleServiceUnavailable(
                            response.code(), response.errorBody());
                    if (serviceUnavailable) {
                        return null;
                    }

                    return response;
                } catch (final IOException e) {
                    // Any other IOException, or a timeout with no retries left, propagates. With
                    // retryCount 1, a first timeout makes a copy with 0, and a second timeout is
                    // then thrown.
                    if (e instanceof SocketTimeoutException && reqCall.retryCount > 0) {
                        reqCall = new RequestCallImpl<M>(reqCall.context, reqCall.call.clone(),
                                reqCall.retryCount - 1, reqCall.gson);
                    } else {
                        throw e;
                    }
                }
            }
        }

        @Override
        public final void enqueue(final Callback<ResponseBody> callback) {
            // The plain Retrofit enqueue passes raw responses straight through, skipping envelope
            // parsing, retries and 503 handling.
            call.enqueue(callback);
        }

        @Override
        public final boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public final void enqueue(final ResultCallback<M> callback,
                                  final RetryCallback retryCallback) {
            // Without a handler, the main looper is used as the handler.
            enqueue(callback, retryCallback, new Handler(Looper.getMainLooper()));
        }

        @Override
        public final void enqueue(final ResultCallback<M> callback,
                                  final RetryCallback retryCallback,
                                  final Handler handler) {
            enqueue(createCallback(callback, retryCallback, handler));
        }

        private Callback<ResponseBody> createCallback(final ResultCallback<M> delegate,
                                      final RetryCallback retryCallback,
                                      final Handler handler) {

            // callback wraps the delegate in an ExecutorListener whose executor posts to handler,
            // and the success and failure paths report through it. onFailure's retry instead
            // passes the unwrapped delegate on to the new call.
            final ResultCallback callback = new ExecutorListener<>(executorOn(handler), delegate);
            return new Callback<ResponseBody>() {

                @SuppressWarnings("unchecked")
                @Override
                public final void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        // Only 2xx responses reach the envelope parsing, and the HTTP status is
                        // separate from the envelope's own code.
                        if (response.isSuccessful()) {
                            final ResponseBody body = response.body();
                            // A PDF body is passed to onSuccess as the raw ResponseBody object, without
                            // parsing.
                            if (body.contentType().toString().toLowerCase().contains(
                                    "application/pdf".toLowerCase())) {
                                callback.onSuccess(body);
                                return;
                            }
                            final String bodyString = body.string();

                            final JSONObject json = new JSONObject(bodyString);
                            // A body that is not a JSON object, a missing code or message key, or
                            // a missing data key when code is 1000 throws JSONException, which the
                            // catch below sends to onFailure.
                            final int code = json.getInt("code");
                            final String message = json.getString("message");
                            // Code 1000 is the only success value. Any other code, even with HTTP
                            // 200, goes to onError with the envelope's code and message.
                            if (code == 1000) {
                                final String data = json.getString("data");
                                // The callback's generic argument decides how "data" is deserialized
                                final Type type[] = delegate.getClass().getGenericInterfaces();
                                // When the delegate class implements no interface, the type comes
                                // from its generic superclass, and in either case the first type
                                // argument is used. An anonymous ResultCallback<StatusResponse>
                                // yields StatusResponse.
                                final Type t = type.length == 0 ? delegate.getClass()
                                        .getGenericSuperclass() : type[0];
                                final Type cbType = ((ParameterizedType) t).getActualTypeArguments()[0];

                                final Object result;
                                // A String callback receives data untouched rather than having
                                // Gson parse it as a JSON string literal.
                                if (cbType.equals(new TypeToken<String>() {
                                }.getType())) {
                                    result = data;
                                } else {
                                    result = gson.fromJson(data, cbType);
                                }

                                callback.onSuccess(result);
                            } else {
                                callback.onError(code, message);
                            }
                        } else if (response.code() == 504 && retryCallback != null) {
                            // A 504 with a retryCallback only posts onCancel, and the result
                            // callback hears nothing. Without a retryCallback, a 504 falls through
                            // to the generic error below.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onCancel();
                                }
                            });
                            return;
                        } else if (!handleServiceUnavailable(response.code(), response.errorBody())) {
                            // Builds the error text from the localized string with the status,
                            // message() and body. A 503 was already handled by
                            // handleServiceUnavailable and reaches neither branch.
                            final String error = context.getString(
                                    AppResources.StringResources.errorMessage, response.code(),
                                    response.message(), response.errorBody().string());
                            callback.onFailure(new Throwable(error));
                        }
                    } catch (final Exception e) {
                        // Timeouts or connection errors raised while the response is handled post
                        // onCancel to handler when a retryCallback exists, and otherwise go to
                        // onFailure; no retry is attempted on this path.
                        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                            if (retryCallback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryCallback.onCancel();
                                    }
                                });
                            } else {
                                callback.onFailure(e);
                            }
                        } else if (e instanceof RetryException) {
                            // A RetryException asks the retry callback to retry, posted through
                            // the same handler.
                            executorOn(handler).execute(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onRetry();
                                }
                            });
                        } else {
                            callback.onFailure(e);
                        }
                    }
                }

                @Override
                public final void onFailure(final Call<ResponseBody> call, final Throwable t) {
                    final boolean timeout = t instanceof SocketTimeoutException;
                    // A timeout with retries left re-enqueues a new call with one fewer retry,
                    // only when retryCallback is non-null, else it reports onFailure. Its results
                    // go to handler.
                    if (timeout && retryCount > 0) {
                        if (retryCallback != null) {
                            // The new call wraps a clone of this one, since the original has
                            // already run, and reuses the same delegate, retryCallback and
                            // handler.
                            new RequestCallImpl<M>(context, RequestCallImpl.this.call.clone(),
                                    retryCount - 1, gson).enqueue(delegate, retryCallback, handler);
                        } else {
                            callback.onFailure(t);
                        }
                    } else {
                        // Once retries are used up, timeouts and connection failures report
                        // onCancel on the main looper, or onFailure without a retryCallback. All
                        // other failures go to onFailure.
                        if (timeout || t instanceof ConnectException) {
                            if (retryCallback != null) {
                                // This goes to a new main-looper Handler even when the caller
                                // supplied a different handler.
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                retryCallback.onCancel();
                                            }
                                        });
                            } else {
                                callback.onFailure(t);
                            }
                        } else {
                            callback.onFailure(t);
                        }
                    }
                }
            };
        }

        // On a 503 response, posts the time given in "complishment" as a TextState event
        final boolean handleServiceUnavailable(final int statusCode, final ResponseBody body) {
            // Returns true for every 503, whether or not an event could be posted, so callers skip
            // their normal handling. Any other status returns false without touching the body.
            if (statusCode == 503) {
                String bodyStr = "";
                try {
                    // A body that cannot be read leaves an empty string, which then fails JSON
                    // parsing and posts no event.
                    bodyStr = body.string();
                } catch (final IOException e) {
                }

                try {
                    // Expects the body's message field to be an object holding complishment. If
                    // either is missing, the JSONException is swallowed and no event is posted.
                    final JSONObject json = new JSONObject(bodyStr).getJSONObject("message");
                    Date expired = null;
                    String hhmm = "00:00";
                    // First tries a full date and time. On success, hhmm holds its time of day and
                    // renewed stays false.
                    try {
                        expired = dateParser
                                .parse(json.getString("complishment"), "yyyy-MM-dd HH:mm");
                        hhmm = dateFormatter.format(expired, "HH:mm");
                    } catch (final ParseException e) {
                    }

                    boolean renewed = false;
                    // Only when the timed format fails is a date-only value tried. hhmm then stays
                    // 00:00, and renewed is true when that date lies after the current time.
                    if (expired == null) {
                        try {
                            final Date renewedDate = dateParser
                                    .parse(json.getString("complishment"), "yyyy-MM-dd");
                            renewed = renewedDate.after(Calendar.getInstance().getTime());
                        } catch (final ParseException e) {
                        }
                    }
                    de.greenrobot.event.EventBus.getDefault().post(new TextState(hhmm, renewed));
                } catch (final JSONException e) {
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final void cancel() {
            // Cancels only the wrapped call. A retry copy already made in enqueue's onFailure is a
            // separate call and is not cancelled.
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
            // Keeps the current retry budget, unlike the retry paths, which decrement it.
            return new RequestCallImpl<>(context, call.clone(), retryCount, gson);
        }

        /**
         * Builds a fresh Executor on each call that runs commands by posting them to handler, so
         * they execute on that handler's thread.
         */
        private Executor executorOn(final Handler handler) {
            return new Executor() {
                @Override
                public final void execute(final Runnable command) {
                    handler.post(command);
                }
            };
        }

    }

}
