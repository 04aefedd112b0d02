/*
 * Shows a paged, pull-to-refresh list of ongoing trips to users whose session permissions include
 * CT_ONGOING_TRIPS, and updates its rows from socket events. onViewCreated reads the session and
 * user data, setUpViews checks the permission, and setUpRecycler wires the adapter and an
 * endless-scroll listener before it fetches the first page. getOngoingTrips appends each page to
 * ongoingTripsModels, the list the adapter draws from. onRefresh and the snackbar retries clear
 * that list and load again from row 0. onMessage, reached through EventBus, edits matching rows of
 * the same list in place.
 */
package com.cynelin.ectsclient.frags;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Acts as its own pull-to-refresh listener. Its fields are filled in onViewCreated and after, and
 * adapter stays null when the permission check fails.
 */
public class OngoingTripsFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    OngoingTripsAdapter adapter;
    TextView noData;
    /**
     * Shared by the adapter, the page loader and onMessage. Rows are only appended at the end or
     * cleared all at once, so its size is the start index of the next page.
     */
    List<OngoingTripsModel> ongoingTripsModels = new ArrayList<>();
    Session_Manager sessionManager;
    UserData userData;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Anchor view for the error snackbars.
     */
    CoordinatorLayout container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView runs again each time the view is re-created while the fragment lives on.
        // The check keeps the fragment from being registered twice, and it stays registered until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return inflater.inflate(R.layout.on_going_trips_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Session data is read for each new view before setUpViews runs. setUpViews needs
        // sessionManager for the permission check, and getOngoingTrips needs userData for its ids.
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
        recyclerView = view.findViewById(R.id.on_going_trips_recycler);

        // Without this entry no adapter, scroll listener or request is created, and the user only
        // sees a dismissable dialog.
        if (sessionManager.getPermissions().contains("CT_ONGOING_TRIPS")) {
            setUpRecycler();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("ACCESS DENIED!!!");
            builder.setCancelable(true);
            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();

            dialog.show();
        }

    }


    private void setUpRecycler() {
        // A re-attached fragment (its tab or section shown again) makes its view again: start
        // from no rows.
        ongoingTripsModels.clear();
        adapter = new OngoingTripsAdapter(getActivity(), ongoingTripsModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixel));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The count of rows loaded so far becomes the start index. With 10 rows shown, the next
        // request is getOngoingTrips(10, 10), and its page is kept only if the list still has
        // exactly 10 rows when it arrives.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                getOngoingTrips(totalItemsCount, 10);

            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        //init
        getOngoingTrips(0, 10);

    }

    /**
     * Fetches one page and appends it to ongoingTripsModels. A startIndex of 0 means the first
     * page. When offline, only a toast is shown: no request is made and a pull's spinner stops.
     */
    private void getOngoingTrips(int startIndex, int pageSize) {

        if (new Is_Online(getActivity()).Is_Connected()) {


            // A new service is built for every page.
            API_Service apiService = new REST_Client().getClientLog(getActivity()).create(API_Service.class);

            // The user's ids come from the session. startIndex and pageSize are the only arguments
            // that change between calls, and every other one is a fixed value.
            Call<ResponseBody> call = apiService.getOnGoingTrips(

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
                    startIndex,
                    pageSize,
                    "",
                    "false",
                    "false",
                    "0",
                    "0",
                "1"
            );

            // The spinner also shows for pages loaded by scrolling, not only for pulls, and each
            // callback path below turns it off again.
            swipeRefreshLayout.setRefreshing(true);

            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (startIndex != ongoingTripsModels.size()) return;

                        try {

                            // The body is read once as a string. An IOException here, or a
                            // JSONException while parsing, is logged and shown as a failure, with
                            // its retry.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and the loop's null test then adds no rows.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");


                            Gson gson = new Gson();
                            Type type = new TypeToken<OngoingTripsModel>() {
                            }.getType();


                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                // Each entry of data is itself an array whose element at index 0
                                // holds the trip object. That object is copied through its string
                                // form into a new JSONObject and mapped by Gson onto
                                // OngoingTripsModel. An entry that is not an array with an object
                                // at 0 throws JSONException, which stops the page there but keeps
                                // the rows already added.
                                JSONObject obj = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                OngoingTripsModel model = gson.fromJson(obj.toString(), type);

                                ongoingTripsModels.add(model);
                                // Each row is announced as it is appended, at index size − 1, so
                                // earlier rows keep their positions.
                                adapter.notifyItemInserted(ongoingTripsModels.size() - 1);

                            }


                            // The empty message appears only when the first page brings no rows. A
                            // short later page leaves it hidden, and onRefresh hides it again.
                            if (startIndex == 0)
                                if (ongoingTripsModels.size() == 0)
                                    noData.setVisibility(View.VISIBLE);


                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }

                    } else {

                        // Retry clears the list and reloads from row 0, whichever page failed.
                        View.OnClickListener snackbarClick = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ongoingTripsModels.clear();
                                adapter.notifyDataSetChanged();
                                getOngoingTrips(0, 10);
                            }
                        };

                        // For HTTP error codes the snackbar shows the status code and message, and
                        // its action runs the reload above.
                        Snackbar snackbar = Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, snackbarClick);
                        snackbar.show();
                    }

                }

                // Reached on a network failure and also from the parse errors caught in
                // onResponse, and it shows the throwable's localized message.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);

                    View.OnClickListener snackbarClick = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ongoingTripsModels.clear();
                            adapter.notifyDataSetChanged();
                            getOngoingTrips(0, 10);
                        }
                    };

                    Snackbar snackbar = Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, snackbarClick);
                    snackbar.show();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onRefresh() {
        // without the ongoing-trips permission the list is never set up
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        //Refresh
        ongoingTripsModels.clear();
        adapter.notifyDataSetChanged();
        // getOngoingTrips only ever shows the empty message, so a refresh has to hide it first.
        noData.setVisibility(View.GONE);
        getOngoingTrips(0, 10);

    }

    /**
     * Delivered on the main thread, because it edits the adapter's list and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent message) {

        // Every loaded row whose unit serial or lock serial equals the event's device id is
        // updated, because the loop does not stop at the first match. Rows not loaded yet are not
        // touched.
        for (int i = 0; i < ongoingTripsModels.size(); i++) {
            OngoingTripsModel model = ongoingTripsModels.get(i);
            if (model.getUNITSERIAL().equals(message.getDeviceID()) || model.getLOCKSERIAL().equals(message.getDeviceID())) {
                model.setGROUNDSPEED(message.getSocketDeviceDataModel().getVelocity());
                model.setCURRENTLOCATION(message.getSocketDeviceDataModel().getLocation());
                model.setLASTRECEIVEDDATATIME(message.getDateTime());

                model.setSEALSTATUS(Integer.valueOf(message.getSocketDeviceDataModel().getLock()));
                model.setIGNITIONSTATUS(Integer.valueOf(message.getSocketDeviceDataModel().getIgnition()));

                // Only row i is notified, with the model as payload, so the other rows are not
                // rebound.
                adapter.notifyItemChanged(i, model);
            }
        }


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
