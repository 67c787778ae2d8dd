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

    final Type responseType;

    final Context context;

    final Gson gson;

    final int retryCount;

    LiveDataCallAdapter(Context context, Gson gson, int retryCount, Type responseType) {
        this.context = context;
        this.gson = gson;
        this.retryCount = retryCount;
        this.responseType = responseType;
    }


    @Override
    public final Type responseType() {
        return TypeToken.get(ResponseBody.class).getType();
    }

    @Override
    public final LiveData<Resource<R>> adapt(final Call<ResponseBody> call) {
        return new LiveData<Resource<R>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected final void c() {
                super.c();
                if (started.compareAndSet(false, true)) {
                    Resource<R> resource = new Resource<>();
                    new RetryableCallImpl<R>(context, call, retryCount, gson, responseType)
                            .enqueueWithCallbacks(
                                    new ResultCallback<R>() {
                                        @Override
                                        public void onSuccess(final R data) {
                                            resource.setData(data);
                                            a(resource);
                                        }

                                        @Override
                                        public void onError(final int code, final String message) {
                                            resource.setCode(code);
                                            resource.setMessage(message);
                                            a(resource);
                                        }

                                        @Override
                                        public void onFailure(final Throwable t) {
                                            resource.setCode(5);
                                            resource.setMessage(t.getLocalizedMessage());
                                            a(resource);
                                        }

                                    },
                                    new RetryCallback() {
                                        @Override
                                        public void onRetry() {
                                            resource.setCode(7);
                                            a(resource);
                                        }

                                        @Override
                                        public void onCancel() {
                                            resource.setCode(1);
                                            a(resource);
                                        }
                                    }
                            );
                }
            }
        };
    }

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

        @Override
        public final Response<ResponseBody> a() throws IOException {
            RetryableCallImpl<M> call = this;

            while (true) {
                Response<ResponseBody> response;
                try {
                    response = call.call.a();

                    if (!call.handleMaintenance(response.b(), response.g())) {
                        return response;
                    } else {
                        return null;
                    }
                } catch (IOException e) {
                    if (e instanceof SocketTimeoutException) {
                        if (call.retriesLeft > 0) {
                            call = new RetryableCallImpl<>(call.context,
                                    call.call.f(),
                                    call.retriesLeft - 1,
                                    call.gson,
                                    call.responseType
                            );
                            continue;
                        }
                    }
                    throw e;
                }
            }
        }

        @Override
        public final void enqueue(Callback<ResponseBody> callback) {
            call.enqueue(callback);
        }

        @Override
        public final boolean b() {
            return call.b();
        }


        public final void enqueueWithCallbacks(ResultCallback<M> listener,
                                               RetryCallback retryCallback) {
            enqueueWithHandler(listener, retryCallback, new Handler(Looper.getMainLooper()));
        }

        public final void enqueueWithHandler(ResultCallback<M> listener,
                                             RetryCallback retryCallback,
                                             Handler handler) {
            enqueue(createCallback(listener, retryCallback, handler));
        }

        private Callback<ResponseBody> createCallback(ResultCallback<M> listener, RetryCallback retryCallback, Handler handler) {
            ResultCallback<M> executorListener = new ExecutorListener<>(handlerExecutor(handler),
                    listener);

            return new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.e()) {
                            ResponseBody responseBody = response.f();
                            String contentType = responseBody.a().toString();
                            if (contentType.toLowerCase().contains("application/pdf".toLowerCase()))
                                executorListener.onSuccess((M) responseBody);
                            else {
                                String body = responseBody.g();

                                JSONObject json = new JSONObject(body);

                                int code = json.getInt("code");
                                String message = json.getString("message");

                                if (code == 1000) {
                                    M dataResponse = (M) message;
                                    Type stringType = new TypeToken<String>() {
                                    }.getType();
                                    if (!responseType.equals(stringType))
                                        dataResponse = gson.fromJson(message, responseType);
                                    executorListener.onSuccess(dataResponse);
                                } else {
                                    executorListener.onError(code, message);
                                }
                            }
                        } else {
                            if (response.b() == 504 && retryCallback != null) {
                                handler.post(retryCallback::onCancel);
                            } else {
                                if (!handleMaintenance(response.b(), response.g()))
                                    executorListener.onFailure(new Throwable(context.getString(AppResources.StringResources.errorMessage, response.b(), response.c(), response.g().g())));
                            }
                        }
                    } catch (Exception e) {
                        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                            if (retryCallback != null)
                                handler.post(retryCallback::onCancel);
                        } else if (e instanceof RetryException) {
                            handlerExecutor(handler).execute(() -> this.retry(retryCallback));
                        } else
                            executorListener.onFailure(e);
                    }
                }

                private void retry(RetryCallback retryCallback) {
                    assert retryCallback != null;
                    retryCallback.onRetry();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if ((t instanceof SocketTimeoutException) && retriesLeft > 0) {
                        if (retryCallback != null) {
                            new RetryableCallImpl<M>(context,
                                    RetryableCallImpl.this.call.f(),
                                    retriesLeft - 1,
                                    gson,
                                    responseType
                            ).enqueueWithCallbacks(listener, retryCallback);
                        }
                    } else if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                        if (retryCallback != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    retryCallback.onCancel();
                                }
                            });
                        }
                    } else {
                        executorListener.onFailure(t);
                    }
                }
            };
        }

        @Override
        public final void c() {
            call.c();
        }

        @Override
        public final boolean d() {
            return call.d();
        }

        // On HTTP 503 posts the end of the maintenance window and reports the response as handled
        final boolean handleMaintenance(int code, ResponseBody errorBody) {
            if (code == 503) {
                String error = "";
                try {
                    error = errorBody.g();
                } catch (IOException e) {
                    //nothing to do
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(error);
                    JSONObject message = json.getJSONObject("message");
                    String endMaintenanceString;
                    String complishment = message.getString("complishment");
                    Date endMaintenance = null;
                    try {
                        endMaintenance = dateParser.parse(complishment, "yyyy-MM-dd HH:mm");
                        endMaintenanceString = dateFormatter.format(endMaintenance, "");
                    } catch (ParseException e) {
                        endMaintenanceString = "00:00";
                    }
                    boolean sameMaintenance = false;
                    if (endMaintenance == null) {
                        try {
                            endMaintenance = dateParser.parse(complishment, "yyyy-MM-dd");
                            sameMaintenance = endMaintenance.after(Calendar.getInstance().getTime());
                        } catch (ParseException e2) {
                            //do Nothing
                        }
                    }
                    de.a.a.c_2.a().d(new TextState(endMaintenanceString, sameMaintenance));
                } catch (JSONException e) {
                    //nothing to do
                }
                return true;
            }
            return false;
        }

        private static Executor handlerExecutor(Handler handler) {
            return handler::post;
        }

        @Override
        public final RetryableCall<M> cloneRetryable() {
            return new RetryableCallImpl<>(context, call.f(), retriesLeft, gson, responseType);
        }

        @SuppressWarnings({"MethodDoesntCallSuperMethod", "CloneDoesntCallSuperClone"})
        @Override
        public final Object clone() throws CloneNotSupportedException {
            return cloneRetryable();
        }

        @Override
        public final Call f() {
            return cloneRetryable();
        }

    }
}
