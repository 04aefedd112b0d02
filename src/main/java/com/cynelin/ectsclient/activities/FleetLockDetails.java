/*
 * Shows one lock's latest position and details on a Google map, then keeps them current from live
 * socket events. onCreate reads a LocksModel from the "data" extra as JSON and requests the map.
 * Views are bound, the EventBus registration is made and the first fetch starts only in
 * onMapReady, so mMap and the views exist before any data or event handler touches them. A
 * response holding more than one record is drawn as a route with two markers; otherwise the
 * intent's model is shown with one marker. Matching SocketEvents then move the lock marker, extend
 * the route and refresh the texts.
 */
package com.cynelin.ectsclient.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.InTripModel;
import com.cynelin.ectsclient.models.LocksModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.CheckApps;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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
 * Acts as its own map-ready callback, as the click listener for the four image buttons, and as the
 * listener for the map-type popup menu.
 */
public class FleetLockDetails extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    //Google Map
    private GoogleMap mMap;
    /**
     * Assigned only in createRoute, so it stays null when the last load fell back to the single
     * intent model.
     */
    Polyline polyline;
    /**
     * Index 0 holds the current position: after a load it seeds currentPosition and the lock
     * marker, and live points from onMessage are inserted at the front.
     */
    ArrayList<LatLng> route = new ArrayList<>();

    //UI components
    TextView serialNumber, speed, batteryPercentage, lastUpdate, location, gpsTime;
    ImageButton streetView, mapType, navigate, playbackBtn;
    CardView container;
    ProgressBar pbar;


    //Objects
    LocksModel model;
    Gson gson;
    /**
     * Shared Gson type token; getLockDetails switches it to InTripModel while parsing records and
     * sets it back to LocksModel afterwards.
     */
    Type type;

    /**
     * Null until a load succeeds; the navigate and street view buttons do nothing while it is
     * null.
     */
    LatLng currentPosition;
    /**
     * Holds the most recent marker bitmap so the next getMarker call can recycle it before
     * decoding another.
     */
    Bitmap bitmap;
    /**
     * Default marker placed on the last route point; only set when more than one record was
     * loaded.
     */
    Marker position;
    /**
     * Lock-icon marker placed on the current position; onMessage animates this one.
     */
    Marker start;

    UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new Gson();
        type = new TypeToken<LocksModel>() {
        }.getType();

        // The "data" extra must carry a LocksModel JSON, because the very next steps read the unit
        // id from the parsed model.
        model = gson.fromJson(getIntent().getStringExtra("data"), type);

        // Assumes the activity theme provides an action bar; the title is the lock's unit id.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model.getUNITID());

        Session_Manager sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();

        // The layout must be set before setUpMap, because the map fragment is looked up by id in
        // it.
        setContentView(R.layout.activity_fleet_lock_details);

        setUpMap();

    }

    private void setUpMap() {
        //Map Component
        // Obtain the SupportMapFragment and get notified when the mMap is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread; the rest of the setup waits for it.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Applies the map style from the raw "silver" resource and hides the toolbar, location
        // button and compass.
        MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this, R.raw.silver);
        mMap.setMapStyle(options);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        // Binding views here, not in onCreate, ensures mMap is already set when the data handlers
        // add markers.
        setUpViews();
    }

    private void setUpViews() {
        container = findViewById(R.id.container);

        serialNumber = findViewById(R.id.serial_number);
        streetView = findViewById(R.id.street_view);
        streetView.setOnClickListener(this);
        speed = findViewById(R.id.speed);
        batteryPercentage = findViewById(R.id.lock_percentage);
        lastUpdate = findViewById(R.id.last_update);
        location = findViewById(R.id.location);
        pbar = findViewById(R.id.pbar);
        mapType = findViewById(R.id.map_type);
        mapType.setOnClickListener(this);
        gpsTime = findViewById(R.id.gps_time);
        navigate = findViewById(R.id.navigate);
        navigate.setOnClickListener(this);
        playbackBtn = findViewById(R.id.playback);
        playbackBtn.setOnClickListener(this);

        // Registered after the views are found, because onMessage writes to them; onDestroy checks
        // isRegistered since this step may never run.
        EventBus.getDefault().register(this);
        getLockDetails();
    }

    private void getLockDetails() {
        // Without a connection only a toast is shown, with no retry action.
        Is_Online online = new Is_Online(this);
        if (online.Is_Connected()) {
            REST_Client client = new REST_Client();
            API_Service apiService = client.getClientLog(this).create(API_Service.class);
            Session_Manager sessionManager = new Session_Manager(this);
            UserData user = sessionManager.getUserData();
            // Requests the lock named by the "lock_id" extra, scoped by the signed-in user's id,
            // access type and party ids read fresh from the session.
            Call<ResponseBody> call = apiService.getMoreVehicleInfo(getIntent().getStringExtra("lock_id"), user.getUSERID(), user.getAccessType(), user.getRAID(), user.getPARTYINFOID(), "1");
            pbar.setVisibility(View.VISIBLE);
            // The progress bar shown above is hidden again in both callbacks before anything else
            // happens.
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        try {
                            // The body is a JSON array of records; a malformed body or read error
                            // is only printed, leaving the views as they were.
                            JSONArray records = new JSONArray(response.body().string());
                            type = new TypeToken<LocksModel>() {
                            }.getType();
                            // More than one record is treated as a trip: with 3 records, three
                            // InTripModels are built, the route gets 3 points, and record 0
                            // supplies speed, last update and location. Zero or one record falls
                            // back to the model from the intent.
                            if (records.length() > 1) {
                                type = new TypeToken<InTripModel>() {
                                }.getType();
                                List<InTripModel> tripModels = new ArrayList<>();
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject record = records.getJSONObject(i);
                                    InTripModel tripModel = gson.fromJson(record.toString(), type);
                                    tripModels.add(tripModel);
                                }
                                // Restores the token so the field again describes LocksModel.
                                type = new TypeToken<LocksModel>() {
                                }.getType();
                                setUpViewsWithData(tripModels);
                            } else {
                                setUpViewsWithOldData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-2xx reply shows the HTTP code and message in a snackbar whose
                        // retry action repeats the whole request.
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLockDetails();
                            }
                        };
                        Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(),
                                Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures get the same retry action, with the throwable's message
                    // as the text.
                    pbar.setVisibility(View.GONE);
                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getLockDetails();
                        }
                    };
                    Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, retryListener).show();
                }
            });


        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the panel and map purely from the intent's model, with one lock marker and no route or
     * polyline.
     */
    private void setUpViewsWithOldData() {
        container.setVisibility(View.VISIBLE);
        serialNumber.setText(model.getUNITID());
        speed.setText(model.getSPEED() + " Km/h");
        gpsTime.setText(model.getGPSVALIDTIME());
        String battery = "";
        // The device type chooses the battery field: ELOCK and FORLOGIC read BATTERYPERCENTAGE2,
        // CELLOCATOR reads BATTERYPERCENTAGE, and ELOCK and CELLOCATOR also append the voltage,
        // e.g. 75 and 3.9 give "75% (3.9v)". Any other type leaves the text empty and the icon
        // unchanged.
        switch (model.getDEVICETYPE()) {
            case "ELOCK":
                battery = model.getBATTERYPERCENTAGE2() + "% (" + model.getBATTERYLEVEL() + "v)";
                setBatteryPercentage(model.getBATTERYPERCENTAGE2());
                break;
            case "FORLOGIC":
                battery = model.getBATTERYPERCENTAGE2() + "%";
                setBatteryPercentage(model.getBATTERYPERCENTAGE2());
                break;
            case "CELLOCATOR":
                battery = model.getBATTERYPERCENTAGE() + "% (" + model.getBATTERYLEVEL() + "v)";
                setBatteryPercentage(model.getBATTERYPERCENTAGE());
                break;
        }
        batteryPercentage.setText(battery);
        lastUpdate.setText(model.getTIME());
        location.setText(model.getCURRENTLOCATION());

        // Latitude and longitude are strings; Double.valueOf throws NumberFormatException if
        // either is not numeric.
        currentPosition = new LatLng(Double.valueOf(model.getLATITUDE()), Double.valueOf(model.getLONGITUDE()));

        start = mMap.addMarker(new MarkerOptions()
                .position(currentPosition)
                .icon(getMarker(1)));

        // A single point has no bounds to fit, so the camera is centred on it at a fixed zoom
        // instead.
        zoomToGivenLocation(new LatLng(Double.valueOf(model.getLATITUDE()), Double.valueOf(model.getLONGITUDE())));
    }

    /**
     * Mixes sources: speed, last update and location come from trip record 0, while unit id, GPS
     * time and battery still come from the intent's model.
     */
    private void setUpViewsWithData(List<InTripModel> tripModels) {
        container.setVisibility(View.VISIBLE);
        serialNumber.setText(model.getUNITID());
        speed.setText(tripModels.get(0).getGROUNDSPEED() + " Km/h");
        gpsTime.setText(model.getGPSVALIDTIME());
        String battery = "";
        // Same device-type battery rules as setUpViewsWithOldData.
        switch (model.getDEVICETYPE()) {
            case "ELOCK":
                battery = model.getBATTERYPERCENTAGE2() + "% (" + model.getBATTERYLEVEL() + "v)";
                setBatteryPercentage(model.getBATTERYPERCENTAGE2());
                break;
            case "FORLOGIC":
                battery = model.getBATTERYPERCENTAGE2() + "%";
                setBatteryPercentage(model.getBATTERYPERCENTAGE2());
                break;
            case "CELLOCATOR":
                battery = model.getBATTERYPERCENTAGE() + "% (" + model.getBATTERYLEVEL() + "v)";
                setBatteryPercentage(model.getBATTERYPERCENTAGE());
                break;
        }
        batteryPercentage.setText(battery);
        lastUpdate.setText(tripModels.get(0).getDATERECEIVED());
        location.setText(tripModels.get(0).getLOCATIONNAME());


        // A new list replaces the old one, so a refresh does not append to points from an earlier
        // load.
        route = new ArrayList<>();

        for (int i = 0; i < tripModels.size(); i++) {
            LatLng pos = new LatLng(Double.valueOf(tripModels.get(i).getLATITUDE()), Double.valueOf(tripModels.get(i).getLONGITUDE()));
            route.add(pos);
        }

        // Record 0 is taken as the current position, matching the text fields above.
        currentPosition = route.get(0);

        // The lock icon marks route index 0, the same point as currentPosition.
        start = mMap.addMarker(new MarkerOptions()
                .position(route.get(0))
                .icon(getMarker(1)));

        if (location != null) {
            // The default marker marks the other end of the route.
            position = mMap.addMarker(new MarkerOptions()
                    .position(route.get(route.size() - 1))
                    .icon(getMarker(0)));
        }

        // Draws the route and moves the camera to fit it; this replaces the fixed zoom used for a
        // single point.
        createRoute(route);


    }


    /**
     * Picks the battery icon shown to the right of the text by upper bounds 20, 30, 50, 60, 80 and
     * 90: 25 gives battery_30, 85 gives battery_90 and 95 gives battery_full. The Integer is
     * unboxed, so a null percentage throws.
     */
    private void setBatteryPercentage(Integer percentage) {
        if (batteryPercentage != null) {
            if (percentage <= 20) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_20), null);
            } else if (percentage <= 30) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_30), null);
            } else if (percentage <= 50) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_50), null);
            } else if (percentage <= 60) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_60), null);
            } else if (percentage <= 80) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_80), null);
            } else if (percentage <= 90) {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_90), null);
            } else {
                batteryPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.battery_full), null);
            }
        }
    }

    private void createRoute(ArrayList<LatLng> points) {
        // Draws a 4 dp orange geodesic line through every point in order.
        polyline = mMap.addPolyline(createPolyline(this, points, 4, Color.parseColor("#FFA726")));

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included; the
        // caller here always passes at least two.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            //the include method will calculate the min and max bound.
            builder.include(points.get(i));

        }
        LatLngBounds bounds = builder.build();

        // Moves the camera at once, without animation, to fit the route with 120 px of padding on
        // each side.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));

    }

    /**
     * Builds a square box around center whose half-side is radius metres: each corner lies radius
     * times √2 away, to the southwest at bearing 225 and northeast at 45. With radius 1000 the
     * corners are about 1414 m from the centre, giving a box about 2000 m wide.
     */
    public LatLngBounds toBounds(LatLng center, double radius) {
        double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    public void zoomToGivenLocation(LatLng location) {
        // Centres on the point at zoom 15.5 with a 20 degree tilt, without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(15.5f).tilt(20).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Width is given in dp and converted to pixels; geodesic lines follow great circles between
     * points.
     */
    public PolylineOptions createPolyline(Context context, ArrayList<LatLng> arrayList, int width, int color) {
        PolylineOptions polyOptions = new PolylineOptions()
                .width(dpToPx(context, width))
                .color(color)
                .geodesic(true);

        for (LatLng latLng : arrayList) {
            polyOptions.add(latLng);
        }

        return polyOptions;
    }

    /**
     * Scales by the screen's physical horizontal dpi against the 160 dpi baseline rather than by
     * the density bucket: at an xdpi of 320, 30 dp becomes 60 px.
     */
    private static int dpToPx(Context context, int dp) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Kind 0 selects the default marker drawable and kind 1 the blue lock; the decoded image is
     * scaled to a 30 dp square. The bitmap from the previous call is recycled first.
     */
    public BitmapDescriptor getMarker(int kind) {
        if (bitmap != null)
            bitmap.recycle();
        int resourceId = 0;
        if (kind == 0) {
            resourceId = R.drawable.default_marker;
        } else if (kind == 1) {
            resourceId = R.drawable.lock_blue;
        }
        bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        bitmap = Bitmap.createScaledBitmap(bitmap, dpToPx(this, 30), dpToPx(this, 30), false);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    private BitmapDescriptor vectorToBitmap(int id, int color) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), id, null);
        if (bitmap != null)
            bitmap.recycle();
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * PopupMenu offers no public way to force icons, so reflection finds its "mPopup" helper and
     * calls setForceShowIcon(true) on it. Any reflection failure is printed and the menu still
     * shows, just without forced icons.
     */
    private void showPopUpMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        try {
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
        popupMenu.inflate(R.menu.map_type_menu);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each map type item is ignored while mMap is null but is still reported as handled.
        switch (menuItem.getItemId()) {
            case R.id.normal:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                return true;
            case R.id.satellite:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                return true;
            case R.id.terrain:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                return true;
            case R.id.hybrid:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields bound in setUpViews.
        if (v == mapType) {
            showPopUpMenu(mapType);
        } else if (v == navigate) {
            if (currentPosition != null) {
                CheckApps checkApps = new CheckApps();
                // With the Google Maps app installed, a google.navigation intent in driving mode
                // targets the current position; otherwise a maps.google.com URL is opened by any
                // app handling ACTION_VIEW.
                if (checkApps.isPackageInstalled("com.google.android.apps.maps", this.getPackageManager())) {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + currentPosition.latitude + "," + currentPosition.longitude + "&mode=d");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Uri uri = Uri.parse("http://maps.google.com/maps?saddr=" + currentPosition.latitude + "," + currentPosition.longitude + "&mode=d");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        } else if (v == playbackBtn) {
            // The playback screen gets the unit id wrapped in parentheses as the search key, e.g.
            // "(ABC123)", the bare id as the key id, and caller 1.
            Intent intent = new Intent(this, FleetVehiclePlayback.class);
            intent.putExtra("search_key", "(" + model.getUNITID() + ")");
            intent.putExtra("search_key_id", model.getUNITID());
            intent.putExtra("caller", 1);
            startActivity(intent);
        } else if (v == streetView && currentPosition != null) {
            // Street view, like navigation, needs a known position.
            Intent intent = new Intent(this, StreetView.class);
            // Coordinates are passed as double extras named "lat" and "long".
            intent.putExtra("lat", currentPosition.latitude);
            intent.putExtra("long", currentPosition.longitude);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fleet_vehicle_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow closes this screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Before the map is ready nothing has loaded yet, and onMapReady starts the load.
        if (id == R.id.action_refresh && mMap != null) {
            // Clearing removes all markers and the polyline from the map so the reload draws a
            // fresh set.
            mMap.clear();
            getLockDetails();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the marker in a straight line in latitude and longitude over 400 ms, updating about
     * every 16 ms on a Handler of the calling thread, which is the main thread when called from
     * onMessage. At 200 ms, t is 0.5 and the marker sits halfway between start and target.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // The start point is the marker's position converted to screen pixels and back through the
        // current projection.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 400;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time is capped at the duration, so t never exceeds 1 even if a frame
                // runs late.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed
                        / duration));
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Reposting stops once t reaches 1; the final frame then sets visibility from
                // hideMarker.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it may update views and markers directly; events for other units
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event) {
        if (model.getUNITID().equals(event.getDeviceID())) {
            speed.setText(event.getSocketDeviceDataModel().getVelocity() + " Km/h");
            location.setText(event.getSocketDeviceDataModel().getLocation());
            LatLng pos = new LatLng(Double.valueOf(event.getSocketDeviceDataModel().getLatitude()), Double.valueOf(event.getSocketDeviceDataModel().getLongitude()));
            // Prepending keeps index 0 as the newest point, matching how a load orders the route.
            route.add(0, pos);
            // Shows how long ago the event's timestamp was rather than the raw time.
            lastUpdate.setText(new MyDateUtil().getTimeLapsed(event.getDateTime()));
            currentPosition = pos;
            // The lock-icon marker follows the live position, not the end-of-route marker. No
            // marker exists until the details have loaded.
            if (start != null)
                animateMarker(start, pos, false);
            // Recentres on the new point through zoomToGivenLocation, which sets zoom 15.5, unless
            // the current zoom is exactly 17.5.
            if (mMap.getCameraPosition().zoom != 17.5f)
                zoomToGivenLocation(pos);
            // no polyline exists when only a single record was loaded
            if (polyline != null)
                polyline.setPoints(route);
        }
    }

    /**
     * Maps a speed to a map icon: 0 gives the white SUV, 1 to 10 the amber one and anything above
     * 10 the green one; a negative speed also gives amber, e.g. 5 and -3 both pick map_ambersuv.
     */
    public int getDrawableWithSpeed(int speed) {
        int resource = R.drawable.map_whitesuv;
        if (speed == 0) {
            resource = R.drawable.map_whitesuv;
        } else if (speed <= 10) {
            resource = R.drawable.map_ambersuv;
        } else if (speed > 10) {
            resource = R.drawable.map_greensuv;
        }
        return resource;
    }

    @Override
    protected void onDestroy() {
        // The map may never have become ready, and then nothing was registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops further events from reaching views of a
        // destroyed activity.
        super.onDestroy();
    }

}
