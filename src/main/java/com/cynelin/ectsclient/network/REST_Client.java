package com.cynelin.ectsclient.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cynelin.ectsclient.R;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients for the main API and for billing. Both base URLs are settings in
 * res/values; the one without a Context reads them through the application object. Callbacks run
 * on the main thread, where the screens touch their views.
 */
public class REST_Client {

    public Retrofit getClientLog() {
        return getClientLog(Socket_Manager.getInstance());
    }

    public Retrofit getClientLog(Context context) {
        return build(context.getString(R.string.base_url));
    }

    public Retrofit getClientBillingLog() {
        return build(Socket_Manager.getInstance().getString(R.string.billing_base_url));
    }

    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
