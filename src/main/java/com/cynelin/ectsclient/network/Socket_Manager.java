/*
 * Keeps one process-wide instance, set in onCreate, and at most one device WebSocket, opened by
 * setUpSocketConnection and dropped by disConnectSocket or by a close or failure callback. The
 * socket field is guarded by the instance lock, so connecting, disconnecting and listener cleanup
 * cannot interleave. A late callback from an older socket clears the field only if that socket is
 * still the current one.
 */
package com.cynelin.ectsclient.network;

import android.app.Application;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.SocketDeviceDataDBModel;
import com.cynelin.ectsclient.models.SocketDeviceDataModel;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The application object. It holds the live device socket: each text message is one JSON object
 * {"data": {…}, "db": {…}}, posted on the default EventBus as a SocketEvent.
 */
public class Socket_Manager extends Application {
    private static Socket_Manager instance;
    private final Gson gson = new Gson();
    private WebSocket socket;

    /**
     * Null until the application's onCreate has run; REST_Client reads its resource strings
     * through it.
     */
    public static Socket_Manager getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized void setUpSocketConnection(Session_Manager sessionManager) {
        // An existing socket, open or still connecting, makes this call do nothing.
        if (socket != null) {
            return;
        }
        Request request = new Request.Builder().url(getString(R.string.socket_url)).build();
        socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject message = gson.fromJson(text, JsonObject.class);
                SocketDeviceDataModel data = gson.fromJson(message.get("data"), SocketDeviceDataModel.class);
                SocketDeviceDataDBModel db = gson.fromJson(message.get("db"), SocketDeviceDataDBModel.class);
                // Subscribers get the unit and its actual datetime, read from the data part, along
                // with both parsed parts.
                EventBus.getDefault().post(new SocketEvent(data.getUnit(), data.getDatetimeActual(), db, data));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                closed(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with normal-closure code 1000 before releasing the
                // field.
                webSocket.close(1000, null);
                closed(webSocket);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }
        });
    }

    public synchronized void disConnectSocket() {
        if (socket != null) {
            socket.close(1000, null);
            // Cleared at once, so the onClosed that follows finds a different socket and changes
            // nothing.
            socket = null;
        }
    }

    private synchronized void closed(WebSocket webSocket) {
        if (socket == webSocket) {
            socket = null;
        }
    }
}
