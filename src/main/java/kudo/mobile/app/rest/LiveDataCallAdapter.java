/*
 * Adapts Retrofit calls into LiveData<Resource<R>>; Retrofit hands over the raw ResponseBody and
 * RetryableCallImpl parses it. The API answers with a JSON envelope holding code and message. Code
 * 1000 yields data (the message, converted by Gson unless R is String), other codes go to onError,
 * and HTTP or transport problems go to onFailure or RetryCallback. HTTP 503 goes to
 * handleMaintenance, which posts a TextState on EventBus. Socket timeouts are retried on cloned
 * calls while retriesLeft is above zero, and listener calls are delivered through a Handler, the
 * main looper by default.
 */
package kudo.mobile.app.rest;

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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter<ResponseBody, LiveData<Resource<R>>> {

    /**
     * The type the envelope's message is converted to, taken from Resource's type argument by
     * LiveDataCallAdapterFactory.
     */
    final Type responseType;

    final Context context;

    final Gson gson;

    /**
     * Number of extra attempts allowed after socket timeouts; 0 means a single attempt.
     */
    final int retryCount;

    LiveDataCallAdapter(Context context, Gson gson, int retryCount, Type responseType) {
        this.context = context;
        this.gson = gson;
        this.retryCount = retryCount;
        this.responseType = responseType;
    }


    @Override
    public final Type responseType() {
        // Reporting ResponseBody makes Retrofit deliver the raw body, so the envelope is parsed in
        // RetryableCallImpl rather than by a converter.
        return TypeToken.get(ResponseBody.class).getType();
    }

    @Override
    public final LiveData<Resource<R>> adapt(final Call<ResponseBody> call) {
        return new LiveData<Resource<R>>() {
            // Ensures the request starts only on the first activation, not each time an observer
            // becomes active again.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected final void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    // One Resource instance is filled in and posted by whichever callback fires.
                    // The codes set below all differ from 1000, so isSuccess is false on every
                    // path except onSuccess.
                    Resource<R> resource = new Resource<>();
                    new RetryableCallImpl<R>(context, call, retryCount, gson, responseType)
                            .enqueue(
                                    new ResultCallback<R>() {
                                        @Override
                                        public void onSuccess(final R data) {
                                            resource.setData(data);
                                            postValue(resource);
                                        }

                                        @Override
                                        public void onError(final int code, final String message) {
                                            resource.setCode(code);
                                            resource.setMessage(message);
                                            postValue(resource);
                                        }

                                        @Override
                                        public void onFailure(final Throwable t) {
                                            resource.setCode(5);
                                            resource.setMessage(t.getLocalizedMessage());
                                            postValue(resource);
                                        }

                                    },
                                    new RetryCallback() {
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
                                    }
                            );
                }
            }
        };
    }

    /**
     * Wraps one Retrofit call with a retry budget. Because a Retrofit Call can run only once, each
     * retry is a new instance holding a cloned call and one fewer retriesLeft.
     */
    static final class RetryableCallImpl<M> implements Cloneable, RetryableCall<M> {
        private final Call<ResponseBody> call;
        private final int retriesLeft;
        private final Context context;
        private final Gson gson;
        private final DateParser dateParser;
        private final LocalizedDateFormatter dateFormatter;
        private Type responseType;

        RetryableCallImpl(Context context, Call<ResponseBody> call, int retryCount, Gson gson, Type responseType) {
            this.call = call;
            this.retriesLeft = retryCount;
            this.context = context;
            this.gson = gson;
            this.dateParser = new DateParser(context);
            this.dateFormatter = new LocalizedDateFormatter(context);
            this.responseType = responseType;
        }

        /**
         * Synchronous form: runs the wrapped call and returns the response, or null when
         * handleMaintenance has handled a 503.
         */
        @Override
        public final Response<ResponseBody> execute() throws IOException {
            RetryableCallImpl<M> call = this;

            while (true) {
                Response<ResponseBody> response;
                try {
                    response = call.call.execute();

                    if (!call.handleMaintenance(response.code(), response.errorBody())) {
                        return response;
                    } else {
                        return null;
                    }
                } catch (IOException e) {
                    // Only socket timeouts are retried. With retryCount 2, a first timeout leads
                    // to an attempt with 1 left and a second to an attempt with 0 left. A third
                    // timeout is then thrown.
                    if (e instanceof SocketTimeoutException) {
                        if (call.retriesLeft > 0) {
                            call = new RetryableCallImpl<>(call.context,
                                    call.call.clone(),
                                    call.retriesLeft - 1,
                                    call.gson,
                                    call.responseType
                            );
                            continue;
                        }
                    }
                    // Other IOExceptions, and timeouts once the budget is spent, propagate to the
                    // caller.
                    throw e;
                }
            }
        }

        @Override
        public final void enqueue(Callback<ResponseBody> callback) {
            call.enqueue(callback);
        }

        @Override
        public final boolean isExecuted() {
            return call.isExecuted();
        }


        public final void enqueue(ResultCallback<M> listener,
                                               RetryCallback retryCallback) {
            // Without an explicit handler, results are delivered on the main thread.
            enqueue(listener, retryCallback, new Handler(Looper.getMainLooper()));
        }

        public final void enqueue(ResultCallback<M> listener,
                                             RetryCallback retryCallback,
                                             Handler handler) {
            enqueue(createCallback(listener, retryCallback, handler));
        }

        private Callback<ResponseBody> createCallback(ResultCallback<M> listener, RetryCallback retryCallback, Handler handler) {
            // The listener is wrapped with an Executor that posts onto the handler; the retry and
            // cancel paths below post to the handler directly.
            ResultCallback<M> executorListener = new ExecutorListener<>(handlerExecutor(handler),
                    listener);

            return new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody responseBody = response.body();
                            // A body without a content type makes this throw, and the catch below
                            // reports that through onFailure.
                            String contentType = responseBody.contentType().toString();
                            // This is a case-insensitive match. A PDF body is handed over unread
                            // as the ResponseBody itself, so such endpoints need ResponseBody as
                            // their declared type.
                            if (contentType.toLowerCase().contains("application/pdf".toLowerCase()))
                                executorListener.onSuccess((M) responseBody);
                            else {
                                String body = responseBody.string();

                                // Any other body is read as a JSON envelope; a missing code or
                                // message field throws JSONException, which ends in onFailure.
                                JSONObject json = new JSONObject(body);

                                int code = json.getInt("code");
                                String message = json.getString("message");

                                if (code == 1000) {
                                    M dataResponse = (M) message;
                                    Type stringType = new TypeToken<String>() {
                                    }.getType();
                                    // For a String response type the message is delivered as it
                                    // is; otherwise Gson parses it into responseType.
                                    if (!responseType.equals(stringType))
                                        dataResponse = gson.fromJson(message, responseType);
                                    executorListener.onSuccess(dataResponse);
                                } else {
                                    executorListener.onError(code, message);
                                }
                            }
                        } else {
                            // A 504 is reported as a cancel when a RetryCallback exists; without
                            // one it falls through to the generic HTTP failure below.
                            if (response.code() == 504 && retryCallback != null) {
                                handler.post(retryCallback::onCancel);
                            } else {
                                // A 503 goes to handleMaintenance, which consumes the error body.
                                // Any other code builds a failure message from errorMessage with
                                // the code, reason and error body text.
                                if (!handleMaintenance(response.code(), response.errorBody()))
                                    executorListener.onFailure(new Throwable(context.getString(AppResources.StringResources.errorMessage, response.code(), response.message(), response.errorBody().string())));
                            }
                        }
                    } catch (Exception e) {
                        // Timeouts and refused connections while reading the body become onCancel,
                        // and RetryException becomes onRetry on the handler. Everything else,
                        // including JSON and Gson errors, becomes onFailure.
                        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                            if (retryCallback != null)
                                handler.post(retryCallback::onCancel);
                        } else if (e instanceof RetryException) {
                            handlerExecutor(handler).execute(() -> this.retry(retryCallback));
                        } else
                            executorListener.onFailure(e);
                    }
                }

                // Runs on the handler and expects a non-null retryCallback.
                private void retry(RetryCallback retryCallback) {
                    assert retryCallback != null;
                    retryCallback.onRetry();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A timeout with budget left restarts from a clone of this call with
                    // retriesLeft - 1, reusing the original listener and retryCallback with the
                    // main-looper handler. If retryCallback is null, no callback runs for this
                    // timeout.
                    if ((t instanceof SocketTimeoutException) && retriesLeft > 0) {
                        if (retryCallback != null) {
                            new RetryableCallImpl<M>(context,
                                    RetryableCallImpl.this.call.clone(),
                                    retriesLeft - 1,
                                    gson,
                                    responseType
                            ).enqueue(listener, retryCallback);
                        }
                    } else if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                        // Timeouts with no retries left and connection failures are reported as
                        // onCancel on the main thread.
                        if (retryCallback != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onCancel();
                                }
                            });
                        }
                    } else {
                        // Other transport errors go to onFailure.
                        executorListener.onFailure(t);
                    }
                }
            };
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
        public final okhttp3.Request request() {
            return call.request();
        }

        // On HTTP 503 posts the end of the maintenance window and reports the response as handled
        final boolean handleMaintenance(int code, ResponseBody errorBody) {
            // Only 503 is handled; every other code returns false and leaves the body unread.
            if (code == 503) {
                String error = "";
                try {
                    // An unreadable body leaves error empty, so the JSON parse below fails and no
                    // event is posted, yet the response still counts as handled.
                    error = errorBody.string();
                } catch (IOException e) {
                    //nothing to do
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(error);
                    JSONObject message = json.getJSONObject("message");
                    String endMaintenanceString;
                    // Expects {"message": {"complishment": ...}}; a missing field lands in the
                    // JSONException catch and no event is posted.
                    String complishment = message.getString("complishment");
                    Date endMaintenance = null;
                    try {
                        // First tries a date with hours and minutes; if that parses, it is
                        // formatted for display and sameMaintenance stays false.
                        endMaintenance = dateParser.parse(complishment, "yyyy-MM-dd HH:mm");
                        endMaintenanceString = dateFormatter.format(endMaintenance, "");
                    } catch (ParseException e) {
                        // Fallback text used when the value has only a date, or nothing that
                        // parses.
                        endMaintenanceString = "00:00";
                    }
                    boolean sameMaintenance = false;
                    // endMaintenance is still null only when the first parse failed. A date-only
                    // value then sets sameMaintenance when the parsed date is after the current
                    // time.
                    if (endMaintenance == null) {
                        try {
                            endMaintenance = dateParser.parse(complishment, "yyyy-MM-dd");
                            sameMaintenance = endMaintenance.after(Calendar.getInstance().getTime());
                        } catch (ParseException e2) {
                            //do Nothing
                        }
                    }
                    // Posted on EventBus's default bus for any subscribers registered there.
                    de.greenrobot.event.EventBus.getDefault().post(new TextState(endMaintenanceString, sameMaintenance));
                } catch (JSONException e) {
                    //nothing to do
                }
                return true;
            }
            return false;
        }

        private static Executor handlerExecutor(Handler handler) {
            // Handler.post returns a boolean, but the method reference still fits
            // Executor.execute, queuing each task on the handler's looper.
            return handler::post;
        }

        @Override
        public final RetryableCall<M> cloneRetryable() {
            // Keeps the same retriesLeft, unlike the retry paths, and wraps a fresh copy of the
            // call so it can run again. RequestDispatcher uses this to restart paused requests.
            return new RetryableCallImpl<>(context, call.clone(), retriesLeft, gson, responseType);
        }

        @SuppressWarnings({"MethodDoesntCallSuperMethod", "CloneDoesntCallSuperClone"})
        @Override
        public final RetryableCall<M> clone() {
            // Delegates, so both names yield an independent RetryableCall.
            return cloneRetryable();
        }

    }
}
