/*
 * Turns Retrofit calls into LiveData of Resource. Retrofit hands over the raw ResponseBody, the
 * JSON envelope is unwrapped by its code field, and the outcome is posted once, when the LiveData
 * first becomes active. ResourceCall wraps the Retrofit call and clones it to retry socket
 * timeouts while its retry count lasts. It passes 503 maintenance details to Navigator.openFilter.
 * Data and errors reach a ResultCallback through a handler-backed executor, while timeouts,
 * connection failures and 504s reach a RetryCallback. Each OK response also stores its Signature
 * header in the preferences.
 */
package kudo.mobile.app.billpay.api.livedata;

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

import kudo.mobile.app.billpay.data.BillpayPreferences;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter {

    final Context context;
    final Gson gson;
    /**
     * This is the timeout retry budget the factory takes from MethodOption, and it is 0 when the
     * annotation is absent.
     */
    final int retries;
    /**
     * This is the type of the envelope's data field, such as ItemUtilityProduct for
     * LiveData<ApiResponse<ItemUtilityProduct>>. It is not the type that responseType() reports.
     */
    final Type responseType;
    /**
     * These two fields are static, so each constructor call replaces them for every adapter.
     * ResourceCall reads them without holding an adapter reference.
     */
    private static BillpayPreferences billPayStore;
    private static Navigator commonStore;

    LiveDataCallAdapter(Context context, Gson gson, BillpayPreferences billPayStore,
                        int retries, Type responseType, Navigator commonStore) {
        this.context = context;
        this.gson = gson;
        this.retries = retries;
        this.responseType = responseType;
        this.billPayStore = billPayStore;
        this.commonStore = commonStore;
    }

    @Override
    public final Type responseType() {
        // Retrofit is told to deliver the raw ResponseBody, so the envelope is parsed here rather
        // than by a converter.
        return TypeToken.get(ResponseBody.class).getType();
    }

    @Override
    public final Object adapt(Call call) {
        return new LiveData<Resource<R>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected final void onActive() {
                super.onActive();

                // compareAndSet runs the request only on the first activation. Later activations
                // start no new request and only see the last posted value.
                if (started.compareAndSet(false, true)) {
                    // Every outcome below fills this same instance before passing it to postValue().
                    final Resource<R> resource = new Resource<>();
                    new ResourceCall<R>(context, call, retries, gson, responseType)
                            .enqueue(new ResultCallback<R>() {
                                @Override
                                public void onSuccess(R data) {
                                    resource.setData(data);
                                    postValue(resource);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    resource.setCode(code);
                                    resource.setMessage(message);
                                    postValue(resource);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // Failure, retry and cancel are told apart only by the code
                                    // set on the resource. A message is set only for errors and
                                    // failures.
                                    resource.setCode(5);
                                    resource.setMessage(t.getLocalizedMessage());
                                    postValue(resource);
                                }
                            }, new RetryCallback() {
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

    /**
     * Wraps a Call<ResponseBody> with a retry budget. Each retry builds a new ResourceCall from
     * call.clone() with one fewer retry.
     */
    static final class ResourceCall<M> implements Cloneable, RetryableCall<M> {

        private final Call<ResponseBody> call;
        private final int retries;
        private final Context context;
        private final Gson gson;
        private final DateParser dateParser;
        private final LocalizedDateFormatter dateFormatter;

        private Type responseType;

        @Override
        public RetryableCall<M> clone() {
            return cloneRetryable();
        }

        /**
         * maxRetries is the remaining budget. Each instance builds its own parser and formatter
         * for handleMaintenance.
         */
        ResourceCall(Context context, Call<ResponseBody> call, int maxRetries, Gson gson, Type responseType) {
            this.call = call;
            this.retries = maxRetries;
            this.context = context;
            this.gson = gson;
            this.dateParser = new DateParser(context);
            this.dateFormatter = new LocalizedDateFormatter(context);
            this.responseType = responseType;
        }

        @Override
        public Response<ResponseBody> execute() throws IOException {
            ResourceCall<M> cloned = this;
            while (true) {
                try {
                    Response response = cloned.call.execute();
                    if (cloned.handleMaintenance(response.code(), response.errorBody())) {
                        // A handled 503 returns null instead of a Response.
                        return null;
                    }

                    return response;
                } catch (IOException ioe) {
                    // Only timeouts are retried, on a fresh copy of the call
                    if ((ioe instanceof SocketTimeoutException) && cloned.retries > 0) {
                        cloned = new ResourceCall<>(cloned.context, cloned.call.clone(), cloned.retries - 1, cloned.gson, cloned.responseType);
                    } else {
                        throw ioe;
                    }
                }
            }
        }

        @Override
        public void enqueue(Callback<ResponseBody> responseCallback) {
            this.call.enqueue(responseCallback);
        }

        @Override
        public boolean isExecuted() {
            return this.call.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return this.call.isCanceled();
        }

        @Override
        public void cancel() {
            this.call.cancel();
        }

        @Override
        public Request request() {
            return this.call.request();
        }

        @Override
        public RetryableCall<M> cloneRetryable() {
            return new ResourceCall<>(context, this.call.clone(), this.retries, gson, responseType);
        }

        @Override
        public void enqueue(ResultCallback<M> resultCallback,
                final RetryCallback retryCallback) {
            // The default handler puts every callback on the main thread.
            enqueue(resultCallback, retryCallback, new Handler(Looper.getMainLooper()));
        }

        @Override
        public void enqueue(ResultCallback<M> resultCallback,
                final RetryCallback retryCallback, Handler handler) {
            this.enqueue(createCallback(resultCallback, retryCallback, handler));
        }

        /**
         * ResultCallback outcomes go through ExecutorListener on the handler's thread. Retry
         * callbacks are posted to the handler directly.
         */
        private Callback<ResponseBody> createCallback(ResultCallback<M> resultCallback, final RetryCallback retryCallback, Handler handler) {
            final ExecutorListener<M> executorListener = new ExecutorListener<M>(mainExecutor(handler), resultCallback);
            return new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The error body is read once up front because a ResponseBody can be
                        // consumed only once. The text is reused for onError and rebuilt into a
                        // new body for handleMaintenance.
                        String errorText = !response.isSuccessful() && response.errorBody() != null ? response.errorBody().string() : "";
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            // PDF responses skip JSON parsing, and the ResponseBody itself is
                            // handed on as M.
                            if (body.contentType().toString().toLowerCase().contains("application/pdf")) {
                                executorListener.onSuccess((M) body);
                            } else {
                                String jsonStr = body.string();
                                JSONObject json = new JSONObject(jsonStr);
                                // The code field picks the outcome: "OK" yields data, "NOK" yields
                                // the server message with code -1, and any other value yields the
                                // HTTP status with an empty message.
                                String code = json.getString("code");
                                if ("OK".equals(code)) {
                                    // getString turns a nested object into its JSON text, which
                                    // Gson then parses into responseType.
                                    String resultJson = json.getString("data");
                                    Object data = resultJson;
                                    Type stringType = new TypeToken<String>(){}.getType();
                                    // When the expected type is String, the data text is returned
                                    // as is, without Gson.
                                    if (!responseType.equals(stringType)) {
                                        data = gson.fromJson(resultJson, responseType);
                                    }

                                    Headers headers = response.headers();
                                    if (headers != null) {
                                        // The Signature header is saved under headerSignature
                                        // before success is reported.
                                        String signature = headers.get("Signature");
                                        billPayStore.put("headerSignature", signature);
                                    }
                                    executorListener.onSuccess((M) data);
                                } else if ("NOK".equals(code)) {
                                    String message = json.getString("message");
                                    executorListener.onError(-1, message);
                                } else {
                                    executorListener.onError(response.code(), "");
                                }
                            }
                        } else if (response.code() == 504 && retryCallback != null) {
                            // A 504 goes to onCancel only when a retry callback exists. Otherwise
                            // it falls through to the next branch and becomes onError.
                            handler.post(retryCallback::onCancel);
                        } else if (!handleMaintenance(response.code(), response.errorBody() == null ? null : ResponseBody.create(response.errorBody().contentType(), errorText))) {
                            executorListener.onError(response.code(), errorText);
                        }
                    } catch (Exception e) {
                        // Timeouts and connection failures while the body is read go to onCancel.
                        // When there is no retry callback, nothing is reported.
                        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException)) {
                            if (retryCallback != null) {
                                handler.post(retryCallback::onCancel);
                            }
                        } else if (e instanceof RetryException) {
                            mainExecutor(handler).execute(() -> runCallback(retryCallback));
                        } else {
                            // Everything else goes to onFailure, including JSONException from a
                            // missing code, data or message field and an exception from a null
                            // content type.
                            executorListener.onFailure(e);
                        }
                    }
                }

                private void runCallback(final RetryCallback retryCallback) {
                    assert retryCallback != null;
                    retryCallback.onRetry();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A timeout with budget left re-enqueues a clone holding one fewer retry and
                    // the same callbacks. With retries 1, the first timeout re-enqueues with 0,
                    // and the second reaches onCancel in the next branch.
                    if ((t instanceof SocketTimeoutException) && retries > 0) {
                        if (retryCallback != null) {
                            new ResourceCall<M>(context, ResourceCall.this.call.clone(), retries - 1,
                                    gson, responseType).enqueue(resultCallback, retryCallback);
                        }

                    } else if ((t instanceof SocketTimeoutException) || (t instanceof ConnectException)) {
                        if (retryCallback != null) {
                            // A fresh main-looper Handler is used here, not the one passed in.
                            new Handler(Looper.getMainLooper()).post(() -> runFallback(retryCallback));
                        }

                    } else {
                        executorListener.onFailure(t);
                    }
                }

                private void runFallback(final RetryCallback retryCallback) {
                    retryCallback.onCancel();
                }
            };
        }

        // A 503 carries the end of the maintenance window; returns true when it was handled
        final boolean handleMaintenance(int code, ResponseBody responseBody) {
            // Any code other than 503 returns false at once, and the caller reports it as an
            // error.
            if (code == 503) {
                String bodyStr = "";
                try {
                    // If the read fails, the body stays empty, so JSON parsing fails below and
                    // false is returned.
                    bodyStr = responseBody.string();
                } catch (IOException e) {
                }

                try {
                    JSONObject json = new JSONObject(bodyStr);
                    // message must be a JSON object. If it is missing or not an object,
                    // JSONException makes the 503 count as unhandled.
                    JSONObject message = json.getJSONObject("message");
                    Date accomplishDate = null;
                    boolean isTomorrow = false;
                    String accomplishTime;

                    try {
                        // A value matching yyyy-MM-dd HH:mm gives its time formatted as HH:mm.
                        accomplishDate = dateParser.parse(message.getString("complishment"), "yyyy-MM-dd HH:mm");
                        accomplishTime = dateFormatter.format(accomplishDate, "HH:mm");

                    } catch (ParseException e) {
                        // When that parse fails, the time becomes "00:00" and accomplishDate stays
                        // null, which triggers the date-only parse.
                        accomplishTime = "00:00";
                    }

                    if (accomplishDate == null) {
                        try {
                            Date date = dateParser.parse(message.getString("complishment"), "yyyy-MM-dd");
                            // isTomorrow is true only when the date-only value is later than the
                            // current time. If both parses fail, it stays false.
                            isTomorrow = date.after(Calendar.getInstance().getTime());
                        } catch (ParseException e) {
                        }
                    }

                    // Calling openFilter counts as handling the response, so the caller reports no
                    // error for it.
                    commonStore.openFilter(context, new TextState(accomplishTime, isTomorrow));
                    return true;
                } catch (JSONException e) {
                }
            }

            return false;
        }

        private static Executor mainExecutor(Handler handler) {
            // The Handler is wrapped as an Executor, so ExecutorListener delivers results on that
            // handler's thread.
            return handler::post;
        }
    }
}
