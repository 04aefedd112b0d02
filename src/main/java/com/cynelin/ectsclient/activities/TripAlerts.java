package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.frags.FleetAlertFrag;
import com.cynelin.ectsclient.frags.TripAlertFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * Alerts screen with two tabs, New and Viewed. By default it lists trip alerts (Trips' alerts
 * action). Started with the boolean extra "fleet" set to true (Fleet's alerts action), it lists
 * fleet alerts instead, and its search opens the fleet alert search.
 */
public class TripAlerts extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabs;
    ViewPagerAdapter adapter;
    boolean fleet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        fleet = getIntent().getBooleanExtra("fleet", false);
        getSupportActionBar().setTitle(fleet ? "Fleet Alerts" : "Trip Alerts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setUpViews();
    }


    private void setUpViews() {
        viewPager = findViewById(R.id.view_pager);

        // Give the TabLayout the ViewPager
        tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        setUpViewPager();
    }

    public void setUpViewPager() {
        // The tab position equals the fragment's "is_viewed": 0 is New and 1 is Viewed. Search
        // sends that position as "caller", which the search screens pass on the same way.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(alertFrag(0), "New");
        adapter.addFrag(alertFrag(1), "Viewed");
        viewPager.setAdapter(adapter);
    }

    /**
     * Both alert fragments read the int "is_viewed" from a bundle they dereference without a null
     * check, so the arguments must always be set.
     */
    private Fragment alertFrag(int isViewed) {
        Bundle args = new Bundle();
        args.putInt("is_viewed", isViewed);
        Fragment fragment = fleet ? new FleetAlertFrag() : new TripAlertFrag();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the Trips menu for its search field. This screen is the alerts, so that item is
        // hidden.
        getMenuInflater().inflate(R.menu.trips_menu,menu);
        menu.findItem(R.id.action_notifications).setVisible(false);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Opens the alert search of this screen's kind with the query and the current tab
            // index as "caller".
            Intent intent = new Intent(TripAlerts.this, fleet ? SearchFleetAlertResults.class : SearchTripALertsResult.class);
            intent.putExtra("caller",viewPager.getCurrentItem());
            intent.putExtra(SearchManager.QUERY, s);
            intent.setAction(Intent.ACTION_SEARCH);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            return false;
        }
    });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps two parallel lists, where the same index gives a page's fragment and its title.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
