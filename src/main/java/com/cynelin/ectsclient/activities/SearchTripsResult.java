/*
 * Lists trips that match a search, either ongoing or ended, chosen by caller. A caller of 0
 * selects OngoingTripsAdapter and getOngoingTrips; any other value selects EndedTripsAdapter and
 * getEndedTrips, and both share one model list. setUpRecycler checks the session permission for
 * the chosen list before loading the first page at offset 0, and shows an access-denied dialog
 * instead when the permission is missing. The scroll listener then requests later pages at the
 * current row count. Only the ongoing path registers for EventBus, so onMessage can update
 * matching rows live, and onDestroy unregisters.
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
import com.cynelin.ectsclient.adapters.EndedTripsAdapter;
import com.cynelin.ectsclient.adapters.OngoingTripsAdapter;
import com.cynelin.ectsclient.events.SocketEvent;
import com.cynelin.ectsclient.models.OngoingTripsModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTripsResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView noData;
    RecyclerView recyclerView;
    /**
     * Typed as a generic adapter because either of two adapter classes may be used. Only the
     * notify methods are called on it.
     */
    RecyclerView.Adapter<?> adapter;
    /**
     * Holds whichever kind of trips caller selects; both adapters are built on this list, and each
     * change is followed by a matching notify call.
     */
    List<OngoingTripsModel> ongoingTripsModels = new ArrayList<>();
    String query;
    UserData userData;
    /**
     * Kept as a field because onRefresh checks the permissions again, after onCreate has finished.
     */
    Session_Manager sessionManager;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set only for ACTION_SEARCH intents. Any other intent leaves the int at its default 0, which
     * selects the ongoing trips path.
     */
    int caller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trips_result);
        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            getIntent().getBundleExtra(SearchManager.APP_DATA);
            caller = intent.getIntExtra("caller",-1);
        }
        // The title is the search term, and stays null when the intent's action is not
        // ACTION_SEARCH.
        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //get user data
        sessionManager = new Session_Manager(this);
        // Supplies the IDs sent with every trips request, so it must be set before setUpViews
        // starts the first load.
        userData = sessionManager.getUserData();

        setUpViews();

    }
    private void setUpViews(){
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        noData = findViewById(R.id.no_data);

        recyclerView = findViewById(R.id.on_going_trips_recycler);

        setUpRecycler();
    }
    private void setUpRecycler(){
        // Chosen once here. caller is not changed afterwards, so every later notify call reaches
        // this same adapter.
        adapter = caller == 0 ? new OngoingTripsAdapter(this,ongoingTripsModels) : new EndedTripsAdapter(this,ongoingTripsModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        int dimen = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(dimen));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator( new DefaultItemAnimator());
        // Each later page starts at the number of rows already loaded. For example, with 10 rows
        // shown and caller 0, this calls getOngoingTrips(10, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (caller ==0){
                    getOngoingTrips(totalItemsCount,10);
                }else {
                    getEndedTrips(totalItemsCount,10);
                }

            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        if (caller == 0){  //ongoing trips
            // The first ongoing load runs only when the session's permissions contain
            // CT_ONGOING_TRIPS.
            if (sessionManager.getPermissions().contains("CT_ONGOING_TRIPS")){
                getOngoingTrips(0,10);
                // Registration happens only on this path, so SocketEvents reach onMessage only for
                // the ongoing trips list.
                EventBus.getDefault().register(this);
            }else {
                // Without the permission, no request is sent and the list stays empty. The dialog
                // can be cancelled, and its Okay button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        }else {  //ended trips
            // The first ended load runs only when the permissions contain CT_ENDED_TRIPS; no
            // EventBus registration happens for ended trips.
            if (sessionManager.getPermissions().contains("CT_ENDED_TRIPS")){
                getEndedTrips(0,10);
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("ACCESS DENIED!!!");
                builder.setCancelable(true);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }

    }
    /**
     * Requests one page of ended trips and adds the parsed rows to the end of ongoingTripsModels.
     * The search term comes from the "query" extra, not from the query field read from
     * SearchManager.QUERY, and the last argument is the fixed string "1".
     */
    private void getEndedTrips(int currentPosition, int limit){
        if (new Is_Online(this).Is_Connected()){
            API_Service mService = new REST_Client().getClientLog(this).create(API_Service.class);
            Call<ResponseBody> call = mService.getEndedTrips(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1","0","",
                    "true","true","","false","0","desc",currentPosition,limit,getIntent().getStringExtra("query"),"false","1");

            // The spinner stays on while the request is in flight; both callbacks turn it off
            // first.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()){
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and then the loop adds no rows.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type tripType = new TypeToken<OngoingTripsModel>(){}.getType();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++){
                                // Each element of "data" is an array whose first object becomes
                                // one trip. For example, data [[{...}],[{...}],[{...}]] adds three
                                // rows.
                                JSONObject tripObject = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                OngoingTripsModel modelObj = gson.fromJson(tripObject.toString(), tripType);
                                ongoingTripsModels.add(modelObj);
                                // Each row is announced at its new index. With 10 rows already
                                // loaded, the next rows go to positions 10, 11, and so on.
                                adapter.notifyItemInserted(ongoingTripsModels.size()-1);
                            }
                            // Only an empty first page shows the empty message.
                            if (currentPosition ==0){
                                if (ongoingTripsModels.size() ==0){
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            // A read or parse error keeps the rows added so far, and the empty
                            // check is skipped.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // The retry action empties the list and reloads ended trips from offset 0,
                        // because responses append. It leaves noData as it is.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ongoingTripsModels.clear();
                                adapter.notifyDataSetChanged();
                                getEndedTrips(0,10);
                            }
                        };
                        // The message shows the HTTP status code and reason phrase.
                        Snackbar.make(noData,"Oops...This went wrong : "+response.code()+" : "+response.message(),
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry,onClickListener)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ongoingTripsModels.clear();
                            adapter.notifyDataSetChanged();
                            getEndedTrips(0,10);
                        }
                    };
                    // The message shows the throwable's localized message, or "null" when it has
                    // none.
                    Snackbar.make(noData,""+t.getLocalizedMessage()+", please try again.",
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry,onClickListener)
                            .show();
                }
            });
        }else {
            // When offline, nothing is sent, the spinner is left alone, and the list does not
            // change.
            Toast.makeText(this,"No connection",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Requests one page of ongoing trips the same way getEndedTrips does, using a different
     * endpoint. It passes four more trailing constants after the search term, which again comes
     * from the "query" extra.
     */
    private void getOngoingTrips(int currentPosition, int limit){
        if (new Is_Online(this).Is_Connected()){
            API_Service mService = new REST_Client().getClientLog(this).create(API_Service.class);
            Call<ResponseBody> call = mService.getOnGoingTrips(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1","0","",
                    "true","true","","false","0","desc",currentPosition,limit,getIntent().getStringExtra("query"),"false",
                    "false","0","0","1");

            // The spinner covers the request and is cleared by both callbacks.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()){
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type tripType = new TypeToken<OngoingTripsModel>(){}.getType();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++){
                                // As with ended trips, only the first object of each inner array
                                // becomes a row.
                                JSONObject tripObject = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                OngoingTripsModel modelObj = gson.fromJson(tripObject.toString(), tripType);
                                ongoingTripsModels.add(modelObj);
                                adapter.notifyItemInserted(ongoingTripsModels.size()-1);
                            }
                            // The empty message is raised only for an empty first page; empty
                            // later pages leave it hidden.
                            if (currentPosition ==0){
                                if (ongoingTripsModels.size() ==0){
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // The retry action empties the list and reloads ongoing trips from offset
                        // 0.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ongoingTripsModels.clear();
                                adapter.notifyDataSetChanged();
                                getOngoingTrips(0,10);
                            }
                        };
                        Snackbar.make(noData,"Oops...This went wrong : "+response.code()+" : "+response.message(),
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry,onClickListener)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ongoingTripsModels.clear();
                            adapter.notifyDataSetChanged();
                            getOngoingTrips(0,10);
                        }
                    };
                    // The message shows the throwable's localized message, or "null" when it has
                    // none.
                    Snackbar.make(noData,""+t.getLocalizedMessage()+", please try again.",
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry,onClickListener)
                            .show();
                }
            });
        }else {
            Toast.makeText(this,"No connection",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        // Responses append, so the list is emptied before reloading the first page of whichever
        // list caller selects, as the first load does only with that list's permission. The
        // spinner the pull started is turned on again only by a request that is sent.
        noData.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        ongoingTripsModels.clear();
        adapter.notifyDataSetChanged();
        // Unlike the first load, a missing permission here shows no dialog and simply leaves the
        // list empty.
        if (caller ==0 && sessionManager.getPermissions().contains("CT_ONGOING_TRIPS")){
            getOngoingTrips(0,10);
        }else if (caller !=0 && sessionManager.getPermissions().contains("CT_ENDED_TRIPS")){
            getEndedTrips(0,10);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check matches the conditional registration in setUpRecycler, where only the
        // permitted ongoing path registers.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread, where the list and the adapter are also changed by the network
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event) {
        // Scans every loaded row, so a device ID that matches several rows updates each of them.
        for (int i =0; i < ongoingTripsModels.size(); i ++){
            OngoingTripsModel data = ongoingTripsModels.get(i);
            // A row matches when the event's device ID equals either its unit serial or its lock
            // serial.
            if (data.getUNITSERIAL().equals(event.getDeviceID()) || data.getLOCKSERIAL().equals(event.getDeviceID())){
                data.setGROUNDSPEED(event.getSocketDeviceDataModel().getVelocity());
                data.setCURRENTLOCATION(event.getSocketDeviceDataModel().getLocation());
                data.setLASTRECEIVEDDATATIME(event.getDateTime());
                // Integer.valueOf converts the lock and ignition values for the setters; a
                // non-numeric string would throw NumberFormatException.
                data.setSEALSTATUS(Integer.valueOf(event.getSocketDeviceDataModel().getLock()));
                data.setIGNITIONSTATUS(Integer.valueOf(event.getSocketDeviceDataModel().getIgnition()));

                // Passing the model as a payload lets the adapter receive it through the payload
                // form of onBindViewHolder for that single position.
                adapter.notifyItemChanged(i, data);
            }
        }

    }
}
