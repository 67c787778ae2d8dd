/*
 * Retrofit call-adapter factory that wraps service methods returning RetryableCall<M> in DataCall
 * objects over raw ResponseBody calls. DataCall retries socket timeouts up to a count taken from
 * MethodOption. It treats HTTP 503 as maintenance and posts a TextState on the default EventBus.
 * For successful JSON replies with code 1000, it turns the "data" field into the listener's type
 * argument using the factory's shared Gson. Result callbacks go through ExecutorListener onto a
 * Handler, which is the main looper by default. HTTP 504, timeouts and connection failures go to
 * RetryCallback.onCancel instead.
 */
package kudo.mobile.app.rest;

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

import org.json.JSONException;
import org.json.JSONObject;

import kudo.mobile.app.event.TextState;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.Call;

public final class DataCallAdapterFactory extends retrofit2.CallAdapter.Factory {
    /**
     * Each DataCall receives this context; it builds its date parser and formatter from it and
     * formats the HTTP error message with it.
     */
    private final Context context;
    /**
     * Built once per factory and shared by every DataCall it adapts.
     */
    private final Gson gson;
    public DataCallAdapterFactory(Context context) {
        this.context = context;
        // Fields selected by GsonExclusionStrategy are skipped, and Date fields are read through
        // DateDeserializer.
        gson = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(java.util.Date.class, new DateDeserializer(context))
            .create();
    }
    @Override
    public retrofit2.CallAdapter<?, ?> get(final Type returnType, final Annotation[] annotations, final retrofit2.Retrofit retrofit) {
        TypeToken<?> token = TypeToken.get(returnType);
        // Returning null tells Retrofit this factory does not handle the return type, so Retrofit
        // asks the next factory.
        if (token.getRawType() != RetryableCall.class) {
            return null;
        }
        // A raw RetryableCall with no type argument is rejected here, before any call is built.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("RequestCall must have generic type (e.g. RequestCall<String>)");
        }
        // Zero means a single attempt. The first MethodOption found sets the count, so a value of
        // 2 allows up to three attempts.
        int retries = 0;

        for (Annotation annotation : annotations) {
            if (annotation instanceof MethodOption) {
                retries = ((MethodOption) annotation).value();
                break;
            }
        }

