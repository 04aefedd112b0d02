/*
 * Shows search results as a paged list of either vehicles or locks. The mode is chosen once from
 * the launching intent's "caller" extra: 0 gives vehicles, any other value gives locks. onCreate
 * reads the query and mode, then setUpViews and setUpRecycler build the list the mode allows and
 * fetch its first page of 10. Later pages come from the endless scroll listener, and a
 * pull-to-refresh clears the list and fetches again from offset 0. Socket events received through
 * EventBus patch matching rows in place; the activity registers at the end of setUpRecycler and
 * unregisters in onDestroy.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.LocksAdapter;
import com.cynelin.ectsclient.adapters.VehiclesAdapter;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.LocksModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.models.VehicleModel;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.EndlessRecyclerViewScrollListener;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.cynelin.ectsclient.utils.listItemDecoration;

import java.io.IOException;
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
 * Implements OnRefreshListener so the SwipeRefreshLayout can call onRefresh on this activity
 * directly.
 */
public class SearchFleetResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;

    TextView noData;

    RecyclerView recyclerView;

    /**
     * Fixes the list mode for the life of the activity. setUpRecycler, onRefresh and onMessage all
     * branch on whether it is 0, so it must be set before setUpViews runs.
     */
    int caller = 0;
    /**
     * Both lists are passed to the adapter constructors, and the callbacks below append here and
     * then notify the adapter with positions in these lists. Only the list of the current mode
     * ever gets items.
     */
    List<VehicleModel> vehicleModelList = new ArrayList<>();
    List<LocksModel> locksModelList = new ArrayList<>();
    String query;
    VehiclesAdapter vehiclesAdapter;
    LocksAdapter locksAdapter;
    Session_Manager sessionManager;
    UserData userData;
    /**
     * Its onLoadMore passes totalItemsCount as the skip offset of the next request.
     */
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fleet_result);

        // If the intent is not ACTION_SEARCH, query stays null and caller stays 0, so the screen
        // opens in vehicle mode with a null title. A search intent with no "caller" extra gets the
        // default -1, which selects lock mode because only 0 means vehicles.
        Intent searchIntent = getIntent();
        if (Intent.ACTION_SEARCH.equals(searchIntent.getAction())) {
            query = searchIntent.getStringExtra(SearchManager.QUERY);
            getIntent().getBundleExtra(SearchManager.APP_DATA);
            caller = searchIntent.getIntExtra("caller", -1);
        }

        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // userData must be loaded before setUpViews, because setUpRecycler sends the first
        // request, and that request reads the user ids from it.
        sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();

        setUpViews();
    }

    private void setUpViews() {
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.fleet_recycler);

        setUpRecycler();
    }

    private void setUpRecycler() {
        // Each branch builds its adapter only when the session permissions contain the mode's
        // feature key. Otherwise a cancelable dialog is shown and the adapter stays null, which
        // onRefresh checks for.
        if (caller == 0) {
            if (sessionManager.getPermissions().contains("FT_VEHICLES")) {
                vehiclesAdapter = new VehiclesAdapter(this, vehicleModelList);
                int spacing = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.addItemDecoration(new listItemDecoration(spacing));
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(vehiclesAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The count already loaded becomes the next skip offset. For example, after pages
                // at skip 0 and 10, totalItemsCount is 20, and the request asks for items from
                // offset 20 with limit 10.
                scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        getVehicles(totalItemsCount, 10);
                    }
                };

                // Adds the scroll listener to RecyclerView
                recyclerView.addOnScrollListener(scrollListener);

                // The first page is fetched at offset 0, after the adapter and scroll listener are
                // attached, so inserted rows are shown and later pages can follow.
                getVehicles(0, 10);
            } else {
                // When access is denied, no request is sent and both lists stay empty, so the
                // loops in onMessage never reach the null adapter.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Okay",
                        (dialog, id) -> dialog.dismiss());

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        else {

            // The locks list is gated by FT_LOCKS, as the Locks tab is.
            if (sessionManager.getPermissions().contains("FT_LOCKS")) {

                locksAdapter = new LocksAdapter(this, locksModelList);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                int spacing = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
                recyclerView.addItemDecoration(new listItemDecoration(spacing));
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(locksAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        getLocks(totalItemsCount, 10);
                    }
                };

                // Adds the scroll listener to RecyclerView
                recyclerView.addOnScrollListener(scrollListener);
                getLocks(0, 10);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Okay",
                        (dialog, id) -> dialog.dismiss());

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
        // Registration happens in both modes, even after the access-denied dialog, and onDestroy
        // unregisters the same instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the list of the current mode and reloads it from offset 0. Without the mode's
     * permission there is no list, and nothing is loaded. The spinner the pull started is turned
     * on again only by a request that is sent.
     */
    @Override
    public void onRefresh() {
        noData.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (caller == 0 && vehiclesAdapter != null) {
            vehicleModelList.clear();
            vehiclesAdapter.notifyDataSetChanged();
            getVehicles(0, 10);
        } else if (caller != 0 && locksAdapter != null) {
            locksModelList.clear();
            locksAdapter.notifyDataSetChanged();
            getLocks(0, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of setUpRecycler. Without it, the bus would keep
        // this destroyed activity as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches one page of vehicles matching the search query, starting at skip, and appends it to
     * vehicleModelList. Only the user ids, skip, limit and the query vary between calls; the other
     * positional strings are sent unchanged every time. When offline it shows a toast, sends
     * nothing and leaves the spinner off.
     */
    private void getVehicles(int skip, int limit) {
        Is_Online online = new Is_Online(this);
        if (online.Is_Connected()) {
            API_Service server = new REST_Client().getClientLog(this).create(API_Service.class);
            Call<ResponseBody> call = server.getVehicles(
                    userData.getUSERID(),
                    userData.getAccessType(),
                    userData.getRAID(),
                    userData.getPARTYINFOID(),
                    "1",
                    "1",
                    "0",
                    "",
                    "true",
                    "true",
                    "",
                    "false",
                    "0",
                    "",
                    "true",
                    "true",
                    "",
                    "false",
                    "2",
                    "",
                    "true",
                    "true",
                    "",
                    "false",
                    "0",
                    "desc",
                    skip,
                    limit,
                    getIntent().getStringExtra(SearchManager.QUERY),
                    "false");

            // The spinner is turned on only when a request is about to be sent, and each callback
            // turns it off first.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override

                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            // Only the "data" array is read. optJSONArray yields null when the key
                            // is missing or is not an array, and the loop condition then runs zero
                            // times.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<VehicleModel>() {
                            }.getType();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {

                                // Each element of "data" is itself an array, and only its first
                                // object becomes a row. Gson builds the VehicleModel from that
                                // object's JSON text.
                                JSONObject jo_inside = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                VehicleModel car = gson.fromJson(jo_inside.toString(), type);
                                vehicleModelList.add(car);
                                // Each appended row is announced at the new last index, so rows
                                // already shown are not rebound.
                                vehiclesAdapter.notifyItemInserted(vehicleModelList.size() - 1);

                            }
                            // The empty-state text appears only when a first page leaves the list
                            // empty. An empty later page adds nothing and leaves the text hidden.
                            if (skip == 0) {
                                if (vehicleModelList.size() == 0) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an HTTP error, the snackbar shows the status code and message. Its
                        // retry action clears the list and starts again from offset 0 instead of
                        // asking for the failed page.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vehicleModelList.clear();
                                vehiclesAdapter.notifyDataSetChanged();
                                getVehicles(0, 10);
                            }
                        };

                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry, listener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vehicleModelList.clear();
                            vehiclesAdapter.notifyDataSetChanged();
                            getVehicles(0, 10);
                        }
                    };

                    Snackbar.make(noData, t.getLocalizedMessage() + ", " + "please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, listener).show();
                }
            });
        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like getVehicles but for locks, with a shorter fixed argument list. One page starting
     * at skip is appended to locksModelList, and the first page decides whether the empty-state
     * text appears.
     */
    private void getLocks(int skip, int limit) {
        Is_Online online = new Is_Online(this);
        if (online.Is_Connected()) {
            API_Service server = new REST_Client().getClientLog(this).create(API_Service.class);
            Call<ResponseBody> call = server.getLocks(
                    userData.getUSERID(),
                    userData.getAccessType(),
                    userData.getRAID(),
                    userData.getPARTYINFOID(),
                    "1",
                    "1",
                    "0",
                    "",
                    "true",
                    "true",
                    "",
                    "false",
                    "0",
                    "desc",
                    skip,
                    limit,
                    getIntent().getStringExtra(SearchManager.QUERY),
                    "false");
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override

                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<LocksModel>() {
                            }.getType();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {

                                // As with vehicles, only the first object of each inner array
                                // becomes a LocksModel.
                                JSONObject jo_inside = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                LocksModel lockModel = gson.fromJson(jo_inside.toString(), type);
                                locksModelList.add(lockModel);
                                locksAdapter.notifyItemInserted(locksModelList.size() - 1);

                            }
                            if (skip == 0) {
                                if (locksModelList.size() == 0) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                locksModelList.clear();
                                locksAdapter.notifyDataSetChanged();
                                getLocks(0, 10);
                            }
                        };

                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry, listener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locksModelList.clear();
                            locksAdapter.notifyDataSetChanged();
                            getLocks(0, 10);
                        }
                    };

                    Snackbar.make(noData, t.getLocalizedMessage() + ", " + "please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, listener).show();
                }
            });
        } else {
            Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The action bar's Up button just finishes this activity; other items get the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs on the main thread, so it can change the lists and adapters directly. Every row whose
     * UNITID equals the event's device id is updated, not just the first one, and each change is
     * notified with the row itself as the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event) {
        // Vehicle rows take speed, location and time from the event.
        if (caller == 0) {
            for (int i = 0; i < vehicleModelList.size(); ++i) {
                VehicleModel singleVehicle = vehicleModelList.get(i);
                if (singleVehicle.getUNITID().equals(event.getDeviceID())) {
                    singleVehicle.setSPEED(event.getSocketDeviceDataModel().getVelocity());
                    singleVehicle.setCURRENTLOCATION(event.getSocketDeviceDataModel().getLocation());
                    singleVehicle.setTIME(event.getDateTime());
                    vehiclesAdapter.notifyItemChanged(i, singleVehicle);
                }
            }
        } else {
            // Lock rows take the same three values and also a seal status, converted with
            // Integer.valueOf from the event's lock value.
            for (int i = 0; i < locksModelList.size(); ++i) {
                LocksModel singleLock = locksModelList.get(i);
                if (singleLock.getUNITID().equals(event.getDeviceID())) {
                    singleLock.setSPEED(event.getSocketDeviceDataModel().getVelocity());
                    singleLock.setCURRENTLOCATION(event.getSocketDeviceDataModel().getLocation());
                    singleLock.setTIME(event.getDateTime());
                    singleLock.setSEALSTATUS(Integer.valueOf(event.getSocketDeviceDataModel().getLock()));
                    locksAdapter.notifyItemChanged(i, singleLock);
                }
            }
        }
    }
}
