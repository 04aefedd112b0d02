/*
 * Shows the user's locks as a pull-to-refresh list that loads ten rows at a time and keeps rows
 * current from live socket events. onViewCreated reads the session, wires the views and asks for
 * the first page. Scrolling near the end asks for more, sending the number of rows already loaded
 * as the offset. Each reply is parsed and appended to locksModelList, the same list the adapter
 * reads, so every change to it is followed by an adapter notify. SocketEvent posts on EventBus
 * patch matching rows in place, from registration in onCreateView until onDestroy.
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
import com.cynelin.ectsclient.adapters.LocksAdapter;
import com.cynelin.ectsclient.events.SocketEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocksFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    LocksAdapter adapter;
    Session_Manager sessionManager;
    UserData userData;
    TextView noData;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handed to the adapter as its backing list. Its size also serves as the offset a reply must
     * match to be kept.
     */
    List<LocksModel> locksModelList = new ArrayList<>();
    CoordinatorLayout container;
    EndlessRecyclerViewScrollListener scrollListener;

    public LocksFrag() {
        //empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView runs again whenever the view is remade while this instance lives on, so the
        // guard keeps a single registration across those passes.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.locks_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields must be set before setUpViews, because setUpRecycler fires the first
        // getLocks, which reads them for the permission check and the request.
        sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();
        setUpViews(view);
    }

    private void setUpViews(@NonNull View view){
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = view.findViewById(R.id.no_data);
        container = view.findViewById(R.id.container);
        recyclerView = view.findViewById(R.id.locks_recycler);
        setUpRecycler();
    }

    private void setUpRecycler(){
        // A re-attached fragment (its tab or section shown again) makes its view again: start
        // from no rows.
        locksModelList.clear();
        adapter = new LocksAdapter(getActivity(), locksModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixel));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener's page number is ignored. totalItemsCount is passed as pageno, so pageno
        // acts as a row offset: after two full pages of 10, the next call is getLocks(20, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
               getLocks(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // First page, offset 0. It is accepted only while the list is still empty.
        getLocks(0, 10);
    }

    /**
     * Loads one page and appends it to locksModelList. It needs sessionManager and userData, which
     * are set in onViewCreated. When offline, only a toast is shown. Without the FT_LOCKS
     * permission, only a dialog is shown and no request is made. Either way a pull's spinner stops.
     */
    private void getLocks(int pageno, int pagesize){
        Is_Online is_online = new Is_Online(getActivity());
        if(is_online.Is_Connected()) {
            // Permissions come from the stored session. The check runs again before every page,
            // including pages from scrolling and retries.
            if (sessionManager.getPermissions().contains("FT_LOCKS")) {
                Call<ResponseBody> call = new REST_Client()
                        .getClientLog(getActivity())
                        .create(API_Service.class)
                        .getLocks(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0", "", "true", "true", "", "false", "0", "desc", pageno, pagesize, "", "false");
                // The spinner is turned on for scroll loads as well, not only for pulls.
                swipeRefreshLayout.setRefreshing(true);
                // The outcome handed back through enqueueWithRetry arrives in the callback below.
                APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if(response.isSuccessful()){
                            // A refresh since this page was asked for emptied the list: drop it.
                            if (pageno != locksModelList.size()) return;
                            try {
                                // The body is read once as a string. Each entry of the data array
                                // is itself an array whose first element holds one lock's fields,
                                // which Gson maps onto LocksModel.
                                JSONObject parent = new JSONObject(response.body().string());
                                JSONArray array = parent.optJSONArray("data");
                                Gson gson = new Gson();
                                Type type = new TypeToken<LocksModel>(){}.getType();
                                // optJSONArray gives null when data is missing or not an array, so
                                // such a reply adds no rows instead of failing.
                                for(int i = 0; array != null && i < array.length(); i++){
                                    JSONArray child = array.getJSONArray(i);
                                    JSONObject json = child.getJSONObject(0);
                                    LocksModel locksModel = gson.fromJson(json.toString(), type);
                                    locksModelList.add(locksModel);
                                    // Rows are announced one at a time at the new last index, for
                                    // example positions 10 to 19 for the second page.
                                    adapter.notifyItemInserted(locksModelList.size() - 1);
                                }
                                // Only an empty first page shows the no-data text. An empty later
                                // page leaves it hidden, and onRefresh hides it again before
                                // reloading.
                                if(pageno == 0 && locksModelList.size() == 0){
                                    noData.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onFailure(call, e);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFailure(call, e);
                            }
                        }
                        else{
                            // Retry empties the list first, so the new offset-0 request passes the
                            // size check when it returns.
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    locksModelList.clear();
                                    adapter.notifyDataSetChanged();
                                    getLocks(0, 10);
                                }
                            };
                            // The message carries the HTTP status code and reason. The snackbar is
                            // attached to the coordinator layout.
                            Snackbar snackbar = Snackbar.make(container, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                locksModelList.clear();
                                adapter.notifyDataSetChanged();
                                getLocks(0, 10);
                            }
                        };
                        Snackbar snackbar = Snackbar.make(container, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                        snackbar.show();
                    }
                });
            } else {
                // Without the permission the user only sees this dialog. The list keeps whatever
                // rows it already has.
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
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        else{
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Emptying the list first means a later page still in flight fails the size check and is
        // dropped.
        locksModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getLocks(0, 10);
    }

    /**
     * Delivered on the main thread, where the adapter may be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEvent event){
        // Every row whose UNITID equals the event's device ID is patched, so several rows for one
        // unit all change. Rows with no match stay as they are.
        for(int i = 0; i < locksModelList.size(); i++){
            LocksModel locksModel = locksModelList.get(i);
            if(locksModel.getUNITID().equals(event.getDeviceID())){
                locksModel.setSPEED(event.getSocketDeviceDataModel().getVelocity());
                locksModel.setCURRENTLOCATION(event.getSocketDeviceDataModel().getLocation());
                locksModel.setTIME(event.getDateTime());
                locksModel.setSEALSTATUS(Integer.valueOf(event.getSocketDeviceDataModel().getLock()));
                // Redraws only position i and passes the updated model as the change payload.
                adapter.notifyItemChanged(i,locksModel);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
