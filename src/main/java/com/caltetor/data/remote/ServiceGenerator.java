package com.caltetor.data.remote;

import com.caltetor.data.session.SessionManager;
import com.caltetor.data.session.User;
import com.caltetor.data.utils.NXOGsonUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Each request goes to the session's endpoint as it is when the
 * request is made, so services built before sign-in or before the endpoint changes stay right.
 * Each request names the signed-in user, as the realtime feed does (sessionUrl).
 */
public class ServiceGenerator {
    private static final String PLACEHOLDER = "http://endpoint.invalid/";

    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(PLACEHOLDER)
            .client(new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        HttpUrl url = chain.request().url();
                        String relative = url.toString().substring(PLACEHOLDER.length());
                        return chain.proceed(chain.request().newBuilder().url(sessionUrl(relative)).build());
                    })
                    .build())
            .addConverterFactory(GsonConverterFactory.create(NXOGsonUtils.getInstance()))
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        return RETROFIT.create(serviceClass);
    }

    /** A path under the session's endpoint, naming the signed-in user: id_customer and ptid. */
    public static HttpUrl sessionUrl(String relative) {
        SessionManager session = SessionManager.getInstance();
        User user = session.getUser();
        return HttpUrl.get(session.getEndPoint()).resolve(relative).newBuilder()
                .addQueryParameter("id_customer", String.valueOf(session.getIdCustomer()))
                .addQueryParameter("ptid", user == null ? "" : user.getPtid())
                .build();
    }
}
