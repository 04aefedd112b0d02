/*
 * Shows one vehicle's status card, today's route and live position on a Google map. onCreate
 * parses the vehicle model from the intent and requests the map; onMapReady styles it, binds the
 * views, subscribes to socket events and starts the details request. A response of several records
 * draws a route with two markers and fits the camera to it, while fewer records show only the
 * intent model's position. Each later SocketEvent for this unit updates the text, prepends its
 * point to route, animates the vehicle marker and redraws the polyline. The marker-building
 * methods share one bitmap field, and the refresh action clears the map and reloads.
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
import android.text.TextUtils;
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
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.InTripModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.models.VehicleModel;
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
 * One fleet vehicle on the map: its card, today's route and live updates. The twin of
 * FleetLockDetails, with the vehicle's driver and fuel in place of the lock's battery.
 */
public class FleetVehicleDetails extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    //Google Map
    private GoogleMap mMap;
    /**
     * Set only when a multi-record route is drawn. The refresh action sets it back to null, so
     * onMessage stops updating a line that clear() removed.
     */
    Polyline polyline;
    /**
     * Ordered newest first. setUpViewsWithData replaces it on each load, and onMessage prepends
     * live points and passes the whole list to the polyline.
     */
    ArrayList<LatLng> route = new ArrayList<>();

    //UI components
    TextView vehicleReg, speed, driver, lastUpdate, location, gpsTime, fuel;
    /**
     * These buttons get their listener in setUpViews, which runs only after the map is ready, so
     * taps before that do nothing.
     */
    ImageButton streetView, mapType, navigate, playbackBtn;
    CardView container;
    /**
     * Visible only while the details request is in flight; both callbacks hide it first.
     */
    ProgressBar pbar;


    //Objects
    VehicleModel model;
    /**
     * Parses both the intent model and every route record.
     */
    Gson gson;

    /**
     * Null until details load or a socket event arrives. Navigate and street view do nothing while
     * it is null.
     */
    LatLng currentPosition;
    /**
     * The last marker bitmap made. getMarker and vectorToBitmap recycle it before replacing it, so
     * only one is held at a time.
     */
    Bitmap bitmap;
    /**
     * The plain marker on the oldest route point; it exists only when a multi-record route was
     * drawn.
     */
    Marker position;
    /**
     * The speed-coloured vehicle marker at the newest point, which onMessage animates to each live
     * position.
     */
    Marker start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new Gson();

        // The intent must carry the vehicle as JSON under "data".
        model = gson.fromJson(getIntent().getStringExtra("data"), VehicleModel.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is the registration number taken from the intent model.
        getSupportActionBar().setTitle(model.getREGNO());

        setContentView(R.layout.activity_fleet_vehicle_details);

        setUpMap();

    }

    private void setUpMap() {
        // Views are bound and data is requested only from onMapReady, so mMap is set before any
        // marker or polyline is added.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Applies the silver style stored as a raw resource, then turns off the map toolbar,
        // my-location button and compass before the views are bound.
        MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this, R.raw.silver);
        mMap.setMapStyle(options);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        setUpViews();
    }

    private void setUpViews() {
        container = findViewById(R.id.container);

        vehicleReg = findViewById(R.id.vehicle_reg);
        streetView = findViewById(R.id.street_view);
        streetView.setOnClickListener(this);
        speed = findViewById(R.id.speed);
        driver = findViewById(R.id.driver_name);
        fuel = findViewById(R.id.fuel);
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

        // Registration happens after the views exist, because onMessage writes to them and the
        // map. onDestroy unregisters.
        EventBus.getDefault().register(this);
        getVehicleDetails();
    }

    /**
     * Sends the "vehicle_id" extra, the session user's USERID, access type, RAID and PARTYINFOID,
     * and a fixed "1". The call and the value 2 go to APIHelper.enqueueWithRetry. When the device
     * is offline it only shows a toast, and nothing is drawn.
     */
    private void getVehicleDetails() {
        Is_Online online = new Is_Online(this);
        if (online.Is_Connected()) {
            REST_Client client = new REST_Client();
            API_Service apiService = client.getClientLog(this).create(API_Service.class);
            UserData user = new Session_Manager(this).getUserData();
            Call<ResponseBody> call = apiService.getMoreVehicleInfo(getIntent().getStringExtra("vehicle_id"), user.getUSERID(), user.getAccessType(), user.getRAID(), user.getPARTYINFOID(), "1");
            pbar.setVisibility(View.VISIBLE);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        try {
                            // The body is read as a JSON array. A parse or read error is only
                            // logged, which leaves the progress bar hidden and no markers on the
                            // map.
                            JSONArray records = new JSONArray(response.body().string());
                            // More than one record is today's route. One record, or an empty
                            // array, falls back to the fields of the model passed in the intent.
                            if (records.length() > 1) {
                                // The TypeToken describes one element; each record is converted
                                // back to its own JSON string and parsed into an InTripModel.
                                Type type = new TypeToken<InTripModel>() {
                                }.getType();
                                List<InTripModel> tripModels = new ArrayList<>();
                                for (int i = 0; i < records.length(); i++) {
                                    tripModels.add(gson.fromJson(records.getJSONObject(i).toString(), type));
                                }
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
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getVehicleDetails();
                            }
                        };
                        // The message carries the HTTP code and reason, for example "Oops...This
                        // went wrong : 500 : Internal Server Error". Retry runs the whole request
                        // again.
                        Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(),
                                Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);
                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVehicleDetails();
                        }
                    };
                    // A network or conversion failure shows its localized message, with the same
                    // Retry action as an unsuccessful response.
                    Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, retryListener).show();
                }
            });


        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registration, driver, GPS time and fuel always come from the intent model.
     */
    private void setUpCard() {
        container.setVisibility(View.VISIBLE);
        vehicleReg.setText(model.getREGNO());
        // For example, driver X with phone 123 gives "X 123". A missing driver gives just the
        // phone, and if both are missing the text is empty.
        String driverText = "";
        // Empty values and the literal text "null" are skipped, as VehiclesAdapter does.
        driverText += (TextUtils.isEmpty(model.getDRIVER()) || model.getDRIVER().equals("null")) ? "" : model.getDRIVER() + " ";
        driverText += (TextUtils.isEmpty(model.getDRIVERPHONENUMBER()) || model.getDRIVERPHONENUMBER().equals("null")) ? "" : model.getDRIVERPHONENUMBER();
        driver.setText(driverText);
        gpsTime.setText(model.getGPSVALIDTIME());
        // Fuel as VehiclesAdapter computes it: the percentage from the decoded CAN data, and litres
        // as tank capacity times that percentage.
        if (!TextUtils.isEmpty(model.getMETACANDECODED())) {
            try {
                // Backslashes are stripped first so that escaped JSON text parses. If
                // canbus_data.fuel_level is missing, a JSONException is logged and the fuel text
                // stays as it was.
                JSONObject fuelJson = new JSONObject(model.getMETACANDECODED().replaceAll("\\\\", ""))
                        .getJSONObject("canbus_data").getJSONObject("fuel_level");
                String value = fuelJson.optString("value");
                if (!TextUtils.isEmpty(value)) {
                    // Example: capacity "60" and value "50" give 60 × (50 / 100) = 30.0, shown as
                    // "50% (30.0L)". An empty capacity shows 0.0L. A non-numeric capacity or value
                    // throws NumberFormatException, which is caught below.
                    String litres = TextUtils.isEmpty(model.getFUELTANKCAPACITY()) ? "0.0"
                            : String.valueOf(Double.parseDouble(model.getFUELTANKCAPACITY()) * (Double.parseDouble(value) / 100));
                    fuel.setText(value + "% (" + litres + "L)");
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used when the response has at most one record. It shows the card plus the intent model's
     * speed, time and location, puts one speed-coloured marker at the model's coordinates, and
     * uses a fixed close camera instead of route bounds.
     */
    private void setUpViewsWithOldData() {
        setUpCard();
        speed.setText(model.getSPEED() + " Km/h");
        lastUpdate.setText(model.getTIME());
        location.setText(model.getCURRENTLOCATION());

        // Precondition: LATITUDE and LONGITUDE parse as doubles, and SPEED parses as an int for
        // the icon choice below.
        currentPosition = new LatLng(Double.valueOf(model.getLATITUDE()), Double.valueOf(model.getLONGITUDE()));

        start = mMap.addMarker(new MarkerOptions()
                .position(currentPosition)
                .icon(vectorToBitmap(getDrawableWithSpeed(Integer.parseInt(model.getSPEED())))));

        zoomToGivenLocation(currentPosition);
    }

    /**
     * Index 0 of the list is the newest record: speed, last update, location, currentPosition and
     * the vehicle marker come from it, and the plain marker goes on the last element.
     */
    private void setUpViewsWithData(List<InTripModel> tripModels) {
        setUpCard();
        speed.setText(tripModels.get(0).getGROUNDSPEED() + " Km/h");
        lastUpdate.setText(tripModels.get(0).getDATERECEIVED());
        location.setText(tripModels.get(0).getLOCATIONNAME());

        // A fresh list replaces any route from an earlier load or from live points, so a refresh
        // starts the line again instead of appending to it.
        route = new ArrayList<>();

        for (int i = 0; i < tripModels.size(); i++) {
            LatLng pos = new LatLng(Double.valueOf(tripModels.get(i).getLATITUDE()), Double.valueOf(tripModels.get(i).getLONGITUDE()));
            route.add(pos);
        }

        // Navigate and street view use this newest point.
        currentPosition = route.get(0);

        start = mMap.addMarker(new MarkerOptions()
                .position(route.get(0))
                .icon(vectorToBitmap(getDrawableWithSpeed(tripModels.get(0).getGROUNDSPEED()))));

        position = mMap.addMarker(new MarkerOptions()
                .position(route.get(route.size() - 1))
                .icon(getMarker()));

        // Draws the line through every point, newest to oldest, and fits the camera to all of
        // them.
        createRoute(route);
    }

    private void createRoute(ArrayList<LatLng> points) {
        polyline = mMap.addPolyline(createPolyline(this, points, 4, Color.parseColor("#FFA726")));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            //the include method will calculate the min and max bound.
            builder.include(points.get(i));
        }
        LatLngBounds bounds = builder.build();

        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
    }

    public void zoomToGivenLocation(LatLng location) {
        // Jumps to zoom 15.5 with a 20 degree tilt. It is used for the single-record case and for
        // each live update.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(15.5f).tilt(20).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public PolylineOptions createPolyline(Context context, ArrayList<LatLng> arrayList, int width, int color) {
        // Geodesic, so long segments follow the earth's curve. The width is given in dp and
        // converted to pixels here.
        PolylineOptions polyOptions = new PolylineOptions()
                .width(dpToPx(context, width))
                .color(color)
                .geodesic(true);

        for (LatLng latLng : arrayList) {
            polyOptions.add(latLng);
        }

        return polyOptions;
    }

    private static int dpToPx(Context context, int dp) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        // Scales by the screen's horizontal physical dpi rather than the density bucket. On a 320
        // xdpi screen, 4 dp becomes round(4 × 320 / 160) = 8 px.
        return Math.round(dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * The default marker for the oldest point of the route, scaled to 30 dp square.
     */
    public BitmapDescriptor getMarker() {
        if (bitmap != null)
            bitmap.recycle();
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_marker);
        // The decoded image is scaled without filtering to a square whose side is dpToPx(30).
        bitmap = Bitmap.createScaledBitmap(bitmap, dpToPx(this, 30), dpToPx(this, 30), false);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Draws the drawable into a 40×60 px marker; the speed markers need an intrinsic size.
     */
    private BitmapDescriptor vectorToBitmap(int id) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), id, null);
        if (bitmap != null)
            bitmap.recycle();
        // A blank bitmap of the drawable's intrinsic size is created and then rescaled to 40×60
        // before drawing, so the drawable's own size affects only this first step.
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas, so the drawable is stretched to fill the 40×60
        // bitmap.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * PopupMenu does not show item icons by default, so this reaches its private "mPopup" helper
     * by reflection and calls setForceShowIcon(true) on it. Any failure is only logged, and the
     * menu then opens without icons.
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
        // Each map_type_menu entry maps to a GoogleMap type. Any other id returns false, so the
        // click is not consumed.
        switch (menuItem.getItemId()) {
            case R.id.normal:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            case R.id.satellite:
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            case R.id.terrain:
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            case R.id.hybrid:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mapType) {
            showPopUpMenu(mapType);
        } else if (v == navigate) {
            // Navigation targets the newest known position. Without one, the tap does nothing.
            if (currentPosition != null) {
                CheckApps checkApps = new CheckApps();
                // If the Google Maps app is installed, its navigation intent opens in driving
                // mode. Otherwise a maps web link opens in whatever app handles it, with the
                // vehicle's position as the start address.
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
            Intent intent = new Intent(this, FleetVehiclePlayback.class);
            // The playback screen gets "REG (UNIT_ID)" as its title and search key, and the plain
            // unit ID; caller 0 gives it the speed-coloured vehicle marker.
            intent.putExtra("search_key", model.getREGNO() + " (" + model.getUNITID() + ")");
            intent.putExtra("search_key_id", model.getUNITID());
            intent.putExtra("caller", 0);
            startActivity(intent);
        } else if (v == streetView) {
            if (currentPosition != null) {
                // Street view receives the position as two double extras, "lat" and "long".
                Intent intent = new Intent(this, StreetView.class);
                intent.putExtra("lat", currentPosition.latitude);
                intent.putExtra("long", currentPosition.longitude);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // fleet_vehicle_details_menu supplies the refresh action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.fleet_vehicle_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow finishes this screen, returning to whichever screen opened it.
            finish();
            return true;
        }

        // The map is null until onMapReady, which also loads the details.
        if (id == R.id.action_refresh && mMap != null) {
            // clear() removes the markers and polyline before the reload adds them again.
            mMap.clear();
            // Clearing the field stops onMessage from setting points on the removed line until a
            // new route is drawn.
            polyline = null;
            getVehicleDetails();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the marker linearly to toPosition over 400 ms, one step about every 16 ms.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // The start point is round-tripped through screen pixels by the projection, so it is
        // snapped to pixel precision before interpolation.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 400;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is elapsed / 400, capped at 1. For example, after 200 ms t = 0.5, and the
                // marker sits halfway between the start and the target in both latitude and
                // longitude.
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
                    // At t = 1 the marker is exactly on toPosition. It stays visible unless
                    // hideMarker is true, and onMessage passes false.
                    marker.setVisible(!hideMarker);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Events for other devices are ignored by comparing their device ID
     * with UNIT_ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event) {
        if (model.getUNITID().equals(event.getDeviceID())) {
            // Speed and location text come straight from the socket data.
            speed.setText(event.getSocketDeviceDataModel().getVelocity() + " Km/h");
            location.setText(event.getSocketDeviceDataModel().getLocation());
            LatLng pos = new LatLng(Double.valueOf(event.getSocketDeviceDataModel().getLatitude()), Double.valueOf(event.getSocketDeviceDataModel().getLongitude()));
            // Prepending keeps index 0 as the newest point, the order setUpViewsWithData builds.
            route.add(0, pos);
            // The last-update label shows the time elapsed since the event's date time, not a
            // clock time.
            lastUpdate.setText(new MyDateUtil().getTimeLapsed(event.getDateTime()));
            currentPosition = pos;
            // the vehicle marker exists once the details have loaded
            if (start != null)
                animateMarker(start, pos, false);
            // The camera follows every live point, replacing the route-wide view set by
            // createRoute.
            zoomToGivenLocation(pos);
            // no polyline exists when only a single record was loaded
            if (polyline != null)
                polyline.setPoints(route);
        }
    }

    /**
     * Picks the vehicle icon by speed: 0 gives white, up to 10 gives amber and above 10 gives
     * green. A negative speed also gives amber, because it is <= 10.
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
        super.onDestroy();
    }

}
