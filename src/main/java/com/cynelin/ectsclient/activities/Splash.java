/*
 * Waits for the splash_delay resource time and then routes the user: a saved login goes to the
 * dashboard path, and anything else opens LogIn. When the app is launched from a notification with
 * a "type" extra, it flags the matching new alert in the session and opens Fleet with the type and
 * item instead of MapPanel. Both paths finish Splash so that back does not return to it.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.network.Socket_Manager;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.util.Objects;

public class Splash extends AppCompatActivity {

    Session_Manager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        sessionManager = new Session_Manager(this);

        //delay for splash time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Both the login flag and a saved session are required; if either is missing, the
                // user goes to LogIn.
                if(sessionManager.isLoggedIn() && sessionManager.isSessionSaved()){

                    loadDashBoard();

                }else {
                    loadLogIn();
                }

            }
        }, getResources().getInteger(R.integer.splash_delay));

    }

    //load dash board activity
    private void loadDashBoard() {

        // check if app was opened due to some notification arrival
        if(getIntent().getExtras() != null && getIntent().getExtras().get("type") != null) {

            // get the type of notification arrived

            String caller = (String) getIntent().getExtras().get("type");
            String query = (String) getIntent().getExtras().get("item");

            // "0" sets the fleet alert flag and "1" sets the trip alert flag. Any other value sets
            // neither but still opens Fleet.
            if(Objects.requireNonNull(caller).equals("0")){

                sessionManager.saveNewFleetAlert(true);

            }else if(caller.equals("1")){

                sessionManager.saveNewTripAlert(true);

            }


            Intent intent = new Intent(this, Fleet.class);

            // The type is passed on as an Integer, so it must be numeric text or Integer.valueOf
            // throws NumberFormatException.
            intent.putExtra("caller", Integer.valueOf(caller));

            intent.putExtra("query", query);
            startActivity(intent);

        }else {
            startActivity(new Intent(this, MapPanel.class));
        }

        finish();

        // finish() does not end this method, so the socket connection is still started when
        // real-time updates are enabled.
        if(sessionManager.getRealTimeUpdates()){
            ((Socket_Manager) getApplication()).setUpSocketConnection(sessionManager);
        }

    }

    //load log in activity
    private void loadLogIn(){

        startActivity(new Intent(this, LogIn.class));
        finish();

    }

}
