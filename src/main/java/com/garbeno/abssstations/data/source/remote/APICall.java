package com.garbeno.abssstations.data.source.remote;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for API requests; on success it also receives the list of items
 * taken from the response.
 */

public interface APICall<T, S> {

    /**
     * getApplication passes an empty list here rather than null when the response has no radios.
     */
    void onSuccess(Call<T> call, Response<T> response, List<S> items);

    void onFailure(Call<T> call, Throwable t);

}
