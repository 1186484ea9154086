/*
 * Builds the factory for the /v1 user-data server (MycenApi, BonusTimeApi, RankingApi): the app's
 * headers (AppHeaderInterceptor, which carries the user id), Basic authorization
 * (AuthInterceptor) and the Moshi converter. The tree names no host for this server, so BASE_URL
 * is a reserved-domain placeholder in the style of ApiFactory's; ApiFactory.BASE_URL_PROPERTY
 * replaces it like every other base URL.
 */
package app.network;

import api.ApiFactory;
import api.AppHeaderInterceptor;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class ApiRegistry {
    public static final String BASE_URL = "https://mycen.api.example/";

    public static Retrofit getFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AppHeaderInterceptor())
                .addInterceptor(new AuthInterceptor())
                .build();
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiFactory.baseUrl(BASE_URL))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
    }
}
