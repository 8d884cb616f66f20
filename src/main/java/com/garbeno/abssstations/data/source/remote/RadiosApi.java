package com.garbeno.abssstations.data.source.remote;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.x.b;
import retrofit2.x.c;
import retrofit2.x.d_2;
import retrofit2.x.e_2;
import retrofit2.x.j;
import retrofit2.x.m;
import retrofit2.x.o;
import retrofit2.x.q;

/**
 * Retrofit endpoints resolved against API_BASE_URL. Every call also gets the headers added by
 * RadiosOkHttpInterceptor.
 */
public interface RadiosApi {

    String API_KEY = "YOUR_API_KEY";
    String X_AUTHORIZATION_TAG = "X-Authorization";
    String API_BASE_URL = "https://api.radio-service.example/v1/";

    //region GET

    @e_2("applications/25")
    Call<RadiosResponse> getApplicationRadios();

    //endregion

    //region POST

    @d_2
    @m("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@q("id") long id,
                                     @c Map<String, String> map);

    /**
     * Same path as the map overload, but with fixed name, text and phone fields instead of
     * arbitrary keys.
     */
    @d_2
    @m("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@q("id") long id,
                                     @b("name") String name,
                                     @b("text") String text,
                                     @b("phone") String phone);

    @d_2
    @m("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@q("id") long id,
                                      @b("name") String name,
                                      @b("text") String text);

    /**
     * Same path as the overload above, but each field is a RequestBody and an image part is added.
     */
    @j
    @m("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@q("id") long id,
                                      @o("name") RequestBody name,
                                      @o("text") RequestBody text,
                                      @o("photo\"; filename=\"image.png\"") RequestBody image);

    //endregion
}
