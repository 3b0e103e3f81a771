// Stand-in for the app's server (which can't be had): the one setting that points every HTTP
// stand-in at a server on this machine. The system property {@code app.server}, else the
// environment variable {@code APP_SERVER}, holds a base URL such as http://127.0.0.1:8080. When it
// is set, each request keeps its path, query, method, headers and body and only its scheme, host
// and port change; when it is not set, requests go where the code says.
package standin;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AppServer implements Interceptor {
    public static final String PROPERTY = "app.server";
    public static final String ENVIRONMENT = "APP_SERVER";

    private static OkHttpClient client;

    /** The base URL of the setting, or null when it is not set. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(ENVIRONMENT);
        }
        return value == null || value.trim().isEmpty() ? null : HttpUrl.get(value.trim());
    }

    /** The address a request for {@code url} goes to: on the setting's server when it is set. */
    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl base = base();
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** The same for a URL as text (for HttpURLConnection and other clients); other text is kept. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    /** {@code builder}'s client with its requests sent through the setting. */
    public static OkHttpClient build(OkHttpClient.Builder builder) {
        builder.interceptors().remove(INSTANCE);
        return builder.addInterceptor(INSTANCE).build();
    }

    /** A shared client (10 s timeouts) for stand-ins that are given none. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = build(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS));
        }
        return client;
    }

    private static final AppServer INSTANCE = new AppServer();

    private AppServer() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(rewrite(request.url())).build());
    }
}
