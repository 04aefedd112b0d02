/*
 * Shows a paged list of trip alerts for the logged-in user, ten at a time. onViewCreated reads the
 * session user and the "is_viewed" argument, then setUpViews wires the pull-to-refresh layout, and
 * setUpRecycler builds the list and asks for the first page itself. Later pages come from the
 * scroll listener, which passes the current row count as the offset. A pull or a snackbar retry
 * clears alertModelList and starts again at offset zero. The adapter and every response callback
 * share alertModelList, and its size is what ties an arriving page to the request that asked for
 * it.
 */
package com.cynelin.ectsclient.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.TripAlertAdapter;
import com.cynelin.ectsclient.models.TripAlertModel;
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

public class TripAlertFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    TripAlertAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    List<TripAlertModel> alertModelList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noData;
    RecyclerView recyclerView;
    UserData userData;
    /**
     * Value of the "is_viewed" argument, or -1 when the key is absent; it goes both to the adapter
     * and to every alerts request.
     */
    int caller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sims_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userData = new Session_Manager(getActivity()).getUserData();
        caller = getArguments().getInt("is_viewed", -1);
        setUpViews(view);
    }

    private void setUpViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = view.findViewById(R.id.no_data);
        recyclerView = view.findViewById(R.id.sims_recycler);
        setUpRecycler();
    }

    private void setUpRecycler() {
        // The adapter is given the same list object that the callbacks append to, so new rows
        // appear once the notify calls below run.
        adapter = new TripAlertAdapter(getActivity(), alertModelList, caller);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        int divider = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(divider));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The offset is the number of rows already held, not page times size: with 20 rows
                // loaded, the next request is offset 20, limit 10.
                getAlerts(totalItemsCount, 10);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Loads the first page; this runs once each time the view is created.
        getAlerts(0, 10);
    }

    /**
     * Appends one page to the list. When offline it only shows a toast, sends no request and stops
     * a pull's spinner.
     */
    private void getAlerts(int offset, int limit) {
        // check for network connection
        boolean isConnected = new Is_Online(getActivity()).Is_Connected();
        if (isConnected) {

            API_Service api_service = new REST_Client().getClientLog(getActivity())
                    .create(API_Service.class);
            // The string and flag arguments are fixed for this screen; only offset, limit and
            // caller change between calls.
            Call<ResponseBody> call = api_service.getTripAlerts(userData.getUSERID(), userData.getAccessType(),
                    userData.getRAID(), userData.getPARTYINFOID(), "1", "1", "0",
                    "", "true", "true", "", "false", "0", "desc",
                    offset, limit, "", "false", caller);

            // The spinner is turned on for scroll loads as well as pulls, and each callback path
            // below turns it off again.
            swipeRefreshLayout.setRefreshing(true);

            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (offset != alertModelList.size()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<TripAlertModel>() {
                            }.getType();
                            // When the "data" key is missing, optJSONArray returns null and the
                            // loop is skipped, leaving the list unchanged.
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                // Each element of "data" is itself an array whose first object is
                                // the alert record; that object is turned back into text so Gson
                                // can map it onto TripAlertModel.
                                JSONObject obj = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(0)));
                                TripAlertModel model = gson.fromJson(obj.toString(), type);
                                alertModelList.add(model);
                                // Rows are announced one at a time at the end of the list, so rows
                                // already shown keep their positions.
                                adapter.notifyItemInserted(alertModelList.size() - 1);
                            }
                            // The empty message appears only for an empty first page; an empty
                            // later page just means there is nothing more to load.
                            if (offset == 0 && alertModelList.size() == 0)
                                noData.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Parse errors take the same path as network failures, so the user
                            // still gets the retry snackbar.
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }

                    } else {
                        // Retry restarts from the first page instead of resending this offset, so
                        // the list is cleared first to keep the offset and the list size in step.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertModelList.clear();
                                adapter.notifyDataSetChanged();
                                getAlerts(0, 10);
                            }
                        };

                        Snackbar.make(noData,
                                "Oops...This went wrong : "  + response.code() + " : " + response.message(),
                                Snackbar.LENGTH_LONG).setAction(R.string.retry, listener).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertModelList.clear();
                            adapter.notifyDataSetChanged();
                            getAlerts(0, 10);

                        }
                    };

                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, listener).show();

                }
            });
        }else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing before the request brings the size to zero. That lets the new offset-0 response
        // pass the size check, while any older page still in flight (for example offset 10) fails
        // it and is dropped.
        alertModelList.clear();
        adapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        getAlerts(0, 10);
    }
}
