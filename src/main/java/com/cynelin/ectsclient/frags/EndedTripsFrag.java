/*
 * Shows the user's ended trips in a paged list that can be pulled to refresh, loading the rows
 * from the server. Once the view exists, the session's user data and permissions are read. Only a
 * session holding "CT_ENDED_TRIPS" gets the list; any other session sees an access-denied dialog
 * and the adapter stays null. getEndedTrips asks for rows by offset, turns each returned entry
 * into a model, appends it to the shared list and notifies the adapter. Scrolling, pull-to-refresh
 * and the Snackbar retry all call getEndedTrips again; the last two first empty the list, so the
 * offset restarts at 0.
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.EndedTripsAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndedTripsFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    TextView noData;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    EndedTripsAdapter adapter;
    UserData userData;
    Session_Manager sessionManager;
    /**
     * These rows back the adapter. The list's size is the offset of the next page, which is what
     * the stale-response check in onResponse compares against.
     */
    List<OngoingTripsModel> endedTripsModels = new ArrayList<>();
    /**
     * Built in setUpRecycler around the list's layout manager; its onLoadMore asks for the next
     * page.
     */
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.on_going_trips_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Session data must be loaded before setUpViews, because the permission check and every
        // request read it.
        sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();

        setUpViews(view);
    }

    private void setUpViews(View v){
        swipeRefreshLayout = v.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = v.findViewById(R.id.no_data);

        recyclerView = v.findViewById(R.id.on_going_trips_recycler);

        // Without this permission no adapter, scroll listener or request is set up, so the list
        // stays empty and onRefresh has to check for a null adapter.
        if (sessionManager.getPermissions().contains("CT_ENDED_TRIPS"))
            setUpRecycler();
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("ACCESS DENIED!!!");
            builder.setCancelable(true);
            builder.setPositiveButton("Okay", (dialog, id) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void setUpRecycler(){
        // A re-attached fragment (its tab or section shown again) makes its view again: start
        // from no rows.
        endedTripsModels.clear();
        adapter = new EndedTripsAdapter(getActivity(), endedTripsModels);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        int margin = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(margin));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number handed to onLoadMore is ignored. totalItemsCount, the rows already held,
        // is passed as the offset, so with 10 rows loaded the next request starts at 10.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getEndedTrips(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first request is offset 0, 10 rows.
        getEndedTrips(0, 10);
    }

    /**
     * page is a row offset, not a page index, and pageSize is the number of rows asked for. With
     * no connection this only stops the spinner and shows a toast.
     */
    private void getEndedTrips(int page, int pageSize){
        if (new Is_Online(getActivity()).Is_Connected()) {
            API_Service apiService = new REST_Client().getClientLog(getActivity()).create(API_Service.class);
            // Besides the user's IDs, the offset and the page size, the request carries fixed flag
            // values that are sent unchanged on every call.
            Call<ResponseBody> call = apiService.getEndedTrips(userData.getUSERID(), userData.getAccessType(),
                    userData.getRAID(), userData.getPARTYINFOID(), "1", "1",
                    "0", "", "true", "true",
                    "", "false", "0",
                    "desc", page, pageSize, "", "false", "1");
            // The spinner runs while the call is pending, and both callbacks turn it off first.
            swipeRefreshLayout.setRefreshing(true);
            // The call goes to APIHelper with a count of 2, and the callback below handles its
            // outcome.
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (page != endedTripsModels.size()) return;
                        try {
                            // The whole body is read into a string; a read error goes to the
                            // IOException handler below.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // If "data" is missing or is not an array this gives null, which the
                            // loop guard treats as zero entries.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type dataType = new TypeToken<OngoingTripsModel>() {
                            }.getType();
                            // each entry of "data" is an array whose first element holds the trip
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONArray array = jsonArray.getJSONArray(i);
                                // The first element is turned into text and parsed again before
                                // Gson maps it onto the OngoingTripsModel fields.
                                OngoingTripsModel model = gson.fromJson(new JSONObject(String.valueOf(array.getJSONObject(0))).toString(), dataType);
                                endedTripsModels.add(model);
                                // Each row is announced at its own position, e.g. positions 10 to
                                // 19 for the second page, so earlier rows are not rebound.
                                adapter.notifyItemInserted(endedTripsModels.size() - 1);
                            }
                            // The empty message appears only when the first request returns no
                            // rows; an empty later page leaves it as it is.
                            if (page == 0 && endedTripsModels.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            // A parse error is shown as a failure, with its retry. Rows added
                            // before the failing entry stay in the list.
                            e.printStackTrace();
                            // Calling the callback's own onFailure reuses its spinner handling and
                            // retry Snackbar for parse errors.
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // For a non-2xx reply, the retry action throws away all rows and starts
                        // again from offset 0, not just the failed page.
                        View.OnClickListener myClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endedTripsModels.clear();
                                adapter.notifyDataSetChanged();
                                getEndedTrips(0, 10);
                            }
                        };
                        // The message shows the HTTP status code and the reason text.
                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG)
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
                            endedTripsModels.clear();
                            adapter.notifyDataSetChanged();
                            getEndedTrips(0, 10);
                        }
                    };
                    // The text is the exception's localized message followed by a prompt to try
                    // again.
                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG)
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
        // the list is never set up without the ended-trips permission
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Clearing first makes the list size 0, so any page still in flight fails the offset check
        // and is dropped. noData is hidden until the new first page proves empty.
        endedTripsModels.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getEndedTrips(0, 10);
    }
}
