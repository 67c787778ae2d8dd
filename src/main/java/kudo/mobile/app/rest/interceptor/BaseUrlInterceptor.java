/*
 * Rewrites each request's host at call time. The placeholder host built by
 * ServiceEndpoint.buildUrl is cut back to the service name, resolved through ServerUrlResolver,
 * and swapped in together with its port, leaving path and query intact. Names the resolver returns
 * null for go out unchanged.
 */
package kudo.mobile.app.rest.interceptor;

import java.io.IOException;

import kudo.mobile.app.rest.runtimeconfiguration.ServerUrlResolver;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseUrlInterceptor implements Interceptor {

    private final ServerUrlResolver runtimeConfig;

    BaseUrlInterceptor(ServerUrlResolver runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url()
                .host();

        // Drops the six-character .local suffix. OkHttp lower-cases hosts, so FLIGHT.local arrives
        // as flight.local and becomes flight. A host shorter than six characters makes substring
        // throw.
        url = url.substring(0, url.length() - 6);

        url = runtimeConfig.resolve(url);
        if (url != null) {
            // @formatter:off
            // A saved module host may carry a port ("host:port"), as the mocking screen accepts.
            HttpUrl saved = HttpUrl.parse(request.url().scheme() + "://" + url);
            HttpUrl newUrl = request.url().newBuilder()
                    .host(saved.host())
                    .port(saved.port())
                    .build();
            // @formatter:on

            request = request.newBuilder()
                    .url(newUrl)
                    .build();
        }

        return chain.proceed(request);
    }
}
