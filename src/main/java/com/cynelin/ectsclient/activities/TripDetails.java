/*
 * Shows one trip on a Google map, with its details in a card, for either an ongoing or an ended
 * trip as chosen by the caller extra. onCreate only requests the map. Once onMapReady fires,
 * setUpViews reads the trip snapshot from the data extra, binds the views and calls
 * getTripDetails, so the loading paths touch the map only after mMap is set. Route rows from the
 * server are drawn as a polyline, with a vehicle marker at the first row; an empty reply falls
 * back to the snapshot's last position. For ongoing trips, SocketEvent messages prepend new fixes
 * to the shared route list, move the marker and redraw the line, while currentPosition feeds the
 * navigation and street view buttons.
 */
package com.cynelin.ectsclient.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.cynelin.ectsclient.models.OngoingTripsModel;
import com.cynelin.ectsclient.models.TripRouteModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.CheckApps;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready callback, swipe-refresh listener, click listener for the map buttons
 * and listener for the map type popup menu.
 */
public class TripDetails extends AppCompatActivity implements OnMapReadyCallback, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private GoogleMap mMap;
    PolylineOptions rectLine;
    UserData userData;
    ImageButton mapType, streetView, navigate;
    /**
     * 1 for an ongoing trip, 0 for an ended one, -1 when the extra is absent; only 1 subscribes to
     * live socket events.
     */
    int caller;
    /**
     * Trip snapshot decoded from the data extra; it supplies most card fields and the fallback
     * position when the server returns no route rows.
     */
    OngoingTripsModel model;
    Type type;
    Gson gson;
    CardView container;
    TextView vehicleReg, speed, journeyID, serialNumber, sealReg, containerType, unitType
            , entryNumber, routeCode, origin, destination, yellowCard,
            rctgCarnet, armedBy, dateStarted, tripType, agentPin, driverName, driverPhone;
    Polyline polyline;
    /**
     * start is the vehicle marker, placed from the first route row or from the snapshot; position
     * marks the last route row.
     */
    Marker position, start, stop;
    /**
     * Latest known vehicle location, null until data with coordinates loads; the navigate and
     * street view buttons do nothing while it is null.
     */
    LatLng currentPosition;
    /**
     * Route points with index 0 treated as the newest fix: the first server row becomes the
     * vehicle position and live updates are inserted at the front.
     */
    ArrayList<LatLng> route = new ArrayList<>();
    ProgressBar pbar;
    /**
     * Keeps the most recent marker bitmap so that the next vectorToBitmap call can recycle it.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_details_layout);
        userData = new Session_Manager(this).getUserData();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        caller = getIntent().getIntExtra("caller", -1);

        // Any other caller value leaves the action bar title unchanged.
        if (caller == 1) {
            getSupportActionBar().setTitle("Ongoing Trips");
        } else if (caller == 0) {
            getSupportActionBar().setTitle("Ended Trips");
        }

        // All data loading waits until the map is ready, because both result paths add markers to
        // mMap.
        setUpMap();
    }

    private void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(
                this, R.raw.silver);
        mMap.setMapStyle(style);
        // Bottom padding of 103 dp moves the map's controls and camera centre upward; at an xdpi
        // of 320 this is 103 × 320 / 160 = 206 px.
        mMap.setPadding(0, 0, 0, dpToPx(this, 103));
        setUpViews();
    }

    private void setUpViews() {
        gson = new Gson();
        type = new TypeToken<OngoingTripsModel>() {}.getType();
        // The snapshot must be parsed before getTripDetails runs, since both result paths and
        // onMessage read it.
        model = gson.fromJson(getIntent().getStringExtra("data"), type);
        container = findViewById(R.id.container);
        pbar = findViewById(R.id.pbar);
        mapType = findViewById(R.id.map_type);
        mapType.setOnClickListener(this);
        streetView = findViewById(R.id.street_view);
        streetView.setOnClickListener(this);
        vehicleReg = findViewById(R.id.vehicle_reg);
        speed = findViewById(R.id.speed);
        journeyID = findViewById(R.id.journey_id);
        serialNumber = findViewById(R.id.serial_number);
        sealReg = findViewById(R.id.seal_reg);
        containerType = findViewById(R.id.container_type);
        unitType = findViewById(R.id.unit_type);
        entryNumber = findViewById(R.id.entry_number);
        routeCode = findViewById(R.id.route_code);
        origin = findViewById(R.id.origin);
        destination = findViewById(R.id.destination);
        yellowCard = findViewById(R.id.yellow_card);
        rctgCarnet = findViewById(R.id.rctg);
        armedBy = findViewById(R.id.armed_by);
        dateStarted = findViewById(R.id.date_started);
        tripType = findViewById(R.id.trip_type);
        agentPin = findViewById(R.id.agent_pin);
        driverName = findViewById(R.id.driver_name);
        driverPhone = findViewById(R.id.driver_phone);
        navigate = findViewById(R.id.navigate);
        navigate.setOnClickListener(this);

        // Registration comes after model is set because onMessage dereferences model for every
        // event.
        if (caller == 1) {
            EventBus.getDefault().register(TripDetails.this);
        }
        getTripDetails();
    }
    /**
     * Rebuilds the whole activity, so the map setup runs again and the trip is fetched afresh.
     */
    @Override
    public void onRefresh() {
        recreate();
    }

    private void getTripDetails() {
        // When offline, no request is sent and only a toast is shown.
        if (new Is_Online(this).Is_Connected()) {
            API_Service service = new REST_Client().getClientLog(TripDetails.this).create(API_Service.class);
            UserData userData = new Session_Manager(this).getUserData();
            // The journey id extra defaults to -1, which is sent as the string "-1".
            Call<ResponseBody> call = service.getMoreTripInfo(String.valueOf(
                    getIntent().getIntExtra("journey_id",-1)),
                    userData.getUSERID(), userData.getAccessType(), userData.getRAID(),
                    userData.getPARTYINFOID(), getIntent().getStringExtra("date_created"),"1");
            pbar.setVisibility(View.VISIBLE);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The spinner is hidden on every response before the body is inspected.
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        try {
                            // The body must be a JSON array; each element is turned back into a
                            // string and decoded by Gson into a TripRouteModel, keeping server
                            // order.
                            JSONArray arr = new JSONArray(response.body().string());
                            Gson gson = new Gson();
                            Type type = new TypeToken<TripRouteModel>() {}.getType();
                            List<TripRouteModel> liveTripRoute = new ArrayList<>();

                            for (int i = 0; i < arr.length(); i++) {
                                TripRouteModel model = gson.fromJson(arr.getJSONObject(i).toString(), type);
                                liveTripRoute.add(model);
                            }

                            // Rows present draw the live route; an empty array falls back to the
                            // intent snapshot, which places a marker but no polyline.
                            if (liveTripRoute.size() > 0) {
                                setUpViewsWithData(liveTripRoute);
                            } else {
                                setUpViewsWithOldData();
                            }

                        } catch (JSONException e) {
                            // A malformed body or a read failure is only logged: the card stays
                            // hidden and no retry action is offered.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // HTTP errors show the status code and message, e.g. 500 : Internal Server
                        // Error, with a retry action that repeats the whole request.
                        View.OnClickListener retry = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getTripDetails();
                            }
                        };
                        Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry, retry).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    pbar.setVisibility(View.GONE);
                    // Transport failures show the exception's message with the same retry action.
                    View.OnClickListener retry = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getTripDetails();
                        }
                    };
                    Snackbar.make(container, throwable.getLocalizedMessage() + ", please " +
                            "try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retry).show();
                }
            });
        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the card entirely from the snapshot; speed gets a Km/h suffix, e.g. 45 Km/h.
     */
    private void setUpViewsWithOldData() {
        container.setVisibility(View.VISIBLE);
        vehicleReg.setText(model.getVEHICLEREG());
        speed.setText(model.getGROUNDSPEED()+" Km/h");
        journeyID.setText(String.valueOf(model.getID()));
        serialNumber.setText(model.getLOCKSERIAL());
        sealReg.setText(model.getSHIPPERSSEAL());
        containerType.setText(model.getCONTAINERNO());
        unitType.setText(model.getUNITTYPE());
        entryNumber.setText(model.getMANIFESTNO());
        routeCode.setText(model.getROUTEID());
        origin.setText(model.getORIGINSTATION());
        destination.setText(model.getDESTINATIONSTATION());
        yellowCard.setText(model.getYELLOWCARD());
        rctgCarnet.setText(model.getRCTGNO());
        armedBy.setText(model.getARMEDBYUSERNAME());
        dateStarted.setText(model.getDATE());
        tripType.setText(String.valueOf(model.getTRIPTYPE()));
        agentPin.setText(model.getAGENTPIN());
        driverName.setText(model.getDRIVERNAME());
        driverPhone.setText(model.getDRIVERPHONENUMBER());
        Log.e("model", gson.toJson(model));

        // A marker is placed only when both last coordinates exist; otherwise currentPosition
        // stays null and the map buttons remain inactive.
        if (model.getLASTLATITUDE() != null && model.getLASTLONGITUDE() != null) {
            LatLng latLng = new LatLng(Double.valueOf(model.getLASTLATITUDE()), Double.valueOf(model.getLASTLONGITUDE()));
            currentPosition = new LatLng(Double.valueOf(model.getLASTLATITUDE()), Double.valueOf(model.getLASTLONGITUDE()));
            // The marker is rotated by the snapshot's heading in degrees and coloured by its
            // ground speed, which here is parsed from text.
            start = mMap.addMarker(new MarkerOptions().position(latLng)
                    .rotation(Float.parseFloat(model.getSPEEDDIRECTION()))
                    .icon(vectorToBitmap(getDrawableWithSpeed(Integer.parseInt(model.getGROUNDSPEED())),1)));
            // Zooms straight to the single point at 17.5 with a 20° tilt instead of fitting
            // bounds.
            zoomToGivenLocation(latLng);
        }
    }

    /**
     * Needs a non-empty list, which getTripDetails guarantees; speed and journey id come from the
     * first row, every other field from the snapshot.
     */
    private void setUpViewsWithData(List<TripRouteModel> liveTripRoute) {
        container.setVisibility(View.VISIBLE);
        vehicleReg.setText(model.getVEHICLEREG());
        speed.setText(liveTripRoute.get(0).getGROUNDSPEED()+" Km/h");
        journeyID.setText(String.valueOf(liveTripRoute.get(0).getTRIPID()));
        serialNumber.setText(model.getLOCKSERIAL());
        sealReg.setText(model.getSHIPPERSSEAL());
        containerType.setText(model.getCONTAINERNO());
        unitType.setText(model.getUNITTYPE());
        entryNumber.setText(model.getMANIFESTNO());
        routeCode.setText(model.getROUTEID());
        origin.setText(model.getORIGINSTATION());
        destination.setText(model.getDESTINATIONSTATION());
        yellowCard.setText(model.getYELLOWCARD());
        rctgCarnet.setText(model.getRCTGNO());
        armedBy.setText(model.getARMEDBYUSERNAME());
        dateStarted.setText(model.getDATE());
        tripType.setText(String.valueOf(model.getTRIPTYPE()));
        agentPin.setText(model.getAGENTPIN());
        driverName.setText(model.getDRIVERNAME());
        driverPhone.setText(model.getDRIVERPHONENUMBER());

        // Points are appended to the shared route field, so the refresh action must empty it first
        // or old points would join the new line.
        for (int i = 0; i < liveTripRoute.size(); i++) {
            LatLng latLng = new LatLng(Double.valueOf(liveTripRoute.get(i).getLATITUDE()), Double.valueOf(liveTripRoute.get(i).getLONGITUDE()));
            route.add(latLng);
        }

        // The vehicle marker goes on row 0, rotated by its heading and iconised by speed; ground
        // speed is already an int here.
        start = mMap.addMarker(new MarkerOptions().position(route.get(0))
                .rotation(Float.parseFloat(liveTripRoute.get(0).getSPEEDDIRECTION()))
                .icon(vectorToBitmap(getDrawableWithSpeed(liveTripRoute.get(0).getGROUNDSPEED()),1)));
        currentPosition = route.get(0);
        // A second marker with the default icon marks the last row; with a single row both markers
        // sit on the same point.
        position = mMap.addMarker(new MarkerOptions()
                .position(route.get(route.size() - 1))
                .icon(vectorToBitmap(R.drawable.default_marker,0)));

        // createRoute also fits the camera to the whole route, replacing any earlier camera
        // position.
        createRoute(route);
    }

    private void createRoute(ArrayList<LatLng> route) {
        // Draws the route 4 dp wide in orange and keeps the Polyline so onMessage can later
        // replace its points.
        polyline = mMap.addPolyline(createPolyline(
                this, route, 4, Color.parseColor("#FFA726")
        ));

        //Calculate BOund
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds grow to cover every point; building from an empty list would throw, which the
        // caller rules out.
        for (int i = 0; i < route.size(); i++) {
            //the include method will calculate the min and max bound.
            builder.include(route.get(i));
        }
        LatLngBounds bounds = builder.build();
        // 100 px of padding keeps points at the edges away from the screen border.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

    }

    /**
     * Builds a square box whose sides lie radiusInMeters from center: the corners sit radius × √2
     * away, so for 1000 m the southwest corner is offset about 1414.2 m at heading 225° and the
     * northeast one the same distance at 45°.
     */
    public LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    /**
     * Moves without animation to the point at zoom 17.5 and tilt 20; onMessage compares against
     * this same zoom value.
     */
    public void zoomToGivenLocation(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(17.5f)
                .tilt(20)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * Geodesic segments follow great-circle paths rather than straight screen lines; points are
     * added in list order.
     */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> route,
                                                 int sizeInDp, int color) {
        PolylineOptions rectOptions = new PolylineOptions()
                .width(dpToPx(context, sizeInDp))
                .color(color)
                .geodesic(true);

        for (LatLng position : route) {
            rectOptions.add(position);
        }
        return rectOptions;
    }

    /**
     * Converts using horizontal physical dpi over the 160 dpi baseline and rounds, e.g. 4 dp at an
     * xdpi of 480 gives 12 px.
     */
    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Renders a drawable resource into a marker icon; both iconType branches scale to 40 × 70 px,
     * so the drawable is always drawn at that size.
     */
    private BitmapDescriptor vectorToBitmap(int drawId, int iconType) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(
                getResources(), drawId, null);
        if (bitmap != null) {
            bitmap.recycle();        }
        bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        if (iconType == 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 40, 70, false);
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, 40, 70, false);
        }

        // The bounds match the scaled canvas, so the drawable is stretched to fill 40 × 70
        // exactly.
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Builds the map type popup; reflection finds PopupMenu's private mPopup helper and calls
     * setForceShowIcon(true) on it so item icons appear.
     */
    private void showPopUpMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        try {
            // Reflection apis to enforce show icon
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
            // If lookup or invocation fails, the exception is only logged and the menu still opens
            // without forced icons; with no mPopup field the loop simply ends.
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.map_type_menu);
        popup.show();
    }

    /**
     * mMap is null until onMapReady, so before then each choice changes nothing but is still
     * reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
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
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mapType) {
            showPopUpMenu(mapType);

        } else if (view == navigate) {
            // Nothing happens until a position is known.
            if (currentPosition != null) {
                // With the Google Maps app installed, a google.navigation intent pinned to that
                // package starts driving directions to the vehicle, e.g. q=1.5,2.5&mode=d;
                // otherwise a maps.google.com web link opens with the position as saddr.
                if (new CheckApps().isPackageInstalled("com.google.android.apps.maps",getPackageManager())) {
                    //instance of uri
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + currentPosition.latitude + "," + currentPosition.longitude + "&mode=d");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" + currentPosition.latitude + "," + currentPosition.longitude + "&mode=d");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                }
            }

        } else if (view == streetView) {
            if (currentPosition != null) {
                // Passes the position as doubles under the lat and long extras.
                Intent streetViewIntent = new Intent(this, StreetView.class);
                streetViewIntent.putExtra("lat", currentPosition.latitude);
                streetViewIntent.putExtra("long", currentPosition.longitude);
                startActivity(streetViewIntent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.fleet_vehicle_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up finishes this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_refresh:
                // Before the map is ready nothing has loaded yet, and onMapReady starts the load.
                if (mMap == null) break;
                // Removes markers and polyline and empties route before reloading, so the reload
                // starts from a blank map and an empty line.
                mMap.clear();
                route.clear();
                getTripDetails();
                break;
        }

        // After a refresh the item still goes to the superclass; home returns early.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Slides the marker linearly in lat/lng over 400 ms, posting a frame every 16 ms on a Handler
     * of the calling thread; at 200 ms t is 0.5 and the marker sits midway, and hideMarker sets
     * its final visibility.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The start point passes through screen coordinates using the current projection, so it is
        // taken from the marker's on-screen pixel position.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 400;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is clamped to 1, so a late frame lands exactly on the target and ends the
                // loop.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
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
     * Delivered on the main thread, so view and map calls are allowed; events are applied only
     * when the device id matches the unit serial or the lock serial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event) {
        if (model.getUNITSERIAL().equals(event.getDeviceID()) || model.getLOCKSERIAL().equals(event.getDeviceID())) {
            speed.setText(event.getSocketDeviceDataModel().getVelocity() + " Km/h");
            // No vehicle marker exists until the trip details have loaded.
            if (start != null)
                start.setIcon(vectorToBitmap(getDrawableWithSpeed(Integer.parseInt(event.getSocketDeviceDataModel().getVelocity())),1));
            LatLng latLng = new LatLng(Double.valueOf(event.getSocketDeviceDataModel().getLatitude()), Double.valueOf(event.getSocketDeviceDataModel().getLongitude()));
            // The new fix goes to the front, keeping index 0 as the latest position.
            route.add(0, latLng);
            currentPosition = latLng;
            if (start != null)
                animateMarker(start, latLng, false);
            // The camera jumps to the new fix at zoom 17.5 only while its zoom differs from 17.5
            // exactly; once at that zoom it stops following the vehicle.
            if (mMap.getCameraPosition().zoom != 17.5f) {
                zoomToGivenLocation(latLng);
            }
            // Replaces the polyline's points with the full updated list. No polyline exists when
            // the trip fell back to its snapshot or has not loaded yet.
            if (polyline != null)
                polyline.setPoints(route);

        }
    }

    /**
     * Picks a vehicle icon by speed: 0 gives white, up to 10 amber, above 10 green; e.g. 7 gives
     * amber and 45 green, and negative values also land in amber since they are at most 10.
     */
    public int getDrawableWithSpeed(int speed) {
        int draw = R.drawable.map_whitesuv;
        if (speed == 0) {
            draw = R.drawable.map_whitesuv;

        } else if (speed <= 10) {
            draw = R.drawable.map_ambersuv;

        } else if (speed > 10) {
            draw = R.drawable.map_greensuv;
        }
        return draw;
    }

    @Override
    protected void onDestroy() {
        // Only ongoing trips whose map became ready registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
