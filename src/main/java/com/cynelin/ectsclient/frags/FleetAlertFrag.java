/*
 * Shows fleet alerts in a paged list that can be pulled to refresh, loading them from the server.
 * onViewCreated reads the session's user data and the "is_viewed" argument. setUpViews then wires
 * the views, and setUpRecycler builds the adapter and scroll listener and asks for the first 10
 * alerts. getAlerts fetches by row offset, converts each "data" entry into a FleetAlertModel,
 * appends it to the shared list and notifies the adapter. Scrolling, pull-to-refresh and the
 * Snackbar retry all call getAlerts again; the last two empty the list first.
 */
package com.cynelin.ectsclient.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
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

public class FleetAlertFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    UserData userData;
    /**
     * Holds the value of the "is_viewed" argument, or -1 when it is absent. It is passed both to
     * the adapter and as the last argument of every alert request.
     */
    int caller;
    /**
     * The view the error Snackbars are attached to.
     */
    CoordinatorLayout container;
    TextView noData;
    FleetAlertAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * These alerts back the adapter. The list's size is the offset a returning page must match to
     * be accepted.
     */
    List<FleetAlertModel> alertModelList = new ArrayList<>();
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sims_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Session_Manager sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();

        // The fragment must be created with an arguments Bundle; only the key itself may be
        // missing.
        caller = getArguments().getInt("is_viewed", -1);

        setUpViews(view);
    }

    private void setUpViews(View v){
        swipeRefreshLayout = v.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = v.findViewById(R.id.no_data);
        container = v.findViewById(R.id.container);
        recyclerView = v.findViewById(R.id.sims_recycler);
        // No permission is checked here, so the adapter always exists by the time onRefresh can
        // run.
        setUpRecycler();
    }

    private void setUpRecycler(){
        adapter = new FleetAlertAdapter(getActivity(), alertModelList, caller);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        int margin = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(margin));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // totalItemsCount is used as the offset, so after 20 alerts the next call is
                // getAlerts(20, 10); the page number is ignored.
                getAlerts(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getAlerts(0, 10);
    }

    /**
     * page is a row offset and pageSize the number of alerts asked for. When offline, the spinner
     * is stopped and a toast shown instead.
     */
    private void getAlerts(int page, int pageSize){
        if (new Is_Online(getActivity()).Is_Connected()) {
            API_Service apiService = new REST_Client().getClientLog(getActivity()).create(API_Service.class);
            // The request is built from the user's IDs, fixed flag strings, the offset, the page
            // size and caller.
            Call<ResponseBody> call = apiService.getFleetAlerts(userData.getUSERID(),userData.getAccessType(),
                    userData.getRAID(),userData.getPARTYINFOID(),"1","1",
                    "0","","true","true","",
                    "false","0","desc",page,pageSize,"","false",caller);
            swipeRefreshLayout.setRefreshing(true);
            // The call goes to APIHelper with a count of 2. Both callbacks stop the spinner before
            // anything else.
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (page != alertModelList.size()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // A missing or non-array "data" gives null, and the loop guard then
                            // adds nothing.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type dataType = new TypeToken<FleetAlertModel>(){}.getType();
                            // each entry of "data" is an array whose first element holds the alert
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONArray array = jsonArray.getJSONArray(i);
                                // The first element is converted to text and parsed again before
                                // Gson fills a FleetAlertModel from it.
                                FleetAlertModel model = gson.fromJson(new JSONObject(String.valueOf(array.getJSONObject(0))).toString(), dataType);
                                alertModelList.add(model);
                                // Each insertion is announced at its own position, so rows already
                                // shown are not redrawn.
                                adapter.notifyItemInserted(alertModelList.size()-1);
                            }
                            // The empty message is shown only when the first request returns
                            // nothing.
                            if (page == 0 && alertModelList.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            // A parse error is shown as a failure, with its retry. Alerts added
                            // before the failing entry remain.
                            e.printStackTrace();
                            // Parse errors go through this callback's onFailure, which shows its
                            // message and offers the same retry.
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // For a non-2xx status, the retry drops every alert and reloads from
                        // offset 0.
                        View.OnClickListener myClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertModelList.clear();
                                adapter.notifyDataSetChanged();
                                getAlerts(0,10);
                            }
                        };
                        // The message includes the HTTP status code and the reason text.
                        Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.retry, myClickListener)
                                .show();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener myClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertModelList.clear();
                            adapter.notifyDataSetChanged();
                            getAlerts(0,10);
                        }
                    };
                    // The text is the throwable's localized message followed by a prompt to try
                    // again.
                    Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, myClickListener)
                            .show();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Emptying the list resets the offset to 0, so a page still in flight fails its size check
        // and is discarded. noData is hidden until a new first page comes back empty.
        alertModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getAlerts(0, 10);
    }
}