        // The count is copied into a final local so the anonymous adapter below can capture it.
        final int internalRetries = retries;
        return new retrofit2.CallAdapter() {
            @Override
            public Type responseType() {
                // Retrofit always hands over the untouched ResponseBody. Conversion to M happens
                // later in DataCall's callback, not in a Retrofit converter.
                return TypeToken.get(okhttp3.ResponseBody.class).getType();
            }

            @Override
            public Object adapt(Call call) {
                // Every adapted call gets its own DataCall, carrying this factory's retry count
                // and Gson.
                return new DataCall<>(context, call, internalRetries, gson);
            }
        };
    }

    /**
     * All fields are final. retries is the number of further attempts allowed after the current
     * one, and a retried request is a new DataCall with a smaller count.
     */
    private static final class DataCall<M> implements Cloneable, RetryableCall<M> {

        private final Call<okhttp3.ResponseBody> call;
        private final int retries;
        private final Context context;
        private final DateParser parser;
        private final LocalizedDateFormatter formatter;
        private final Gson gson;

        DataCall(
            final Context context,
            final Call<okhttp3.ResponseBody> call,
            final int retries,
            final Gson gson) {
            this.call = call;
            this.retries = retries;
            this.context = context;
            this.gson = gson;
            // The parser and formatter are built per instance and are used only by
            // handleMaintenance.
            this.parser = new DateParser(context);
            this.formatter = new LocalizedDateFormatter(context);
        }

        @Override
        public RetryableCall<M> clone() {
            // Cloning delegates to cloneRetryable, so the copy wraps a fresh underlying call
            // instead of sharing the executed one.
            return cloneRetryable();
        }

        @Override
        public retrofit2.Response<okhttp3.ResponseBody> execute() throws IOException {
            // Local copies let the loop swap in cloned calls and count down without touching the
            // fields.
            Call<okhttp3.ResponseBody> call = this.call;
            int retries = this.retries;
            retrofit2.Response<okhttp3.ResponseBody> response = null;

            // With retries = 2 the loop runs with counts 2, 1 and 0, so at most three attempts.
            // Each timeout clones the call because a Retrofit Call cannot be executed twice.
            while (retries >= 0) {
                try {
                    response = call.execute();
                    // For a 503 the method returns null instead of a Response, so synchronous
                    // callers must handle null. For any other status, errorBody is not read.
                    boolean maintenance = handleMaintenance(response.code(), response.errorBody());
                    if (maintenance) {
                        return null;
                    }
                    break;
                } catch (IOException ex) {
                    // Only SocketTimeoutException is retried. Any other IOException, or a timeout
                    // once the count reaches 0, is rethrown to the caller.
                    if (ex instanceof SocketTimeoutException) {
                        if (retries > 0) {
                            call = call.clone();
                            retries--;
                            continue;
                        } else {
                            throw ex;
                        }
                    } else {
                        throw ex;
                    }
                }
            }

            // Responses of any status except 503 are returned unconverted, error statuses
            // included.
            return response;
        }

        @Override
        public void enqueue(final retrofit2.Callback<okhttp3.ResponseBody> callback) {
            // This raw overload skips retries, maintenance handling and parsing. The typed enqueue
            // overloads reach the network through it.
            call.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void enqueue(final ResultCallback<M> callback, final RetryCallback retryCallback) {
            // Defaults to the main looper, so result and cancel callbacks run on the UI thread.
            enqueue(callback, retryCallback, new Handler(Looper.getMainLooper()));
        }

        @Override
        public void enqueue(final ResultCallback<M> callback, final RetryCallback retryCallback, final Handler handler) {
            retrofit2.Callback<okhttp3.ResponseBody> onResult = buildCallback(callback, retryCallback, handler);
            enqueue(onResult);
        }
        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public okhttp3.Request request() {
            return call.request();
        }

        @Override
        public RetryableCall<M> cloneRetryable() {
            Call<okhttp3.ResponseBody> cloned = call.clone();
            // The clone keeps the same retry count; only a timeout in onFailure lowers it.
            return new DataCall<>(context, cloned, retries, gson);
        }

        // On HTTP 503, posts the maintenance end time and reports the response as handled.
        boolean handleMaintenance(final int errorCode, final okhttp3.ResponseBody body) {
            // Every 503 returns true, even when the body cannot be read or parsed. In those cases
            // no event is posted.
            if (errorCode == 503) {
                try {
                    // This consumes the error body. That is why onResponse reads errorBody() for
                    // its failure message only after this method has returned false.
                    String jsonError = body.string();
                    try {
                        // Expects {"message": {"complishment": ...}}. A missing object or key
                        // throws JSONException, which skips the event entirely.
                        JSONObject messageObject = new JSONObject(jsonError).getJSONObject("message");
                        String stringDate = "00:00";
                        boolean isLater = false;
                        Date date = null;
                        try {
                            // A value shaped like "yyyy-MM-dd HH:mm" is parsed and reformatted to
                            // its "HH:mm" part in the default time zone.
                            stringDate = messageObject.getString("complishment");
                            date = parser.parse(stringDate, "yyyy-MM-dd HH:mm");
                            stringDate = formatter.format(date, "HH:mm");
                        } catch (ParseException e) {
                            // On a parse failure the text falls back to "00:00" and date stays
                            // null, which triggers the date-only attempt below.
                            stringDate = "00:00";
                        }

                        // A date-only value parses to midnight in the default zone. isLater
                        // becomes true only if that moment is after the current time, and the text
                        // stays "00:00".
                        if (date == null) {
                            try {
                                date = parser.parse(messageObject.getString("complishment"), "yyyy-MM-dd");
                                if (date.after(Calendar.getInstance().getTime())) {
                                    isLater = true;
                                }
                            } catch (ParseException e) {
                            }
                        }
                        // Posts from whatever thread runs this method, whether that is the
                        // synchronous caller or the asynchronous response callback.
                        de.greenrobot.event.EventBus.getDefault().post(new TextState(stringDate, isLater));
                    } catch (JSONException e) {
                    }
                } catch (IOException e) {
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * The listener is wrapped so that onSuccess, onError and onFailure are posted to the
         * handler. The RetryCallback calls are posted separately below.
         */
        private retrofit2.Callback<okhttp3.ResponseBody> buildCallback(final ResultCallback<M> listener, final RetryCallback callback, final
        Handler handler) {
            final ResultCallback<M> result = new ExecutorListener<>(executorFor(handler), listener);
            return new retrofit2.Callback<okhttp3.ResponseBody>() {

                @Override
                public void onResponse(final Call<okhttp3.ResponseBody> call, final retrofit2.Response<okhttp3.ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            // PDF responses skip JSON handling and hand the ResponseBody itself to
                            // onSuccess, so M must be ResponseBody for such endpoints. A body with
                            // no content type makes this line throw, and that ends in onFailure
                            // below.
                            String contentType = response.body().contentType().toString();
                            if (contentType.toLowerCase().contains("application/pdf".toLowerCase())) {
                                result.onSuccess((M) response.body());
                            } else {
                                // Non-PDF bodies must be a JSON object with an integer "code" and
                                // a "message". A missing key throws JSONException, which is
                                // reported through onFailure.
                                String body = response.body().string();
                                JSONObject obj = new JSONObject(body);
                                int code = obj.getInt("code");
                                String message = obj.getString("message");
                                Object value = message;
                                // code 1000 marks a successful result carried in "data"
                                if (code == 1000) {
                                    // getString coerces the value to text, so a nested object or
                                    // array reaches Gson as its JSON text.
                                    value = obj.getString("data");
                                    // Finds M from the listener's class at runtime: its first
                                    // generic interface if it declares any, otherwise its generic
                                    // superclass. For example, new ResultCallback<User>(){} gives
                                    // User, and an anonymous ListenerAdapter<User> subclass also
                                    // gives User.
                                    Type messageType = listener.getClass().getGenericInterfaces().length == 0
                                        ? listener.getClass().getGenericSuperclass()
                                        : listener.getClass().getGenericInterfaces()[0];
                                    Type type = ((ParameterizedType) messageType).getActualTypeArguments()[0];
                                    // When M is String, the raw "data" text is delivered without
                                    // Gson.
                                    if (!type.equals(new TypeToken<String>(){}.getType())) {
                                        value = gson.fromJson((String) value, type);
                                    }
                                    result.onSuccess((M) value);
                                } else {
                                    // Any code other than 1000 goes to onError with the server's
                                    // code and message.
                                    result.onError(code, message);
                                }

                            }
                        } else {
                            // A 504 with a RetryCallback goes to onCancel without reading the
                            // body. Without a RetryCallback, a 504 falls through to the
                            // maintenance check and then to onFailure.
                            if (response.code() == 504 && callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCancel();
                                    }
                                });
                            } else if (!handleMaintenance(response.code(), response.errorBody())) {
                                String message;
                                // Reached only for non-503 errors, whose error body is still
                                // unread.
                                String error = response.errorBody().string();

                                // Format arguments, in order: response.code(), response.message(), and the
                                // error body text.
                                message = context.getString(
                                    R.string.errorMessage,
                                    response.code(),
                                    response.message(),
                                    error);

                                // The formatted text is wrapped in a plain Throwable for the
                                // listener.
                                result.onFailure(new Throwable(message));
                            }
                        }
                    } catch (Exception ex) {
                        // If an exception is thrown while handling the response, a RetryException
                        // goes to onRetry on the handler. Timeouts and connection errors go to
                        // onCancel. Everything else, such as JSON or cast errors, goes to
                        // onFailure.
                        if (!(ex instanceof SocketTimeoutException) && !(ex instanceof ConnectException)) {
                            if (ex instanceof RetryException) {
                                Executor executor = executorFor(handler);
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onRetry();
                                    }
                                });
                            } else {
                                result.onFailure(ex);
                            }
                        } else {
                            // Without a RetryCallback, no callback at all is invoked for these
                            // exceptions.
                            if (callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCancel();
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<okhttp3.ResponseBody> call, final Throwable throwable) {
                    // A timeout with retries left enqueues a new DataCall with one fewer retry,
                    // the same listener and the same callback. This happens only when a
                    // RetryCallback is present. For example, with retries = 1, the first timeout
                    // starts a call with 0, and that call's timeout goes to onCancel.
                    boolean isSocketTimeout = throwable instanceof SocketTimeoutException;
                    if (isSocketTimeout && retries > 0) {
                        if (callback != null) {
                            // The already executed call cannot be enqueued again, so its clone is
                            // used. The two-argument enqueue moves delivery to the main looper
                            // rather than the handler passed in.
                            Call<okhttp3.ResponseBody> cloned = DataCall.this.call.clone();
                            DataCall<M> nextCall = new DataCall<>(context, cloned, retries - 1, gson);
                            nextCall.enqueue(listener, callback);
                        }
                    } else {
                        // Exhausted timeouts and ConnectException go to onCancel on a new
                        // main-looper Handler, not the supplied one.
                        if (isSocketTimeout || throwable instanceof ConnectException) {
                            if (callback != null) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCancel();
                                    }
                                });
                            }
                        } else {
                            // Other failures reach the listener's onFailure through the supplied
                            // handler.
                            result.onFailure(throwable);
                        }
                    }
                }
            };
        }

        /**
         * Adapts the Handler to an Executor; each command runs on the handler's looper thread.
         */
        private Executor executorFor(final Handler handler) {
            return new Executor() {
                @Override
                public void execute(final Runnable command) {
                    handler.post(command);
                }
            };
        }
    }
}
