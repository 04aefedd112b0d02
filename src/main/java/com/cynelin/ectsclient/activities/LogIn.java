/*
 * Collects a user name and password, checks that both fields are filled, and sends them together
 * with the stored push token to the login endpoint. The call goes through
 * APIHelper.enqueueWithRetry, and the swipe-refresh spinner serves as the progress indicator while
 * it runs. On a JSON reply whose type is "success", the first element of the data array becomes
 * the login session and the token and notification flags are set. A socket connection is opened
 * when real-time updates are enabled, and the map panel then replaces this screen. Any other reply
 * shows the server message or the HTTP status in a Snackbar, and its retry action reruns
 * validation.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.network.Socket_Manager;
import com.cynelin.ectsclient.utils.EditText_Utils;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles both the button clicks and the pull-to-refresh gesture, because it
 * implements both listener interfaces.
 */
public class LogIn extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    Button logIn;
    EditText userName, password;
    Button forgotPassword;
    Session_Manager sessionManager;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        // The session manager must exist before a login attempt, since attemptLogIn reads the push
        // token from it and stores the session in it.
        sessionManager = new Session_Manager(this);

        setUpViews();
    }

    private void setUpViews() {
        logIn = findViewById(R.id.log_in_btn);
        logIn.setOnClickListener(this);

        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.user_password);

        forgotPassword = findViewById(R.id.forgot_password);
        forgotPassword.setOnClickListener(this);

        // The spinner of this layout is also switched on and off by attemptLogIn to show that a
        // login request is running.
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // The buttons are matched by reference against the stored fields, so clicks from any other
        // view do nothing.
        if (view == logIn){
            validateDetails();
        }else if (view == forgotPassword){
            startActivity(new Intent(this, ForgotPassword.class));
        }
    }


    private void validateDetails() {
        // Errors from an earlier attempt are cleared first, so only the failures from this attempt
        // are shown.
        userName.setError(null);
        password.setError(null);

        // The trimmed values are the ones that get sent; the emptiness checks below go through
        // EditText_Utils on the fields themselves.
        String uName = userName.getText().toString().trim();
        final String uPassword = password.getText().toString().trim();

        View focusView = null;
        boolean cancel = false;

        if (new EditText_Utils(userName).isEmpty()) {
            focusView = userName;
            userName.setError(getString(R.string.required));
            cancel = true;
        }

        // The password is checked after the user name, so when both are empty both fields show an
        // error but focus goes to the password field.
        if (new EditText_Utils(password).isEmpty()) {
            focusView = password;
            password.setError(getString(R.string.required));
            cancel = true;
        }

        // focusView is non-null here, because cancel is only set in the same branch that assigns
        // it.
        if (cancel) {
            focusView.requestFocus();
        } else {
            attemptLogIn(uName, uPassword);
        }
    }

    private void attemptLogIn(String uName, String uPassword) {
        // When there is no connection, only a toast is shown and no request is built.
        Is_Online isOnline = new Is_Online(this);
        if (isOnline.Is_Connected()){
            String token = sessionManager.getFCMToken();
            REST_Client restClient = new REST_Client();
            API_Service apiService = restClient.getClientLog().create(API_Service.class);
            String partyInfoId = "";
            Call<ResponseBody> logInCall = apiService.log_in(uName, uPassword, token, partyInfoId);

            swipeRefreshLayout.setRefreshing(true);

            // The call is passed to APIHelper.enqueueWithRetry with the argument 2, and the
            // callbacks below handle the outcome it reports.
            APIHelper.enqueueWithRetry(logInCall, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    // The spinner is stopped before branching, so it turns off whether the reply
                    // is accepted, rejected or unparseable.
                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {
                        try {
                            // Reading the body can throw IOException and parsing can throw
                            // JSONException; both are only printed, which leaves the screen as it
                            // was.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String typeValue = jsonObject.optString("type");
                            if (typeValue.equals("success")) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                // Only the first entry of data is stored; an empty array throws
                                // JSONException, which the catch below logs.
                                JSONObject userDetails = data.getJSONObject(0);
                                sessionManager.createLoginSession(userDetails.toString());
                                sessionManager.userTokenIsUpdated(true);
                                sessionManager.updateUserNotificationStatus(true);
                                
                                // The application object is cast to Socket_Manager, so the app's
                                // Application class must be that type for this branch to work.
                                if (sessionManager.getRealTimeUpdates()){
                                    ((Socket_Manager) getApplication()).setUpSocketConnection(sessionManager);
                                }

                                Intent intent = new Intent(LogIn.this, MapPanel.class);
                                startActivity(intent);
                                // finish removes the login screen, so Back from the map panel does
                                // not return here.
                                finish();

                            } else {
                                String serverMessage = jsonObject.optString("message");
                                // The server message may contain HTML; Html.fromHtml turns it into
                                // text for the Snackbar.
                                Spanned result = Html.fromHtml(serverMessage);
                                Snackbar.make(logIn, String.valueOf(result), Snackbar.LENGTH_LONG).show();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Retry reruns validateDetails, so it re-reads whatever the fields hold at
                        // the moment of the tap.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                validateDetails();
                            }
                        };

                        // For example, a 500 reply with the reason "Internal Server Error" yields
                        // "Oops...This went wrong : 500 : Internal Server Error".
                        final String serverErrorMsg = "Oops...This went wrong : " + response.code() + " : " + response.message();

                        Snackbar.make(logIn, serverErrorMsg, Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    swipeRefreshLayout.setRefreshing(false);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            validateDetails();
                        }
                    };

                    // If the throwable has no message, the concatenation produces the text "null,
                    // please try again.".
                    Snackbar.make(logIn, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                }
            });
        }else {
            Toast.makeText(this, "No connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh rebuilds the whole activity with recreate.
        recreate();
    }
}
