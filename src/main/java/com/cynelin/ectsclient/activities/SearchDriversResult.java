/*
 * Shows the drivers that match a search query in a paged list with pull-to-refresh. onCreate reads
 * the query, and setUpViews then either builds the list or only shows a dialog when the session
 * lacks the DRV_VIEW permission. getDrivers fetches rows ten at a time: the first page starts at
 * offset 0, and the scroll listener asks for each later page at the current item count. Parsed
 * rows are appended to driversList, the same list the adapter displays. Pull-to-refresh and the
 * retry action on error snackbars both empty that list and load again from offset 0.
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
import com.cynelin.ectsclient.adapters.DriversAdapter;
import com.cynelin.ectsclient.models.DriversModel;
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

public class SearchDriversResult extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Search text from an ACTION_SEARCH intent; for any other action it stays null. It is used as
     * the action bar title and as the filter in every getDrivers request.
     */
    String query;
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
    DriversAdapter adapter;
    /**
     * The Drivers list.
     */
    List<DriversModel> driversList = new ArrayList<>();
    /**
     * The User data.
     */
    UserData userData;
    /**
     * The Session manager.
     */
    Session_Manager sessionManager;
    /**
     * The No data.
     */
    TextView noData;
    int caller;
    /** Set in onCreate. Drivers.deleteDriver reloads these results after a delete made from them. */
    static SearchDriversResult instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drivers_result);
        // Each new instance replaces the previous one in the static field.
        instance = this;
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        }
        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionManager = new Session_Manager(SearchDriversResult.this);
        // userData supplies the user, access type and party identifiers sent with every request,
        // so it must be read before setUpViews starts the first load.
        userData = sessionManager.getUserData();
        setUpViews();
    }

    private void setUpViews() {
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.drivers_recycler);
        noData = findViewById(R.id.no_data);
        // Without DRV_VIEW, setUpRecycler is never called, so adapter stays null and no request is
        // made; onRefresh checks for that null.
        if (sessionManager.getPermissions().contains("DRV_VIEW")) {
            setUpRecycler();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ACCESS DENIED!!!");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Okay",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void setUpRecycler() {
        // The adapter is built on the same driversList object that the response callbacks append
        // to, so each add plus notify call shows up without handing it a new list.
        adapter = new DriversAdapter(SearchDriversResult.this, driversList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchDriversResult.this);
        int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(verticalSpaceHeight));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //add scroll listener and keep loading more items
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount, RecyclerView view) {
                getDrivers(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getDrivers(0, 10);
    }

    /**
     * Requests one page of at most limit drivers matching query, starting at offset, and appends
     * the parsed rows to driversList. When offline it only shows a toast and sends nothing.
     */
    private void getDrivers(final int offset, final int limit) {
        Is_Online isOnline = new Is_Online(SearchDriversResult.this);
        if (isOnline.Is_Connected()) {
            String pgnum = "1";
            String searchtext = "";
            // This local String shadows the int caller field; the string "1" is what the API
            // receives.
            String caller = "1";
            REST_Client client = new REST_Client();
            API_Service api = client.getClientLog(SearchDriversResult.this).create(API_Service.class);
            Call<ResponseBody> call = api.getDrivers(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), pgnum, caller, "0",
                    searchtext, "true", "true", "", "false", "1", "", "true", "true", "",
                    "false", "2", "", "true", "true", "", "false", "2", "", "true", "true", "",
                    "false", "2", "", "true", "true", "", "false", "0", "desc", offset, limit, query, "false", "false");
            // Turned on here and turned off again in both onResponse and onFailure.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject Jresults = new JSONObject(response.body().string());
                            // optJSONArray gives null when the body has no "data" array, and the
                            // loop condition checks for that, so such a body adds no rows.
                            JSONArray datas = Jresults.optJSONArray("data");
                            Gson gson = new Gson();
                            Type driverType = new TypeToken<DriversModel>() {
                            }.getType();

                            for (int i = 0; datas != null && i < datas.length(); i++) {

                                // Each entry in data is itself an array, and the driver record is
                                // the object at index 4; Gson maps it onto DriversModel.
                                JSONArray nestedData = datas.getJSONArray(i);
                                JSONObject jsonobject = new JSONObject(String.valueOf(nestedData.getJSONObject(4)));
                                DriversModel model = gson.fromJson(jsonobject.toString(), driverType);
                                driversList.add(model);
                                // The position is the last index right after the add, for example
                                // 10 for the eleventh row, so only that row is inserted and
                                // animated.
                                adapter.notifyItemInserted(driversList.size() - 1);

                            }
                            // Only a first page can reveal the empty view: an offset-0 reply with
                            // no rows shows noData, while an empty page at offset 10 leaves the
                            // loaded rows alone.
                            if (offset == 0 && driversList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            // A malformed entry stops the loop and is only logged; rows added
                            // before it stay in the list.
                            e.printStackTrace();
                        }
                    } else {
                        // Retrying starts over: the list is emptied and the first page fetched
                        // again, so rows already shown are not added twice.
                        View.OnClickListener retryListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                driversList.clear();
                                adapter.notifyDataSetChanged();
                                getDrivers(0, 10);
                            }
                        };
                        // Shows the HTTP status and reason; a 404 reply, for instance, reads
                        // "Oops...This went wrong : 404 : " followed by the reason text.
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
                            driversList.clear();
                            adapter.notifyDataSetChanged();
                            getDrivers(0, 10);
                        }
                    };
                    Snackbar.make(noData, t.getLocalizedMessage()+", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, retryListener).show();
                }
            });
        } else {
            Toast.makeText(SearchDriversResult.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRefresh() {
        // Without DRV_VIEW there is no list, and nothing is loaded. The spinner the pull started
        // is turned on again only by a request that is sent.
        swipeRefreshLayout.setRefreshing(false);
        if (adapter == null) return;
        // Emptying the list and hiding noData first makes the reload start from a blank screen at
        // offset 0, as on first open.
        driversList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getDrivers(0, 10);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow enabled in onCreate closes this screen and reports the item as handled;
            // other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
