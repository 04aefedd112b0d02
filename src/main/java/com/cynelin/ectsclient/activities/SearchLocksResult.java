/*
 * Lists the locks matching a search query in pages of 10, with pull-to-refresh and endless
 * scrolling. onCreate loads the user data and title, then setUpViews wires the refresh layout and
 * setUpRecycler attaches the adapter and scroll listener and fetches the first page. getLocks
 * appends each page to locksModelList, the list the adapter was built with. onRefresh and the
 * snackbar retry clear that list and restart from offset 0. The list is set up with no permission
 * check and no event subscription, so rows change only when pages are reloaded.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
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
import com.cynelin.ectsclient.adapters.LocksAdapter;
import com.cynelin.ectsclient.models.LocksModel;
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

public class SearchLocksResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;

    TextView noData;

    RecyclerView recyclerView;

    /**
     * Passed to the adapter at construction. getLocks appends to it, and the refresh and retry
     * paths clear it before reloading.
     */
    List<LocksModel> locksModelList = new ArrayList<>();
    LocksAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_locks_result);
        // userData is read before setUpViews because the first getLocks call, made during
        // setUpRecycler, reads the user ids from it.
        userData = new Session_Manager(this).getUserData();
        // The title comes straight from the intent's search query extra, which getLocks also sends
        // as the search term; it is null if the intent has no such extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra(SearchManager.QUERY));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setUpViews();
    }

    private void setUpViews() {
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.locks_recycler);

        setUpRecycler();
    }

    private void setUpRecycler() {

        adapter = new LocksAdapter(this, locksModelList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacing));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The loaded count serves as the next skip. For example, with 30 rows already shown,
        // onLoadMore asks for rows from offset 30 with limit 10.
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getLocks(totalItemsCount, 10);
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
        // The first page is requested only after the adapter and scroll listener are attached.
        getLocks(0, 10);
    }

    /**
     * Fetches one page of locks starting at skip, with the same fixed positional arguments every
     * time. When offline it only shows a toast, and the spinner stays off.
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
                            // Each "data" element is an inner array whose first object becomes the
                            // row. A missing or non-array "data" makes the loop run zero times.
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {

                                JSONObject jo_inside = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                LocksModel lockModel = gson.fromJson(jo_inside.toString(), type);
                                locksModelList.add(lockModel);
                                // Signals a full data change after every appended row, so the
                                // whole list is rebound once per item.
                                adapter.notifyDataSetChanged();

                            }
                            // The empty-state text is shown only when the first page leaves the
                            // list empty.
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
                        // Both the HTTP-error retry and the failure retry clear the list and start
                        // again from offset 0.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                locksModelList.clear();
                                adapter.notifyDataSetChanged();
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
                            adapter.notifyDataSetChanged();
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
     * Clearing first means page 0 replaces the list rather than being appended to it. Hiding the
     * empty-state text lets it reappear only if that page comes back empty again. The spinner
     * the pull started is turned on again only by a request that is sent.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        locksModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getLocks(0, 10);
    }

    /**
     * The action bar's Up button just finishes this activity.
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
}
