/*
 * Plays back a vehicle's recorded track for a chosen date range on a Google map. Creation asks for
 * the map fragment asynchronously. The date fields, submit and map-type buttons are wired only
 * once the map is ready, so any submit runs with the map already set. Submitting checks both dates
 * and fetches the track points, using extras from the starting intent and user data from the
 * session. The points become start and end markers, an orange polyline and a camera fit, and a
 * popup menu can switch the map type afterwards.
 */
package com.cynelin.ectsclient.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.InTripModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FleetVehiclePlayback extends AppCompatActivity
        implements View.OnClickListener, OnMapReadyCallback, PopupMenu.OnMenuItemClickListener {
    /**
     * Session store that supplies the user data for each request and receives
     * userTokenIsUpdated(false) whenever a playback request fails or returns a non-success status.
     */
    Session_Manager sessionManager;
    private GoogleMap mMap;
    /**
     * Marker on the last point of the track; a new one is added on each draw because the map is
     * cleared first.
     */
    Marker position;
    TextView startDate, endDate;
    Button submit;
    Gson gson;
    Type type;
    ProgressBar pbar;
    LatLngBounds.Builder boundsBuilder;
    /**
     * Points of the latest track in server order; cleared and refilled on each draw, so two
     * submits never mix.
     */
    ArrayList<LatLng> route = new ArrayList<>();
    LatLng currentPosition;
    Marker start;
    /**
     * Most recent marker icon bitmap; vectorToBitmap recycles it before creating the next one.
     */
    Bitmap bitmap;
    Polyline polyline;
    ImageButton mapType;
    /**
     * Chooses the start marker style: 0 gives a rotated vehicle icon coloured by speed, 1 a lock
     * icon, and the default of -1 (extra absent) draws no start marker.
     */
    int caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_vehicle_playback);
        sessionManager = new Session_Manager(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same "search_key" extra is also sent as a request parameter in getPlayback, together
        // with "search_key_id".
        getSupportActionBar().setTitle(getIntent().getStringExtra("search_key"));
        caller = getIntent().getIntExtra("caller", -1);
        setUpMap();
    }

    private void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // Delivers the map to onMapReady once it has loaded; the views are not wired until then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Applies the style read from the raw silver resource, then turns off the toolbar,
        // location button and compass.
        MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this, R.raw.silver);
        this.mMap.setMapStyle(options);
        this.mMap.getUiSettings().setMapToolbarEnabled(false);
        this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mMap.getUiSettings().setCompassEnabled(false);
        // Wiring views here rather than in onCreate keeps submit inert until mMap is set, which
        // setUpViewsWithData relies on.
        setUpViews();
    }

    private void setUpViews() {
        startDate = findViewById(R.id.start_date);
        startDate.setOnClickListener(this);
        endDate = findViewById(R.id.end_date);
        endDate.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        pbar = findViewById(R.id.pbar);
        mapType = findViewById(R.id.map_type);
        mapType.setOnClickListener(this);
    }

    private void setDateTimeFields(final TextView textView) {
        // A fresh Calendar on each call, so the dialog always opens on today's date rather than on
        // the last pick.
        Calendar selected = Calendar.getInstance();
        final Calendar[] newDate = {Calendar.getInstance()};
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set(year, month, day) keeps the current time of day, so the text holds the
                // picked day with the clock time at the moment of picking, in yyyy-MM-dd HH:mm:ss
                // form.
                newDate[0] = Calendar.getInstance();
                newDate[0].set(year, monthOfYear, dayOfMonth);
                selected.set(year, monthOfYear, dayOfMonth);
                textView.setText(simpleDateFormat.format(newDate[0].getTime()));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == startDate)
            setDateTimeFields(startDate);
        else if (v == endDate)
            setDateTimeFields(endDate);
        else if (v == submit)
            validateDetails();
        else if (v == mapType) {
            showPopUpMenu(mapType);
            Log.e("maptype", "clicked");
        }
    }

    /**
     * Both checks run independently: if both dates are empty, both pickers open and focus goes to
     * the end date, the last one assigned; no request is sent until both fields hold text.
     */
    private void validateDetails() {
        String fromDate = startDate.getText().toString().trim();
        String toDate = endDate.getText().toString().trim();
        boolean valid = true;
        View focusView = null;
        if (TextUtils.isEmpty(fromDate)) {
            startDate.performClick();
            valid = false;
            focusView = startDate;
        }
        if (TextUtils.isEmpty(toDate)) {
            endDate.performClick();
            valid = false;
            focusView = endDate;
        }
        if (valid)
            getPlayback(fromDate, toDate);
        else
            focusView.requestFocus();
    }

    private void getPlayback(String fromDate, String toDate) {
        Is_Online is_online = new Is_Online(this);
        // With no connection only a short toast appears and nothing is sent.
        if (is_online.Is_Connected()) {
            API_Service service = new REST_Client().getClientLog(this).create(API_Service.class);
            UserData userData = sessionManager.getUserData();
            // The vehicle key and id come from the starting intent, the range from the two
            // formatted date strings, and the user id, access type, getRAID and getPARTYINFOID
            // values from the session.
            final Call<ResponseBody> request = service.getPlayback(getIntent().getStringExtra("search_key"),
                    getIntent().getStringExtra("search_key_id"), fromDate, toDate,
                    userData.getUSERID(), userData.getAccessType(), userData.getRAID(),
                    userData.getPARTYINFOID(), "1");
            // The progress bar is hidden again in both callbacks.
            pbar.setVisibility(View.VISIBLE);
            // Sent through APIHelper with a retry count argument of 2; the callback below receives
            // the final outcome.
            APIHelper.enqueueWithRetry(request, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pbar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            // Only arrays of two or more points are drawn; an array of one or none
                            // leaves the map as it was.
                            if (jsonArray.length() > 1) {
                                Gson gson = new Gson();
                                type = new TypeToken<InTripModel>() {
                                }.getType();
                                List<InTripModel> inTripModels = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into a JSON string and
                                    // mapped by Gson onto an InTripModel through the type field.
                                    InTripModel inTripModel = gson.fromJson(jsonArray.getJSONObject(i).toString(), type);
                                    inTripModels.add(inTripModel);
                                }
                                setUpViewsWithData(inTripModels);
                            }
                        } catch (JSONException | IOException e) {
                            // Malformed JSON or a failed body read is only logged, so nothing is
                            // drawn.
                            e.printStackTrace();
                        }
                    } else {
                        // Any non-2xx status marks the session token as not updated; no message is
                        // shown.
                        sessionManager.userTokenIsUpdated(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbar.setVisibility(View.GONE);
                    sessionManager.userTokenIsUpdated(false);
                }
            });
        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The route and the map are cleared first, so an earlier submit's points do not stay.
     */
    private void setUpViewsWithData(List<InTripModel> dataList) {
        route.clear();
        mMap.clear();
        // draw the start and end marker
        for (int i = 0; i < dataList.size(); i++) {
            // Latitude and longitude arrive as strings; Double.valueOf throws
            // NumberFormatException on a non-numeric value.
            LatLng latLng = new LatLng(Double.valueOf(dataList.get(i).getLATITUDE()), Double.valueOf(dataList.get(i).getLONGITUDE()));
            route.add(latLng);
        }
        currentPosition = route.get(0);
        // The start marker sits on the first point, rotated by its SPEEDDIRECTION in degrees; with
        // caller 0 its icon colour follows that point's GROUNDSPEED through getDrawableWithSpeed.
        if (caller == 0) {
            start = mMap.addMarker(new MarkerOptions().position(route.get(0)).rotation(Float.parseFloat(dataList.get(0).getSPEEDDIRECTION()))
                    .icon(vectorToBitmap(getDrawableWithSpeed(dataList.get(0).getGROUNDSPEED()), 1)));
        } else if (caller == 1) {
            start = mMap.addMarker(new MarkerOptions().position(route.get(0)).rotation(Float.parseFloat(dataList.get(0).getSPEEDDIRECTION()))
                    .icon(vectorToBitmap(R.drawable.lock_blue, 1)));
        }
        // The last point gets the default marker, unrotated.
        position = mMap.addMarker(new MarkerOptions().position(route.get(route.size()-1))
                .icon(vectorToBitmap(R.drawable.default_marker, 0)));
        createRoute(route);
    }

    private void createRoute(ArrayList<LatLng> positions) {
        // Width 4 is in dp, converted to pixels by dpToPx; geodesic segments follow the earth's
        // curvature.
        polyline = mMap.addPolyline(createPolyline(this, positions, 4, Color.parseColor("#FFA726")));
        boundsBuilder = new LatLngBounds.Builder();
        // Every point is included, so the camera fits the whole track, not just the endpoints.
        for (int i = 0; i < positions.size(); i++) {
            boundsBuilder.include(positions.get(i));
        }
        LatLngBounds bounds = boundsBuilder.build();
        // 120 is the padding in pixels kept around the bounds.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a square around center whose half-side is meters: each corner lies meters times the
     * square root of 2 away, at bearing 225 (south-west) and 45 (north-east); for 100 m the
     * corners are about 141.4 m out, giving a box roughly 200 m across.
     */
    public LatLngBounds toBounds(LatLng center, double meters) {
        double distanceFromCenterToCorner = meters * Math.sqrt(2.0);
        LatLng southWestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225d);
        LatLng northEastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45d);
        return new LatLngBounds(southWestCorner, northEastCorner);
    }

    public void zoomToGivenLocation(LatLng location) {
        // Fixed zoom of 15.5 with a 20 degree tilt; the move is immediate, not animated.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)
                .zoom(15.5f)
                .tilt(20f)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public PolylineOptions createPolyline(final Context context, final ArrayList<LatLng> directionPoints,
                                          int width, int color) {
        // Points are added in list order, so the line runs from the first record to the last.
        PolylineOptions lineOptions = new PolylineOptions().width(dpToPx(context, width)).color(color).geodesic(true);
        for (LatLng point : directionPoints) {
            lineOptions.add(point);
        }
        return lineOptions;
    }

    private static int dpToPx(Context context, int valueInDp) {
        // Scale is the screen's horizontal dpi over 160; at 320 xdpi a width of 4 becomes
        // Math.round(4 × 2.0) = 8 pixels.
        float scale = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(valueInDp * scale);
    }

    private BitmapDescriptor vectorToBitmap(int id, int isStart) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getResources(), id, null);
        // Only one icon bitmap is kept in the field; the previous one is recycled before a new one
        // is made.
        if (bitmap != null)
            bitmap.recycle();
        // Created at the drawable's intrinsic size, then replaced by a 40×60 pixel copy; both
        // branches use that size, so isStart does not change the result.
        bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        if (isStart == 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, 40, 60, false);
        }
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the 40×60 canvas, whatever its own aspect ratio.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void showPopUpMenu(View mapType) {
        PopupMenu popup = new PopupMenu(this, mapType);
        try {
            // force the popup helper to show the menu item icons
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Finds the field named mPopup, makes it accessible and calls
                // setForceShowIcon(true) on its value by reflection; any exception is printed and
                // the menu is still shown, possibly without icons.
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
        // The listener is set before inflating and showing, so every item routes to
        // onMenuItemClick.
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.map_type_menu);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each known item switches the map type and reports the click as handled; the null check
        // keeps it from acting before the map is ready.
        switch (item.getItemId()) {
            case R.id.normal:
                if (mMap != null)
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            case R.id.hybrid:
                if (mMap != null)
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
            case R.id.satellite:
                if (mMap != null)
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            case R.id.terrain:
                if (mMap != null)
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            default:
                // Other ids fall through to the activity's options handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps a ground speed to a vehicle icon: 0 is white, up to 10 (including any negative value)
     * is amber, and above 10 is green; for example 8 gives amber and 11 gives green.
     */
    public int getDrawableWithSpeed(int speed) {
        int drawable;
        if (speed == 0) {
            drawable = R.drawable.map_whitesuv;
        } else if (speed <= 10) {
            drawable = R.drawable.map_ambersuv;
        } else if (speed > 10) {
            drawable = R.drawable.map_greensuv;
        } else
            drawable = R.drawable.map_whitesuv;
        return drawable;
    }
}
