/*
 * Plugs into Retrofit so that service methods returning RetryableCall get a wrapper that retries
 * socket timeouts and unwraps the server's JSON envelope of code, message and data. The factory
 * reports ResponseBody as the response type, so no converter runs; the wrapper parses the raw body
 * with a Gson that also handles Date fields. The retry budget comes from a MethodOption annotation
 * on the service method, and each retry builds a new wrapper around a clone of the call. In the
 * synchronous and result-callback paths a 503 reply becomes a TextState event on the default
 * EventBus instead of a result. Result-callback notices are posted through a Handler, by default
 * the main looper's.
 */
package kudo.mobile.sdk.phantom.api;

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
import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.ExecutorListener;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.LocalizedDateFormatter;
import kudo.mobile.app.rest.R;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryException;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.annotation.MethodOption;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RequestCallAdapterFactory2 extends CallAdapter.Factory {

	private final Context context;
	/**
	 * Built once and shared by every wrapper this factory creates; Date fields go through
	 * DateDeserializer.
	 */
	private final Gson gson;

	public RequestCallAdapterFactory2(Context context) {
		this.context = context;
		this.gson = new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy())
				.registerTypeAdapter(Date.class, new DateDeserializer(context))
				.create();
	}

	@Override
	public CallAdapter<?, ?> get(final Type type, Annotation[] annotations, Retrofit retrofit) {
		// Returning null tells Retrofit this factory does not handle the type, so it tries the
		// next registered factory.
		if (TypeToken.get(type).getRawType() != RetryableCall.class) {
			return null;
		}
		// A raw RetryableCall is rejected, even though the result type used later is read from the
		// callback, not from this type argument.
		if (!(type instanceof ParameterizedType)) {
			throw new IllegalStateException("RequestCall must have generic type (e.g. RequestCall<String>)");
		}
		// The budget defaults to 0, meaning no timeout retry, and the first MethodOption found
		// wins. Example: value 1 allows one extra attempt, two in all.
		int maxRetriesFromAnnotation = 0;
		for (Annotation annotation : annotations) {
			if (annotation instanceof MethodOption) {
				maxRetriesFromAnnotation = ((MethodOption) annotation).value();
				break;
			}
		}

		final int maxRetries = maxRetriesFromAnnotation;
		return new CallAdapter() {
			@Override
			public Type responseType() {
				// Asking for ResponseBody keeps Retrofit's converters out: the body arrives
				// unparsed and the wrapper decodes it itself.
				return TypeToken.get(ResponseBody.class).getType();
			}

			@Override
			public Object adapt(Call call) {
				return new RequestCallImpl(context, call, maxRetries, gson);
			}
		};
	}

	/**
	 * Wraps one Retrofit call with immutable fields, so a retry builds a new wrapper around a
	 * clone rather than changing this one.
	 */
	private static final class RequestCallImpl<M> implements Cloneable, RetryableCall<M> {

		private final Call<ResponseBody> call;
		private final int maxRetries;
		private final Context context;
		private final Gson gson;
		private final DateParser dateParser;
		private final LocalizedDateFormatter dateFormatter;

		RequestCallImpl(Context context, Call<ResponseBody> call, int maxRetries, Gson gson) {
			this.call = call;
			this.maxRetries = maxRetries;
			this.context = context;
			this.gson = gson;
			// The parser and formatter serve only the 503 handling below.
			this.dateParser = new DateParser(context);
			this.dateFormatter = new LocalizedDateFormatter(context);
		}

		@Override
		public Response<ResponseBody> execute() throws IOException {
			Response<ResponseBody> response;
			// copy is replaced on each retry because a Retrofit Call can run only once; this
			// wrapper itself is left untouched.
			RequestCallImpl<M> copy = this;
			while (true) {
				try {
					response = copy.call.execute();
					// A 503 is consumed here: the event is posted and the caller gets null. Any
					// other code, errors included, is returned raw, without the envelope handling
					// of the callback path.
					if (copy.handleServiceUnavailable(response.code(), response.errorBody())) {
						return null;
					} else {
						return response;
					}
				} catch (IOException e) {
					// Only SocketTimeoutException is retried, and only while budget remains.
					// Example: maxRetries 1 gives attempts with budgets 1 then 0, and a second
					// timeout is rethrown.
					if (e instanceof SocketTimeoutException && copy.maxRetries > 0) {
						copy = new RequestCallImpl<>(copy.context, copy.call.clone(), copy.maxRetries - 1, copy.gson);
					} else {
						throw e;
					}
				}
			}
		}

		@Override
		public void enqueue(Callback<ResponseBody> callback) {
			// Plain passthrough with no retries, no envelope parsing and no 503 handling; the
			// result-callback overloads reach it with the callback built below.
			call.enqueue(callback);
		}

		@Override
		public boolean isExecuted() {
			return call.isExecuted();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void enqueue(ResultCallback<M> callback, RetryCallback retryCallback) {
			// Defaults to the main looper, so results and retry notices land on the UI thread.
			enqueue(callback, retryCallback, new Handler(Looper.getMainLooper()));
		}

		@SuppressWarnings("unchecked")
		@Override
		public void enqueue(ResultCallback<M> callback, RetryCallback retryCallback, Handler handler) {
			Callback<ResponseBody> enqueueCallback = buildCallback(callback, retryCallback, handler);
			enqueue(enqueueCallback);
		}

		private Callback<ResponseBody> buildCallback(final ResultCallback<M> callback, final RetryCallback retryCallback,
												final Handler handler) {
			// Results go through an ExecutorListener bound to the handler; retry and cancel
			// notices are posted to the same handler separately.
			final ResultCallback resultCallback = new ExecutorListener<M>(mainThreadExecutor(handler), callback);
			Callback<ResponseBody> callCallback = new Callback<ResponseBody>() {
				@Override
				public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.isSuccessful()) {
							final ResponseBody body = response.body();
							// A response whose content type contains application/pdf, compared
							// case-insensitively, is handed on as the ResponseBody itself, unread.
							if (body.contentType() != null && body.contentType().toString().toLowerCase()
									.contains("application/pdf".toLowerCase())) {
								resultCallback.onSuccess(body);
								return;
							}
							// Any other successful body is read fully and must be a JSON object
							// with an int code and a string message; a missing key throws
							// JSONException, which the catch below reports through onFailure.
							String bodyData = body.string();
							JSONObject jsonObject = new JSONObject(bodyData);
							int code = jsonObject.getInt("code");
							String message = jsonObject.getString("message");
							// 1000 is the only success code; any other goes to onError with the
							// server's message.
							if (code == 1000) {
								String data = jsonObject.getString("data");
								Type genericInterface;
								// The target type comes from the callback's class: its first
								// generic interface, or its generic superclass if it declares
								// none. Example: an anonymous ResultCallback<List<StoreType>>
								// gives List<StoreType>. A class with no type argument fails the
								// cast below, which is caught and reported through onFailure.
								Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
								if (genericInterfaces.length == 0) {
									genericInterface = callback.getClass().getGenericSuperclass();
								} else {
									genericInterface = genericInterfaces[0];
								}
								Type type = ((ParameterizedType) genericInterface).getActualTypeArguments()[0];
								Object jsonObj = data;
								// A String target receives the data text untouched; any other type
								// is parsed by the factory's Gson.
								if (!type.equals(new TypeToken<String>() {
									// No implementation required
								}.getType())) {
									jsonObj = gson.fromJson(data, type);
								}
								resultCallback.onSuccess(jsonObj);
							} else {
								resultCallback.onError(code, message);
							}
						} else if (response.code() == 504 && retryCallback != null) {
							// A 504 with a retry callback only triggers onCancel; without one it
							// falls through to the generic failure below.
							handler.post(new Runnable() {
								@Override
								public void run() {
									retryCallback.onCancel();
								}
							});
						} else if (!handleServiceUnavailable(response.code(), response.errorBody())) {
							// Reached for any unsuccessful code except 503 and a handled 504; the
							// text is a string resource filled with the code, reason phrase and
							// error body.
							resultCallback.onFailure(new Throwable(context
									.getString(R.string.errorMessage, response.code(),
											response.message(), response.errorBody().string())));
						}
					} catch (Exception e) {
						// Timeouts or connection failures while reading go to onCancel; with no
						// retry callback the request ends with no notice at all.
						if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
							if (retryCallback != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										retryCallback.onCancel();
									}
								});
							}
							return;
						}
						// A RetryException is routed to onRetry on the handler's thread instead of
						// being reported as a failure.
						if (e instanceof RetryException) {
							mainThreadExecutor(handler).execute(new Runnable() {
								@Override
								public void run() {
									retryCallback.onRetry();
								}
							});
							return;
						}
						resultCallback.onFailure(e);
					}
				}

				@Override
				public void onFailure(final Call<ResponseBody> call, final Throwable t) {
					// With budget left and a retry callback, a timeout re-enqueues a new wrapper
					// around a clone of the original call, one retry fewer, with the same
					// callbacks and handler. Example: budget 1 retries once, and a second timeout
					// reaches onCancel.
					if (t instanceof SocketTimeoutException && maxRetries > 0 && retryCallback != null) {
						if (retryCallback != null) {
							final RequestCallImpl<M> retryableCall = new RequestCallImpl<>(context, RequestCallImpl.this.call
							.clone(), maxRetries - 1, gson);
							retryableCall.enqueue(callback, retryCallback, handler);
						}
					} else if (retryCallback != null && (t instanceof SocketTimeoutException || t instanceof ConnectException)) {
						if (retryCallback != null) {
							// Timeouts with no budget left and connection failures prompt onCancel
							// only when a retry callback exists; without one they reach onFailure
							// below.
							handler.post(new Runnable() {
								@Override
								public void run() {
									retryCallback.onCancel();
								}
							});
						}
					} else {
						resultCallback.onFailure(t);
					}
				}
			};
			return callCallback;
		}

		/**
		 * Returns true for every 503, whether or not an event could be built, so callers skip
		 * their normal handling; any other code returns false without reading the body.
		 */
		final boolean handleServiceUnavailable(int responseCode, ResponseBody body) {
			if (responseCode != 503) {
				return false;
			}
			String errorJson;
			try {
				// Reading consumes the error body; an unreadable one becomes an empty string,
				// which fails JSON parsing and posts no event.
				errorJson = body.string();
			} catch (IOException e) {
				errorJson = "";
			}
			try {
				JSONObject jsonObject = new JSONObject(errorJson);
				// Expects message to be a JSON object holding a complishment value; if either is
				// absent, JSONException skips the event.
				JSONObject messageJson = jsonObject.getJSONObject("message");
				Date date = null;
				String message;
				try {
					// First tries date plus time: on success the text is that time as HH:mm and
					// tomorrow stays false; on ParseException the text falls back to 00:00 and
					// date stays null.
					date = dateParser.parse(messageJson.getString("complishment"), "yyyy-MM-dd HH:mm");
					message = dateFormatter.format(date, "HH:mm");
				} catch (ParseException e) {
					message = "00:00";
				}
				boolean tomorrow = false;
				// Only after the full pattern fails is a date-only value tried; tomorrow is set
				// when that date is still after now, while the text stays 00:00.
				if (date == null) {
					try {
						date = dateParser.parse(messageJson.getString("complishment"), "yyyy-MM-dd");
						Date today = Calendar.getInstance().getTime();

						if (today.before(date)) {
							tomorrow = true;
						}
					} catch (ParseException e) {
						// ignored
					}
				}
				// TextState carries the text and the tomorrow flag to the EventBus subscribers.
				de.greenrobot.event.EventBus.getDefault().post(new TextState(message, tomorrow));
			} catch (JSONException e) {
				// ignored
			}
			return true;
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
		public Call<ResponseBody> clone() {
			// Cloning through the Call interface still yields a retryable wrapper, not a bare
			// Retrofit call.
			return cloneRetryable();
		}

		@Override
		public Request request() {
			return call.request();
		}

		@Override
		public RetryableCall<M> cloneRetryable() {
			// The clone starts with this wrapper's full retry budget and shares its Gson.
			return new RequestCallImpl<>(context, call.clone(), maxRetries, gson);
		}

		private Executor mainThreadExecutor(final Handler handler) {
			// Commands run on the given handler's thread, which is the main thread only when the
			// handler is bound to the main looper.
			return new Executor() {
				@Override
				public void execute(Runnable command) {
					handler.post(command);
				}
			};
		}
	}
}
