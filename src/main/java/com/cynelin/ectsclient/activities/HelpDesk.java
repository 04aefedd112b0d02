/*
 * Help desk screen with a pull-to-refresh container that starts in the refreshing state; a pull
 * only turns the indicator off and loads nothing.
 */
package com.cynelin.ectsclient.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.utils.Session_Manager;

public class HelpDesk extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    Session_Manager sessionManager;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
        sessionManager = new Session_Manager(this);
        setUpViews();
    }

    private void setUpViews() {
        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows from creation until the first pull calls onRefresh.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
