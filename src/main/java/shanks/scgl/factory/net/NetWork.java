/*
 * Builds and caches the app's single Retrofit client and RemoteService proxy for the chosen
 * server. getBaseUrl resolves the address. getRetrofit builds an OkHttp client whose interceptor
 * adds the account token, when there is one, and a JSON content type to each request; it posts
 * callbacks to the main looper and parses JSON with the factory's Gson. remote creates the proxy
 * from that client, and setBaseUrl clears both caches so the next remote() call rebuilds them. All
 * methods lock on the class, so the three fields change together.
 */
package shanks.scgl.factory.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.persistence.Account;

/**
 * 网络请求的封装：Retrofit + OkHttp，每个请求带上账户的 token 头。
 * <p>
 * 服务器地址是一项设置：默认本机 http://127.0.0.1:8080/，启动时可用系统属性 scgl.server 指定，
 * 运行中可用 setBaseUrl 更换。
 */
public class NetWork {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    // 服务器读取的 token 头
    public static final String HEADER_TOKEN = "token";

    /**
     * Null until setBaseUrl receives a non-empty url.
     */
    private static String baseUrl;
    /**
     * Null means the next getRetrofit builds a fresh client.
     */
    private static Retrofit retrofit;
    private static RemoteService remoteService;

    /**
     * The server address in use: set by setBaseUrl, else the system property scgl.server, else
     * this machine.
     */
    public static synchronized String getBaseUrl() {
        if (baseUrl != null) {
            return baseUrl;
        }
        // Read on every call while no url is set, so a property set before the first request still
        // counts.
        String server = System.getProperty("scgl.server");
        return TextUtils.isEmpty(server) ? DEFAULT_BASE_URL : withSlash(server);
    }

    /**
     * Points the app at another server; the next request goes there.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = TextUtils.isEmpty(url) ? null : withSlash(url);
        // Both caches must go: the proxy is bound to the old Retrofit and its base url, so keeping
        // either would keep requests on the old server.
        retrofit = null;
        remoteService = null;
    }

    /**
     * Retrofit rejects a base url without a trailing slash, so every address passes through here.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    // 构建一个Retrofit
    public static synchronized Retrofit getRetrofit() {
        if (retrofit != null)
            return retrofit;

        // 得到一个OK Client
        OkHttpClient client = new OkHttpClient.Builder()
                // 给所有的请求添加一个拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // 拿到我们的请求
                        Request original = chain.request();
                        // 重新进行build
                        Request.Builder builder = original.newBuilder();
                        // The token is read for each request rather than when the client is built,
                        // so a later login or logout takes effect without a rebuild.
                        String token = Account.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            // 注入一个token
                            builder.addHeader(HEADER_TOKEN, token);
                        }
                        builder.addHeader("Content-Type", "application/json");
                        return chain.proceed(builder.build());
                    }
                })
                .build();

        // 回调在主线程，界面可以直接刷新
        final Handler handler = new Handler(Looper.getMainLooper());
        // Calling getBaseUrl here is fine because synchronized locks are reentrant and this thread
        // already holds the class lock.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit runs enqueue callbacks through this executor, so each one runs
                        // on the main thread.
                        handler.post(command);
                    }
                })
                // 设置一个Json解析器
                .addConverterFactory(GsonConverterFactory.create(Factory.getGson()))
                .build();
        return retrofit;
    }

    /**
     * 返回一个请求代理
     *
     * @return RemoteService
     */
    public static synchronized RemoteService remote() {
        if (remoteService == null) {
            remoteService = getRetrofit().create(RemoteService.class);
        }
        return remoteService;
    }
}
