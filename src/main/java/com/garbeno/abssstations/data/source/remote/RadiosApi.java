/*
 * Describes the backend endpoints for Retrofit: one GET for the application's radio list, plus
 * form-encoded or multipart POSTs that send an email or a suggestion to a radio chosen by the id
 * in the path. The constants feed the rest of the client: RadiosOkHttpInterceptor adds the key and
 * header name to each request, and the base URL is APIService's fallback.
 */
package com.garbeno.abssstations.data.source.remote;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface RadiosApi {

    String API_KEY = "YOUR_API_KEY";
    String X_AUTHORIZATION_TAG = "X-Authorization";
    String API_BASE_URL = "https://api.radio-service.example/v1/";

    //region GET

    @GET("applications/25")
    Call<RadiosResponse> getApplicationRadios();

    //endregion

    //region POST

    @FormUrlEncoded
    @POST("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@Path("id") long id,
                                     @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@Path("id") long id,
                                     @Field("name") String name,
                                     @Field("text") String text,
                                     @Field("phone") String phone);

    @FormUrlEncoded
    @POST("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@Path("id") long id,
                                      @Field("name") String name,
                                      @Field("text") String text);

    /**
     * The part name embeds a filename, so the photo part is sent as image.png in its
     * Content-Disposition header.
     */
    @Multipart
    @POST("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@Path("id") long id,
                                      @Part("name") RequestBody name,
                                      @Part("text") RequestBody text,
                                      @Part("photo\"; filename=\"image.png\"") RequestBody image);

    //endregion
}
