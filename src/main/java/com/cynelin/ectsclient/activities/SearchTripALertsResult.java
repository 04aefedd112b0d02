/*
 * Runs the trip-alert search screen. onCreate reads the search term, the caller extra and the
 * session's user data, then setUpViews and setUpRecycler bind the list and request the first page.
 * Later pages are requested by the scroll listener, using the number of rows already loaded as the
 * next offset. Every successful response parses the server's "data" array and adds rows at the end
 * of the list the adapter shows. Server errors and network failures appear as a Snackbar with a
 * retry action, and a missing connection appears as a toast.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.TripAlertAdapter;
import com.cynelin.ectsclient.models.TripAlertModel;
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

/**
 * Shows alert search results for the query from the launching intent, ten at a time, appending
 * each page to alertModelList. Only refresh or retry empty that list, so every path that restarts
 * from offset 0 clears it first.
 */
public class SearchTripALertsResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shown only when a request at offset 0 returns no rows, and also used as the anchor view for
     * both error Snackbars.
     */
    TextView noData;
    RecyclerView recyclerView;
    TripAlertAdapter adapter;
    /**
     * The list given to the adapter; each add or clear below is followed by the matching adapter
     * notify call so rows and positions stay in step.
     */
    List<TripAlertModel> alertModelList = new ArrayList<>();
    String query;
    UserData userData;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Taken from the "caller" extra, or -1 when it is absent; it is passed to the adapter and sent
     * as the last argument of every alerts request.
     */
    int caller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trip_alerts_result);
        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        // Both branches read the same two extras, so query and caller come out the same whatever
        // the intent's action; when no query is supplied, query stays null and is used as the
        // title and the search term.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            caller = intent.getIntExtra("caller",-1);
        }else {
            query = intent.getStringExtra(SearchManager.QUERY);
            caller = intent.getIntExtra("caller",-1);
        }
        // Writes each extra's key and value to the debug log under the "Fleet" tag.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("Fleet", "Key: " + key + " Value: " + value);
            }
        }
        // getSupportActionBar returns null when the activity's theme has no action bar, so this
        // screen depends on a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(query);
        //get user data
        Session_Manager sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();

        // setUpViews ends by sending the first request, which reads userData, so the user data
        // must be loaded before this call.
        setUpViews();

    }
    private void setUpViews(){
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        noData = findViewById(R.id.no_data);

        recyclerView = findViewById(R.id.sims_recycler);

        setUpRecycler();
    }
    private void setUpRecycler(){
        adapter = new TripAlertAdapter(this,alertModelList,caller);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        int dimen = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(dimen));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator( new DefaultItemAnimator());
        // Each later page starts at the number of rows already loaded. For example, with 20 rows
        // shown, onLoadMore calls getAlerts(20, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getAlerts(totalItemsCount,10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first page starts at offset 0 and requests 10 rows.
        getAlerts(0,10);
    }
    private void getAlerts(int currentPosition, int limit){
        // When offline, no request is built, the spinner is left as it is, and the list does not
        // change.
        if (new Is_Online(this).Is_Connected()){
            API_Service mService = new REST_Client().getClientLog(this).create(API_Service.class);
            // The arguments are positional. The IDs come from the user data, and the offset, page
            // size, search term and caller fill fixed slots among constant string arguments.
            Call<ResponseBody> call = mService.getTripAlerts(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1","0","",
                    "true","true","","false","0","desc",currentPosition,limit,query,"false",caller);

            // The spinner stays on while the request is in flight; both callbacks turn it off
            // first.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()){
                        try {
                            // The body is read once as a string; a read failure lands in the
                            // IOException handler and adds no rows.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and the loop condition then adds nothing.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type alertType = new TypeToken<TripAlertModel>(){}.getType();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++){
                                // Each element of "data" is itself an array, and only its first
                                // object becomes a row. For example, data [[{...}],[{...}]] adds
                                // two alerts.
                                JSONObject alertObject = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                TripAlertModel modelObj = gson.fromJson(alertObject.toString(), alertType);
                                alertModelList.add(modelObj);
                                // Each row is announced at its new index. With 10 rows already
                                // loaded, the next two land at positions 10 and 11.
                                adapter.notifyItemInserted(alertModelList.size()-1);
                            }
                            // The empty message is raised only for an empty first page; an empty
                            // later page just ends growth.
                            if (currentPosition ==0){
                                if (alertModelList.size() ==0){
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // The retry action empties the list before reloading from offset 0,
                        // because responses only append. It leaves noData as it is.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertModelList.clear();
                                adapter.notifyDataSetChanged();
                                getAlerts(0,10);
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
                            alertModelList.clear();
                            adapter.notifyDataSetChanged();
                            getAlerts(0,10);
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
        // Responses always append, so the list is emptied first. This is the only place the empty
        // message is hidden again. The spinner the pull started is turned on again only by a
        // request that is sent.
        swipeRefreshLayout.setRefreshing(false);
        alertModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getAlerts(0,10);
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
}
