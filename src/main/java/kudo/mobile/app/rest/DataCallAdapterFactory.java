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

/**
 * Like MessageCallAdapterFactory, except that a successful result is read from the "data" field,
 * not from "message".
 */
public final class DataCallAdapterFactory extends retrofit2.b_2.a_2 {
    private final Context context;
    private final Gson gson;
    public DataCallAdapterFactory(Context context) {
        this.context = context;
        // All calls from this factory share one Gson, with GsonExclusionStrategy and
        // DateDeserializer for Date values.
        gson = new GsonBuilder()
            .a(new GsonExclusionStrategy())
            .a(java.util.Date.class, new DateDeserializer(context))
            .c();
    }
    @Override
    public retrofit2.b_2<?, ?> a(final Type returnType, final Annotation[] annotations) {
        // Only RetryableCall is handled and everything else gets null. A RetryableCall without
        // type arguments throws IllegalStateException.
        TypeToken<?> token = TypeToken.get(returnType);
        if (token.getRawType() != RetryableCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("RequestCall must have generic type (e.g. RequestCall<String>)");
        }
        // The first MethodOption sets the extra attempts after a timeout. With none, the call runs
        // once.
        int retries = 0;

        for (Annotation annotation : annotations) {
            if (annotation instanceof MethodOption) {
                retries = ((MethodOption) annotation).value();
                break;
            }
        }

        final int internalRetries = retries;
        return new retrofit2.b_2() {
            @Override
            public Type a() {
                return TypeToken.get(okhttp3.y.class).getType();
            }

            @Override
            public Object a(Call call) {
                return new DataCall<>(context, call, internalRetries, gson);
            }
        };
    }

    /**
     * Retries on SocketTimeoutException while attempts remain, treats 503 as maintenance, and
     * takes the result from the "data" field of the envelope.
     */
    private static final class DataCall<M> implements Cloneable, RetryableCall<M> {

        private final Call<okhttp3.y> call;
        private final int retries;
        private final Context context;
        private final DateParser parser;
        private final LocalizedDateFormatter formatter;
        private final Gson gson;

        DataCall(
            final Context context,
            final Call<okhttp3.y> call,
            final int retries,
            final Gson gson) {
            this.call = call;
            this.retries = retries;
            this.context = context;
            this.gson = gson;
            this.parser = new DateParser(context);
            this.formatter = new LocalizedDateFormatter(context);
        }

