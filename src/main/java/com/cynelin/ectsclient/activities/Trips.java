/*
 * Shows the trips screen: a two-tab pager of ongoing and ended trip lists, a row of navigation
 * buttons that open other screens, a "more" popup menu, and an action bar with search and a
 * notifications icon. The `menu` field links the parts. `onCreateOptionsMenu` stores it. The
 * `TRIP_ALERT` receiver and `onOptionsItemSelected` then change the notifications icon on it,
 * while `Session_Manager` keeps the new-alert flag so the icon survives menu rebuilds. The
 * receiver is registered in `onCreate` and unregistered in `onDestroy`, and those two calls must
 * stay paired.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.frags.EndedTripsFrag;
import com.cynelin.ectsclient.frags.OngoingTripsFrag;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Trips extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    Button fleet, mapBtn, trips, driver, assets, more, missions;
    ViewPager viewPager;
    TabLayout tabs;
    ViewPagerAdapter adapter;
    Session_Manager sessionManager;
    /**
     * Null until `onCreateOptionsMenu` runs. Code that reads it has to allow for that, as the
     * receiver does.
     */
    Menu menu;
    IntentFilter filter;
    /**
     * Changes the icon on the menu kept by onCreateOptionsMenu. Before that menu is created it
     * changes nothing.
     */
    private BroadcastReceiver listenTripAlerts = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // A broadcast can arrive before the options menu exists. The null check makes such
                // an early alert change nothing on screen, though `onCreateOptionsMenu` later
                // restores the icon from the session flag.
                if (action.equals("TRIP_ALERT") && menu != null) {
                    menu.findItem(R.id.action_notifications).setIcon(R.drawable.new_notification);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);
        getSupportActionBar().setTitle("Trips");
        sessionManager = new Session_Manager(this);
        filter = new IntentFilter("TRIP_ALERT");
        // Unregistered in `onDestroy`. Calling `unregisterReceiver` for a receiver that was never
        // registered throws `IllegalArgumentException`, so neither call can be moved or removed
        // alone.
        registerReceiver(listenTripAlerts, filter);

        setUpViews();
    }


    private void setUpViews() {
        fleet = findViewById(R.id.fleet);
        trips = findViewById(R.id.trips);
        driver = findViewById(R.id.drivers);
        assets = findViewById(R.id.assets);
        more = findViewById(R.id.more);
        missions = findViewById(R.id.missions);
        mapBtn = findViewById(R.id.map_btn);

        missions.setOnClickListener(this);
        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        more.setOnClickListener(this);
        mapBtn.setOnClickListener(this);

        setUpViewWithDrawable(mapBtn, R.drawable.map);
        setUpViewWithDrawable(fleet, R.drawable.fleet);
        // The trips button alone gets the selected drawable and the orange text colour, which
        // marks this screen as the current one in the shared navigation row.
        setUpViewWithDrawable(trips, R.drawable.trip_selected);
        trips.setTextColor(Color.parseColor("#FF7B00"));
        setUpViewWithDrawable(driver, R.drawable.drivers);
        setUpViewWithDrawable(assets, R.drawable.assets);
        setUpViewWithDrawable(more, R.drawable.more);
        setUpViewWithDrawable(missions, R.drawable.missions);

        viewPager = findViewById(R.id.view_pager);

        // Give the TabLayout the ViewPager
        tabs = findViewById(R.id.tabs);
        // The tabs follow whatever adapter the pager holds, so their titles come from
        // `getPageTitle` once `setUpViewPager` sets the adapter below.
        tabs.setupWithViewPager(viewPager);
        setUpViewPager();

    }

    /**
     * Builds a new adapter each call. Page order is fixed: position 0 is "Ongoing" and position 1
     * is "Ended", and `onQueryTextSubmit` sends that position as "caller".
     */
    public void setUpViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OngoingTripsFrag(), "Ongoing");
        adapter.addFrag(new EndedTripsFrag(), "Ended");
        viewPager.setAdapter(adapter);
    }


    /**
     * A `Button` is also a `TextView`, so it passes both checks and gets the same top drawable
     * twice. Views of any other type are left unchanged. The icon is drawn above the text at its
     * intrinsic size.
     */
    public void setUpViewWithDrawable(View view, int icon) {
        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon), null, null);
        }
        if (view instanceof Button){
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon), null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Every navigation button except trips and more starts its screen and then calls
        // `finish()`, so pressing back there does not return here.
        if (view == more) {
            showPopUpMenu(more);
        } else if (view == fleet) {
            startActivity(new Intent(this, Fleet.class));
            finish();
        } else if(view == trips){
            // Tapping trips again reloads the lists: the old adapter is emptied first, then a
            // fresh adapter with new fragment instances replaces it.
            adapter.removeFrag();
            setUpViewPager();
        }else if (view == missions) {
            startActivity(new Intent(this, Missions.class));
            finish();
        } else if (view == driver) {
            startActivity(new Intent(this, Drivers.class));
            finish();
        } else if (view == assets) {
            startActivity(new Intent(this, Assets.class));
            finish();
        } else if (view == mapBtn) {
            startActivity(new Intent(this, MapPanel.class));
            finish();
        }
    }

    /**
     * Sends the text through `ACTION_SEND` with `startActivity` directly, so the system decides
     * how to offer the receiving apps.
     */
    private void shareApplication() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this App: Fleet Tracking on App Store  https://play.google.com/store/apps/details?id=com.example.fleettracking");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Only "Yes" logs out, through a new `Session_Manager` instance. The dialog is cancelable, so
     * back or an outside tap behaves like "No".
     */
    private void logOut() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure you want to log out?");
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Session_Manager sessionManager = new Session_Manager(Trips.this);
                sessionManager.logOut();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * The reflection looks for a field named `mPopup` and calls `setForceShowIcon(true)` on its
     * value so the items show their icons. If the field is absent, the loop ends with no effect.
     * If the method lookup or call fails, the exception is caught and printed, and the menu still
     * shows, only without icons.
     */
    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(Trips.this, view);
        try {
            // Force the popup helper to show item icons via reflection
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // `getMethod` finds only public methods, so `setForceShowIcon` must be public
                    // on the helper's class.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.pop_up_menu);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Handled ids return true. An unknown id returns false, which leaves the event to default
        // handling.
        switch (menuItem.getItemId()) {
            case R.id.about:
                startActivity(new Intent(this, About.class));
                return true;
            case R.id.action_account:
                startActivity(new Intent(this, Account.class));
                return true;
            case R.id.log_out:
                logOut();
                return true;

            case R.id.share:
                shareApplication();
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.profile:
                startActivity(new Intent(this, Profile.class));
                return true;

            default:
                return false;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trips_menu,menu);
        // Kept so the receiver and `onOptionsItemSelected` can change the notifications icon
        // later. The stored session flag below restores the "new" icon whenever the menu is
        // rebuilt.
        this.menu = menu;
        if(sessionManager.isNewTripAlert()){
            menu.findItem(R.id.action_notifications).setIcon(R.drawable.new_notification);
        }
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            Intent intent = new Intent(Trips.this, SearchTripsResult.class);
            // "caller" is the current pager index (0 ongoing, 1 ended), which lets the results
            // screen know which list the search started from.
            intent.putExtra("caller",viewPager.getCurrentItem());
            intent.putExtra(SearchManager.QUERY, s);
            intent.setAction(Intent.ACTION_SEARCH);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Typing does nothing here. A search starts only on submit.
            return false;
        }
    });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_notifications){
            // Needs "CT_TRIP_ALERTS" in the session permissions. Opening the alerts clears the
            // saved flag and resets the icon together, so the stored state and the icon on screen
            // agree.
            if (sessionManager.getPermissions().contains("CT_TRIP_ALERTS")) {
                /*
                notification has been clicked
                 */
                startActivity(new Intent(this, TripAlerts.class));
                sessionManager.saveNewTripAlert(false);
                menu.findItem(R.id.action_notifications).setIcon(R.drawable.notifications);

            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Trips.this);
                dialogBuilder.setMessage("ACCESS DENIED!!!");
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();                    }
                });
                AlertDialog alert = dialogBuilder.create();
                alert.show();            }
        }
        // Every item, handled or not, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(listenTripAlerts);
        super.onDestroy();
    }

    /**
     * Holds two parallel lists in which index i gives both the fragment and its tab title.
     * `addFrag` appends to both, so they stay the same length, and `getCount` reads the fragment
     * list.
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

        /**
         * Empties both lists so `getCount` returns 0 and the pager drops its pages. The logged
         * size is read after clearing, so it is always 0. `adapter` here is the outer field, which
         * is this instance when the method is called from `onClick`.
         */
        void removeFrag() {
            mFragmentList.clear();
            Log.e("size", String.valueOf(mFragmentList.size()));
            adapter.notifyDataSetChanged();
            mFragmentTitleList.clear();
            adapter.notifyDataSetChanged();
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
