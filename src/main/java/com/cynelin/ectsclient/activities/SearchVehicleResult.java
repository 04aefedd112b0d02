/*
 * Shows a paged list of vehicles that match the search text in the "query" extra, which also
 * becomes the action bar title. setUpRecycler binds the adapter to vehicleModelList and loads the
 * first page. After that, the endless scroll listener asks getVehicles for more pages of 10, using
 * the number of items already loaded as the offset. Each successful response adds models to the
 * shared list and notifies the adapter one row at a time. Errors offer a Snackbar retry that
 * empties the list and starts again from offset 0.
 */
package com.cynelin.ectsclient.activities;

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
import com.cynelin.ectsclient.adapters.VehiclesAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchVehicleResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    RecyclerView recyclerView;
    VehiclesAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The adapter is given this list when it is built, so rows must be added to and cleared from
     * this same list, and each change must be followed by an adapter notification.
     */
    List<VehicleModel> vehicleModelList = new ArrayList<>();

    /**
     * Read once from the saved session in onCreate. getVehicles uses its ids on every request, so
     * it must be set before setUpViews runs.
     */
    UserData userData;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_vehicle_result);

        Session_Manager sessionManager = new Session_Manager(this);
        userData = sessionManager.getUserData();

        getSupportActionBar().setTitle(getIntent().getStringExtra("query"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must come after userData is read, because setUpRecycler starts the first request.
        setUpViews();

    }

    private void setUpViews() {

        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        noData = findViewById(R.id.no_data);

        recyclerView = findViewById(R.id.vehicles_recycler);

        setUpRecycler();

    }

    private void setUpRecycler() {

        adapter = new VehiclesAdapter(this, vehicleModelList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        int spacing = getResources().getDimensionPixelSize(R.dimen.divider_smallest);  // Space Between the list items
        RecyclerView.ItemDecoration decoration = new listItemDecoration(spacing);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener works from layoutManager positions. onLoadMore receives the number of items
        // already held, so after a first page of 10 the next request is getVehicles(10, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getVehicles(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // Only the first page is loaded here; scrolling drives the later pages.
        getVehicles(0, 10);

    }

    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "ConstantConditions"})
    private void getVehicles(int offSet, int limit) {

        // When offline, nothing is requested and the spinner is not started, so only the toast
        // shows.
        if(new Is_Online(this).Is_Connected()){

            API_Service mService = new REST_Client().getClientLog(this).create(API_Service.class);

            // The fixed positional arguments are sent as given. Only offSet, limit and the search
            // text from the "query" extra change between calls.
            Call<ResponseBody> responseCall = mService.getVehicles(userData.getUSERID(),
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
                    offSet,
                    limit,
                    getIntent().getStringExtra("query"),
                    "false"
            );

            // Both callbacks clear the spinner, whatever the outcome.
            swipeRefreshLayout.setRefreshing(true);

            // Hands the call to APIHelper with a count of 2; the callback below receives the final
            // outcome.
            APIHelper.enqueueWithRetry(responseCall, 2, new Callback<ResponseBody>() {

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {
                        JSONArray data;
                        try {

                            JSONObject object = new JSONObject(response.body().string());

                            data = object.optJSONArray("data");

                            Gson gson = new Gson();
                            Type type = new TypeToken<VehicleModel>() {
                            }.getType();
                            // The null check covers a response without a "data" array, which adds
                            // nothing.
                            for (int i = 0; data != null && i < data.length(); i++) {

                                // Each entry of "data" is itself an array. Only its first object
                                // is mapped to a VehicleModel, so any further objects in that
                                // entry are ignored.
                                VehicleModel vehicleModel = gson.fromJson((new JSONObject(String.valueOf(data.getJSONArray(i).getJSONObject(0)))).toString(), type);

                                vehicleModelList.add(vehicleModel);

                                // Notifying one position per item adds rows at the end without
                                // rebinding the rows already shown.
                                adapter.notifyItemInserted(vehicleModelList.size() - 1);

                            }

                            // Only a first page that returns nothing shows the empty message. An
                            // empty later page just adds no rows.
                            if (offSet == 0 && vehicleModelList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException e) {
                            // Parsing stops at the first error, and the items added before it stay
                            // in the list.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Retry drops everything loaded so far and reloads from offset 0, so pages
                        // are not shown twice.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                vehicleModelList.clear();
                                adapter.notifyDataSetChanged();

                                getVehicles(0, 10);

                            }
                        };

                        // The Snackbar is anchored on noData and shows the HTTP status code and
                        // message.
                        Snackbar snackbar = Snackbar.make(noData, "Oops...This went wrong : " + String.valueOf(response.code()) + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                        snackbar.show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    swipeRefreshLayout.setRefreshing(false);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            vehicleModelList.clear();
                            adapter.notifyDataSetChanged();

                            getVehicles(0, 10);

                        }
                    };

                    // Network or conversion failures arrive here with no response, so the
                    // throwable's message is shown instead.
                    Snackbar snackbar = Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                    snackbar.show();

                }
            });

        }else {

            Toast.makeText(SearchVehicleResult.this, "No connection", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen instead of navigating to a parent.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here, so a pull just stops the spinner it started.
        swipeRefreshLayout.setRefreshing(false);
    }

}
