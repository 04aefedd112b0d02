/*
 * Shows a paged, pull-to-refresh list of SimsModel rows to users whose session permissions include
 * AS_SM_VIEW. onViewCreated reads the session and user data, setUpViews checks the permission, and
 * setUpRecycler wires the adapter and an endless-scroll listener before it fetches the first page.
 * getSims appends each page to simsModelList, the list the adapter draws from. onRefresh and the
 * snackbar retries clear that list and load again from row 0.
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

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.SimsAdapter;
import com.cynelin.ectsclient.models.SimsModel;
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

/**
 * Acts as its own pull-to-refresh listener. adapter stays null when the permission check fails,
 * and onRefresh relies on that.
 */
public class SimsFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    SimsAdapter adapter;
    TextView noData;
    /**
     * Rows are only appended or cleared all at once, so its size is also the start row of the next
     * page.
     */
    List<SimsModel> simsModelList = new ArrayList<>();
    Session_Manager sessionManager;
    UserData userData;
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.sims_frag_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read for each new view, before setUpViews runs. setUpViews needs the permissions and,
        // through getSims, userData's ids.
        sessionManager = new Session_Manager(getActivity());
        userData = sessionManager.getUserData();
        setUpViews(view);
    }


    private void setUpViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        noData = view.findViewById(R.id.no_data);
        recyclerView = view.findViewById(R.id.sims_recycler);

        // Without this entry nothing is loaded: no adapter, no scroll listener and no request,
        // only a dismissable dialog.
        if (sessionManager.getPermissions().contains("AS_SM_VIEW")) {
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
        simsModelList.clear();
        adapter = new SimsAdapter(getActivity(), simsModelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(spacingInPixel));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The count of rows loaded so far becomes the start row, so with 20 rows shown the call is
        // getSims(20, 10).
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                getSims(totalItemsCount, 10);

            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        //init
        getSims(0, 10);


    }


    /**
     * Fetches one page and appends it to simsModelList. StartingRowNo 0 means the first page.
     * When offline, only a toast is shown, nothing is requested and a pull's spinner stops.
     */
    private void getSims(int StartingRowNo, final int MaxNoOfRows) {

        if (new Is_Online(getActivity()).Is_Connected()) {

            // A new service is built for each page.
            API_Service apiService = new REST_Client().getClientLog(getActivity()).create(API_Service.class);

            // Only StartingRowNo and MaxNoOfRows change from call to call. The session ids come
            // first and the rest are fixed values.
            Call<ResponseBody> call = apiService.getSims(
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

                    "1",
                    "",
                    "true",
                    "true",
                    "",
                    "false",


                    "2",
                    "",
                    "true",
                    "true",
                    "",
                    "false",


                    "0",
                    "desc",
                    StartingRowNo,
                    MaxNoOfRows,
                    "",
                    "false"
            );

            // Pages loaded by scrolling show the spinner too, and each outcome below hides it.
            swipeRefreshLayout.setRefreshing(true);

            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);

                    // The guard below also drops a second answer for the same start row. If two
                    // requests at row 10 both succeed, the first leaves the list at 20 rows, so
                    // the second fails the check because 10 ≠ 20 and is ignored.
                    if (response.isSuccessful()) {
                        // A refresh since this page was asked for emptied the list: drop the page.
                        if (StartingRowNo != simsModelList.size()) return;

                        try {
                            // The body is read once as a string. IOException and JSONException are
                            // logged and shown as a failure, with its retry.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // A missing or non-array "data" gives null, and the loop then adds
                            // nothing.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");


                            Gson gson = new Gson();
                            Type type = new TypeToken<SimsModel>() {
                            }.getType();


                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                // Each data entry is an array whose row object sits at index 2.
                                // That object is re-parsed from its string form and mapped by Gson
                                // onto SimsModel. A shorter entry, or a non-object at index 2,
                                // throws JSONException, which stops the page but keeps the rows
                                // already added.
                                JSONObject obj = new JSONObject(String.valueOf(jsonArray.getJSONArray(i).getJSONObject(2)));
                                SimsModel model = gson.fromJson(obj.toString(), type);

                                simsModelList.add(model);
                                // Each row is announced at its new last index, so earlier rows
                                // keep their positions.
                                adapter.notifyItemInserted(simsModelList.size() - 1);

                            }

                            // The empty notice is shown only for an empty first page, and
                            // onRefresh hides it again.
                            if (StartingRowNo == 0)
                                if (simsModelList.size() == 0)
                                    noData.setVisibility(View.VISIBLE);


                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }

                    } else {
                        // Retry clears everything and reloads from row 0, even if a later page
                        // failed, with a fixed size of 10 in place of MaxNoOfRows.
                        View.OnClickListener snackbarClick = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                simsModelList.clear();
                                adapter.notifyDataSetChanged();
                                getSims(0, 10);
                            }
                        };

                        // The snackbar is anchored on noData and shows the HTTP status code and
                        // message.
                        Snackbar snackbar = Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_LONG).setAction(R.string.retry, snackbarClick);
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
                            simsModelList.clear();
                            adapter.notifyDataSetChanged();
                            getSims(0, 10);
                        }
                    };

                    Snackbar snackbar = Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_LONG).setAction(R.string.retry, snackbarClick);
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
        // without the view permission the list is never set up
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        //Refresh
        simsModelList.clear();
        adapter.notifyDataSetChanged();
        // getSims only ever shows the empty notice, so a refresh has to hide it first.
        noData.setVisibility(View.GONE);
        getSims(0, 10);

    }


}
