/*
 * Hosts a two-tab pager of OngoingMissionsFrag instances, "Ongoing" with is_viewed "1" and "Ended"
 * with "0", above a bottom row of navigation buttons in which missions shows its selected icon.
 * Fleet, trips and assets open their screen and finish this one, drivers opens without finishing,
 * and missions rebuilds the pager from scratch. The more button opens a popup menu, forced by
 * reflection to show icons. Its items open profile, settings, account or about, share a text, or
 * ask to log out.
 */
package com.cynelin.ectsclient.activities;

import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.frags.OngoingMissionsFrag;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Missions extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Bottom navigation buttons; missions stands for the current screen.
     */
    Button fleet, trips, driver, assets, missions, more;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missions);
        // The title is set without a null check, so the activity theme must supply an action bar.
        getSupportActionBar().setTitle("Missions");
        setUpViews();
    }

    private void setUpViews() {
        // The pager is built first, so the adapter already exists when the missions button later
        // calls adapter.removeFrag.
        setUpViewPager();
        fleet = findViewById(R.id.fleet);
        trips = findViewById(R.id.trips);
        driver = findViewById(R.id.drivers);
        assets = findViewById(R.id.assets);
        more = findViewById(R.id.more);
        missions = findViewById(R.id.missions);

        fleet.setOnClickListener(this);
        trips.setOnClickListener(this);
        driver.setOnClickListener(this);
        assets.setOnClickListener(this);
        missions.setOnClickListener(this);
        more.setOnClickListener(this);

        setUpViewWithDrawable(fleet, R.drawable.fleet);
        setUpViewWithDrawable(trips, R.drawable.trips);
        setUpViewWithDrawable(driver, R.drawable.drivers);
        setUpViewWithDrawable(assets, R.drawable.assets);
        setUpViewWithDrawable(more, R.drawable.more);
        // Only missions gets the selected drawable, which marks it as the current screen.
        setUpViewWithDrawable(missions, R.drawable.missions_selected);
    }

    /**
     * Places the icon above the text. Button extends TextView, so for a Button both checks pass
     * and the same drawable is set twice.
     */
    public void setUpViewWithDrawable(View view, int icon){
        if(view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon),null,null);
        }

        if (view instanceof Button){
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon),null,null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == more){
            showPopUpMenu(more);
        }else if (view == fleet){
            startActivity(new Intent(this, Fleet.class));
            finish();
        }else if(view == trips){
            startActivity(new Intent(this,Trips.class));
            finish();
        }else if (view == driver){
            // Drivers is opened without finish, so this screen stays on the back stack, unlike
            // with the other navigation buttons.
            startActivity(new Intent(this,Drivers.class));
        }else if (view == assets){
            startActivity(new Intent(this,Assets.class));
            finish();
        }else if (view == missions){
            // Empties the current adapter's lists and notifies it; setUpViewPager then creates a
            // new adapter with new fragments and attaches it to the pager.
            adapter.removeFrag();
            setUpViewPager();
        }
    }

    private void setUpViewPager(){
        viewPager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);
        // Linking the tabs before the adapter is set works because TabLayout takes the titles from
        // getPageTitle once setAdapter runs below.
        tabs.setupWithViewPager(viewPager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle ongoingArgs = new Bundle();
        // Both tabs use the same fragment class and differ only in the is_viewed string argument,
        // "1" here and "0" for the ended tab.
        ongoingArgs.putString("is_viewed","1");
        OngoingMissionsFrag ongoingMissionsFrag = new OngoingMissionsFrag();
        ongoingMissionsFrag.setArguments(ongoingArgs);
        adapter.addFrag(ongoingMissionsFrag, "Ongoing");
        Bundle endedArgs = new Bundle();
        endedArgs.putString("is_viewed", "0");
        OngoingMissionsFrag endedMissionFrag = new OngoingMissionsFrag();
        endedMissionFrag.setArguments(endedArgs);
        adapter.addFrag(endedMissionFrag, "Ended");
        viewPager.setAdapter(adapter);
    }

    private void shareApplication() {
        Intent intent = new Intent();
        // An ACTION_SEND intent of type text/plain lets the user pick any app that accepts shared
        // text.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,"Check out this App: AMS on App Store");
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Yes logs out; No dismisses the dialog.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to log out?");
        // Being cancelable, the dialog can also be closed with Back or a tap outside, which has
        // the same effect as No.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Session_Manager.logOut does the logging out; this activity is not finished here.
                Session_Manager sessionManager = new Session_Manager(Missions.this);
                sessionManager.logOut();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);

        // Force the popup menu to show item icons via its internal helper
        try {
            // The loop looks for the field named mPopup among PopupMenu's declared fields. If none
            // is found, the loop ends and the menu shows without forced icons; any reflection
            // error is printed and the menu is still shown.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // setForceShowIcon is found with getMethod, so it must be a public method on
                    // the helper's class.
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
        // Each known id returns true to mark the click as handled; any other id returns false.
        switch (menuItem.getItemId()) {
            case R.id.profile:
                startActivity(new Intent(this, Profile.class));
                return true;
            case R.id.share:
                shareApplication();
                return true;
            case R.id.about:
                startActivity(new Intent(this,About.class));
                return true;
            case R.id.action_account:
                startActivity(new Intent(this, Account.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.log_out:
                logOut();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar menu is inflated from drivers_menu; onOptionsItemSelected passes every
        // item on to the default handling.
        getMenuInflater().inflate(R.menu.drivers_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item id is read and discarded, so every selection goes to the superclass.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps fragments and their titles in two lists indexed by page position; addFrag and both
     * removeFrag methods change the lists together, so they stay the same length.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Removes the entry at position from both lists, which keeps each title paired with its
         * fragment.
         */
        public void removeFrag(Fragment fragment, int position) {
            mFragmentList.remove(position);
            mFragmentTitleList.remove(position);
        }

        /**
         * Clears both lists and notifies the pager, so getCount drops to 0. The activity's adapter
         * field is this same instance when it is called from onClick.
         */
        public void removeFrag(){
            mFragmentList.clear();
            Log.e("size",String.valueOf(mFragmentList.size()));
            adapter.notifyDataSetChanged();
            mFragmentTitleList.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count follows the list; it is 2 right after setUpViewPager.
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
