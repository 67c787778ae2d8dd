/*
 * Lets Retrofit service methods return RetryableCall. The factory claims that return type, asks
 * Retrofit for a raw ResponseBody and wraps each call in an ApiCall. ApiCall retries socket
 * timeouts up to the count in the method's MethodOption annotation, cloning the underlying call
 * with one retry fewer each time. Its callback path reads the envelope's code, message and data
 * fields, parses data into the callback's type argument and delivers results through a Handler, by
 * default the main thread's. HTTP 503 is treated as maintenance: the body is inspected and a
 * TextState is posted on EventBus instead of a result callback.
 */
package kudo.mobile.sdk.phantom.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RequestCallAdapterFactory extends CallAdapter.Factory {

    private final Context context;

    private final Gson gson;

    /**
     * This Gson, with its Date deserializer, is handed to each ApiCall and its clones. The
     * envelope data in createCallback is parsed with ApiConfig.gson.
     */
    public RequestCallAdapterFactory(final Context context) {
        this.context = context;

        final GsonExclusionStrategy exclusionStrategy = new GsonExclusionStrategy();
        final DateDeserializer gsonDateDeserializer = new DateDeserializer(context);
        this.gson = new GsonBuilder()
                .setExclusionStrategies(exclusionStrategy)
                .registerTypeAdapter(Date.class, gsonDateDeserializer)
                .create();
    }

    @Override
    public final CallAdapter<?, ?> get(final Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
        final Class<?> rawType = TypeToken.get(returnType).getRawType();
        // Returning null tells Retrofit this factory does not handle the type, so other call
        // adapters are tried.
        if (rawType != RetryableCall.class) {
            return null;
        }

        // A bare RetryableCall with no type argument is rejected here, when the service method is
        // first resolved and before any request is made.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("RequestCall must have generic type (e.g. RequestCall<String>)");
        }

        //retrieve retry count from method annotations
        int retries = 0;
        // Only the first MethodOption counts. With none, retries stays 0, as it does for the
        // StoreApi upload methods.
        for (final Annotation annotation : annotations) {
            if (annotation instanceof MethodOption) {
                retries = ((MethodOption) annotation).value();
                break;
            }
        }

        //wrap retrofit call instance in a retrying call
        final int finalRetries = retries;
        // The adapter asks for a ResponseBody body, and ApiCall parses it itself.
        return new CallAdapter<ResponseBody, RetryableCall<?>>() {

            @Override
            public final Type responseType() {
                return TypeToken.get(ResponseBody.class).getType();
            }

            @Override
            public final RetryableCall<?> adapt(final Call<ResponseBody> call) {
                // Each adapted call shares the factory's context and Gson, and its retry count is
                // fixed per service method.
                return new ApiCall<>(context, call, finalRetries, gson);
            }
        };
    }

    /**
     * Wraps one Retrofit call. A Retrofit call can run only once, so a retry builds a new ApiCall
     * around call.clone() rather than reusing this one.
     */
    private static final class ApiCall<M> implements Cloneable, RetryableCall<M> {

        private final Context context;

        private final Gson gson;

        /**
         * Parses the maintenance end time in handleMaintenance.
         */
        private final DateParser errorHandler;

        /**
         * Formats the parsed maintenance time as HH:mm.
         */
        private final LocalizedDateFormatter helper;

        // original call
        private final Call<ResponseBody> call;

        // define how much the api will retry regarding why the last failure was
        private final int retries;

        ApiCall(final Context context, final Call<ResponseBody> call, final int retries, final Gson gson) {
            this.call = call;
            this.retries = retries;
            this.context = context;
            this.gson = gson;
            this.errorHandler = new DateParser(context);
            this.helper = new LocalizedDateFormatter(context);
        }

        @Override
        public final Response<ResponseBody> execute() throws IOException {
            // Each timeout with retries left swaps apiCall for a clone holding one retry fewer.
            // For example, retries 2 allows three attempts, and the third SocketTimeoutException
            // is thrown to the caller.
            ApiCall<M> apiCall = this;
            while (true) {
                try {
                    final Response<ResponseBody> response = apiCall.call.execute();
                    // A 503 is consumed by handleMaintenance and execute returns null, so callers
                    // must handle a null response. Any other status, including an error status, is
                    // returned as is.
                    if (!apiCall.handleMaintenance(response.code(), response.errorBody())) {
                        return response;
                    } else {
                        return null;
                    }
                } catch (final IOException e) {
                    // is socket timeout happen?
                    if ((e instanceof SocketTimeoutException) && apiCall.retries > 0) {
                        apiCall = new ApiCall<>(apiCall.context, apiCall.call.clone(), apiCall.retries - 1, apiCall.gson);
                        continue;
                    }
                    throw e;
                }
            }
        }

        @Override
        public final void enqueue(final Callback<ResponseBody> callback) {
            // Plain pass-through: no envelope parsing, retries or maintenance handling apply on
            // this path.
            call.enqueue(callback);
        }

        @Override
        public final boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public final void enqueue(final ResultCallback<M> resultCallback, final RetryCallback retryCallback) {
            // Results are delivered through a Handler on the main thread's Looper.
            enqueue(resultCallback, retryCallback, new Handler(Looper.getMainLooper()));
        }

        @Override
        public final void enqueue(final ResultCallback<M> resultCallback, final RetryCallback retryCallback, final Handler handler) {
            final Callback<ResponseBody> callback = createCallback(resultCallback, retryCallback, handler);
            enqueue(callback);
        }

        private Callback<ResponseBody> createCallback(final ResultCallback<M> callback, final RetryCallback retryCallback, final Handler handler) {

            // ExecutorListener is given the caller's callback and an executor that posts each
            // runnable to handler.
            final ResultCallback executorCallback = new ExecutorListener<>(createExecutor(handler), callback);
            return new Callback<ResponseBody>() {

                @Override
                public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            final ResponseBody body = response.body();

                            // A body whose contentType() text contains application/pdf, compared
                            // case-insensitively, goes to onSuccess unparsed.
                            if (body.contentType() != null && body.contentType().toString().toLowerCase().contains(
                                    "application/pdf".toLowerCase())) {

                                executorCallback.onSuccess(body);
                                return;
                            }

                            // string() reads the whole body. The envelope must be a JSON object
                            // with an int code and a string message; otherwise the JSONException
                            // falls to the catch below and ends in onFailure.
                            final String responseData = body.string();
                            final JSONObject bulteh = new JSONObject(responseData);
                            final int code = bulteh.getInt("code");
                            final String message = bulteh.getString("message");

                            //Check if response is a success or failure
                            boolean isSuccess = false;
                            // For example, code 100 is in ApiConfig.retryableCodes and counts as
                            // success, while code 200 is not and goes to onError with the envelope
                            // message.
                            for (final int retryableCode : ApiConfig.retryableCodes) {
                                if (code == retryableCode) {
                                    isSuccess = true;
                                    break;
                                }
                            }

                            if (isSuccess) {

                                // data may be an object or an array. If it is neither, dataResult
                                // stays empty, Gson returns null for empty input, and onSuccess
                                // receives null.
                                String dataResult = "";
                                try {
                                    final JSONObject data = bulteh.getJSONObject("data");
                                    dataResult = data.toString();
                                } catch (final JSONException e) {
                                    try {
                                        final JSONArray datas = bulteh.getJSONArray("data");
                                        dataResult = datas.toString();
                                    } catch (final Exception ex) {
                                        Log.e(getClass().getSimpleName(), "Error getJSONArray " + ex.toString());
                                    }
                                }


                                // The result type is the first type argument of the callback
                                // class's first generic interface, so the callback must be a class
                                // such as an anonymous new ResultCallback<Foo>() {}. Otherwise the
                                // cast or the index fails, and that exception goes to onFailure.
                                final ParameterizedType callbackType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                                final Type returnType = callbackType.getActualTypeArguments()[0];

                                final M parsedBody = ApiConfig.gson.fromJson(dataResult, returnType);
                                executorCallback.onSuccess(parsedBody);

                            } else {
                                executorCallback.onError(code, message);
                            }
                        } else {
                            // A 504 with a retry callback goes to onCancel on the handler. Without
                            // a retry callback it continues to the generic failure below.
                            if (response.code() == 504 && retryCallback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryCallback.onCancel();
                                    }
                                });

                                return;
                            }

                            // A 503 returns true here and no result callback is invoked. Other
                            // statuses become onFailure with the code, reason and error body text
                            // in the localized message.
                            if (!handleMaintenance(response.code(), response.errorBody())) {
                                executorCallback.onFailure(new Throwable(context.getString(AppResources.StringResources.errorMessage, response.code(), response.message(), response.errorBody().string())));
                            }

                        }
                    } catch (final Exception e) {
                        // Timeouts and connection errors go to onCancel. Without a retry callback,
                        // they go to onFailure.
                        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException)) {

                            if (retryCallback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryCallback.onCancel();
                                    }
                                });
                            } else {
                                executorCallback.onFailure(e);
                            }

                            return;

                        }

                        // A RetryException reaching this catch is handed to retryCallback.onRetry,
                        // posted to the handler.
                        if ((e instanceof RetryException)) {

                            createExecutor(handler).execute(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onRetry();
                                }
                            });
                            return;

                        }

                        // Anything else, including JSON and type errors from the parsing above,
                        // goes to onFailure.
                        executorCallback.onFailure(e);
                    }
                }

                @Override
                public void onFailure(final Call<ResponseBody> call, final Throwable e) {
                    // The retry is enqueued only when retryCallback is non-null, and it uses the
                    // same handler, so results stay on the caller's thread.
                    if ((e instanceof SocketTimeoutException) && retries > 0) {
                        if (retryCallback != null) {

                            // The clone carries retries - 1. With retries 2, a third consecutive
                            // timeout skips this branch and ends in onCancel below.
                            final RequestCallAdapterFactory.ApiCall<M> apiCall = new RequestCallAdapterFactory.ApiCall<M>(context, ApiCall.this.call.clone(), retries - 1, gson);
                            apiCall.enqueue(callback, retryCallback, handler);
                        } else {
                            executorCallback.onFailure(e);
                        }

                        return;
                    }

                    // Timeouts with no retries left and connection failures end here, as onCancel
                    // when a retry callback exists.
                    if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException)) {
                        if (retryCallback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onCancel();
                                }
                            });
                        } else {
                            executorCallback.onFailure(e);
                        }

                        return;
                    }

                    executorCallback.onFailure(e);
                }

            };
        }

        /**
         * Returns true only for status 503, after reading errorBody once. For every other status
         * the body is left unread and false is returned.
         */
        final boolean handleMaintenance(final int statusCode, final ResponseBody errorBody) {
            // 503 means the service is under maintenance
            if (statusCode == 503) {
                // check for message in response body
                String responseBody = "";
                try {
                    // A read failure leaves the body empty, so the JSON parse below fails and no
                    // TextState is posted.
                    responseBody = errorBody.string();
                } catch (final IOException e) {
                    //ignore
                }

                final String bodyString = responseBody;
                try {
                    final JSONObject json = new JSONObject(bodyString);
                    // The body must hold a message object with a complishment string. If either is
                    // missing, the JSONException skips the event, but the 503 is still reported as
                    // maintenance.
                    final JSONObject complishment = json.getJSONObject("message");
                    Date date = null;
                    String time;
                    try {
                        // A value with both date and time gives its HH:mm as time and a false
                        // flag. A value with only the date fails this parse, so time becomes 00:00
                        // and the date-only parse below decides the flag.
                        date = this.errorHandler.parse(complishment.getString("complishment"), "yyyy-MM-dd HH:mm");
                        time = this.helper.format(date, "HH:mm");
                    } catch (final ParseException e) {
                        time = "00:00";
                    }

                    boolean isRestoreInSameDay;
                    if (date == null) {
                        try {
                            // True when the date-only value lies after the current moment; a
                            // second parse failure makes it false.
                            isRestoreInSameDay = this.errorHandler.parse(complishment.getString("complishment"), "yyyy-MM-dd")
                                    .after(Calendar.getInstance().getTime());
                        } catch (final ParseException e) {
                            isRestoreInSameDay = false;
                        }
                    } else {
                        isRestoreInSameDay = false;
                    }

                    EventBus.getDefault().post(new TextState(time, isRestoreInSameDay));
                } catch (final JSONException e) {
                    // body without maintenance details; still treated as maintenance
                }
                return true;
            }

            return false;
        }

        @Override
        public final void cancel() {
            call.cancel();
        }

        @Override
        public final boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public final RetryableCall<M> cloneRetryable() {
            // The clone keeps this call's full retry count, not a reduced one.
            return new ApiCall<>(context, call.clone(), retries, gson);
        }

        /**
         * Each runnable is posted to handler, so it runs on that handler's Looper thread.
         */
        private Executor createExecutor(final Handler handler) {
            return new Executor() {
                @Override
                public void execute(final Runnable runnable) {
                    handler.post(runnable);
                }
            };
        }

        @Override
        public final Call<ResponseBody> clone() {
            // Retrofit's clone() returns a fresh ApiCall, so the copy keeps the retry and parsing
            // behavior.
            return cloneRetryable();
        }

        @Override
        public final Request request() {
            return call.request();
        }
    }
}
