/*
 * Shows a pull-to-refresh, endlessly scrolling list of devices, loaded from the server ten rows at
 * a time, but only when the session grants the device view permission. When the view is created,
 * the session's user data is read and the views are bound. Then the recycler is set up and the
 * first page requested, or an access-denied dialog is shown. Each page request uses the current
 * row count as its start, turns each "data" row into a model appended to one shared list, and
 * ignores replies whose start no longer matches that list. Failures show a snackbar whose retry
 * starts again from the first row.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.DeviceAdapter;
import com.cynelin.ectsclient.models.DeviceModel;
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
import retrofit2.Retrofit;

public class DevicesFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Session_Manager sessionManager;
    EndlessRecyclerViewScrollListener scrollListener;
    RecyclerView recyclerView;
    DeviceAdapter adapter;
    /**
     * This list is shared by the adapter and all page callbacks. Its size gives the next page's
     * start and is the value that replies are checked against.
     */
    List<DeviceModel> deviceModelList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This is loaded each time the view is created. Its USERID, access type, RAID and PARTYINFOID
     * are sent with every request.
     */
    UserData userData;
    /**
     * This becomes visible only when the first page is empty, and only a pull to refresh hides it
     * again. Error snackbars are attached to it.
     */
    TextView noData;

    public DevicesFrag(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.devices_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new Session_Manager(getActivity());
        // Session data has to be in place before setUpViews, because the permission check and the
        // requests both use it.
        userData = sessionManager.getUserData();
        setUpViews(view);
    }

    private void setUpViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = view.findViewById(R.id.no_data);
        recyclerView = view.findViewById(R.id.locks_recycler);
        // Without AS_DV_VIEW, the adapter is never created and no request is sent. onRefresh
        // depends on this null adapter to know the list was never set up.
        if (sessionManager.getPermissions().contains("AS_DV_VIEW")){
            setUpRecycler();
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
        }
    }

    private void setUpRecycler() {
        // A re-attached fragment (its tab or section shown again) makes its view again: start
        // from no rows.
        deviceModelList.clear();
        // The adapter holds this same list object, so changes made here are what it shows.
        adapter = new DeviceAdapter(getActivity(), deviceModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixel));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // totalItemsCount is the row count the layout holds, and it is used as the next start.
        // With 30 rows shown, the next request starts at 30 and asks for ten.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getDevices(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first page starts at row 0.
        getDevices(0, 10);
    }

    /**
     * Fetches one page from totalItemsCount and appends its rows. The page is kept only if the
     * list still has exactly totalItemsCount rows when the reply comes back.
     */
    private void getDevices(int totalItemsCount, int pageSize) {
        Is_Online connection = new Is_Online(getActivity());
        if (connection.Is_Connected()) {
            REST_Client restClient = new REST_Client();
            Retrofit retrofit = restClient.getClientLog(getActivity());
            API_Service apiService = retrofit.create(API_Service.class);

            // The literal arguments never change between calls. Only the row start and the page
            // size that follow them vary.
            Call<ResponseBody> call = apiService.getDevices(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(),
                    "1", "1", "0", "", "true", "true", "",
                    "false", "1", "", "true", "true", "",
                    "false", "2", "", "true", "true", "",
                    "false", "2", "", "true", "true", "",
                    "false", "0", "desc", totalItemsCount,
                    pageSize, "", "false", "1", "0", "false");
            // The spinner is shown for every load, including those triggered by scrolling, and
            // each callback path hides it.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a successful status is parsed. Any other status shows the snackbar and
                    // leaves the list as it is.
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (totalItemsCount != deviceModelList.size()) return;
                        // Past the check, the start matched. For example, a page asked for at 10
                        // that finds 0 rows after a refresh is skipped, since 10 != 0. A duplicate
                        // reply for a start that is already filled is skipped too.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONArray returns null for a missing or non-array "data", and
                            // then the loop adds no rows.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<DeviceModel>() {
                            }.getType();
                            for (int i=0; jsonArray != null && i<jsonArray.length(); i++){
                                // A row that is not an array, or lacks an object at index 3,
                                // throws JSONException. This stops the loop, and the rows added so
                                // far stay in the list.
                                JSONArray detail = jsonArray.getJSONArray(i);
                                // each row holds the device object at index 3
                                JSONObject object =  new JSONObject(String.valueOf(detail.getJSONObject(3)));
                                // Gson maps the object's JSON text onto DeviceModel.
                                DeviceModel model = gson.fromJson(object.toString(), type);
                                deviceModelList.add(model);
                                // Each row is reported as a single insert at the end, so existing
                                // rows keep their positions.
                                adapter.notifyItemInserted(deviceModelList.size()-1);
                            }
                            // The empty notice can only come from the first page. An empty later
                            // page just ends the list.
                            if (totalItemsCount == 0 && deviceModelList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Read and JSON errors are sent to onFailure, so they share its
                            // spinner stop, message and retry.
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry clears the list and asks from 0, so the new start matches
                                // the empty list.
                                deviceModelList.clear();
                                adapter.notifyDataSetChanged();
                                getDevices(0, 10);
                            }
                        };
                        // The message includes the HTTP status code and its reason text.
                        String message = "Oops...This went wrong : " + response.code() + " : "
                                + response.message();
                        Snackbar.make(noData, message, BaseTransientBottomBar.LENGTH_LONG)
                                .setAction(R.string.retry, listener).show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // This runs for network failures, and also when onResponse hits a read or JSON
                    // error. Rows already loaded stay in the list.
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deviceModelList.clear();
                            adapter.notifyDataSetChanged();
                            getDevices(0, 10);
                        }
                    };
                    String message = t.getLocalizedMessage() + ", please try again.";
                    Snackbar.make(noData, message, BaseTransientBottomBar.LENGTH_LONG)
                            .setAction(R.string.retry, listener).show();
                }
            });
        } else {
            // When offline, nothing is requested and the list is left as it is; a pull's spinner
            // stops.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // without the view permission the list is never set up
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Emptying the list before reloading row 0 makes any reply still pending fail the size
        // check, so it is ignored.
        deviceModelList.clear();
        adapter.notifyDataSetChanged();
        // Hidden here because only an empty first page ever shows it.
        noData.setVisibility(View.GONE);
        getDevices(0, 10);
    }
}
