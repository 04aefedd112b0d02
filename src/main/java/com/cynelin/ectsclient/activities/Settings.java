/*
 * Lets the user turn push notifications and real-time updates on or off, with Session_Manager
 * holding the saved state of both. Flipping the notification switch changes its label at once. If
 * the new position differs from the saved status, updateTokenToServer sends the FCM token, or an
 * empty one, to the server. The saved status changes only when the server answers with type
 * "success"; every other outcome sets the switch back to the saved value. The real-time switch
 * needs no server call: it saves the choice and opens or closes the application's socket
 * connection.
 */
package com.cynelin.ectsclient.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.network.Socket_Manager;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Settings extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    Switch notificationSwitch;
    Switch realTimeSwitch;

    /**
     * The saved values here decide both switches. setUpViews builds the UI from them, and failed
     * updates restore the switch from them.
     */
    Session_Manager sessionManager;

    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        sessionManager = new Session_Manager(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        setUpViews();

    }

    private void setUpViews() {

        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        notificationSwitch = findViewById(R.id.switch_notifications);
        realTimeSwitch = findViewById(R.id.switch_updates);

        // Initial states and labels are set before the listeners are attached, so loading them
        // triggers no server call or socket change.
        notificationSwitch.setChecked(sessionManager.isNotificationsReceive());

        if(sessionManager.isNotificationsReceive()){
            notificationSwitch.setText(R.string.notifications_on);
        }else {
            notificationSwitch.setText(R.string.notifications_off);
        }

        realTimeSwitch.setChecked(sessionManager.getRealTimeUpdates());

        if(sessionManager.getRealTimeUpdates()){
            realTimeSwitch.setText(R.string.updates_on);
        }else {
            realTimeSwitch.setText(R.string.updates_off);
        }

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The label follows the switch at once, before the server confirms. If the update
                // later fails, the reset to the saved status comes back through this same listener
                // and changes the label again.
                if (!isChecked) {

                    notificationSwitch.setText(R.string.notifications_off);
                    // Turning notifications off sends an empty token to the server along with the
                    // false status. A switch set back to the saved status sends nothing.
                    if (sessionManager.isNotificationsReceive()) updateTokenToServer("", false);

                } else {

                    notificationSwitch.setText(R.string.notifications_on);
                    // Turning on sends the stored FCM token. As with turning off, the saved status
                    // is written only after the server confirms.
                    if (!sessionManager.isNotificationsReceive()) updateTokenToServer(sessionManager.getFCMToken(), true);

                }

            }
        });

        realTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // Switching on sets up the socket before saving the flag, while switching off
                    // saves the flag first and then disconnects.
                    realTimeSwitch.setText(R.string.updates_on);
                    ((Socket_Manager) getApplication()).setUpSocketConnection(sessionManager);
                    sessionManager.setRealTimeUpdates(true);

                } else {

                    realTimeSwitch.setText(R.string.updates_off);
                    sessionManager.setRealTimeUpdates(false);
                    ((Socket_Manager) getApplication()).disConnectSocket();

                }

            }
        });

    }

    //send the FCM token to the server; on success save the notification status, otherwise restore the switch
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private void updateTokenToServer(String token, boolean isChecked) {

        // When offline, no request is made and the switch goes straight back to the saved status.
        if(new Is_Online(Settings.this).Is_Connected()){

            API_Service mService = new REST_Client().getClientLog(Settings.this).create(API_Service.class);

            // The ids and access type come from the saved session, and the "1" is sent as given.
            UserData userData = sessionManager.getUserData();

            Call<ResponseBody> responseCall = mService.updateFCMToken(userData.getUSERID(),
                    userData.getAccessType(),
                    userData.getRAID(),
                    userData.getPARTYINFOID(),
                    "1",
                    token
            );

            // The pull-to-refresh spinner serves as the progress indicator for this request, and
            // both callbacks clear it.
            swipeRefreshLayout.setRefreshing(true);

            // Uses the same APIHelper call with a count of 2; only the final outcome reaches this
            // callback.
            APIHelper.enqueueWithRetry(responseCall, 2, new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {

                        try {

                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // The server's message is toasted on both branches. Only a "type" of
                            // "success" saves the new status, so a missing "type" counts as
                            // failure.
                            if(jsonObject.optString("type").equals("success")){

                                Toast.makeText(Settings.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();

                                // isChecked is the value that was passed in, which matches the
                                // switch position that triggered the request.
                                sessionManager.updateUserNotificationStatus(isChecked);

                            }else {

                                Toast.makeText(Settings.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                                notificationSwitch.setChecked(sessionManager.isNotificationsReceive());

                            }

                        } catch (JSONException e) {
                            // If parsing fails, the saved status is left unchanged and the switch
                            // goes back to it.
                            e.printStackTrace();
                            notificationSwitch.setChecked(sessionManager.isNotificationsReceive());
                        } catch (IOException e) {
                            e.printStackTrace();
                            notificationSwitch.setChecked(sessionManager.isNotificationsReceive());
                        }

                    }else {

                        // A non-2xx HTTP response restores the switch silently, with no toast.
                        notificationSwitch.setChecked(sessionManager.isNotificationsReceive());

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    swipeRefreshLayout.setRefreshing(false);
                    // A network failure shows no message either; the switch just returns to the
                    // saved status.
                    notificationSwitch.setChecked(sessionManager.isNotificationsReceive());

                }
            });

        }else{

            Toast.makeText(Settings.this, "No connection", Toast.LENGTH_SHORT).show();
            notificationSwitch.setChecked(sessionManager.isNotificationsReceive());

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRefresh() {

        // Settings are read from the session, not fetched, so a pull only cancels its own spinner.
        swipeRefreshLayout.setRefreshing(false);

    }

}
