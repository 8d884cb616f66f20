/*
 * Copies each outgoing request with an X-Authorization header holding RadiosApi.API_KEY and an
 * Accept header asking for JSON, then passes it down the chain.
 */
package com.garbeno.abssstations.data.source.remote;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RadiosOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        return chain.proceed(
                chain.request().newBuilder()
                        .addHeader(RadiosApi.X_AUTHORIZATION_TAG, RadiosApi.API_KEY)
                        .addHeader("Accept", "application/json")
                        .build());
    }
}
