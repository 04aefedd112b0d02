/*
 * Shows one vehicle's trip alerts both as a list in a bottom sheet and as markers on a map.
 * Loading waits for the map: onCreate requests it asynchronously, onMapReady stores and styles it
 * and builds the views and list, and only then getAlerts fetches the alerts. Each fetched alert is
 * appended to alertModelList, to route when it has coordinates, and to the map as a marker, after
 * which the camera is fitted around route. The refresh item clears the list, route and map and
 * fetches again. Selecting an alert clears the map down to that one marker and zooms to it.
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
import retrofit2.Retrofit;

public class TripAlertDetails extends AppCompatActivity implements OnMapReadyCallback,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Null until onMapReady runs; getAlerts, selectParticularMarker and the marker and route
     * helpers use it without a check, so they depend on running after the map has arrived.
     */
    private GoogleMap mMap;
    ProgressBar pbar;

    FleetAlertDetailedAdapter adapter;
    /**
     * Backing list handed to the adapter by reference in setUpRecycler; every change to it here is
     * followed by a notify call on adapter so the two stay in step.
     */
    List<FleetAlertDetailedModel> alertModelList = new ArrayList<>();
    RecyclerView recyclerView;
    EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Vehicle parsed from the "data" extra in onCreate; in this class it only supplies the action
     * bar title.
     */
    FleetAlertDetailedModel model;
    Type type;
    Gson gson;
    UserData userData;

    ImageButton mapType;

    BottomSheetBehavior sheetBehavior;
    CardView container;

    /**
     * Holds the most recently created instance, assigned in onCreate and cleared in onDestroy.
     */
    public static TripAlertDetails instance;

    /**
     * Coordinates of the loaded alerts in arrival order, used to fit the camera; cleared together
     * with alertModelList on refresh.
     */
    ArrayList<LatLng> route = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        type = new TypeToken<FleetAlertDetailedModel>() {
        }.getType();
        // The "data" extra must be present and hold a JSON object: Gson returns null for a null
        // string, and the title call below would then fail.
        model = gson.fromJson(getIntent().getStringExtra("data"), type);
        setContentView(R.layout.activity_trip_alert_details);
        getSupportActionBar().setTitle(model.getVEHICLEREG());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userData = new Session_Manager(this).getUserData();

        instance = this;

        // Views and the list are built only in onMapReady, so that getAlerts can add markers the
        // moment data arrives.
        setUpMap();


    }

    private void setUpMap() {
        // The layout must contain a SupportMapFragment with id map; getMapAsync later calls
        // onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void setUpViews(){
        pbar = findViewById(R.id.pbar);

        mapType = findViewById(R.id.map_type);
        mapType.setOnClickListener(this);

        container = findViewById(R.id.container);
        // Bottom-sheet behaviour of the card that holds the list; selectParticularMarker collapses
        // it to uncover the map.
        sheetBehavior = BottomSheetBehavior.from(container);

        recyclerView = findViewById(R.id.alert_recycler);

        setUpRecycler();
    }

    private void setUpRecycler() {
        adapter = new FleetAlertDetailedAdapter(this, alertModelList, 1);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        listItemDecoration itemDecoration = new listItemDecoration(spacing);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts the first load; mMap is already set here, because this path is only reached from
        // onMapReady.
        getAlerts();

    }

    private void getAlerts() {
        Is_Online online = new Is_Online(this);

        if (online.Is_Connected()) {
            REST_Client client = new REST_Client();
            Retrofit retrofit = client.getClientLog(TripAlertDetails.this);
            API_Service service = retrofit.create(API_Service.class);

            Session_Manager sessionManager = new Session_Manager(this);
            UserData userData = sessionManager.getUserData();

            // Alerts are requested by the "serial" intent extra together with the session user's
            // id, access type, RAID and PARTYINFOID.
            Call<ResponseBody> call = service.getTripUnitAlerts(getIntent().getStringExtra("serial"),
                    userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1");

            // The spinner stays visible until one of the callbacks below hides it, which each of
            // them does first.
            pbar.setVisibility(View.VISIBLE);

            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        try {
                            // The body is read once as a string and must be a JSON array of alert
                            // objects; anything else throws JSONException, which is handled below.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            Gson gson = new Gson();
                            Type type = new TypeToken<FleetAlertDetailedModel>(){}.getType();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into a string and parsed by
                                // Gson into its own model.
                                FleetAlertDetailedModel model = gson.fromJson(jsonArray.getJSONObject(i).toString(), type);
                                // An alert with an empty or missing coordinate is listed but gets
                                // no route point and no marker.
                                LatLng latLng = TextUtils.isEmpty(model.getLATITUDE()) || TextUtils.isEmpty(model.getLONGITUDE()) ? null
                                        : new LatLng(Double.valueOf(model.getLATITUDE()), Double.valueOf(model.getLONGITUDE()));
                                if (latLng != null) route.add(latLng);
                                // The model is listed even when it has no coordinates, so the list
                                // can hold more entries than route.
                                alertModelList.add(model);
                                // Each insert is notified with the index just appended, so the
                                // adapter stays in step with alertModelList.
                                adapter.notifyItemInserted(alertModelList.size() - 1);
                                // The marker icon is chosen by AlertMarkerPicker from the alert's
                                // type and name, and its info window shows the type as title and
                                // the name as snippet.
                                if (latLng != null) mMap.addMarker(new MarkerOptions().position(latLng).title(model.getALERTTYPE())
                                        .snippet(model.getALERTNAME())
                                        .icon(new AlertMarkerPicker(model.getALERTTYPE(), model.getALERTNAME(), TripAlertDetails.this).getMarker()));
                            }

                            // Bounds cannot be built without any point
                            if (!route.isEmpty()) {
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (int i = 0; i < route.size(); i++) {
                                    builder.include(route.get(i));
                                }
                                LatLngBounds bounds = builder.build();
                                // 80 px map padding on each side plus the 20 px bounds padding
                                // keeps markers at the edge of the bounds clear of the map border.
                                mMap.setPadding(80, 80, 80, 80);
                                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                            }

                            // The list is shown only once the whole array has been parsed.
                            recyclerView.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse errors reuse onFailure so the user gets the same
                            // retry Snackbar; alerts appended before the error stay in the list.
                            onFailure(call, e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // Nothing was appended on this non-success path, so retrying only needs to
                        // call getAlerts again.
                        final View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAlerts();
                            }
                        };
                        // For a 500 reply with message "Internal Server Error" this shows
                        // "Oops...This went wrong : 500 : Internal Server Error".
                        Snackbar.make(recyclerView, "Oops...This went wrong : " +
                                        String.valueOf(response.code()) + " : " + response.message(),
                                Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);
                    final View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getAlerts();
                        }
                    };
                    Snackbar.make(recyclerView, t.getLocalizedMessage() + ", please try again."
                            ,Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener).show();
                }
            });

        } else {
            // No internet connection
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // recreate destroys and rebuilds the activity, so the whole onCreate, onMapReady,
        // getAlerts chain runs again on fresh lists.
        this.recreate();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The map style JSON is read from the raw resource silver.
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.silver);
        mMap.setMapStyle(mapStyleOptions);

        setUpViews();

    }

    /**
     * Each call adds a new marker and keeps only the latest in position; earlier ones added this
     * way stay on the map, and a null point does nothing.
     */
    public void updateLocation(LatLng latLng, int resourceId) {
        if (latLng != null) {

            position = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(resourceId, Color.parseColor("#FF000000"))));

        }
    }

    /**
     * Replaces the previously held start marker, if any, so only one start marker from this method
     * stays on the map; a null point leaves things unchanged.
     */
    public void updateStartLocation(LatLng latLng, int resourceId) {
        if (latLng != null) {
            if (start != null) {
                start.remove();
            }
            start = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(resourceId, Color.parseColor("#8BC34A"))));
        }
    }

    /**
     * Same replacement rule as updateStartLocation, for the held stop marker with its own tint.
     */
    public void updateStopLocation(LatLng latLng, int resourceId) {
        if (latLng != null) {
            if (stop != null) {
                stop.remove();
            }
            stop = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(vectorToBitmap(resourceId, Color.parseColor("#D80027"))));
        }
    }

    /**
     * Last markers placed by the update methods; start and stop are removed through these
     * references before being replaced.
     */
    Marker position, start, stop;

    /**
     * Bitmap behind the most recent marker icon made by vectorToBitmap; each call recycles it
     * before drawing a new one.
     */
    Bitmap bitmap;

    private BitmapDescriptor vectorToBitmap(int resourceId, int color) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), resourceId, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The bitmap takes the drawable's intrinsic pixel size, so a 24 x 24 px drawable gives a
        // 24 x 24 ARGB_8888 bitmap, and setBounds below makes the drawing fill it.
        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // The tint is applied before drawing, so the given colour replaces the drawable's own.
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }




    /**
     * Draws routePlot as a 4 dp geodesic polyline, fits the camera to all its points and puts the
     * start marker on the last point; routePlot must hold at least one point, as build() and
     * get(size - 1) throw on an empty list.
     */
    private void createRoute(ArrayList<LatLng> routePlot) {
        mMap.addPolyline(createPolyline(this, routePlot, 4, Color.parseColor("#FFA726")));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < routePlot.size(); i++) {
            builder.include(routePlot.get(i));
        }
        LatLngBounds bounds = builder.build();

        updateStartLocation(routePlot.get(routePlot.size() - 1), R.drawable.start_marker);

        mMap.setPadding(80, 80, 80, 80);
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));

    }

    public LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        // A square's corner lies radius times sqrt(2) from its centre; for 1000 m each corner is
        // about 1414 m away, at heading 225 for south-west and 45 for north-east, giving a box
        // about 2000 m per side.
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    public void zoomToGivenLocation(LatLng location) {
        // Moves at once, without animation, to a close street-level zoom of 17.5 with a slight 20
        // degree tilt.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)
                .zoom(17.5F)
                .tilt(20)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    /**
     * Geodesic segments follow the Earth's curve; points are added in list order, so the line runs
     * from the first point to the last.
     */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> route, int thickInDp, int color) {
        PolylineOptions options = new PolylineOptions()
                .width(dpToPx(context, thickInDp))
                .color(color)
                .geodesic(true);

        for (LatLng point : route) {
            options.add(point);
        }
        return options;
    }

    private static int dpToPx(Context context, int dp) {
        // Scales by the screen's horizontal dpi over the 160 dpi baseline: with xdpi 320, 4 dp
        // gives round(4 * 2.0) = 8 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow closes this screen.
                finish();
                return true;
            case R.id.action_refresh:
                // Before the map is ready nothing has loaded yet, and onMapReady starts the load.
                if (mMap == null) return true;
                // Both lists are cleared before notifying so adapter and data agree; mMap.clear
                // then removes every marker and polyline, including those held by the update
                // helpers.
                alertModelList.clear();
                route.clear();
                adapter.notifyDataSetChanged();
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
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only mapType registers this activity as its click listener.
        if (v == mapType) {
            showPopUpMenu(mapType);
        }
    }

    private void showPopUpMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        try {
            // PopupMenu keeps its helper in a private field named mPopup; setForceShowIcon is
            // called on it by reflection so menu items show their icons. If the field or method
            // cannot be reached, the exception is printed and the popup still opens without forced
            // icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener and menu are set before show so the first tap already reaches
        // onMenuItemClick.
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.map_type_menu);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.normal:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.hybrid:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                break;
            case R.id.satellite:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.terrain:
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                break;
            default:
                // Items that are not map types are passed on to the activity's standard option
                // handling.
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    public void selectParticularMarker(FleetAlertDetailedModel model) {
        // An alert without coordinates has no marker to show.
        if (TextUtils.isEmpty(model.getLATITUDE()) || TextUtils.isEmpty(model.getLONGITUDE())) return;
        // Collapsing the sheet uncovers the map for the marker shown below.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        LatLng latLng = new LatLng(Double.valueOf(model.getLATITUDE()), Double.valueOf(model.getLONGITUDE()));
        // Every other alert marker is removed too; they come back only when the alerts are loaded
        // again.
        mMap.clear();

        Marker position = mMap.addMarker(new MarkerOptions().position(latLng).title(model.getALERTTYPE())
                .snippet(model.getALERTNAME())
                .icon(new AlertMarkerPicker(model.getALERTTYPE(), model.getALERTNAME(), TripAlertDetails.this).getMarker()));
        zoomToGivenLocation(latLng);
        // Opens the info window at once, showing the alert type and name without a tap.
        position.showInfoWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold the field.
        if (instance == this) instance = null;
    }
}
