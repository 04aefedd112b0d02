/*
 * Shows the signed-in user's name, phone, email and organisation, taken from the UserData that
 * Session_Manager returns when the activity is created. It also has the same bottom navigation row
 * and "more" popup menu as the other screens. Navigation buttons open their screen and finish this
 * one, back only finishes, and refresh, which starts hidden, recreates the activity. getProfile
 * builds a profile request from the stored user's id, access type, RAID and party info id, shows
 * the progress bar, and passes the call to APIHelper.enqueueWithRetry with a count of 2. Only an
 * error status or a failure produces a message, each with a retry.
 */
package com.cynelin.ectsclient.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Header buttons; back closes the screen and refresh recreates it.
     */
    ImageButton back, refresh;
    Button fleet, trips, driver, assets, missions, more;


    TextView name;
    TextView phoneNumber;
    TextView emailAddress;
    TextView organisation;
    ProgressBar pbar;

    /**
     * Read once in onCreate, so the shown details reflect the session as it was when the screen
     * opened.
     */
    UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Session_Manager session_manager = new Session_Manager(this);
        // This must run before setUpViews, because setUpViewsWithData reads this field.
        userData = session_manager.getUserData();
        setUpViews();
    }

    private void setUpViews() {
        refresh = findViewById(R.id.refresh);
        // The refresh button starts hidden, but the click handler set below would still recreate
        // the activity if the button were shown.
        refresh.setVisibility(View.GONE);
        back = findViewById(R.id.back);

        name = findViewById(R.id.user_name);
        phoneNumber = findViewById(R.id.phone);
        emailAddress = findViewById(R.id.email);
        organisation = findViewById(R.id.org);

        missions = findViewById(R.id.missions);
        missions.setOnClickListener(this);

        setUpViewsWithData(userData);

        refresh.setOnClickListener(this);
        back.setOnClickListener(this);

        fleet = findViewById(R.id.fleet);
        trips = findViewById(R.id.trips);
        driver = findViewById(R.id.drivers);
        assets = findViewById(R.id.assets);
        more = findViewById(R.id.more);
        // The progress bar is shown by getProfile while its request runs.
        pbar = findViewById(R.id.pbar);

        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        more.setOnClickListener(this);

        setUpViewWithDrawable(fleet, R.drawable.fleet);
        setUpViewWithDrawable(trips, R.drawable.trips);
        setUpViewWithDrawable(driver, R.drawable.drivers);
        setUpViewWithDrawable(assets, R.drawable.assets);
        setUpViewWithDrawable(more, R.drawable.more);
        // Missions gets its normal icon here, unlike on the Missions screen, where the selected
        // icon is used.
        setUpViewWithDrawable(missions, R.drawable.missions);
    }

    private void setUpViewsWithData(UserData userData) {
        // A null first or last name is written as the text "null" by string concatenation.
        String fullName = userData.getFIRSTNAME() + " " + userData.getLASTNAME();
        name.setText(fullName);
        phoneNumber.setText(userData.getSMSTEL());
        emailAddress.setText(userData.getEMAIL());
        organisation.setText(userData.getORGANIZATIONNAME());
    }

    private void getProfile() {
        Is_Online isOnline = new Is_Online(this);
        // When there is no connection, only a short toast is shown and no request is made.
        if (isOnline.Is_Connected()) {
            REST_Client restClient = new REST_Client();
            // Unlike the login screen, this client is built with the activity as an argument.
            API_Service apiService = restClient.getClientLog(this).create(API_Service.class);
            Session_Manager session_manager = new Session_Manager(this);
            // The user data is read again from the session rather than taken from the field set in
            // onCreate.
            UserData userData = session_manager.getUserData();
            Call<ResponseBody> profileCall = apiService.getProfile(
                    userData.getUSERID(),
                    userData.getAccessType(),
                    userData.getRAID(),
                    userData.getPARTYINFOID(),
                    "1");

            pbar.setVisibility(View.VISIBLE);

            APIHelper.enqueueWithRetry(profileCall, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);

                    // Only an unsuccessful status gives feedback, and its retry action calls
                    // getProfile again.
                    if (!response.isSuccessful()) {

                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getProfile();
                            }
                        };

                        // For example, a 404 reply with the reason "Not Found" yields "Oops...This
                        // went wrong : 404 : Not Found".
                        @SuppressLint("DefaultLocale") final String serverErrorMsg = "Oops...This went wrong : " + response.code() + " : " + response.message();

                        Snackbar.make(refresh, serverErrorMsg, Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    pbar.setVisibility(View.GONE);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getProfile();
                        }
                    };

                    // Network or conversion failures show the throwable's message, with a retry
                    // that calls getProfile again.
                    Snackbar.make(refresh, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, onClickListener).show();
                }
            });
        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void setUpViewWithDrawable(View view, int icon){
        if(view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon),null,null);
        }

        if (view instanceof Button){
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon),null,null);
        }
    }

    @Override
    public void onClick(View view) {
        // Each navigation button starts its screen and finishes this one; back only finishes, and
        // refresh recreates the activity.
        if (view == more){
            showPopUpMenu(more);
        }else if (view == fleet){
            startActivity(new Intent(this,Fleet.class));
            finish();
        }else if (view == trips){
            startActivity(new Intent(this,Trips.class));
            finish();
        }else if (view == missions){
            startActivity(new Intent(this,Missions.class));
            finish();
        }else if (view == driver){
            startActivity(new Intent(this,Drivers.class));
            finish();
        }else if (view == assets){
            startActivity(new Intent(this,Assets.class));
            finish();
        }else if(view == back){
            finish();
        }else if (view == refresh){
            recreate();
        }
    }

    private void shareApplication() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,"Check out this App: Navisat Tracking on App Store  https://play.google.com/store/apps/details?id=com.cynelin.ectsclient");
        intent.setType("text/plain");
        startActivity(intent);
    }

    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to log out?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Session_Manager.logOut does the logging out; this activity itself is not
                // finished here.
                Session_Manager session_manager = new Session_Manager(Profile.this);
                session_manager.logOut();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);

        // Force the popup menu to show item icons via its internal helper
        try {
            // This uses the same reflection as the Missions screen: without an mPopup field, or on
            // any error, the menu still shows, only without forced icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.pop_up_menu);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_account:
                startActivity(new Intent(this, Account.class));
                return true;
            // Choosing profile here starts a new Profile activity on top of this one.
            case R.id.profile:
                startActivity(new Intent(this, Profile.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.share:
                shareApplication();
                return true;
            case R.id.about:
                startActivity(new Intent(this,About.class));
                return true;
            case R.id.log_out:
                logOut();
                return true;
            default:
                return false;
        }
    }
}
