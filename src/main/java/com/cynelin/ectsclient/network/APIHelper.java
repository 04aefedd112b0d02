package com.cynelin.ectsclient.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enqueues a call and, after a failure to get any response, enqueues a clone of it again, up to
 * the given number of retries. Only the final outcome reaches the callback; an HTTP error status
 * is an outcome, not a failure.
 */
public class APIHelper {

    public static <T> void enqueueWithRetry(Call<T> call, final int retries, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (retries > 0) {
                    enqueueWithRetry(call.clone(), retries - 1, callback);
                } else {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
