/*
 * Runs the Drivers section. It checks a view permission, then loads drivers from the server page
 * by page into driversList, with pull to refresh, delete, and a shared add or edit form.
 * getDrivers appends each reply's rows to driversList and notifies the adapter row by row.
 * onRefresh empties the list and asks again from offset zero, and the refresh, retry,
 * delete-fallback and add paths all end there. The form and save methods are static and take a
 * Context, so another screen can open the form and get a callback once the server reports success.
 * Section buttons replace this screen by starting the target and finishing.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.DriversAdapter;
import com.cynelin.ectsclient.adapters.VehicleSearchAdapter;
import com.cynelin.ectsclient.models.DriversModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.models.VehicleSearchModel;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drivers section: the driver list ten at a time behind the DRV_VIEW permission, a bottom bar of
 * section buttons and a More popup menu. The action bar searches drivers and adds one through the
 * driver form, which DriverDetails reuses for editing.
 */
public class Drivers extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate. DriversAdapter reaches deleteDriver through it, also from the search
     * results, and DriverDetails reloads the list through it after an edit.
     */
    public static Drivers instance;

    /**
     * Bottom-bar buttons. onClick tells them apart by reference.
     */
    Button fleet, mapBtn, trips, driver, assets, more, missions;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerViewScrollListener scrollListener;
    RecyclerView recyclerView;
    DriversAdapter adapter;
    /**
     * Starts empty and grows only through getDrivers replies. onRefresh clears it, and
     * deleteDriver removes single rows.
     */
    List<DriversModel> driversList = new ArrayList<>();
    /**
     * getDrivers and deleteDriver send its user ID, access type, RAID and party info ID with every
     * request.
     */
    UserData userData;
    Session_Manager sessionManager;
    /**
     * Shown when the first page comes back empty. It also anchors the error snackbars, which works
     * even while it is hidden.
     */
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivers);
        getSupportActionBar().setTitle("Drivers");
        // Each new Drivers screen overwrites this reference, so it names the most recently created
        // one.
        instance = this;
        sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();
        setUpViews();
    }

    private void setUpViews() {
        fleet = findViewById(R.id.fleet);
        trips = findViewById(R.id.trips);
        driver = findViewById(R.id.drivers);
        assets = findViewById(R.id.assets);
        more = findViewById(R.id.more);
        missions = findViewById(R.id.missions);
        mapBtn = findViewById(R.id.map_btn);

        missions.setOnClickListener(this);
        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        more.setOnClickListener(this);
        mapBtn.setOnClickListener(this);

        setUpViewWithDrawable(mapBtn, R.drawable.map);
        setUpViewWithDrawable(fleet, R.drawable.fleet);
        setUpViewWithDrawable(trips, R.drawable.trips);
        // There is no selected drivers icon, so the orange text alone marks this section.
        setUpViewWithDrawable(driver, R.drawable.drivers);
        driver.setTextColor(Color.parseColor("#FF7B00"));
        setUpViewWithDrawable(assets, R.drawable.assets);
        setUpViewWithDrawable(more, R.drawable.more);
        setUpViewWithDrawable(missions, R.drawable.missions);

        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Pull to refresh calls onRefresh, which also covers the case where the list was never set
        // up.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.drivers_recycler);
        noData = findViewById(R.id.no_data);
        // The adapter is created only on this branch, so a null adapter elsewhere means the
        // permission was missing.
        if (sessionManager.getPermissions().contains("DRV_VIEW")) {
            // Besides building the list, this sends the first request for ten rows at offset 0.
            setUpRecycler();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ACCESS DENIED!!!");
            builder.setCancelable(true);
            // Without the permission, the screen stays open with an empty list and this dialog,
            // whose only button closes the dialog.
            builder.setPositiveButton(
                    "Okay",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Runs only after the permission check. It creates the adapter and the scroll listener, then
     * asks for the first page.
     */
    private void setUpRecycler() {
        adapter = new DriversAdapter(Drivers.this, driversList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Drivers.this);
        int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(verticalSpaceHeight));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each scroll past the end asks for the next ten rows, using the rows already shown as the
        // offset.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount, RecyclerView view) {
                // totalItemsCount is the row count the listener has seen, so with 10 rows shown
                // the next call is getDrivers(10, 10).
                getDrivers(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first page is fetched directly, because the listener fires only once scrolling
        // reaches the end.
        getDrivers(0, 10);
    }

    /**
     * offset is the number of rows already loaded and limit is the page size. Every caller in this
     * class passes 10.
     */
    private void getDrivers(final int offset, final int limit) {
        Is_Online isOnline = new Is_Online(Drivers.this);
        // When offline, nothing is sent and the spinner does not start; only a toast appears.
        if (isOnline.Is_Connected()) {
            REST_Client client = new REST_Client();
            API_Service api = client.getClientLog(Drivers.this).create(API_Service.class);
            // The same arguments as SearchDriversResult, with an empty filter instead of a query.
            Call<ResponseBody> call = api.getDrivers(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0",
                    "", "true", "true", "", "false", "1", "", "true", "true", "",
                    "false", "2", "", "true", "true", "", "false", "2", "", "true", "true", "",
                    "false", "2", "", "true", "true", "", "false", "0", "desc", offset, limit, "", "false", "false");
            // The spinner turns on here and off at the top of both callbacks.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Turning the spinner off first means it stops even when the reply is an error
                    // or parsing below throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray rows = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<DriversModel>() {
                            }.getType();
                            for (int i = 0; i < rows.length(); i++) {
                                // each row holds the driver object at index 4
                                JSONArray row = rows.getJSONArray(i);
                                DriversModel model = gson.fromJson(row.getJSONObject(4).toString(), type);
                                driversList.add(model);
                                // Notifying row by row animates each insertion at the end. A page
                                // of 10 arriving after 20 rows inserts positions 20 through 29.
                                adapter.notifyItemInserted(driversList.size() - 1);
                            }
                            // The empty view appears only when the first page comes back empty.
                            // Only onRefresh hides it again.
                            if (offset == 0 && driversList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an HTTP error the rows already loaded stay. Retry calls onRefresh,
                        // which starts again from offset 0.
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onRefresh();
                            }
                        };
                        // Snackbar.make searches upward from noData for a parent to show in.
                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRefresh();
                        }
                    };
                    // A failed call offers the same Retry as an HTTP error, and the loaded rows
                    // stay.
                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                }
            });
        } else {
            Toast.makeText(Drivers.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // without the view permission the list is never set up
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Clearing and notifying before the new request keeps the adapter from showing rows that
        // are gone from driversList.
        driversList.clear();
        adapter.notifyDataSetChanged();
        // Hiding the empty view here lets the next first-page reply show it again if the list is
        // still empty.
        noData.setVisibility(View.GONE);
        getDrivers(0, 10);
    }

    /**
     * Called by DriversAdapter once the user confirms. position is where the row was bound; a row
     * from the search results is not at that place in this list, so the list and the search
     * results reload instead.
     */
    public void deleteDriver(final DriversModel model, final int position) {
        Is_Online isOnline = new Is_Online(Drivers.this);
        if (isOnline.Is_Connected()) {
            API_Service api = new REST_Client().getClientLog(Drivers.this).create(API_Service.class);
            // Only the driver's DRIVER_ID identifies the row; no other model field is sent.
            Call<ResponseBody> call = api.deleteDriver(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1",
                    String.valueOf(model.getDRIVERID()));
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Toast.makeText(Drivers.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            // The message toast shows on any parsed reply, but the list changes
                            // only when type is "success".
                            if (jsonObject.optString("type").equals("success")) {
                                // The row is removed in place only if position still holds this
                                // very object, checked with ==. Deleting row 3 of 12 removes it,
                                // leaves 11 rows, and rebinds rows 3 through 10, a range of 8.
                                if (position < driversList.size() && driversList.get(position) == model) {
                                    driversList.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // The rows below were bound with their old positions.
                                    adapter.notifyItemRangeChanged(position, driversList.size() - position);
                                } else {
                                    // The search results screen, if one exists, reloads too, since
                                    // the deleted row may be shown there.
                                    onRefresh();
                                    if (SearchDriversResult.instance != null)
                                        SearchDriversResult.instance.onRefresh();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an HTTP error the list is left unchanged.
                        Toast.makeText(Drivers.this, "Oops...This went wrong : " + response.code() + " : " + response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(Drivers.this, t.getLocalizedMessage() + ", please try again.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(Drivers.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens driver_form in a dialog. Without a model it adds a driver with createDriver; with one,
     * the form starts filled from it and is sent with updateDriver under its DRIVER_ID. The vehicle
     * is picked by typing part of its registration. The server's message is shown, and onSaved
     * runs after a "success" reply.
     */
    public static void showDriverForm(final Context context, final DriversModel model, final Runnable onSaved) {
        // Inflated with no parent because the dialog hosts the view once setView is called.
        View view = LayoutInflater.from(context).inflate(R.layout.driver_form, null, false);
        final EditText name = view.findViewById(R.id.driver_name);
        final EditText licence = view.findViewById(R.id.license);
        final EditText idNumber = view.findViewById(R.id.id_number);
        final EditText phone = view.findViewById(R.id.phone_number);
        final EditText email = view.findViewById(R.id.email);
        final AutoCompleteTextView vehicle = view.findViewById(R.id.vehicle_search);
        final VehicleSearchAdapter vehicles = new VehicleSearchAdapter(context, R.layout.spinner_dropdown_layout);
        vehicle.setAdapter(vehicles);
        // A one-slot array lets the anonymous listeners below share and change the picked vehicle.
        // It is null until an item is chosen and goes back to null as soon as the text is edited
        // by hand.
        final VehicleSearchModel[] picked = new VehicleSearchModel[1];
        // A null model leaves every field empty, which gives an add form.
        if (model != null) {
            name.setText(model.getFULLNAME());
            licence.setText(model.getLICENSENUMBER());
            phone.setText(model.getTELEPHONE());
            email.setText(model.getEMAIL());
        }

        vehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A completion first writes the picked model's toString, then the item listener
                // writes its REG_NO: neither is typed, so neither searches.
                if (vehicle.isPerformingCompletion() || (picked[0] != null && picked[0].getREGNO().equals(s.toString()))) {
                    return;
                }
                // Any typed change forgets the earlier pick, so an edited registration is never
                // saved with the old vehicle's ID.
                picked[0] = null;
                // Text shorter than the view's completion threshold sends no request. With a
                // threshold of 2, typing "K" waits and "KA" searches.
                if (s.length() >= vehicle.getThreshold()) {
                    searchVehicles(context, s.toString(), vehicles, vehicle);
                }
            }
        });
        vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getObject reads the adapter's own list at the tapped position, so the pick is
                // the full vehicle model rather than its displayed text.
                picked[0] = vehicles.getObject(position);
                // Passing false writes REG_NO without filtering, so no new dropdown opens. The
                // watcher still runs, and its REG_NO check stops a second search.
                vehicle.setText(picked[0].getREGNO(), false);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(model == null ? "Add driver" : "Edit driver");
        builder.setView(view);
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The form closes at once. The request then uses the values read below from the
                // still-existing views.
                dialog.dismiss();
                // An edit cannot show the ID number or the vehicle (DriversModel carries neither):
                // left blank, they are sent as null, which Retrofit leaves out, so they keep their
                // values. A registration typed but not picked goes as the search key alone.
                String id = idNumber.getText().toString().trim();
                String reg = vehicle.getText().toString().trim();
                boolean keep = model != null && reg.isEmpty();
                // Cases: a pick sends its REG_NO and its getTRUCKHEADINFOID as text. A new driver
                // with "KA1" typed but not picked sends searchKey "KA1" and vehicleId "". An edit
                // with the field left blank sends null for both.
                String searchKey = picked[0] != null ? picked[0].getREGNO() : (keep ? null : reg);
                String vehicleId = picked[0] != null ? String.valueOf(picked[0].getTRUCKHEADINFOID()) : (keep ? null : "");
                // Text fields are trimmed. A new driver's blank ID number is sent as an empty
                // string, while an edit's blank one is sent as null.
                saveDriver(context, model, name.getText().toString().trim(), licence.getText().toString().trim(),
                        model != null && id.isEmpty() ? null : id, phone.getText().toString().trim(),
                        email.getText().toString().trim(), searchKey, vehicleId, onSaved);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setIcon(R.drawable.logo);
        builder.create().show();
    }

    /**
     * Fills the dropdown with the vehicles whose registration contains reg. VehicleSearchAdapter
     * keeps its own list, which its ArrayAdapter filter never sees, so the dropdown is shown here.
     */
    private static void searchVehicles(final Context context, String reg, final VehicleSearchAdapter vehicles, final AutoCompleteTextView vehicle) {
        // When offline, the search is dropped without notice and the dropdown keeps its old items.
        if (new Is_Online(context).Is_Connected()) {
            // Being static, this method reads the user from a new Session_Manager on the given
            // context instead of from an activity field.
            UserData user = new Session_Manager(context).getUserData();
            API_Service api = new REST_Client().getClientLog(context).create(API_Service.class);
            Call<ResponseBody> call = api.getVehicleReg(reg, user.getUSERID(), user.getAccessType(), user.getRAID(), user.getPARTYINFOID(), "1");
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            Type type = new TypeToken<List<VehicleSearchModel>>() {
                            }.getType();
                            // The whole body is parsed as a JSON array of vehicles, not as a
                            // "data" field the way the driver list is.
                            List<VehicleSearchModel> list = new Gson().fromJson(response.body().string(), type);
                            // Each reply replaces the adapter's data instead of adding to it.
                            vehicles.setData(list);
                            vehicles.notifyDataSetChanged();
                            // the dialog may be gone by the time the reply arrives
                            if (!list.isEmpty() && vehicle.isShown()) {
                                vehicle.showDropDown();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failure is only logged. The form stays usable, and typing again sends a
                    // new search.
                    t.printStackTrace();
                }
            });
        }
    }

    private static void saveDriver(final Context context, DriversModel model, String name, String licence, String idNumber, String phone,
                                   String email, String searchKey, String vehicleId, final Runnable onSaved) {
        if (new Is_Online(context).Is_Connected()) {
            UserData user = new Session_Manager(context).getUserData();
            API_Service api = new REST_Client().getClientLog(context).create(API_Service.class);
            // model decides the call: null creates a driver, while any other value updates it and
            // also sends the model's DRIVER_ID as text.
            Call<ResponseBody> call = model == null
                    ? api.createDriver(user.getUSERID(), user.getAccessType(), user.getRAID(), user.getPARTYINFOID(), "1",
                    name, licence, idNumber, phone, email, searchKey, vehicleId)
                    : api.updateDriver(user.getUSERID(), user.getAccessType(), user.getRAID(), user.getPARTYINFOID(), "1",
                    name, licence, idNumber, phone, email, searchKey, vehicleId, String.valueOf(model.getDRIVERID()));
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            // onSaved runs only when type is "success". Any other reply shows the
                            // server's message, and nothing reloads.
                            if (jsonObject.optString("type").equals("success")) {
                                onSaved.run();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Oops...This went wrong : " + response.code() + " : " + response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, t.getLocalizedMessage() + ", please try again.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(context, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The icon goes on the top side at its intrinsic size.
     */
    public void setUpViewWithDrawable(View view, int icon) {
        // A single branch is enough here because a Button is already a TextView.
        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon), null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Section buttons start their screen and finish this one. The Drivers button reloads the
        // list in place instead.
        if (view == more) {
            showPopUpMenu(more);
        } else if (view == fleet) {
            startActivity(new Intent(this, Fleet.class));
            finish();
        } else if (view == trips) {
            startActivity(new Intent(this, Trips.class));
            finish();
        } else if (view == driver) {
            onRefresh();
        } else if (view == missions) {
            startActivity(new Intent(this, Missions.class));
            finish();
        } else if (view == assets) {
            startActivity(new Intent(this, Assets.class));
            finish();
        } else if (view == mapBtn) {
            startActivity(new Intent(this, MapPanel.class));
            finish();
        }
    }

    private void shareApplication() {
        Intent sendIntent = new Intent();
        // The intent names no target app, so the system offers any app that accepts text/plain.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this App: Fleet Tracking on App Store  https://play.google.com/store/apps/details?id=com.example.fleettracking");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void logOut() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure you want to log out?");
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only Yes logs out. No and Back just close the dialog.
                sessionManager.logOut();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(Drivers.this, view);
        try {
            // Force the popup helper to show item icons via reflection
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                // If no field has this name, nothing happens and the menu shows without icons.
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
            // A reflection failure is only logged, and the menu still opens below.
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.pop_up_menu);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the tap as handled. These screens open on top and leave Drivers
        // running beneath them.
        switch (menuItem.getItemId()) {
            case R.id.about:
                startActivity(new Intent(this, About.class));
                return true;
            case R.id.action_account:
                startActivity(new Intent(this, Account.class));
                return true;
            case R.id.log_out:
                logOut();
                return true;
            case R.id.share:
                shareApplication();
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.profile:
                startActivity(new Intent(this, Profile.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // drivers_menu supplies the search field and the add action that onOptionsItemSelected
        // handles.
        getMenuInflater().inflate(R.menu.drivers_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Because onQueryTextSubmit below returns true, SearchView does not launch the searchable
        // activity itself.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Unlike Assets, no caller extra is sent; the query alone is passed.
                Intent intent = new Intent(Drivers.this, SearchDriversResult.class);
                intent.putExtra(SearchManager.QUERY, query);
                intent.setAction(Intent.ACTION_SEARCH);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView, so nothing is filtered while
                // typing.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The form opens with no model, so Save calls createDriver. After a "success" reply the
        // list reloads from offset 0.
        if (item.getItemId() == R.id.action_add) {
            showDriverForm(this, null, new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
            return true;
        }
        // Any other item, such as the up button, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
