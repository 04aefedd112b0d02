/*
 * Shows the details of one vehicle for the id passed in the "id" intent extra. It also parses the
 * "data" extra into an `AssetVehicleModel` with Gson. The vehicle info request is sent only when
 * the device is online. The first object of the JSON array in the response fills the text views.
 * An unsuccessful response or a failed call shows a snackbar whose retry action sends the same
 * request again with the "id" extra. The back button closes the screen.
 */
package com.cynelin.ectsclient.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.AssetVehicleModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleDetails extends AppCompatActivity implements View.OnClickListener {
    TextView name, status, trailer, elecUnit, elecLocks, make, model, driverName, chasisNumber, color, organisation, shareVisibility, dateCreated, type;
    ImageButton back;
    Gson gson;
    Type typeToken;
    AssetVehicleModel assetVehicleModel;
    ProgressBar pbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);
        setUpViews();
    }

    private void setUpViews() {
        gson = new Gson();
        typeToken = new TypeToken<AssetVehicleModel>() {
        }.getType();
        // Parses the "data" intent extra into the model using the type token built above.
        assetVehicleModel = gson.fromJson(getIntent().getStringExtra("data"), typeToken);

        name = findViewById(R.id.user_name);
        dateCreated = findViewById(R.id.date_created);
        trailer = findViewById(R.id.trailer);
        organisation = findViewById(R.id.organisation);
        shareVisibility = findViewById(R.id.shared_visibility);
        type = findViewById(R.id.type);
        elecUnit = findViewById(R.id.electronic_unit);
        elecLocks = findViewById(R.id.elec_locks);
        make = findViewById(R.id.make);
        model = findViewById(R.id.model);
        chasisNumber = findViewById(R.id.chasis);
        driverName = findViewById(R.id.driver_name);
        status = findViewById(R.id.status);
        color = findViewById(R.id.color);

        pbar = findViewById(R.id.pbar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Called last, after every view is bound, because the response callback writes into those
        // views.
        getVehicleData(getIntent().getStringExtra("id"));

    }

    private void getVehicleData(String id) {
        // When offline, the screen shows only a toast: no request is sent and no retry action is
        // offered.
        if (new Is_Online(VehicleDetails.this).Is_Connected()) {
            API_Service api = new REST_Client().getClientLog(this).create(API_Service.class);
            UserData userData = new Session_Manager(this).getUserData();
            // The user fields come from the session's stored user data, so a logged-in session is
            // assumed here.
            Call<ResponseBody> call = api.getVehicleInfo(id, userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1");
            pbar.setVisibility(View.VISIBLE);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any response hides the progress bar with `INVISIBLE`, which keeps its space
                    // in the layout, unlike the `GONE` used in `onFailure`.
                    pbar.setVisibility(View.INVISIBLE);
                    if (response.isSuccessful()) {

                        try {
                            // Expects a top-level array and uses only its first element. An empty
                            // array makes `getJSONObject(0)` throw a `JSONException`, which is
                            // caught, so the views keep their previous text. `string()` consumes
                            // the body, so it can be read only once.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            setUpViewsWithData(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getVehicleData(getIntent().getStringExtra("id"));
                            }
                        };
                        // For a non-2xx status, the snackbar shows the HTTP code and message, and
                        // its retry reruns the whole request, including the online check.
                        Snackbar.make(pbar,"Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);
                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getVehicleData(getIntent().getStringExtra("id"));
                        }
                    };
                    Snackbar.make(pbar,t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                }
            });
        } else {
            Toast.makeText(VehicleDetails.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * `optString` gives "" for a missing key and `optInt` gives 0, so missing fields show blank
     * text and a missing TYPE shows "0". The status reads "Active" only when IS_ACTIVE is exactly
     * 1. For example, 0, 2 or a missing key all show "In-Active".
     */
    private void setUpViewsWithData(JSONObject json) {
        name.setText(json.optString("REG_NO"));
        dateCreated.setText(json.optString("TRUCK_HEAD_INFO_DATE_CREATED"));
        trailer.setText(json.optString("TRAILER"));
        organisation.setText(json.optString("ORGANIZATION_NAME"));
        shareVisibility.setText(json.optString("VISIBLE_TO_ORGANIZATIONS"));
        elecUnit.setText(json.optString("SEAL"));
        elecLocks.setText(json.optString("TRUCKS_LOCKS"));
        make.setText(json.optString("MAKE"));
        model.setText(json.optString("MODEL"));
        chasisNumber.setText(json.optString("CHASIS_NO"));
        driverName.setText(json.optString("DRIVER_NAME"));
        type.setText(String.valueOf(json.optInt("TYPE")));
        color.setText(json.optString("COLOR"));
        if(json.optInt("IS_ACTIVE")==1){
            status.setText("Active");
        }else{
            status.setText("In-Active");
        }

    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }

    }
}