        /**
         * clone and f build a new DataCall on call.f() with the full retry count, not this
         * instance and not a reduced count.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return cloneRetryable();
        }

        @Override
        public Call f() {
            return cloneRetryable();
        }

        /**
         * A SocketTimeoutException with attempts left runs again on call.f(), so retries 1 allows
         * at most two attempts. Other IOExceptions, and a timeout with none left, are rethrown.
         * Returns null on a 503.
         */
        @Override
        public retrofit2.k<okhttp3.y> a() throws IOException {
            Call<okhttp3.y> call = this.call;
            int retries = this.retries;
            retrofit2.k<okhttp3.y> response = null;

            while (retries >= 0) {
                try {
                    response = call.a();
                    boolean maintenance = handleMaintenance(response.b(), response.g());
                    if (maintenance) {
                        return null;
                    }
                    break;
                } catch (IOException ex) {
                    if (ex instanceof SocketTimeoutException) {
                        if (retries > 0) {
                            call = call.f();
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

            return response;
        }

        @Override
        public void a(final retrofit2.c_2<okhttp3.y> callback) {
            call.a(callback);
        }

        @Override
        public boolean b() {
            return call.b();
        }

        @Override
        public void enqueue(final ResultCallback<M> callback, final RetryCallback retryCallback) {
            enqueue(callback, retryCallback, new Handler(Looper.getMainLooper()));
        }

        @Override
        public void enqueue(final ResultCallback<M> callback, final RetryCallback retryCallback, final Handler handler) {
            retrofit2.c_2<okhttp3.y> onResult = buildCallback(callback, retryCallback, handler);
            a(onResult);
        }
        @Override
        public void c() {
            call.c();
        }

        @Override
        public boolean d() {
            return call.d();
        }

        @Override
        public RetryableCall<M> cloneRetryable() {
            Call<okhttp3.y> cloned = call.f();
            return new DataCall<>(context, cloned, retries, gson);
        }

        // On HTTP 503, posts the maintenance end time and reports the response as handled.
        boolean handleMaintenance(final int errorCode, final okhttp3.y body) {
            // Any 503 counts as handled, even with an unreadable or non-JSON body; then no
            // TextState is posted.
            if (errorCode == 503) {
                try {
                    String jsonError = body.g();
                    try {
                        JSONObject messageObject = new JSONObject(jsonError).getJSONObject("message");
                        // "00:00" remains the text whenever the "yyyy-MM-dd HH:mm" parse fails. A
                        // missing "complishment" key throws JSONException and nothing is posted.
                        String stringDate = "00:00";
                        boolean isLater = false;
                        Date date = null;
                        try {
                            stringDate = messageObject.getString("complishment");
                            date = parser.parse(stringDate, "yyyy-MM-dd HH:mm");
                            stringDate = formatter.format(date, "HH:mm");
                        } catch (ParseException e) {
                            stringDate = "00:00";
                        }

                        // Runs only when the timed parse failed. isLater is set only for a
                        // date-only value later than now; that value is read as midnight in the
                        // default zone.
                        if (date == null) {
                            try {
                                date = parser.parse(messageObject.getString("complishment"), "yyyy-MM-dd");
                                if (date.after(Calendar.getInstance().getTime())) {
                                    isLater = true;
                                }
                            } catch (ParseException e) {
                            }
                        }
                        de.a.a.c_2.a().d(new TextState(stringDate, isLater));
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
         * Listener results are posted to the handler. The callback may be null, and the cancel
         * branches test for it.
         */
        private retrofit2.c_2<okhttp3.y> buildCallback(final ResultCallback<M> listener, final RetryCallback callback, final
        Handler handler) {
            final ResultCallback<M> result = new ExecutorListener<>(executorFor(handler), listener);
            return new retrofit2.c_2<okhttp3.y>() {

                @Override
                public void onResponse(final Call<okhttp3.y> call, final retrofit2.k<okhttp3.y> response) {
                    try {
                        if (response.e()) {
                            String contentType = response.f().a().toString();
                            // If the content type contains application/pdf, in any case, the raw
                            // body is passed on as M and no envelope is read.
                            if (contentType.toLowerCase().contains("application/pdf".toLowerCase())) {
                                result.onSuccess((M) response.f());
                            } else {
                                String body = response.f().g();
                                JSONObject obj = new JSONObject(body);
                                // A missing "code" or "message" throws JSONException, which ends
                                // in onFailure.
                                int code = obj.getInt("code");
                                String message = obj.getString("message");
                                Object value = message;
                                // code 1000 marks a successful result carried in "data"
                                if (code == 1000) {
                                    // "data" is required only when the code is 1000. A missing key
                                    // throws JSONException, which ends in onFailure.
                                    value = obj.getString("data");
                                    // The type argument comes from the listener's first generic
                                    // interface, or from its superclass when it has none. Lambdas
                                    // and raw listeners fail the cast and end in onFailure.
                                    Type messageType = listener.getClass().getGenericInterfaces().length == 0
                                        ? listener.getClass().getGenericSuperclass()
                                        : listener.getClass().getGenericInterfaces()[0];
                                    Type type = ((ParameterizedType) messageType).getActualTypeArguments()[0];
                                    // A String target gets the "data" text as it is. Any other
                                    // type is passed with that text to gson.a.
                                    if (!type.equals(new TypeToken<String>(){}.getType())) {
                                        value = gson.a((String) value, type);
                                    }
                                    result.onSuccess((M) value);
                                } else {
                                    // A code other than 1000 goes to onError with the "message"
                                    // text, not with "data".
                                    result.onError(code, message);
                                }

                            }
                        } else {
                            // A 504 cancels on the handler only when a callback exists. Otherwise
                            // it goes on to the maintenance check and the failure message.
                            if (response.b() == 504 && callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCancel();
                                    }
                                });
                            } else if (!handleMaintenance(response.b(), response.g())) {
                                String message;
                                String error = response.g().g();

                                // Format arguments, in order: response.b(), response.c(), and the
                                // error body text.
                                message = context.getString(
                                    R.string.errorMessage,
                                    response.b(),
                                    response.c(),
                                    error);

                                result.onFailure(new Throwable(message));
                            }
                        }
                    } catch (Exception ex) {
                        // Timeouts and connection errors cancel if a callback exists, and
                        // RetryException asks for a retry. Every other exception is reported
                        // through onFailure.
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
                public void onFailure(final Call<okhttp3.y> call, final Throwable throwable) {
                    boolean isSocketTimeout = throwable instanceof SocketTimeoutException;
                    // A timeout with attempts left enqueues a new DataCall with one fewer retry.
                    // Later results arrive on the main looper, not on the original handler.
                    // Without a callback, nothing happens.
                    if (isSocketTimeout && retries > 0) {
                        if (callback != null) {
                            Call<okhttp3.y> cloned = DataCall.this.call.f();
                            DataCall<M> nextCall = new DataCall<>(context, cloned, retries - 1, gson);
                            nextCall.enqueue(listener, callback);
                        }
                    } else {
                        // Spent timeouts and connection errors cancel on the main looper rather
                        // than on the given handler. Anything else goes to onFailure.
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
                            result.onFailure(throwable);
                        }
                    }
                }
            };
        }

        /**
         * Wraps the handler as an Executor, so commands run in posting order on its thread.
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
