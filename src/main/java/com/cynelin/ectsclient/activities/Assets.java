/*
 * Runs the Assets section: a pager of three fragment pages with matching tabs, a bottom bar of
 * section buttons and a More popup menu. onCreate wires the views and then builds the pager. The
 * pager adapter's fragment and title lists are the shared state: pressing the Assets button
 * empties them and then installs a fresh adapter. The action-bar search passes the query and the
 * selected tab to SearchAssetResult. The popup menu opens account screens, shares the app or asks
 * to log out. Section buttons replace this screen by starting the target screen and finishing.
 */
package com.cynelin.ectsclient.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.cynelin.ectsclient.frags.AssetVehicleFrag;
import com.cynelin.ectsclient.frags.DevicesFrag;
import com.cynelin.ectsclient.frags.SimsFrag;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Assets screen with three tabs, Vehicles, Devices and SIMs. Every bottom button except "more" and
 * "assets" starts another screen and finishes this one.
 */
public class Assets extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    /**
     * Bottom-bar buttons. onClick tells them apart by reference, so each one must be found in the
     * layout before a click on it can be matched.
     */
    Button fleet, mapBtn, trips, driver, assets, more, missions;
    ViewPager viewPager;
    TabLayout tabs;
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the Trips layout, which holds the same bottom bar, pager and tabs.
        setContentView(R.layout.activity_trips);
        // The title is set in code because this screen reuses another section's layout and menu.
        getSupportActionBar().setTitle("Assets");

        // setUpViews also creates the pager adapter. The Assets button and the search listener use
        // it later.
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

        // Every button shares this activity as its listener. onClick picks the action by comparing
        // the clicked view.
        missions.setOnClickListener(this);
        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        more.setOnClickListener(this);
        mapBtn.setOnClickListener(this);

        setUpViewWithDrawable(mapBtn, R.drawable.map);
        setUpViewWithDrawable(fleet, R.drawable.fleet);
        setUpViewWithDrawable(trips, R.drawable.trips);
        setUpViewWithDrawable(driver, R.drawable.drivers);
        // There is no selected assets icon, so the Assets button keeps its plain icon and is only
        // marked by the orange text.
        setUpViewWithDrawable(assets, R.drawable.assets);
        assets.setTextColor(Color.parseColor("#FF7B00"));
        setUpViewWithDrawable(more, R.drawable.more);
        setUpViewWithDrawable(missions, R.drawable.missions);

        viewPager = findViewById(R.id.view_pager);

        // Give the TabLayout the ViewPager
        tabs = findViewById(R.id.tabs);
        // Calling this before the adapter exists still works: the tabs listen for the pager's
        // adapter being set or changed, and they take each label from getPageTitle.
        tabs.setupWithViewPager(viewPager);
        setUpViewPager();

    }

    public void setUpViewPager() {
        // Tab positions: 0 is Vehicles, 1 is Devices and 2 is SIMs. Search sends that position
        // as "caller".
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AssetVehicleFrag(), "Vehicles");
        adapter.addFrag(new DevicesFrag(), "Devices");
        adapter.addFrag(new SimsFrag(), "SIMs");
        // Setting the adapter makes the pager and the tabs read getCount and getPageTitle, which
        // gives three pages and three tabs.
        viewPager.setAdapter(adapter);
    }


    /**
     * The icon goes on the top side at its intrinsic size. A Button is also a TextView, so both
     * branches run for a Button.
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
        // Section buttons start their screen and then finish this one, so Back from the new
        // section does not return here. Only more and assets keep this screen open.
        if (view == more) {
            showPopUpMenu(more);
        } else if (view == fleet) {
            startActivity(new Intent(this, Fleet.class));
            finish();
        } else if(view == trips){
            startActivity(new Intent(this, Trips.class));
            finish();
        }else if (view == missions) {
            startActivity(new Intent(this, Missions.class));
            finish();
        } else if (view == driver) {
            startActivity(new Intent(this, Drivers.class));
            finish();
        } else if (view == assets) {
            // Clears the old pages before rebuilding, so the adapter keeps exactly three pages.
            adapter.removeFrag();
            // Rebuilding gives the pager a new adapter with new fragments in the same three
            // positions.
            setUpViewPager();
        } else if (view == mapBtn) {
            startActivity(new Intent(this, MapPanel.class));
            finish();
        }
    }

    private void shareApplication() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this App: Fleet Tracking on App Store  https://play.google.com/store/apps/details?id=com.example.fleettracking");
        // The intent names no target app, so the system lets the user pick any app that accepts
        // text/plain.
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void logOut() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure you want to log out?");
        // Because the dialog is cancelable, Back also closes it and leaves the session as it was.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Assets keeps no Session_Manager field, so one is created only on confirmation,
                // with this activity as its context.
                Session_Manager sessionManager = new Session_Manager(Assets.this);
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

    private void showPopUpMenu(View view) {
        // The popup is anchored to the More button, so it opens beside it.
        PopupMenu popupMenu = new PopupMenu(Assets.this, view);
        try {
            // Force the popup helper to show item icons via reflection
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                // The field is matched by name. If the popup class has no such field, the loop
                // ends with no effect and the menu shows without icons.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Looking the class up by its own name yields the helper's runtime class.
                    // getMethod then finds a public setForceShowIcon(boolean) there or throws.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            // A reflection failure is only logged. The menu is still inflated and shown below,
            // just without forced icons.
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.pop_up_menu);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the tap as handled, and unknown ids return false. Unlike the
        // section buttons, these screens open on top of Assets, which stays alive underneath.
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
        // Reuses the Trips menu for its search field. Assets have no alerts, so that item is
        // hidden.
        getMenuInflater().inflate(R.menu.trips_menu,menu);
        menu.findItem(R.id.action_notifications).setVisible(false);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Because onQueryTextSubmit below returns true, SearchView does not launch the searchable
        // activity itself, and the explicit intent built there is used instead.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Not iconified, so the search field shows already expanded in the action bar.
        searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Opens SearchAssetResult with the query and the current tab index as "caller":
            // 0 searches vehicles, 1 devices and 2 SIMs.
            Intent intent = new Intent(Assets.this, SearchAssetResult.class);
            intent.putExtra("caller",viewPager.getCurrentItem());
            intent.putExtra(SearchManager.QUERY, query);
            // The action and the SearchManager.QUERY key follow the layout of the system's own
            // search intent.
            intent.setAction(Intent.ACTION_SEARCH);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to SearchView, so nothing is filtered while the
            // user types.
            return false;
        }
    });
        // Returning true shows the menu.
        return true;
    }

    /**
     * Keeps two parallel lists, where the same index gives a page's fragment and its title.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFrag appends to both lists and removeFrag clears both, so the two lists have the same
         * size whenever pages exist.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // position comes from the pager within 0 to getCount()-1. An index outside that range
            // throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        void removeFrag() {
            mFragmentList.clear();
            Log.e("size", String.valueOf(mFragmentList.size()));
            // notifyDataSetChanged tells the pager and the tabs that the page count is now zero.
            adapter.notifyDataSetChanged();
            mFragmentTitleList.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list. After removeFrag the pager sees zero pages
            // until setUpViewPager installs a new adapter.
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The TabLayout reads this to label the tab at each position.
            return mFragmentTitleList.get(position);
        }
    }

}
