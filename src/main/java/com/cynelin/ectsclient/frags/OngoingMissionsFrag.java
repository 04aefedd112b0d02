/*
 * Shows ongoing missions as a pull-to-refresh list loaded ten rows at a time, reusing the vehicles
 * list layout. onViewCreated reads the session's user data, wires the views and requests the first
 * page. Scrolling near the end requests more, sending the number of loaded rows as the offset, and
 * a pull or retry clears the list and starts again at 0. Replies are parsed into missionsModels,
 * the list the adapter reads. Each request also carries the is_viewed string from the fragment's
 * arguments, so the fragment must be created with an arguments Bundle.
 */
package com.cynelin.ectsclient.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.MissionsAdapter;
import com.cynelin.ectsclient.models.MissionsModel;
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

public class OngoingMissionsFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    UserData userData;
    MissionsAdapter adapter;
    /**
     * The adapter's backing list. Its size is also the offset a reply must match to be appended.
     */
    List<MissionsModel> missionsModels = new ArrayList<>();
    EndlessRecyclerViewScrollListener scrollListener;

    public OngoingMissionsFrag() {
        //empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reused layout must contain the scrollView and vehicles_recycler ids that setUpViews
        // looks up.
        return inflater.inflate(R.layout.vehicles_frag_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only userData is kept, because getMissions reads it for every request.
        Session_Manager sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();
        setUpViews(view);
    }

    private void setUpViews(@NonNull View view){
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.vehicles_recycler);
        setUpRecycler();
    }

    private void setUpRecycler(){
        // Tapping Missions reattaches this fragment and makes its view again: start from no rows.
        missionsModels.clear();
        adapter = new MissionsAdapter(getActivity(), missionsModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixel));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number is ignored. totalItemsCount goes out as pageno, a row offset: after one
        // page of 10 the next call is getMissions(10, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getMissions(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        getMissions(0, 10);
    }

    private void getMissions(int pageno, int pagesize){
        Is_Online is_online = new Is_Online(getActivity());
        if(is_online.Is_Connected()) {
            // No permission is checked here. The request is sent whenever the device is online.
            Call<ResponseBody> call = new REST_Client()
                    .getClientLog(getActivity())
                    .create(API_Service.class)
                    .getOngoingMissions(userData.getUSERID(), userData.getAccessType(), userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0", "", "true", "true", "", "false", "1", "", "true", "true", "", "false", "2", "", "true", "true", "", "false", "2", "", "true", "true", "", "false", "2", "", "true", "true", "", "false", "0", "desc", pageno, pagesize, "", "false", getArguments().getString("is_viewed"));
            // Shown for scroll loads as well as pulls, and turned off in either callback.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (pageno != missionsModels.size()) return;
                        try {
                            // Each entry of data is an array, and the mission's fields sit at
                            // index 2 of it. A shorter inner array makes getJSONObject throw
                            // JSONException, which goes to onFailure.
                            JSONObject parent = new JSONObject(response.body().string());
                            JSONArray array = parent.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<MissionsModel>() {
                            }.getType();
                            // A missing or non-array data adds no rows. This screen has no
                            // empty-state view, so the list just stays blank.
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONArray child = array.getJSONArray(i);
                                JSONObject json = child.getJSONObject(2);
                                MissionsModel missionsModel = gson.fromJson(json.toString(), type);
                                missionsModels.add(missionsModel);
                                // The whole list is redrawn after each appended row rather than
                                // announcing single inserts.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // Retry clears the list so the fresh offset-0 request passes the size
                        // check.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                missionsModels.clear();
                                adapter.notifyDataSetChanged();
                                getMissions(0, 10);
                            }
                        };
                        // Shows the HTTP status and reason. The snackbar is anchored to the swipe
                        // layout because this layout is not wired to a coordinator container.
                        Snackbar snackbar = Snackbar.make(swipeRefreshLayout, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            missionsModels.clear();
                            adapter.notifyDataSetChanged();
                            getMissions(0, 10);
                        }
                    };
                    Snackbar snackbar = Snackbar.make(swipeRefreshLayout, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, onClickListener);
                    snackbar.show();
                }
            });
        }
        else{
            // Offline, no request is made and the list is left unchanged.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first drops any later page still in flight, since its offset no longer matches
        // the list size.
        missionsModels.clear();
        adapter.notifyDataSetChanged();
        getMissions(0, 10);
    }
}
