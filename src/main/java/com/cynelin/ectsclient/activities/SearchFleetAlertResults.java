/*
 * Shows fleet alerts that match a search, ten per page, with pull-to-refresh. onCreate takes the
 * query and a caller number from the intent. setUpRecycler binds alertModelList to a
 * FleetAlertAdapter that also receives that caller. getAlerts appends parsed rows to the shared
 * list, starting at offset 0 and then at the current item count whenever the scroll listener asks
 * for more. Refreshing and the retry action on error snackbars both empty the list and start again
 * from offset 0.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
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
import com.cynelin.ectsclient.adapters.FleetAlertAdapter;
import com.cynelin.ectsclient.models.FleetAlertModel;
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

public class SearchFleetAlertResults extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Swipe refresh layout.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The Scroll listener.
     */
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The Recycler view.
     */
    RecyclerView recyclerView;
    /**
     * The Adapter.
     */
    FleetAlertAdapter adapter;
    /**
     * The Alert model list.
     */
    List<FleetAlertModel> alertModelList = new ArrayList<>();
    /**
     * The User data.
     */
    UserData userData;
    /**
     * The No data.
     */
    TextView noData;
    //get caller for search intent
    int caller;
    /**
     * String objects.
     */
    String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fleet_alert_results);
        Intent intent = getIntent();
        // Both branches read caller from the "caller" extra and fall back to -1 when it is absent.
        // Only the source of query differs: SearchManager.QUERY for a search action, the "query"
        // extra otherwise.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = getIntent().getStringExtra(SearchManager.QUERY);
            caller = intent.getIntExtra("caller", -1);
        } else {
            query = getIntent().getStringExtra("query");
            caller = intent.getIntExtra("caller", -1);
        }
        // Here query is only the title; the filter sent to the server is read from the intent
        // again in getAlerts.
        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Session_Manager sessionManager = new Session_Manager(SearchFleetAlertResults.this);
        userData = sessionManager.getUserData();
        setUpViews();
    }

    private void setUpViews() {
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.sims_recycler);
        // This screen has no permission check, so the adapter is always created and onRefresh
        // needs no null guard.
        setUpRecycler();
    }

    private void setUpRecycler() {
        // caller was set in onCreate before setUpViews ran, so the adapter receives the intent's
        // value.
        adapter = new FleetAlertAdapter(SearchFleetAlertResults.this, alertModelList, caller);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchFleetAlertResults.this);
        int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(verticalSpaceHeight));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // add scroll listener and keep loading more items
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount, RecyclerView view) {
                getAlerts(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getAlerts(0, 10);
    }

    /**
     * Fetches at most limit alerts starting at offset and appends them to alertModelList. When
     * offline it shows a toast and sends nothing.
     */
    private void getAlerts(final int offset, final int limit) {
        Is_Online isOnline = new Is_Online(SearchFleetAlertResults.this);
        if (isOnline.Is_Connected()) {
            REST_Client client = new REST_Client();
            API_Service api = client.getClientLog(SearchFleetAlertResults.this).create(API_Service.class);
            String pgnum = "1";
            String searchtext = "";
            // This String shadows the int caller field. The string "1" fills the earlier argument,
            // while this.caller, the number from the intent, is sent last.
            String caller = "1";
            // The filter is the intent's "query" extra, read again here, rather than the query
            // field set in onCreate.
            Call<ResponseBody> call = api.getFleetAlerts(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), pgnum,
                    caller, "0", searchtext, "true", "true", "", "false", "0", "desc",
                    offset, limit, getIntent().getStringExtra("query"), "false", this.caller);
            // Turned on here and turned off again in both onResponse and onFailure.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject Jresults = new JSONObject(response.body().string());
                            // A body without a "data" array gives null, which the loop condition
                            // checks, so no rows are added.
                            JSONArray datas = Jresults.optJSONArray("data");
                            Gson gson = new Gson();
                            Type alertType = new TypeToken<FleetAlertModel>() {
                            }.getType();

                            for (int i = 0; datas != null && i < datas.length(); i++) {

                                // Each data entry is an array whose first object is the alert
                                // record; Gson maps it onto FleetAlertModel.
                                JSONArray nestedData = datas.getJSONArray(i);
                                JSONObject jsonobject = new JSONObject(String.valueOf(nestedData.getJSONObject(0)));
                                FleetAlertModel model = gson.fromJson(jsonobject.toString(), alertType);
                                alertModelList.add(model);
                                // The position is the index just filled, so only the new row is
                                // inserted and animated.
                                adapter.notifyItemInserted(alertModelList.size() - 1);

                            }
                            // Only a first page can show the empty view; an empty reply at offset
                            // 10 leaves the earlier rows on screen.
                            if (offset == 0 && alertModelList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            // A malformed entry stops the loop and is only logged; rows parsed
                            // before it stay in the list.
                            e.printStackTrace();
                        }
                    } else {
                        // Retrying clears the list and asks for the first page again, so no rows
                        // appear twice.
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertModelList.clear();
                                adapter.notifyDataSetChanged();
                                getAlerts(0, 10);
                            }
                        };
                        // Shows the HTTP status and reason, for example "Oops...This went wrong :
                        // 500 : " followed by the reason text.
                        Snackbar.make(noData, "Oops...This went wrong : " + String.valueOf(response.code()) + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached when no response arrives; the spinner is cleared and the same
                    // reset-and-reload retry is offered with the throwable's message.
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener retryListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertModelList.clear();
                            adapter.notifyDataSetChanged();
                            getAlerts(0, 10);
                        }
                    };
                    Snackbar.make(noData, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                }
            });
        } else {
            Toast.makeText(SearchFleetAlertResults.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRefresh() {
        // The spinner the pull started is turned on again only by a request that is sent.
        swipeRefreshLayout.setRefreshing(false);
        // Emptying the list and hiding noData before the reload makes it behave like the first
        // load at offset 0.
        alertModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getAlerts(0, 10);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow closes this screen and reports the item as handled; other items go to
            // the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
