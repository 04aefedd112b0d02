/*
 * Lets a user request a password reset by email. A button press clears any old error and checks
 * that the field is non-empty and passes EditText_Utils' email check. It then posts the address,
 * but only when a connection exists. A JSON reply whose "type" is "success" opens the login screen
 * and closes this one. Every other outcome stays here and shows the problem in a snackbar, and the
 * error and failure cases offer a retry.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.EditText_Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * Anchor for every snackbar this screen shows.
     */
    CoordinatorLayout coordinatorLayout;
    ProgressBar pbar;
    EditText emailAddress;
    Button sendMail;
    FloatingActionButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setUpViews();
    }

    private void setUpViews() {
        emailAddress = findViewById(R.id.user_email);
        pbar = findViewById(R.id.pbar);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        sendMail = findViewById(R.id.retrieve_btn);
        sendMail.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sendMail)
            validateDetails();
        else if (v == backButton)
            finish();
    }

    private void validateDetails() {
        // Clearing first keeps an earlier error from showing after the input is corrected.
        emailAddress.setError(null);
        String email = emailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailAddress.setError(getString(R.string.required));
            emailAddress.requestFocus();
        } else {
            // Empty input never reaches the format check; it gets the required message instead.
            EditText_Utils editText_utils = new EditText_Utils(email);
            if (!editText_utils.isEmailValid()) {
                emailAddress.setError("Invalid Email");
                emailAddress.requestFocus();
            } else {
                retrieveEmail(email);
            }
        }
    }

    private void retrieveEmail(String username) {
        Is_Online is_online = new Is_Online(this);
        // When offline only a toast is shown and no request is made.
        if (is_online.Is_Connected()) {
            API_Service service = new REST_Client().getClientLog().create(API_Service.class);
            // The trimmed address is sent with a constant "1" as the second argument.
            final Call<ResponseBody> request = service.forgotPassword(username, "1");
            pbar.setVisibility(View.VISIBLE);
            // Passed to APIHelper with a retry count argument of 2; the callback sees only the
            // final outcome.
            APIHelper.enqueueWithRetry(request, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    JSONObject jsonObject;
                    if (response.isSuccessful()) {
                        try {
                            jsonObject = new JSONObject(response.body().string());
                            // optString returns an empty string for a missing key, so a reply
                            // without "type" goes to the error snackbar with its "message".
                            String result = jsonObject.optString("type");
                            if (result.equals("success")) {
                                Intent logIn = new Intent(ForgotPassword.this, LogIn.class);
                                startActivity(logIn);
                                // Finishing removes this screen from the back stack, so going back
                                // from login does not return here.
                                finish();
                            } else
                                Snackbar.make(coordinatorLayout,
                                        "Oops...This went wrong : " + jsonObject.optString("message"),
                                        Snackbar.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            // A body that is not a JSON object, or cannot be read, is only logged;
                            // the spinner is already hidden and no message appears.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Shows the HTTP status code and message; Retry calls validateDetails,
                        // which re-reads the field, so an edited address is used.
                        Snackbar.make(coordinatorLayout,
                                "Oops...This went wrong : " + response.code() + " : " + response.message(),
                                Snackbar.LENGTH_LONG)
                                .setAction("Retry", v -> validateDetails())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);
                    // Network failures show the throwable's localized message, with a retry that
                    // also re-validates.
                    Snackbar.make(coordinatorLayout, t.getLocalizedMessage() + ", please try again.",
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, v -> validateDetails())
                            .show();
                }
            });
        } else {
            Toast.makeText(this, "Check your Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
