/*
 * Shows fleet vehicles and locks as clustered markers on a Google map and moves them as live
 * socket events arrive. onCreate registers with EventBus, may send the stored FCM token, and asks
 * for the map; onMapReady styles the map and calls setUpViews, which wires the bottom buttons and
 * starts getVehicles. getVehicles fills vehicleModelList and then calls getLocks, which fills
 * locksModelList, fits the camera with setMapBounds and builds clusters with setUpClusterView. The
 * data list built there is what onMessage searches to rotate, relabel and animate the marker of
 * the device named in a SocketEvent. Bottom buttons open other screens and finish this one, while
 * two popup menus share onMenuItemClick.
 */
package com.cynelin.ectsclient.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.ClusterManager;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.LocksModel;
import com.cynelin.ectsclient.models.MyItem;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.models.VehicleModel;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.CustomMapClusterRenderer;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own button click listener, the menu listener for both popup menus and the
 * map-ready callback of the map fragment.
 */
public class MapPanel extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, OnMapReadyCallback {

    /**
     * Null until onMapReady runs; setMapBounds, setUpClusterView and animateMarker all dereference
     * it.
     */
    private GoogleMap mMap;
    /**
     * Replaced by a new manager on each setUpClusterView call, which happens again whenever
     * getLocks succeeds or is denied.
     */
    private ClusterManager<MyItem> mClusterManager;

    /**
     * Bound in setUpViews, which runs only after the map is ready, so these are null before that
     * and no click is handled.
     */
    Button fleet, trips, assets, more, driver, missions, mapBtn;
    ImageButton mapType, streetView;
    ProgressBar pbar;

    UserData userData;
    /**
     * Each successful response appends to these lists; only the retry actions clear them first, so
     * two successes without a retry would hold the same items twice.
     */
    List<VehicleModel> vehicleModelList = new ArrayList<>();
    List<LocksModel> locksModelList = new ArrayList<>();

