/*
 * Shows search results for one of three asset lists (vehicles, devices or SIMs), chosen by the
 * integer "caller" extra of a search intent, and loads them from the server ten rows at a time.
 * onCreate reads the query and caller. setUpViews then checks the matching view permission from
 * Session_Manager and either wires the RecyclerView to an adapter and an endless-scroll listener
 * or shows an access-denied dialog. Each fetch method sends the query with a start offset, parses
 * the reply's "data" array and appends one model per row to the list its adapter shares.
 * Pull-to-refresh and the Snackbar retry action clear that list and fetch again from offset 0.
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
import com.cynelin.ectsclient.adapters.AssetVehicleAdapter;
import com.cynelin.ectsclient.adapters.DeviceAdapter;
import com.cynelin.ectsclient.adapters.SimsAdapter;
import com.cynelin.ectsclient.models.AssetVehicleModel;
import com.cynelin.ectsclient.models.DeviceModel;
import com.cynelin.ectsclient.models.SimsModel;
import com.cynelin.ectsclient.models.UserData;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Only one of the three adapter and list pairs is ever set up, picked by caller. The other two
 * adapters stay null, which is what onRefresh tests before reloading.
 */
public class SearchAssetResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null when the starting intent is not ACTION_SEARCH; it is still passed to setTitle and
     * sent as the search text in every request.
     */
    String query; // keyword  for search
    /**
     * 0 selects vehicles, 1 devices and 2 SIMs. A search intent without the extra gives -1, which
     * matches no branch, so no list is set up.
     */
    int caller;
    TextView noData;
    RecyclerView recyclerView;
    /**
     * Holds the listener for whichever list was set up; its onLoadMore passes the adapter's
     * current item count as the next start offset.
     */
    EndlessRecyclerViewScrollListener scrollListener;
    SwipeRefreshLayout swipeRefreshLayout;

    AssetVehicleAdapter vehicleAdapter;
    /**
     * Shared by reference with vehicleAdapter, so the fetch callbacks change this list and then
     * notify the adapter rather than handing it new data.
     */
    List<AssetVehicleModel> vehicleModelList = new ArrayList<>();

    DeviceAdapter deviceAdapter;
    /**
     * Shared with deviceAdapter in the same way; rows are only appended here, except when a
     * refresh or retry clears the list.
     */
    List<DeviceModel> deviceModelList = new ArrayList<>();

    SimsAdapter simsAdapter;
    /**
     * Shared with simsAdapter; cleared before each reload from offset 0 so that reloaded rows do
     * not follow old ones.
     */
    List<SimsModel> simsModelList = new ArrayList<>();

    Session_Manager sessionManager;
    /**
     * Its user, access type and party IDs are the first arguments of every fetch request, so it
     * must be loaded before setUpViews triggers the first fetch.
     */
    UserData userData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_asset_result);
        Intent intent = getIntent();
        // For any other action, query stays null and caller keeps its int field default of 0, so
        // the vehicle branch is taken.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            caller = intent.getIntExtra("caller", -1);
        }
          getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();
        // Must run after sessionManager and userData are assigned, because the permission check
        // and the first fetch both use them.
        setUpViews();
    }


    private void setUpViews(){
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.assets_recycler);
        // Each branch first checks a permission string from the session. When it is missing, the
        // branch only shows a dialog, leaving the list empty and its adapter null.
        if(caller == 0){
            if(sessionManager.getPermissions().contains("AS_VH_VIEW")){
                setUpVehiclesRecycler();
            } else{
                // Dismissing the dialog leaves the activity open with an empty list; onRefresh
                // then does nothing because the adapter is null.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else if(caller == 1){
            if(sessionManager.getPermissions().contains("AS_DV_VIEW")){
                setUpDevicesRecycler();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else if(caller == 2){
            if(sessionManager.getPermissions().contains("AS_SM_VIEW")){
                setUpSimsAdapter();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

    }

    /**
     * The adapter must exist and be attached before getSims runs, because the fetch callback calls
     * notifyItemInserted on it for each row.
     */
    private void setUpSimsAdapter(){
        simsAdapter = new SimsAdapter(this, simsModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(simsAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loads the next page from the current count: after a first page of 10 SIMs, onLoadMore
        // asks for getSims(10, 10), then getSims(20, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getSims(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // First page, offset 0. Only a reply to a request with start 0 can show the no-data view.
        getSims(0,  10);

    }

    /**
     * Same wiring as setUpSimsAdapter, but for devices; the endless listener pages through
     * getDevices with the current item count as offset.
     */
    private void setUpDevicesRecycler(){
        deviceAdapter = new DeviceAdapter(this, deviceModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getDevices(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getDevices(0,  10);
    }

    /**
     * Same wiring for vehicles. Pages of 10 come from getAssetVehicles, starting at 0 and then at
     * the adapter's item count.
     */
    private void setUpVehiclesRecycler(){
        vehicleAdapter = new AssetVehicleAdapter(this,  vehicleModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(vehicleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getAssetVehicles(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getAssetVehicles(0,  10);

    }

    @Override
    public void onRefresh() {
        // Without the list's view permission there is no list, and nothing is loaded. The spinner
        // the pull started is turned on again only by a request that is sent.
        noData.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if(caller == 0 && vehicleAdapter != null){
            // Clearing and notifying before the reload keeps the adapter's positions in step with
            // the list, so the rows that arrive are inserted from position 0.
            vehicleModelList.clear();
            vehicleAdapter.notifyDataSetChanged();
            getAssetVehicles(0,  10);
        } else if(caller == 1 && deviceAdapter != null){
            deviceModelList.clear();
            deviceAdapter.notifyDataSetChanged();
            getDevices(0,  10);

        } else if(caller == 2 && simsAdapter != null){
            simsModelList.clear();
            simsAdapter.notifyDataSetChanged();
            getSims(0,  10);

        }

    }


    /**
     * Fetches one page of SIM search results and appends them to simsModelList. Nothing is sent
     * when offline; a server error or failed call offers a retry that restarts from offset 0.
     */
    private void getSims(int start, int limit){
        // check connection
        Is_Online isOnline = new Is_Online(this);
        if(isOnline.Is_Connected()) {
            REST_Client restClient = new REST_Client();

            // A new Retrofit client and API_Service proxy are built on every call; none is kept in
            // a field.
            Retrofit client = restClient.getClientLog(this);

            API_Service request = client.create(API_Service.class);
            // The arguments are positional, so their order must match the getSims declaration in
            // API_Service. Only start, limit and query change between calls; the rest are fixed
            // values.
            Call<ResponseBody> call = request.getSims(userData.getUSERID(), userData.getAccessType(),userData.getRAID(), userData.getPARTYINFOID(),
                    "1", "1","0","","true","true","","false",
                    "1","","true","true","","false",
                    "2","","true","true","","false",
                    "0","desc", start,limit,  query,  "false");
            // Set only here, after the connection check, so an offline attempt never leaves the
            // spinner running.
            swipeRefreshLayout.setRefreshing(true);
            // The request runs asynchronously with 2 passed to APIHelper.enqueueWithRetry. The
            // callbacks below update the list and views when the result comes back.
            APIHelper.enqueueWithRetry(call,2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Cleared first on every reply, whether or not it succeeded, so the spinner
                    // always stops.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        JSONObject temp;
                        JSONObject object;
                        try {
                            // The body is read into a string once and then parsed as a JSON
                            // object.
                            String json = response.body().string();
                            object = new JSONObject(json);
                            // optJSONArray returns null when "data" is absent or not an array; the
                            // loop condition then ends the loop at once, and the empty-list check
                            // below applies.
                            JSONArray simsArray = object.optJSONArray("data");
                            JSONObject elementObject ;
                            JSONArray elementArray;
                            SimsModel simsModel ;
                            Gson gson = new Gson();
                            Type simsType = new TypeToken<SimsModel>() {}.getType();
                            // Each row of "data" is itself a JSON array; getJSONArray throws
                            // JSONException if a row is not.
                            for (int i = 0; simsArray != null && i < simsArray.length(); i++) {
                                elementArray = simsArray.getJSONArray(i);
                                // The SIM object is taken from position 2 of each row; a shorter
                                // row throws JSONException.
                                elementObject = elementArray.getJSONObject(2);

                                // The object is turned back into text so Gson can map its fields
                                // onto SimsModel.
                                temp = new JSONObject(String.valueOf(elementObject));
                                simsModel = gson.fromJson(temp.toString(), simsType);
                                simsModelList.add(simsModel);
                                // Inserting one item at a time at the new last index lets
                                // DefaultItemAnimator animate each added row.
                                simsAdapter.notifyItemInserted(simsModelList.size()-1);
                            }
                            // Shown only for an empty first page. Later pages that bring nothing
                            // leave the existing rows and the view as they are.
                            if(start == 0 && simsModelList.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();

                        }

                    } else{
                        // The retry clears the list and reloads from offset 0 instead of repeating
                        // the failed page, so the list never has gaps.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // clear previous
                                simsModelList.clear();
                                simsAdapter.notifyDataSetChanged();
                                getSims(0,  10);
                            }
                        };


                        // Anchored on the noData view, and the text shows the HTTP status code and
                        // message, for example "Oops...This went wrong : 500 : ...".
                        Snackbar snackbar = Snackbar.make(noData, "Oops...This went wrong : "+ String.valueOf(response.code())+" : "+ response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry,onClickListener);
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached when the call cannot complete. The spinner is stopped and the same
                    // retry action is offered, with the throwable's localized message.
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clear previous
                            simsModelList.clear();
                            simsAdapter.notifyDataSetChanged();
                            getSims(0,  10);
                        }
                    };

                    Snackbar snackbar = Snackbar.make(noData, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry,onClickListener);
                    snackbar.show();                }
            });
        } else {
            // Only a toast: the list keeps what it had, and the user must scroll or pull again to
            // retry.
            Toast.makeText(this,"No connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same flow as getSims, for devices. The request carries more fixed arguments, and each device
     * object is at position 3 of its row.
     */
    private void getDevices(int start, int limit){
        // check connection
        Is_Online isOnline = new Is_Online(this);
        if(isOnline.Is_Connected()) {
            REST_Client restClient = new REST_Client();

            Retrofit client = restClient.getClientLog(this);

            API_Service request = client.create(API_Service.class);
            // The order must match getDevices in API_Service; query and the start and limit pair
            // take the same positions as in the SIM request.
            Call<ResponseBody> call = request.getDevices(userData.getUSERID(), userData.getAccessType(),userData.getRAID(), userData.getPARTYINFOID(),
                    "1", "1","0","","true","true","","false",
                    "1","","true","true","","false",
                    "2","","true","true","","false",
                    "2","","true","true","","false",
                    "0","desc", start,limit,  query,  "false",
                    "1","0", "false");
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call,2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        JSONObject temp;
                        JSONObject object;
                        try {
                            String json = response.body().string();
                            object = new JSONObject(json);
                            JSONArray devicesArray = object.optJSONArray("data");
                            JSONObject elementObject ;
                            JSONArray elementArray;
                            DeviceModel deviceModel ;
                            Gson gson = new Gson();
                            Type deviceType = new TypeToken<DeviceModel>() {}.getType();
                            for (int i = 0; devicesArray != null && i < devicesArray.length(); i++) {
                                elementArray = devicesArray.getJSONArray(i);
                                // A row with fewer than four entries throws JSONException; the
                                // catch below keeps the rows already added.
                                elementObject = elementArray.getJSONObject(3);

                                temp = new JSONObject(String.valueOf(elementObject));
                                deviceModel = gson.fromJson(temp.toString(), deviceType);
                                deviceModelList.add(deviceModel);
                                deviceAdapter.notifyItemInserted(deviceModelList.size()-1);
                            }
                            // Only a first page with no rows shows the no-data view; onRefresh
                            // hides it again before reloading.
                            if(start == 0 && deviceModelList.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();

                        }

                    } else{
                        // Resets to a fresh first page, so the offset the scroll listener sends
                        // next starts again from the rows shown.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // clear previous
                                deviceModelList.clear();
                                deviceAdapter.notifyDataSetChanged();
                                getDevices(0,  10);
                            }
                        };


                        Snackbar snackbar = Snackbar.make(noData, "Oops...This went wrong : "+ String.valueOf(response.code())+" : "+ response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry,onClickListener);
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clear previous
                            deviceModelList.clear();
                            deviceAdapter.notifyDataSetChanged();
                            getDevices(0,  10);
                        }
                    };

                    Snackbar snackbar = Snackbar.make(noData, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry,onClickListener);
                    snackbar.show();                }
            });
        } else {
            Toast.makeText(this,"No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getSims, for vehicles. The request has the longest fixed argument list, and
     * each vehicle object is at position 5 of its row.
     */
    private void getAssetVehicles(int start, int limit){
        // check connection
        Is_Online isOnline = new Is_Online(this);
        if(isOnline.Is_Connected()) {
            REST_Client restClient = new REST_Client();

            Retrofit client = restClient.getClientLog(this);

            API_Service request = client.create(API_Service.class);
            // Positional arguments again; the last "false" follows query and the paging values
            // here, so the order must match getAssetVehicles in API_Service.
            Call<ResponseBody> call = request.getAssetVehicles(userData.getUSERID(), userData.getAccessType(),userData.getRAID(), userData.getPARTYINFOID(),
                    "1", "1","0","","true","true","","false",
                    "1","","true","true","","false",
                    "2","","true","true","","false",
                    "3","","true","true","","false",
                    "4","","true","true","","false",
                    "4","","true","true","","false",
                    "0","desc", start,limit,  query,  "false",
                    "false");
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call,2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        JSONObject temp;
                        JSONObject object;
                        try {
                            String json = response.body().string();
                            object = new JSONObject(json);
                            JSONArray vehiclesArray = object.optJSONArray("data");
                            JSONObject elementObject ;
                            JSONArray elementArray;
                            AssetVehicleModel vehicleModel ;
                            Gson gson = new Gson();
                            Type vehicleType = new TypeToken<AssetVehicleModel>() {}.getType();
                            for (int i = 0; vehiclesArray != null && i < vehiclesArray.length(); i++) {
                                elementArray = vehiclesArray.getJSONArray(i);
                                // The vehicle object is at position 5, so each row needs at least
                                // six entries or JSONException ends parsing for that reply.
                                elementObject = elementArray.getJSONObject(5);

                                temp = new JSONObject(String.valueOf(elementObject));
                                vehicleModel = gson.fromJson(temp.toString(), vehicleType);
                                vehicleModelList.add(vehicleModel);
                                vehicleAdapter.notifyItemInserted(vehicleModelList.size()-1);
                            }
                            // An empty vehicle search on the first page shows noData; empty later
                            // pages change nothing.
                            if(start == 0 && vehicleModelList.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();

                        }

                    } else{
                        // The retry clears vehicleModelList and calls getAssetVehicles(0, 10), the
                        // same reload that onRefresh performs.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // clear previous
                                vehicleModelList.clear();
                                vehicleAdapter.notifyDataSetChanged();
                                getAssetVehicles(0,  10);
                            }
                        };


                        Snackbar snackbar = Snackbar.make(noData, "Oops...This went wrong : "+ String.valueOf(response.code())+" : "+ response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry,onClickListener);
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clear previous
                            vehicleModelList.clear();
                            vehicleAdapter.notifyDataSetChanged();
                            getAssetVehicles(0,  10);
                        }
                    };

                    // The spinner is already stopped; the message shows the throwable's localized
                    // text, followed by ", please try again.".
                    Snackbar snackbar = Snackbar.make(noData, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry,onClickListener);
                    snackbar.show();                }
            });
        } else {
            Toast.makeText(this,"No connection", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Only the action-bar Up button, enabled in onCreate, is handled here: it closes this
     * activity. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        if(menuItem.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }


}
