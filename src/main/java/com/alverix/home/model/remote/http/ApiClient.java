package com.alverix.home.model.remote.http;

import com.alverix.home.account.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API interfaces, over Retrofit with rx Observables and Gson, for the current base URL.
 */
public class ApiClient {

    /**
     * Only read and written inside the synchronized retrofit().
     */
    private static Retrofit retrofit;
    /**
     * The base URL that retrofit was built with; a different one causes a rebuild.
     */
    private static String retrofitBaseUrl;

    /**
     * The API interface for the current base URL; its calls carry the logged-in user's token.
     */
    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Built again when the base URL has changed since the last build.
     */
    private static synchronized Retrofit retrofit() {
        // Read on every call, so setBaseUrl takes effect at the next create.
        String baseUrl = NetConstants.getBaseUrl();
        // Interfaces made before a rebuild keep the old client and base URL.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Read at send time, so a call carries the token of whoever is
                            // logged in then.
                            Request request = chain.request();
                            // No Authorization header at all when nobody is logged in.
                            if (UserSession.getInstance().isLoggedIn()) {
                                request = request.newBuilder()
                                        .header("Authorization", "Token " + UserSession.getInstance().getUserToken())
                                        .build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
