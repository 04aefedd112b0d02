/*
 * Shows one vehicle's alerts both as a scrollable list in a bottom sheet and as markers on a
 * Google map. onCreate reads the vehicle from the "data" intent extra and requests the map
 * asynchronously. Only after onMapReady has stored mMap are the views wired and getAlerts started,
 * so later map calls can rely on mMap. getAlerts fetches alerts for the "serial" and "status"
 * extras, appends each to alertList (shared with the adapter) and each located one to route, then
 * fits the camera to route. The refresh item empties both lists and the map before fetching again;
 * selectParticularMarker leaves only the chosen alert's marker.
 */
package com.cynelin.ectsclient.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.FleetAlertDetailedAdapter;
import com.cynelin.ectsclient.models.FleetAlertDetailedModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.AlertMarkerPicker;
import com.cynelin.ectsclient.utils.EndlessRecyclerViewScrollListener;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.cynelin.ectsclient.utils.listItemDecoration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for swipe refresh, map readiness, view clicks and popup menu
 * clicks, so each of those callbacks is handled by a method further down.
 */
public class FleetAlertDetails extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback, View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Used only in onCreate to decode the "data" extra; getAlerts builds its own Gson and Type for
     * each response.
     */
    Gson gson;
    Type type;
    /**
     * The vehicle passed in as JSON under the "data" extra; only its registration is read here, as
     * the action bar title.
     */
    FleetAlertDetailedModel model;
    UserData userData;
    public static FleetAlertDetails instance;
    RecyclerView recyclerView;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The adapter holds this same list, so it should only change together with a matching notify
     * call on the adapter.
     */
    List<FleetAlertDetailedModel> alertList = new ArrayList<>();
    FleetAlertDetailedAdapter adapter;
    /**
     * Controls the CardView container; selectParticularMarker collapses it so the map is visible
     * after an alert is picked.
     */
    BottomSheetBehavior sheetBehavior;

    /**
     * Holds the latest icon bitmap made by vectorToBitmap, which recycles the previous one before
     * drawing the next.
     */
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        type = new TypeToken<FleetAlertDetailedModel>() {
        }.getType();

        model = gson.fromJson(getIntent().getStringExtra("data"), type);

        //initialize views
        setContentView(R.layout.activity_fleet_alert_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model.getVEHICLEREG());

        //get known user
        userData = new Session_Manager(FleetAlertDetails.this).getUserData();

        // Keeps the latest created activity reachable from a static field, replaced each time
        // onCreate runs and cleared when that activity is destroyed.
        instance = this;

        // Loading the map is asynchronous; views and the alert request start from onMapReady, not
        // here, because getAlerts draws markers on mMap.
        setUpMap();
    }


    private void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered to onMapReady on this activity once it is ready.
        mapFragment.getMapAsync(this);
    }

    /**
     * Looks up the progress bar, the map-type button and the bottom-sheet card, then builds the
     * list, which in turn starts the first load.
     */
    private void setUpViews() {
        //initialize views
        pbar = findViewById(R.id.pbar);
        mapType = findViewById(R.id.map_type);

        mapType.setOnClickListener(this);
        container = findViewById(R.id.container);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the card's layout params
        // carry a BottomSheetBehavior, so the layout must give the card one.
        sheetBehavior = BottomSheetBehavior.from(container);
        recyclerView = findViewById(R.id.alert_recycler);
        setUpRecycler();
    }

    private void setUpRecycler() {

        // The adapter holds this same list, so adding to alertList and calling
        // notifyItemInserted is what shows new rows.
        adapter = new FleetAlertDetailedAdapter(FleetAlertDetails.this, alertList, 0);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FleetAlertDetails.this);

        int smallestDivider = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        // Spaces rows by the divider_smallest dimension, read in whole pixels.
        recyclerView.addItemDecoration(new listItemDecoration(smallestDivider));

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //load results
        getAlerts();
    }

    CardView container;
    ImageButton mapType;
    /**
     * Runs only when Is_Online reports a connection; otherwise it shows a short toast and does
     * nothing else. On success it appends to alertList, route and the map without clearing them,
     * so a caller wanting a fresh result must clear those first, as the refresh action does.
     */
    private void getAlerts() {

        Is_Online is_online = new Is_Online(FleetAlertDetails.this);
        if (is_online.Is_Connected()) {
            final REST_Client restClient = new REST_Client();
            // Session values are read again here instead of reusing the userData field set in
            // onCreate.
            API_Service service = restClient.getClientLog(FleetAlertDetails.this).create(API_Service.class);
            Session_Manager sessionManager = new Session_Manager(FleetAlertDetails.this);
            UserData userData = sessionManager.getUserData();

            // The second argument is the "status" extra (0 new, 1 viewed), and the last is the
            // literal "1".
            Call<ResponseBody> call = service.getFleetUnitAlerts(
                    getIntent().getStringExtra("serial"),
                    String.valueOf(getIntent().getIntExtra("status", 0)),
                    userData.getUSERID(),
                    userData.getAccessType(),
                    userData.getRAID(),
                    userData.getPARTYINFOID(),
                    "1");

            //implement retry with APIHelper class
            pbar.setVisibility(View.VISIBLE);
            // The call goes to APIHelper with the count 2 and this callback; the progress bar
            // shown just before is hidden at the start of both callback branches.
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        try {
                            // The body must be a JSON array of alert objects; each element is
                            // turned back into a string and decoded by Gson into a model.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            Gson gson = new Gson();
                            Type type = new TypeToken<FleetAlertDetailedModel>() {
                            }.getType();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                FleetAlertDetailedModel alert = gson.fromJson(jsonArray.getJSONObject(i).toString(), type);
                                // Coordinates arrive as strings. An alert with an empty or
                                // missing one is listed but gets no route point and no marker.
                                LatLng alertLocation = TextUtils.isEmpty(alert.getLATITUDE()) || TextUtils.isEmpty(alert.getLONGITUDE()) ? null
                                        : new LatLng(Double.valueOf(alert.getLATITUDE()), Double.valueOf(alert.getLONGITUDE()));
                                if (alertLocation != null) route.add(alertLocation);
                                alertList.add(alert);
                                // One insertion is notified per alert, so rows appear one by one;
                                // the index is the new last position, e.g. 0 for the first alert
                                // and 1 for the second.
                                adapter.notifyItemInserted(alertList.size() - 1);
                                // The marker's title is the alert type and its snippet the alert
                                // name; AlertMarkerPicker picks the icon from those same two
                                // values.
                                if (alertLocation != null) mMap.addMarker(new MarkerOptions().position(alertLocation).title(alert.getALERTTYPE()).snippet(alert.getALERTNAME())
                                        .icon(new AlertMarkerPicker(alert.getALERTTYPE(), alert.getALERTNAME(), FleetAlertDetails.this).getMarker()));
                            }

                            // bounds cannot be built without any points
                            if (!route.isEmpty()) {
                                // Fits the camera around every located alert with 100 px of
                                // padding; with one point the bounds shrink to that point.
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (int i = 0; i < route.size(); i++) {
                                    builder.include(route.get(i));
                                }
                                LatLngBounds bounds = builder.build();
                                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                            }
                            // The list only becomes visible once a successful response has been
                            // parsed.
                            recyclerView.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read errors go through the same onFailure below, so the
                            // user gets the message and a retry action; alerts added before the
                            // error stay listed.
                            onFailure(call, e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // A non-successful HTTP response shows its code and message with a retry
                        // action that calls getAlerts again.
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //retry if there is an error
                                getAlerts();
                            }
                        };
                        Snackbar.make(recyclerView, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);

                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //retry if there is an error
                            getAlerts();
                        }
                    };
                    // Failures after the retries, and the parse errors routed here above, show the
                    // exception's message with the same retry action.
                    Snackbar.make(recyclerView, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                }
            });
        } else {
            Toast.makeText(FleetAlertDetails.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }


    //show progress bar before update
    ProgressBar pbar;
    @Override
    public void onRefresh() {
        // A swipe refresh rebuilds the whole activity, so onCreate runs again and the new instance
        // reloads through the map callback.
        recreate();
    }

    /**
     * getAlerts appends to route; the refresh action empties it.
     */
    ArrayList<LatLng> route = new ArrayList<>();
    /**
     * Null until onMapReady; the menu handlers check it, while getAlerts relies on being started
     * only after it is set.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;
        // The silver raw style is applied before any marker is drawn.
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(FleetAlertDetails.this,R.raw.silver);
        googleMap.setMapStyle(mapStyleOptions);
        setUpViews();
    }

    Marker position;
    /**
     * Each call adds another marker tinted black and keeps only the newest in position, so earlier
     * ones remain on the map. A null point is ignored.
     */
    public void updateLocation(LatLng latLng, int icon) {
        if (latLng != null) {

            position = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(icon, Color.parseColor("#FF000000"))));
        }
    }
    Marker start;
    /**
     * Keeps at most one green start marker: the previous one is removed before the new one is
     * added. A null point is ignored.
     */
    public void updateStartLocation(LatLng latLng, int icon) {
        if (latLng != null) {
            if (start != null) {
                start.remove();
            }
            start = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(icon, Color.parseColor("#8BC34A"))));
        }
    }

    Marker stop;
    /**
     * Works like updateStartLocation for the single stop marker, tinted red.
     */
    public void updateStopLocation(LatLng latLng, int icon) {
        if (latLng != null) {
            if (stop != null) {
                stop.remove();
            }

            stop = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(icon, Color.parseColor("#D80027"))));
        }
    }

    /**
     * Draws the drawable with the given tint into a 40 by 60 pixel bitmap, whatever the drawable's
     * own size, and wraps that as a marker icon.
     */
    private BitmapDescriptor vectorToBitmap(int id, int color) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), id, null);
        if (bitmap != null) {
            bitmap.recycle();
        }

        // This intrinsic-size bitmap is only the source for scaling; the scaled 40 x 60 result is
        // the canvas the drawable is stretched to fill.
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        //resize the icon and attempt to fit on the map
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);

        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Needs at least one point: both the bounds builder and route.get(route.size() - 1) fail on an
     * empty list. Draws an orange 4 dp geodesic line, marks the last point as the start, and fits
     * the camera with 80 px map padding plus 20 px bounds padding.
     */
    private void createRoute(ArrayList<LatLng> route) {

        PolylineOptions polylineOptions = createPolyline(this, route, 4, Color.parseColor("#FFA726"));
        mMap.addPolyline(polylineOptions);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < route.size(); i++) {
            builder.include(route.get(i));
        }
        LatLngBounds bounds = builder.build();
        updateStartLocation(route.get(route.size() - 1), R.drawable.start_marker);
        mMap.setPadding(80, 80, 80, 80);
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
    }

    /**
     * Builds a square box whose half side is radiusInMeters: the corners lie radius times root two
     * from center at headings 225 (south-west) and 45 (north-east). For 1000 m each corner is
     * about 1414 m away, so each side spans about 2000 m.
     */
    public LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    public void zoomToGivenLocation(LatLng latLng) {
        // Centers on the point at zoom 17.5 with a 20 degree tilt, moving at once without
        // animation.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(17.5f).tilt(20).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    /**
     * Scales by the screen's horizontal physical dpi over the default 160, not by the density
     * bucket; e.g. 4 dp at xdpi 320 gives round(4 * 2.0) = 8 px.
     */
    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Only builds options; the caller adds them to a map. Points are added in list order, so the
     * line is drawn in that order.
     */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> geopoints, int widthInDp, int color) {
        PolylineOptions lineOptions = new PolylineOptions()
                .width(dpToPx(context, widthInDp))
                .color(color)
                .geodesic(true);
        for (LatLng point : geopoints) {
            lineOptions.add(point);
        }
        return lineOptions;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_refresh:

                // Before the map is ready nothing has loaded yet, and onMapReady starts the load.
                if (mMap == null) return true;
                //clear current alerts and load them again
                alertList.clear();
                // getAlerts only appends, so both lists and every marker must go first; otherwise
                // the same alerts would be listed and drawn twice.
                route.clear();
                adapter.notifyDataSetChanged();
                // This also removes the lone marker left by selectParticularMarker, bringing the
                // full set back after the reload.
                mMap.clear();
                getAlerts();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fleet_vehicle_details_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onClick(View v) {
        // mapType is the only view given this listener in this class.
        if (v == mapType) {
            showPopUpMenu(mapType);
        }
    }
    private void showPopUpMenu(View view) {
        PopupMenu popup = new PopupMenu(FleetAlertDetails.this, view);
        // force the popup to show menu icons via reflection
        try {
            // Finds the private mPopup field of PopupMenu and calls its setForceShowIcon(true) by
            // name. If any step throws, the trace is printed and the menu still opens, just
            // without forced icons.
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
        // This activity implements OnMenuItemClickListener
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.map_type_menu);

        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // change the map type
        switch (item.getItemId()) {
            case R.id.hybrid:
                // Each map-type choice is ignored until the map is ready, yet the click still
                // counts as handled.
                if (mMap != null) {mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);}
                return true;
            case R.id.normal:
                if (mMap != null) {mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);}
                return true;
            case R.id.satellite:
                if (mMap != null) {mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);}
                return true;
            case R.id.terrain:
                if (mMap != null) {mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);}
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Clears every marker and shows only the chosen alert, zoomed in with its info window open;
     * the refresh action restores the full set.
     */
    public void selectParticularMarker(FleetAlertDetailedModel fleetAlertDetailedModel) {
        // An alert without coordinates has no marker to show.
        if (TextUtils.isEmpty(fleetAlertDetailedModel.getLATITUDE()) || TextUtils.isEmpty(fleetAlertDetailedModel.getLONGITUDE())) return;
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        LatLng alertLatlng = new LatLng(Double.valueOf(fleetAlertDetailedModel.getLATITUDE()), Double.valueOf(fleetAlertDetailedModel.getLONGITUDE()));
        mMap.clear();
        Marker marker = mMap.addMarker(new MarkerOptions().position(alertLatlng).title(fleetAlertDetailedModel.getALERTTYPE()).snippet(fleetAlertDetailedModel.getALERTNAME())
                .icon(new AlertMarkerPicker(fleetAlertDetailedModel.getALERTTYPE(), fleetAlertDetailedModel.getALERTNAME(), FleetAlertDetails.this).getMarker()));
        zoomToGivenLocation(alertLatlng);
        // The info window shows the title and snippet set on the marker just above.
        marker.showInfoWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold the field.
        if (instance == this) instance = null;
    }
}
