/*
 * Lists the user's vehicles ten at a time and keeps each row's speed, location and time current
 * from socket events. The view setup clears the list, builds the adapter and asks for the first
 * page. The scroll listener then asks for more rows, using the row count as the offset, and a pull
 * or a retry clears the list and starts again at zero. A request is sent only when a network is
 * present and the session permissions contain "FT_VEHICLES". The fragment registers with the
 * default EventBus when its view is made and unregisters in onDestroy; in between, onMessage
 * patches matching rows in place on the main thread.
 */
package com.cynelin.ectsclient.frags;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.cynelin.ectsclient.adapters.VehiclesAdapter;
import com.cynelin.ectsclient.events.SocketEvent;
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
import java.util.Objects;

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

public class VehiclesFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    VehiclesAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    List<VehicleModel> vehicleModelList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noData;
    RecyclerView recyclerView;
    /**
     * Anchor view for the error snackbars.
     */
    CoordinatorLayout container;
    UserData userData;
    /**
     * Kept as a field because every load reads the permissions from it again.
     */
    Session_Manager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance when its view is rebuilt, while
        // registration lasts until onDestroy; the check stops a second register call for an
        // instance that is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e("subscribed", "called");
            EventBus.getDefault().register(this);
        }

        return inflater.inflate(R.layout.vehicles_frag_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();
        setUpViews(view);
    }

    private void setUpViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = view.findViewById(R.id.no_data);
        container = view.findViewById(R.id.container);
        recyclerView = view.findViewById(R.id.vehicles_recycler);
        setUpRecycler();
    }

    private void setUpRecycler() {
        // A re-attached fragment (its tab or section shown again) makes its view again: start
        // from no rows.
        vehicleModelList.clear();
        // The adapter is given the same list object that the response callbacks append to and that
        // onMessage edits.
        adapter = new VehiclesAdapter(getActivity(), vehicleModelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        int divider = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(divider));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The offset is the count of rows already held: with 30 rows loaded, the next
                // request is offset 30, limit 10.
                getVehicles(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getVehicles(0, 10);
    }

    private void getVehicles(int offset, int limit) {
        // check for network connection
        boolean isConnected = new Is_Online(getActivity()).Is_Connected();
        if (isConnected) {
            // The permission is checked on every load, including scroll loads and retries, so a
            // user without it gets the dialog each time and no request is sent.
            if (sessionManager.getPermissions().contains("FT_VEHICLES")) {
                API_Service api_service = new REST_Client().getClientLog(getActivity())
                        .create(API_Service.class);
                // Apart from the user fields, only offset and limit vary; the other arguments are
                // fixed for this screen.
                Call<ResponseBody> call = api_service.getVehicles(userData.getUSERID(), userData.getAccessType(),
                        userData.getRAID(), userData.getPARTYINFOID(),
                        "1", "1", "0", "", "true", "true", "", "false", "0",
                        "", "true", "true", "", "false", "2",
                        "", "true", "true", "", "false", "0",
                        "desc", offset, limit, "", "false");

                // The spinner is shown for scroll loads as well as pulls; both callbacks below
                // turn it off.
                swipeRefreshLayout.setRefreshing(true);
                APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            // A refresh since this page was asked for emptied the list: drop it.
                            if (offset != vehicleModelList.size()) return;
                            try {
                                JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).string());
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                Gson gson = new Gson();
                                Type type = new TypeToken<VehicleModel>() {
                                }.getType();
                                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                    // Each element of "data" is an array whose first object is the
                                    // vehicle record; Gson maps that object's text onto
                                    // VehicleModel.
                                    JSONObject obj = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                    VehicleModel model = gson.fromJson(obj.toString(), type);
                                    vehicleModelList.add(model);
                                    adapter.notifyItemInserted(vehicleModelList.size() - 1);
                                }
                                // Only an empty first page shows the empty message; an empty later
                                // page just ends the paging.
                                if (offset == 0 && vehicleModelList.size() == 0)
                                    noData.setVisibility(View.VISIBLE);
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                // Parse errors reuse the failure path, so the user gets the same
                                // retry snackbar as for a network error.
                                onFailure(call, e);
                            }

                        } else {
                            // Retry reloads from offset zero, so the list is cleared first;
                            // otherwise the size check above would drop the new first page.
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    vehicleModelList.clear();
                                    adapter.notifyDataSetChanged();
                                    getVehicles(0, 10);
                                }
                            };

                            Snackbar.make(container,
                                    "Oops...This went wrong : " + response.code() + " : " + response.message(),
                                    Snackbar.LENGTH_LONG).setAction(R.string.retry, listener).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);

                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vehicleModelList.clear();
                                adapter.notifyDataSetChanged();
                                getVehicles(0, 10);

                            }
                        };

                        Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, listener).show();

                    }
                });
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                // The spinner may already be running from a pull, so it is stopped even though no
                // request was made.
                swipeRefreshLayout.setRefreshing(false);
            }
        }else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Emptying the list makes the size zero, so only the new offset-0 response passes the size
        // check and any page still in flight is dropped.
        vehicleModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getVehicles(0, 10);
    }


    @Override
    public void onDestroy() {
        // Registration outlives view rebuilds, so it ends here; after this call no socket events
        // reach onMessage.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it changes the list that the adapter is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent socketEvent) {
        // Every row whose UNITID equals the event's device ID is updated, not only the first; an
        // event for a device that is not in the list changes nothing.
        for (int position = 0; position < vehicleModelList.size(); position++) {
            VehicleModel vehicleModel = vehicleModelList.get(position);
            if (vehicleModel.getUNITID().equals(socketEvent.getDeviceID())) {
                vehicleModel.setSPEED(socketEvent.getSocketDeviceDataModel().getVelocity());
                vehicleModel.setCURRENTLOCATION(socketEvent.getSocketDeviceDataModel().getLocation());
                vehicleModel.setTIME(socketEvent.getDateTime());

                // Passing a non-null payload lets RecyclerView hand the model to the adapter's
                // payload-aware bind instead of treating the row as fully changed.
                adapter.notifyItemChanged(position, vehicleModel);
            }
        }
    }
}
