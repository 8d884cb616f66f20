/*
 * Wraps the radio backend's Retrofit interface behind a lazily created singleton. A static block
 * builds a lenient Gson and a Retrofit builder whose base URL can be overridden by the
 * radios.api.url system property. The first getInstance call adds an OkHttp client with the
 * auth-header interceptor and timeouts, then creates the RadiosApi proxy. The static request
 * helpers enqueue calls asynchronously and report results to the caller's callback, while
 * getStringFromDataFile reads radios from a bundled asset instead.
 */
package com.garbeno.abssstations.data.source.remote;

import android.content.res.AssetManager;
import android.util.Log;

import com.garbeno.abssstations.data.source.remote.model.Radio;
import com.garbeno.abssstations.util.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIService {

    private static Gson gson = null;
    private static Retrofit.Builder retrofitBuilder = null;
    private final RadiosApi apiClient;

    private static APIService instance = null;

    static {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        gsonBuilder.setLenient();
        gson = gsonBuilder.create();

        retrofitBuilder =
                new Retrofit.Builder().baseUrl(System.getProperty("radios.api.url", RadiosApi.API_BASE_URL))
                        .addConverterFactory(GsonConverterFactory.create(gson));
    }

    private APIService() {
        final HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(
                        message -> Log.d("OkHttp", message));

        // Level NONE makes the logging interceptor pass requests through without logging anything.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);

        // The header interceptor is added before the logging one, so logging would see requests
        // with the X-Authorization and Accept headers already set; reads may take up to 60
        // seconds.
        final OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder()
                        .addInterceptor(new RadiosOkHttpInterceptor())
                        .addInterceptor(interceptor)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
          ;

        // retrofitBuilder is shared static state changed here; the synchronized getInstance runs
        // this constructor at most once.
        retrofitBuilder.client(clientBuilder.build());

        apiClient = retrofitBuilder.build().create(RadiosApi.class);
    }

    public static void getApplication(final APICall<RadiosResponse, Radio> callback) {
        getInstance().apiClient.getApplicationRadios()
                .enqueue(new Callback<RadiosResponse>() {
                    @Override
                    public void onResponse(Call<RadiosResponse> call, Response<RadiosResponse> response) {
                        // A null callback still sends the request; the result is just ignored.
                        if (callback != null) {
                            // A null body or a non-2xx status both become a failure carrying a
                            // RuntimeException, so onSuccess only receives a parsed body.
                            if (response.body() != null && response.isSuccessful()) {
                                List<Radio> radios = response.body().getRadios();
                                // A body without a radios list yields an empty list, so onSuccess
                                // never gets null items.
                                if (radios == null) {
                                    radios = new ArrayList<>();
                                }
                                callback.onSuccess(call, response, radios);
                            } else {
                                callback.onFailure(call, new RuntimeException("Error loading application data. Response unsuccessful"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RadiosResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailure(call, t);
                        }
                    }
                });
    }

    public static synchronized APIService getInstance() {
        // Lazy creation under the class lock: the first caller builds the client, and later
        // callers reuse it.
        if (instance == null) {
            instance = new APIService();
        }

        return instance;
    }

    /**
     * The map entries are sent as form fields of the POST, and the Retrofit callback receives the
     * BaseResponse or the failure unchanged.
     */
    public static void postSendEmail(long radioId, Map<String, String> map,
                                     Callback<BaseResponse> callback) {
        getInstance().apiClient.postSendEmail(radioId, map).enqueue(callback);
    }

    public synchronized Gson getGson() {
        return gson;
    }

    /**
     * Load JSON radios from the bundled asset file; returns an empty string
     * when the file can't be read.
     */
    public String getStringFromDataFile(AssetManager assetManager) {
        String datafile = "radios.json";
        String line;
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        BufferedReader in = null;

        try {
            json = assetManager.open(datafile);
            in = new BufferedReader(new InputStreamReader(json));

            while ((line = in.readLine()) != null) {
                // readLine strips line breaks and nothing adds them back, so the result is the
                // file's lines joined without separators.
                buf.append(line);
            }

        } catch (IOException e) {
            LogHelper.logDebug("TAG", "IOException: " + e.getLocalizedMessage());
            return "";
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and asset stream; a
            // failure while closing is only logged, and the text read so far is still returned.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logDebug("TAG", "IOException: " + e.getLocalizedMessage());
            }
        }

        return buf.toString();
    }
}
