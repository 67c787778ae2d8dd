/*
 * After a successful response, posts any non-empty signature header as a sticky LabelHolder event,
 * so subscribers that register later still receive the latest value. The response itself is
 * returned unchanged.
 */
package kudo.mobile.app.rest.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import kudo.mobile.app.common.activity.LabelHolder;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SignatureEventInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            String signature = response.header("signature");
            if (!TextUtils.isEmpty(signature)) {
                de.greenrobot.event.EventBus.getDefault().postSticky(new LabelHolder(signature));
            }
        }
        return response;
    }
}