    Session_Manager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_panel);
        sessionManager = new Session_Manager(this);
        // Read once here; getVehicles and getLocks send its ids with every request.
        userData = sessionManager.getUserData();
        // Lets network I/O run on the main thread, which the default policy refuses with
        // NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // EventBus.register throws when the subscriber is already registered, so the check keeps a
        // second registration from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            Log.e("subscribed", "called");
            EventBus.getDefault().register(this);
        }
        // The token goes to the server only when the stored setting allows notifications.
        if(sessionManager.isNotificationsReceive()){
            updateTokenToServer(sessionManager.getFCMToken());
        }
        // Requested last; everything that needs the map or the views waits for onMapReady.
        setUpMap();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so no SocketEvent reaches onMessage after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the FCM token with the user's ids and records in the session whether the server
     * accepted it. Offline, it only shows a toast and leaves the recorded flag as it was.
     */
    private void updateTokenToServer(final String fcmToken) {
        if (new Is_Online(MapPanel.this).Is_Connected()) {
            API_Service service = new REST_Client().getClientLog(MapPanel.this).create(API_Service.class);
            UserData userData = sessionManager.getUserData();
            // Integer.valueOf throws NumberFormatException on a non-numeric id, and this happens
            // before any request is made.
            Call<ResponseBody> call = service.updateFCMToken(Integer.valueOf(userData.getUSERID()), Integer.valueOf(userData.getAccessType()), Integer.valueOf(userData.getRAID()), Integer.valueOf(userData.getPARTYINFOID()), "1", fcmToken);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The flag becomes true only for a JSON body whose "type" is
                            // "success". A body that can't be read or parsed is printed and leaves
                            // the flag unchanged.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String type = jsonObject.optString("type");
                            if (type.equals("success")) {
                                sessionManager.userTokenIsUpdated(true);
                            } else {
                                sessionManager.userTokenIsUpdated(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sessionManager.userTokenIsUpdated(false);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure after the retries counts the same as a rejected token.
                    sessionManager.userTokenIsUpdated(false);
                }
            });
        } else {
            Toast.makeText(MapPanel.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void setUpMap() {
        // The fragment comes from the layout; getMapAsync later calls onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Binds the bottom buttons, the map type button and the progress bar, registers this activity
     * as their click listener, sets their icons, and then starts loading vehicles.
     */
    private void setUpViews() {

        pbar = findViewById(R.id.pbar);

        fleet = findViewById(R.id.fleet);
        trips = findViewById(R.id.trips);
        driver = findViewById(R.id.drivers);
        assets = findViewById(R.id.assets);
        more = findViewById(R.id.more);
        missions = findViewById(R.id.missions);
        mapBtn = findViewById(R.id.map_btn);
        streetView = findViewById(R.id.street_view);
        // The street view button stays hidden and gets no listener.
        streetView.setVisibility(View.GONE);
        mapType = findViewById(R.id.map_type);
        mapType.setOnClickListener(this);
        missions.setOnClickListener(this);
        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        more.setOnClickListener(this);
        mapBtn.setOnClickListener(this);
        // This screen is the map, so its button gets the selected icon and orange text while the
        // others get plain icons.
        setUpViewWithDrawable(mapBtn, R.drawable.map_selected);
        mapBtn.setTextColor(Color.parseColor("#FF7B00"));
        setUpViewWithDrawable(fleet, R.drawable.fleet);
        setUpViewWithDrawable(trips, R.drawable.trips);
        setUpViewWithDrawable(driver, R.drawable.drivers);
        setUpViewWithDrawable(assets, R.drawable.assets);
        setUpViewWithDrawable(more, R.drawable.more);
        setUpViewWithDrawable(missions, R.drawable.missions);
        // Must come after the lookups above, because getVehicles and its callbacks use pbar and
        // mapBtn.
        getVehicles(0, 20);

    }

    /**
     * Puts the drawable above the view's text at its own size; a view that is not a TextView is
     * left as it is.
     */
    public void setUpViewWithDrawable(View v, int drawableId) {
        if (v instanceof TextView) {
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableId), null, null);
        }
        if (v instanceof Button) {
            ((Button) v).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableId), null, null);
        }
    }

    /**
     * Navigation buttons start their screen and finish this one, so going back does not return
     * here. The map button has no branch, so tapping it does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == more) {
            showPopUpMenu(more);
        } else if (view == this.trips) {
            startActivity(new Intent(MapPanel.this, Trips.class));
            finish();
        } else if (view == this.missions) {
            startActivity(new Intent(MapPanel.this, Missions.class));
            finish();
        } else if (view == this.fleet) {
            startActivity(new Intent(MapPanel.this, Fleet.class));
            finish();
        } else if (view == this.driver) {
            startActivity(new Intent(MapPanel.this, Drivers.class));
            finish();
        } else if (view == this.assets) {
            startActivity(new Intent(MapPanel.this, Assets.class));
            finish();
        }
        else if(view == mapType){
            // The map type menu's items are handled in onMenuItemClick together with the "more"
            // menu.
            showMapPopUpMenu(mapType);
            Log.e("maptype", "clicked");
        }

    }

    /**
     * Shows the map type menu with icons. PopupMenu hides item icons by default, so its private
     * mPopup helper is found by reflection and its setForceShowIcon(true) is called.
     */
    private void showMapPopUpMenu(ImageButton v){
        PopupMenu popup = new PopupMenu(MapPanel.this,v);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Only the field named mPopup is used, and the loop stops once it is handled.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.map_type_menu);
        popup.show();
    }

    /**
     * Opens the system share chooser with a plain text message about the app.
     */
    private void shareApplication() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out this App: Fleet Monitor on App Store  https://play.google.com/store/apps/details?id=com.cynelin.ectsclient");
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    /**
     * Asks for confirmation first; only "Yes" calls Session_Manager.logOut, while "No" or tapping
     * outside dismisses the dialog.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapPanel.this);
        builder.setMessage("Are you sure you want to log out?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Session_Manager sessionManager = new Session_Manager(MapPanel.this);
                        sessionManager.logOut();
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


    /**
     * Same icon forcing as showMapPopUpMenu, applied to the account, settings, share, profile,
     * about and log out menu.
     */
    private void showPopUpMenu(View v) {
        PopupMenu popup = new PopupMenu(MapPanel.this, v);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.pop_up_menu);
        popup.show();
    }

    /**
     * Handles the items of both popup menus. A true return marks the item as handled; unknown ids
     * return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_account:
                startActivity(new Intent(MapPanel.this, Account.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(MapPanel.this, Settings.class));
                return true;
            case R.id.share:
                shareApplication();
                return true;
            case R.id.profile:
                startActivity(new Intent(MapPanel.this, Profile.class));
                return true;
            case R.id.about:
                startActivity(new Intent(MapPanel.this, About.class));
                return true;
            case R.id.log_out:
                logOut();
                return true;
            // With no map yet, the map type stays as it is but the click still counts as handled.
            case R.id.normal:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                return true;
            case R.id.hybrid:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                return true;
            case R.id.terrain:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                return true;
            case R.id.satellite:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                return true;
            default:
                return false;
        }
    }


    /**
     * Applies the silver style from a raw resource and turns off the map toolbar, the my-location
     * button and the compass.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                MapPanel.this, R.raw.silver));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        // Views are wired only here, so buttons and the data load wait until the map exists.
        setUpViews();
    }

    /**
     * Loads one page of vehicles, offset 0 and 20 items from setUpViews, or 10 after a retry, and
     * then chains to getLocks. Offline, only a toast appears and nothing loads.
     */
    private void getVehicles(final int offset, final int limit){
        if(new Is_Online(this).Is_Connected()){
            // Vehicle data requires the FT_VEHICLES permission string. Without it, a dialog is
            // shown and the locks are loaded alone.
            if(sessionManager.getPermissions().contains("FT_VEHICLES")){
                API_Service service = new REST_Client().getClientLog(this).create(API_Service.class);
                // The user ids come from userData and offset and limit are passed through; the
                // other arguments are fixed values.
                Call<ResponseBody> call = service.getVehicles(userData.getUSERID(), userData.getAccessType(),
                        userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0", "", "true", "true", "", "false",
                        "0", "", "true", "true", "", "false", "2", "", "true", "true", "", "false",
                        "0", "desc", offset, limit, "", "false");
                // Hidden again in both onResponse and onFailure.
                pbar.setVisibility(View.VISIBLE);
                APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        pbar.setVisibility(View.GONE);
                        if(response.isSuccessful()){
                            try {
                                // The body is expected to look like
                                // {"data":[[{vehicle}],[{vehicle}]]}, where each entry of data is
                                // an array whose first object is one vehicle; two such entries add
                                // two vehicles.
                                JSONObject json = new JSONObject(Objects.requireNonNull(response.body()).string());
                                JSONArray data = json.optJSONArray("data");
                                Gson gson = new Gson();
                                Type vehicleModelType = new TypeToken<VehicleModel>() {}.getType();
                                VehicleModel vehicleModel;
                                for(int index = 0; index < data.length(); index++){
                                    // The object is written back to a JSON string so that Gson can
                                    // map it onto VehicleModel.
                                    vehicleModel = gson.fromJson(new JSONObject(String.valueOf(data.getJSONArray(index).getJSONObject(0))).toString(), vehicleModelType);
                                    vehicleModelList.add(vehicleModel);
                                }
                                // Locks are requested after vehicles load successfully, or
                                // when vehicles are denied. Bounds and clusters are built after
                                // both lists are filled. If the vehicle request fails, the map is
                                // never populated.
                                getLocks(0, 20);
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            // Retry clears the list first so that the vehicles already added are
                            // not added twice, and it asks for 10 items.
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    vehicleModelList.clear();
                                    getVehicles(0, 10);
                                }
                            };
                            // The snackbar shows the HTTP code and message, anchored on mapBtn.
                            Snackbar.make(mapBtn, "Oops...This went wrong : " + response.code()+" : "+ response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        pbar.setVisibility(View.GONE);
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                vehicleModelList.clear();
                                getVehicles(0, 10);
                            }
                        };
                        Snackbar.make(mapBtn, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                    }
                });
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(MapPanel.this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Even when vehicles are denied, locks are still loaded, so the map can show locks
                // alone.
                getLocks(0, 20);
            }
        }
        else{
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Downloads and decodes an image over HTTP, blocking the calling thread. It returns null on
     * IOException, and BitmapFactory.decodeStream also returns null when the bytes are not an
     * image.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the URL of a vehicle icon from its colour, type and one of twelve 30-degree
     * directions. Example: ignition 1, velocity 5, course 95, type 3 and trip status 1 give
     * direction 3, colour yellow and folder trucks.
     */
    private String getVehicleIcon(Integer ignition, Integer velocity, Integer course, Integer vehicleTypeId, Integer tripStatus) {
        String carType;
        String color;
        Integer direction;
        // Integer division happens before rounding: course 95 gives 95 % 360 = 95, then 95 / 30 =
        // 3. Courses of 0 to 359 give 0 to 11, while a negative course gives a negative direction.
        direction = Math.round(course % 360 / 30);

        // Exactly 10 matches neither "> 10" nor "< 10", so it falls through to blue. Below 10, an
        // ignition other than 0 or 1 is also blue. A null argument throws NullPointerException on
        // unboxing.
        if (velocity > 10) {
            color = "green";
        } else if (velocity < 10 && ignition == 1) {
            color = "yellow";
        } else if (velocity < 10 && ignition == 0) {
            color = "grey";
        } else {
            color = "blue";
        }
        // Vehicle type 5 is always "cars", whatever the trip status.
        if (vehicleTypeId == 5) {
            carType = "cars";
        } else {
            carType = "trucks_empty";
        }
        // Other types show "trucks" only when the trip status is 1; otherwise they keep
        // "trucks_empty".
        if (tripStatus == 1 && vehicleTypeId != 5) {
            carType = "trucks";
        }

        return "https://tracking.fleet-icons.example/icons/vehicles/" + carType + "/" + color + "/" + direction + ".png";
    }

    /**
     * Loads one page of locks and then fits the camera and builds clusters from both lists.
     * Offline, only a toast appears and the map stays unpopulated.
     */
    private void getLocks(final int offset, final int limit){
        if(new Is_Online(this).Is_Connected()){
            // Lock data requires FT_LOCKS. When it is denied, bounds and clusters are built from
            // the vehicles alone.
            if(sessionManager.getPermissions().contains("FT_LOCKS")){
                API_Service service = new REST_Client().getClientLog(this).create(API_Service.class);
                Call<ResponseBody> call = service.getLocks(userData.getUSERID(), userData.getAccessType(),
                        userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0", "", "true", "true", "", "false",
                        "0", "desc", offset, limit, "", "false");
                pbar.setVisibility(View.VISIBLE);
                APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        pbar.setVisibility(View.GONE);
                        if(response.isSuccessful()){
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                JSONArray data = json.optJSONArray("data");
                                Gson gson = new Gson();
                                Type locksModelType = new TypeToken<LocksModel>() {}.getType();
                                LocksModel locksModel;
                                for(int index = 0; index < data.length(); index++){
                                    // Same shape as the vehicle response: each entry of data is an
                                    // array whose first object is one lock.
                                    locksModel = gson.fromJson(new JSONObject(String.valueOf(data.getJSONArray(index).getJSONObject(0))).toString(), locksModelType);
                                    locksModelList.add(locksModel);
                                }
                                // Bounds must be set from both lists before clustering.
                                setMapBounds();
                                setUpClusterView();
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clears the locks before asking again for 10 items; vehicles
                                    // already loaded are kept and take part in the bounds and
                                    // clusters after the retry.
                                    locksModelList.clear();
                                    getLocks(0, 10);
                                }
                            };
                            Snackbar.make(mapBtn, "Oops...This went wrong : " + response.code()+" : "+ response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        pbar.setVisibility(View.GONE);
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                locksModelList.clear();
                                getLocks(0, 10);
                            }
                        };
                        Snackbar.make(mapBtn, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                    }
                });
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(MapPanel.this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Denied locks still lead to bounds and clusters, built from whatever vehicles
                // were loaded.
                setMapBounds();
                setUpClusterView();
            }
        }
        else{
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by vectorToBitmap and vectorVehicleToBitmap; each call recycles the bitmap left by
     * the previous call of either method.
     */
    private Bitmap bitmap;

    /**
     * Draws the blue lock drawable into a 40 by 60 pixel bitmap and wraps it as a marker icon.
     */
    private BitmapDescriptor vectorToBitmap() {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.lock_blue, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is scaled to 40 by 60 before anything is drawn, and the drawable's bounds are
        // then set to the canvas size, so the icon fills those 40 by 60 pixels.
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Same as vectorToBitmap, but draws the blue truck drawable.
     */
    private BitmapDescriptor vectorVehicleToBitmap() {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.blue_truck, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Mirrors the items handed to the cluster manager; onMessage searches it by device id.
     */
    private List<MyItem> data = new ArrayList<>();

    /**
     * Builds a new cluster manager for mMap from both lists, vehicles first and then locks, and
     * draws them with CustomMapClusterRenderer.
     */
    private void setUpClusterView(){
        mClusterManager = new ClusterManager<>(this, mMap);
        // The manager listens for camera idle so it re-clusters when the camera stops moving, and
        // it receives marker clicks.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        // Both the manager's items and data are emptied so that each call starts from the current
        // lists.
        mClusterManager.clearItems();
        data.clear();
        MyItem myItem;
        VehicleModel vehicleModel;
        LocksModel locksModel;

        for(int index = 0; index < vehicleModelList.size(); index++){
            vehicleModel = vehicleModelList.get(index);
            // Caller 0 marks a vehicle item; onMessage uses it to read the vehicle model. A
            // coordinate that is not a number throws NumberFormatException.
            myItem = new MyItem(new LatLng(Double.parseDouble(vehicleModel.getLATITUDE()), Double.parseDouble(vehicleModel.getLONGITUDE())), vehicleModel.getREGNO(), vehicleModel.getCURRENTLOCATION(), 0, vehicleModel);
            mClusterManager.addItem(myItem);
            data.add(myItem);
        }

        for(int index = 0; index < locksModelList.size(); index++){
            locksModel = locksModelList.get(index);
            // Caller 1 marks a lock item, which onMessage handles in its else branch.
            myItem = new MyItem(new LatLng(Double.parseDouble(locksModel.getLATITUDE()), Double.parseDouble(locksModel.getLONGITUDE())), locksModel.getREGNO(), locksModel.getCURRENTLOCATION(), 1, locksModel);
            mClusterManager.addItem(myItem);
            data.add(myItem);
        }
        // The renderer is set before cluster() so that the first drawing already uses it.
        mClusterManager.setRenderer(new CustomMapClusterRenderer(this, mMap, mClusterManager));
        mClusterManager.cluster();

    }

    /**
     * Moves the camera to the smallest bounds holding every vehicle and lock position.
     */
    private void setMapBounds(){
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // with no vehicle and no lock the camera stays where it is.
        if (vehicleModelList.isEmpty() && locksModelList.isEmpty())
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int index = 0; index < vehicleModelList.size(); index++){
            builder.include(new LatLng(Double.parseDouble(vehicleModelList.get(index).getLATITUDE()), Double.parseDouble(vehicleModelList.get(index).getLONGITUDE())));
        }

        for(int index = 0; index < locksModelList.size(); index++){
            builder.include(new LatLng(Double.parseDouble(locksModelList.get(index).getLATITUDE()), Double.parseDouble(locksModelList.get(index).getLONGITUDE())));

        }

        LatLngBounds bounds = builder.build();
        // The 30 is padding in pixels between the bounds and the map edges.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
    }

    private List<Marker> vehicleMarkers = new ArrayList<>();
    private List<Marker> lockMarkers = new ArrayList<>();

    /**
     * Runs on the main thread for each socket event. Every item in data whose unit id equals the
     * event's device id gets the event's heading, location snippet and position, so matching items
     * are all updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event){
        for(int i = 0; i < data.size(); i++) {
            // Caller 0 means a vehicle; any other value is read as a lock.
            if (data.get(i).getCaller() == 0) {
                VehicleModel vehicleModel = data.get(i).getVehicleModel();
                if (vehicleModel.getUNITID().equals(event.getDeviceID())) {
                    // The heading string is used both as marker rotation in degrees and, in
                    // getVehicleIcon, as the course.
                    data.get(i).getMarker().setRotation(Float.parseFloat(event.getSocketDeviceDataModel().getHeading()));
                    data.get(i).getMarker().setSnippet(event.getSocketDeviceDataModel().getLocation());
                    // Only vehicles get a new icon per event. It is downloaded on its own thread, so
                    // the screen does not wait, and set only when getBitmapFromURL returns one (it
                    // returns null when the download throws IOException).
                    final Marker marker = data.get(i).getMarker();
                    // Ignition, velocity and heading are parsed from the event's strings, while
                    // the vehicle type and trip status come from the loaded vehicle model.
                    final String icon = getVehicleIcon(Integer.valueOf(event.getSocketDeviceDataModel().getIgnition()), Integer.parseInt(event.getSocketDeviceDataModel().getVelocity()), Integer.parseInt(event.getSocketDeviceDataModel().getHeading()), vehicleModel.getVEHICLETYPE(), vehicleModel.getTRIPSTATUS());
                    new Thread(() -> {
                        Bitmap image = getBitmapFromURL(icon);
                        if (image != null)
                            runOnUiThread(() -> marker.setIcon(BitmapDescriptorFactory.fromBitmap(image)));
                    }).start();
                    animateMarker(data.get(i).getMarker(), new LatLng(Double.parseDouble(event.getSocketDeviceDataModel().getLatitude()), Double.parseDouble(event.getSocketDeviceDataModel().getLongitude())), false);
                }
            } else {
                // Locks keep their icon; only rotation, snippet and position change.
                if (data.get(i).getLocksModel().getUNITID().equals(event.getDeviceID())) {
                    data.get(i).getMarker().setRotation(Float.parseFloat(event.getSocketDeviceDataModel().getHeading()));
                    data.get(i).getMarker().setSnippet(event.getSocketDeviceDataModel().getLocation());
                    animateMarker(data.get(i).getMarker(), new LatLng(Double.parseDouble(event.getSocketDeviceDataModel().getLatitude()), Double.parseDouble(event.getSocketDeviceDataModel().getLongitude())), false);
                }
            }
        }
    }

    /**
     * Moves the marker in a straight line from its position to toPosition over 400 ms on the
     * calling thread's Handler. At the end it shows the marker, or hides it when hideMarker is
     * true.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The start is converted to screen pixels and back, so it is the map position of the
        // marker's pixel and not its exact LatLng.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        // With a frame about every 16 ms, the 400 ms move takes about 25 steps.
        final long duration = 400;
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is elapsed time divided by the duration, capped at 1. After 200 ms, t is 0.5
                // and the marker sits halfway, for example at latitude 10.5 when moving from 10 to
                // 11.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed
                        / duration));
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // This runs once, on the frame where t reaches 1.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }


}
