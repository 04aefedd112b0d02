/*
 * Drives the Fleet screen under Robolectric against the per-test backend, covering the vehicle and
 * lock tabs, their search, fleet alerts and the fleet alert notification. Each test signs in as
 * the admin or the limited user and opens a screen. It then waits until each list holds the number
 * of rows the backend serves before asserting on text, icons, dialogs and started intents. Live
 * device reports sent through AppRunner.report must update the matching rows, and tabs must leave
 * the EventBus once their screens close. Several tests rebind a list's first view holder to
 * another position to prove that reused rows show only their own unit's state.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.count;
import static com.cynelin.ectsclient.AppRunner.iconOf;
import static com.cynelin.ectsclient.AppRunner.message;
import static com.cynelin.ectsclient.AppRunner.page;
import static com.cynelin.ectsclient.AppRunner.row;
import static com.cynelin.ectsclient.AppRunner.search;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.FleetAlertModel;
import com.cynelin.ectsclient.models.VehicleModel;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Fleet's Vehicles and Locks tabs, its search, its alerts and the fleet alert notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetTest {
    /**
     * JUnit makes a new test instance, and so a new backend, for each test; tests that add server
     * contexts or stop the server act on this instance.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    /** From the launcher: the map, then Fleet on its bottom bar. */
    static Fleet openFleet(String user) throws Exception {
        // The cast throws ClassCastException if the fleet button starts any screen other than
        // Fleet.
        return (Fleet) AppRunner.openFromMap(user, R.id.fleet);
    }

    @Test
    public void theVehiclesTabPagesRefreshesAndFollowsLiveReports() throws Exception {
        Fleet fleet = openFleet(AppRunner.ADMIN);
        Fragment vehicles = page(fleet.viewPager, 0);
        RecyclerView list = vehicles.getView().findViewById(R.id.vehicles_recycler);
        // Ten rows arrive first. Scrolling to the tenth row (position 9) then brings the count to
        // twelve, so a later page is appended to the list, not swapped in for it.
        waitUntil(() -> count(list) == 10);
        AppRunner.screenshot(fleet, "fleet-vehicles");
        list.scrollToPosition(9);
        waitUntil(() -> count(list) == 12);

        ((SwipeRefreshLayout.OnRefreshListener) vehicles).onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        waitUntil(() -> count(list) == 10);

        // A report with speed 60 and a place name for the unit shown in row 0; that row must pick
        // up both the place and the speed with its Km/h unit.
        AppRunner.report("358480081523001", -0.5, 37.0, 60, "Sagana");
        waitUntil(() -> visibleText(row(list, 0)).contains("Sagana"));
        assertTrue(visibleText(row(list, 0)).contains("60 Km/h"));
        // rows bound again from reused views show their own unit's state
        String shown = AppRunner.shown(list);
        // The expected segment has no speed line, so that unit's row must not keep a speed left in
        // a reused view by another unit.
        assertTrue(shown, shown.contains("|KCZ 342P\nSamuel Kiprono 254712300104\nWestlands, Nairobi\nMar 11, 2025\n|"));
    }

    @Test
    public void aVehiclesTabMadeAgainListsEachVehicleOnce() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        Fleet fleet = (Fleet) AppRunner.start(new Intent(AppRunner.app(), Fleet.class));
        Fragment vehicles = page(fleet.viewPager, 0);
        // The first load must finish before the tab is remade, so that a second load on reattach
        // could only duplicate rows, not fill an empty list.
        waitUntil(() -> count(vehicles.getView().findViewById(R.id.vehicles_recycler)) == 10);
        // Detaching and then attaching the fragment destroys and recreates its view, which runs
        // the tab's view setup a second time.
        fleet.getSupportFragmentManager().beginTransaction().detach(vehicles).commitNow();
        fleet.getSupportFragmentManager().beginTransaction().attach(vehicles).commitNow();
        // The refresh layout has the id scrollView. Once its spinner stops, the reload is over,
        // and the count must still be ten, not twenty.
        SwipeRefreshLayout spinner = vehicles.getView().findViewById(R.id.scrollView);
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals(10, count(vehicles.getView().findViewById(R.id.vehicles_recycler)));
    }

    @Test
    public void aReusedRowOfEachFleetListShowsOnlyItsOwnUnit() throws Exception {
        Fleet fleet = openFleet(AppRunner.ADMIN);
        RecyclerView list = page(fleet.viewPager, 0).getView().findViewById(R.id.vehicles_recycler);
        waitUntil(() -> count(list) == 10);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, 0));
        // Baseline text of row 0 before its holder is rebound; the last two lines are the ones the
        // rebinding below must clear.
        assertEquals("KCQ 214M\n62 Km/h\nJoseph Kamau 254712300101\nVoi\nMar 11, 2025\n248.0\n62%\n", visibleText(holder.itemView));
        // KCR 881A with no speed and CAN data without a fuel level, then with a tank capacity in words
        List<VehicleModel> vehicles = AppRunner.field(list.getAdapter(), "data");
        vehicles.get(1).setSPEED(null);
        vehicles.get(1).setMETACANDECODED("{\"canbus_data\":{}}");
        // Binding position 1 into the holder that showed position 0 reuses a view holding speed
        // and fuel lines. The expected text has neither.
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("KCR 881A\nPeter Otieno 254712300102\nAthi River\nMar 11, 2025\n", visibleText(holder.itemView));
        // With no speed, the stopped marker must turn visible even in a reused view.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.stopped).getVisibility());
        // Binding back to position 0 first puts speed and fuel into the view again, so the next
        // bind to position 1 has stale values to clear.
        list.getAdapter().onBindViewHolder(holder, 0);
        vehicles.get(1).setMETACANDECODED("{\"canbus_data\":{\"fuel_level\":{\"value\":\"48\"}}}");
        // A capacity given in words, not a number. The row must still bind without an exception
        // and show no fuel figure.
        vehicles.get(1).setFUELTANKCAPACITY("500 litres");
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("KCR 881A\nPeter Otieno 254712300102\nAthi River\nMar 11, 2025\n", visibleText(holder.itemView));

        // a moving sealed lock's row shows the stopped unlocked lock, then the sealed one again
        fleet.viewPager.setCurrentItem(1);
        // Page 1 is the locks tab; the backend serves four locks.
        RecyclerView locks = page(fleet.viewPager, 1).getView().findViewById(R.id.locks_recycler);
        waitUntil(() -> count(locks) == 4);
        holder = locks.getChildViewHolder(row(locks, 0));
        // Position 3 is bound into the holder that showed position 0. The result must lose its
        // speed text and show the stopped marker.
        locks.getAdapter().onBindViewHolder(holder, 3);
        assertFalse(visibleText(holder.itemView).contains("Km/h"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.stopped).getVisibility());
        locks.getAdapter().onBindViewHolder(holder, 0);
        // Bound back to position 0, the lock picture must return to lock_blue and not keep the
        // unlocked icon set by position 3.
        assertEquals(R.drawable.lock_blue, iconOf(((android.widget.ImageView) holder.itemView.findViewById(R.id.lock_pic)).getDrawable()));

        // an alert without a location name
        shadowOf(fleet).clickMenuItem(R.id.action_notifications);
        RecyclerView alerts = page(((TripAlerts) AppRunner.next()).viewPager, 0).getView().findViewById(R.id.sims_recycler);
        waitUntil(() -> count(alerts) == 3);
        holder = alerts.getChildViewHolder(row(alerts, 0));
        ((List<FleetAlertModel>) AppRunner.field(alerts.getAdapter(), "data")).get(1).setLOCATIONNAME("");
        alerts.getAdapter().onBindViewHolder(holder, 1);
        assertFalse(visibleText(holder.itemView), visibleText(holder.itemView).contains("Industrial Area"));
    }

    @Test
    public void aLocksOnlyUserIsDeniedVehiclesButSeesLocksWithBatteryAndSeal() throws Exception {
        AppRunner.signIn(AppRunner.LIMITED);
        View map = AppRunner.launch().findViewById(R.id.fleet);
        // Counts the dialogs shown so far, so that exactly one new dialog is expected from the
        // click.
        int shown = ShadowDialog.getShownDialogs().size();
        map.performClick();
        // Fleet still opens for this user. The denial arrives as a dialog over it, not as a
        // blocked start.
        Fleet fleet = (Fleet) AppRunner.next();
        androidx.appcompat.app.AlertDialog denied = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("ACCESS DENIED!!!", message(denied));

        // The locks tab works for the same user who was denied vehicles.
        fleet.viewPager.setCurrentItem(1);
        RecyclerView list = page(fleet.viewPager, 1).getView().findViewById(R.id.locks_recycler);
        waitUntil(() -> count(list) == 4);
        AppRunner.screenshot(fleet, "fleet-locks");
        // The expected battery text for each lock row, paired with its icon: 82% with battery_90,
        // 64% with battery_80, 47% with battery_50 and 18% with battery_20. Only the last row adds
        // a voltage.
        String[] battery = {"82%", "64%", "47%", "18% (3.5v)"};
        int[] icons = {R.drawable.battery_90, R.drawable.battery_80, R.drawable.battery_50, R.drawable.battery_20};
        for (int i = 0; i < 4; i++) {
            TextView percentage = row(list, i).findViewById(R.id.lock_percentage);
            assertEquals(battery[i], percentage.getText().toString());
            // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
            // right, bottom.
            assertEquals(icons[i], iconOf(percentage.getCompoundDrawables()[2]));
        }
        android.widget.ImageView sealed = row(list, 3).findViewById(R.id.lock_pic);
        // The fourth lock's picture is the unlocked icon.
        assertEquals(R.drawable.unlocked, iconOf(sealed.getDrawable()));

        // A report for a lock's serial must update lock row 0, just as vehicle reports update
        // vehicle rows.
        AppRunner.report("EL2101445", -0.5, 37.0, 60, "Sagana");
        waitUntil(() -> visibleText(row(list, 0)).contains("Sagana"));
        assertTrue(visibleText(row(list, 0)).contains("60 Km/h"));
    }

    @Test
    public void offlineOrWithoutTheRightsAPullOnEachFleetListStopsItsSpinner() throws Exception {
        AppRunner.signIn(AppRunner.LIMITED);
        Fleet fleet = (Fleet) AppRunner.start(new Intent(AppRunner.app(), Fleet.class));
        // Started with the fleet extra, TripAlerts lists fleet alerts instead of trip alerts.
        TripAlerts alerts = (TripAlerts) AppRunner.start(new Intent(AppRunner.app(), TripAlerts.class).putExtra("fleet", true));
        RecyclerView locks = page(fleet.viewPager, 1).getView().findViewById(R.id.locks_recycler);
        RecyclerView fresh = page(alerts.viewPager, 0).getView().findViewById(R.id.sims_recycler);
        // Both lists must finish loading before any pull, so a spinner left on can only come from
        // the pull itself.
        waitUntil(() -> count(locks) == 4 && count(fresh) == 3);
        // This user is denied vehicles, so the pull on that tab loads nothing, yet it must still
        // end with the spinner off.
        assertFalse(AssetsTest.pull(page(fleet.viewPager, 0)).isRefreshing());
        // From here on, requests fail; each remaining pull must still stop its own spinner.
        AppRunner.offline();
        assertFalse(AssetsTest.pull(page(fleet.viewPager, 1)).isRefreshing());
        assertFalse(AssetsTest.pull(page(alerts.viewPager, 0)).isRefreshing());
    }

    @Test
    public void closingFleetOrTripsUnhooksTheirTabsFromLiveReports() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        // setup takes each activity through create, start and resume until it is visible, so its
        // tabs are attached and running.
        ActivityController<Fleet> fleet = Robolectric.buildActivity(Fleet.class).setup();
        ActivityController<Trips> trips = Robolectric.buildActivity(Trips.class).setup();
        // The tabs are collected while both screens are up, so the check below still covers every
        // one of them after destroy.
        List<Fragment> tabs = new ArrayList<>(fleet.get().getSupportFragmentManager().getFragments());
        tabs.addAll(trips.get().getSupportFragmentManager().getFragments());
        fleet.destroy();
        trips.destroy();
        for (Fragment tab : tabs) {
            // Each tab must be unregistered from the default EventBus once its activity is
            // destroyed; the failure message names the tab's class.
            assertFalse(tab.getClass().getSimpleName(), EventBus.getDefault().isRegistered(tab));
        }
    }

    @Test
    public void searchOnEitherTabListsMatchesOrShowsNoData() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        Fleet fleet = (Fleet) AppRunner.start(new Intent(AppRunner.app(), Fleet.class));
        // A search on the vehicles tab opens SearchFleetResult with the single vehicle that
        // matches.
        search(fleet, "KDA");
        SearchFleetResult vehicles = (SearchFleetResult) AppRunner.next();
        waitUntil(() -> count(vehicles.recyclerView) == 1);
        assertTrue(visibleText(row(vehicles.recyclerView, 0)).contains("KDA 507K"));

        fleet.viewPager.setCurrentItem(1);
        search(fleet, "nothing like this");
        SearchFleetResult locks = (SearchFleetResult) AppRunner.next();
        // A caller of 1 marks a search started from the locks tab.
        assertEquals(1, locks.caller);
        // No lock matches, so the empty-state view becomes visible instead of any rows.
        waitUntil(() -> locks.noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLockSearchNeedsOnlyLockRightsAndPullToRefreshReloadsIt() throws Exception {
        AppRunner.signIn(AppRunner.LIMITED);
        Fleet fleet = (Fleet) AppRunner.start(new Intent(AppRunner.app(), Fleet.class));
        fleet.viewPager.setCurrentItem(1);
        // A lock search succeeds for a user who only has lock rights.
        search(fleet, "CL3300120");
        SearchFleetResult locks = (SearchFleetResult) AppRunner.next();
        waitUntil(() -> count(locks.recyclerView) == 1);
        assertTrue(visibleText(row(locks.recyclerView, 0)).contains("Embakasi ICD yard"));

        AppRunner.report("CL3300120", -1.0, 37.1, 0, "Thika Depot");
        // After the report moves the lock, a direct onRefresh must reload the result, so its
        // single row shows the new place.
        locks.onRefresh();
        waitUntil(() -> count(locks.recyclerView) == 1 && visibleText(row(locks.recyclerView, 0)).contains("Thika Depot"));

        // vehicles are not this user's: a pull on their search loads nothing, and the closed screen leaves the bus
        fleet.viewPager.setCurrentItem(0);
        search(fleet, "KDA");
        // Building the activity from the started intent keeps its controller, so the test can
        // destroy it below.
        ActivityController<SearchFleetResult> vehicles = Robolectric.buildActivity(SearchFleetResult.class, shadowOf(AppRunner.app()).getNextStartedActivity()).setup();
        // This user has no vehicle rights, so the pull loads nothing, but it must still stop the
        // spinner.
        AppRunner.pull(vehicles.get().swipeRefreshLayout);
        assertFalse(vehicles.get().swipeRefreshLayout.isRefreshing());
        vehicles.destroy();
        // Once destroyed, the search screen must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(vehicles.get()));

        // offline, a pull on the locks' own search screen stops its spinner
        SearchLocksResult lockSearch = (SearchLocksResult) AppRunner.start(new Intent(AppRunner.app(), SearchLocksResult.class).putExtra(SearchManager.QUERY, "CL3300120"));
        waitUntil(() -> count(lockSearch.recyclerView) == 1);
        // From here on, requests fail; the pull must stop its spinner anyway.
        AppRunner.offline();
        AppRunner.pull(lockSearch.swipeRefreshLayout);
        assertFalse(lockSearch.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void fleetAlertsListNewAndViewedUnitsAndATappedAlertIsFocused() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        Fleet fleet = (Fleet) AppRunner.start(new Intent(AppRunner.app(), Fleet.class));
        shadowOf(fleet).clickMenuItem(R.id.action_notifications);
        TripAlerts alerts = (TripAlerts) AppRunner.next();
        // The shared TripAlerts screen, opened from Fleet, carries the Fleet Alerts title.
        assertEquals("Fleet Alerts", alerts.getSupportActionBar().getTitle());
        RecyclerView fresh = page(alerts.viewPager, 0).getView().findViewById(R.id.sims_recycler);
        RecyclerView viewed = page(alerts.viewPager, 1).getView().findViewById(R.id.sims_recycler);
        // The backend serves three new alerts on page 0 and two viewed ones on page 1.
        waitUntil(() -> count(fresh) == 3 && count(viewed) == 2);
        assertTrue(visibleText(row(fresh, 0)).contains("KDB 119T"));
        AppRunner.screenshot(alerts, "fleet-alerts");

        row(fresh, 0).performClick();
        FleetAlertDetails details = (FleetAlertDetails) AppRunner.next();
        // The map is read from the details screen's private mMap field.
        GoogleMap map = AppRunner.field(details, "mMap");
        waitUntil(() -> count(details.recyclerView) == 2);
        // The tapped unit has two alerts, which give two list rows and two markers.
        assertEquals(2, map.getMarkers().size());
        AppRunner.screenshot(details, "fleet-alert-details");
        // Tapping the second row focuses its alert. Only its marker stays, at its coordinates, the
        // camera centres on it and the bottom sheet collapses.
        row(details.recyclerView, 1).performClick();
        Marker focused = map.getMarkers().get(0);
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(-1.3010, 36.8420), focused.getPosition());
        assertEquals(focused.getPosition(), map.getCameraPosition().target);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, details.sheetBehavior.getState());

        // A viewed alert opens details too, listing the one alert for its unit.
        row(viewed, 0).performClick();
        FleetAlertDetails viewedDetails = (FleetAlertDetails) AppRunner.next();
        waitUntil(() -> count(viewedDetails.recyclerView) == 1);
        assertTrue(visibleText(row(viewedDetails.recyclerView, 0)).contains("Left Eldoret depot"));

        search(alerts, "idling");
        // Only the intent is taken, not a started activity, so the query and caller extras can be
        // read directly.
        Intent searched = shadowOf(alerts).getNextStartedActivity();
        assertEquals(SearchFleetAlertResults.class.getName(), searched.getComponent().getClassName());
        assertEquals("idling", searched.getStringExtra(SearchManager.QUERY));
        // A caller of 0 records that the search came from the first tab.
        assertEquals(0, searched.getIntExtra("caller", -1));
    }

    @Test
    public void fleetAlertDetailsTakeARefreshBeforeTheMapAndListAlertsWithoutCoordinatesUnmarked() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        // The JSON object is left unclosed so that each use can append more fields before closing
        // it with a brace.
        String alert = "{\"VEHICLE_REG\":\"KDB 119T\",\"ALERT_TYPE\":\"IDLING\",\"ALERT_NAME\":\"Idling 35 min\",\"DATE_DISPENSED\":\"2025-03-11 09:05:00\"";
        // Three alerts for the unit: one with numeric coordinates, one with empty coordinate
        // strings and one with no coordinate fields at all.
        String alerts = "[" + alert + ",\"LATITUDE\":\"-1.3050\",\"LONGITUDE\":\"36.8500\"}," + alert + ",\"LATITUDE\":\"\",\"LONGITUDE\":\"\"}," + alert + "}]";
        ((HttpServer) AppRunner.field(backend.server, "http")).createContext("/FleetAE/getByUnit/unit/358480081523005", e -> AppRunner.answer(e, alerts));
        // The tapped alert is the bare one, closed with no coordinates.
        Intent tap = new Intent(AppRunner.app(), FleetAlertDetails.class).putExtra("serial", "358480081523005").putExtra("data", alert + "}");
        // The screen is only brought as far as beforeMap takes it, so the refresh below happens
        // before visible() is called.
        ActivityController<FleetAlertDetails> screen = FleetDetailsTest.beforeMap(FleetAlertDetails.class, tap);
        FleetAlertDetails details = screen.get();
        shadowOf(details).clickMenuItem(R.id.action_refresh);
        screen.visible();
        waitUntil(() -> count(details.recyclerView) == 3);
        GoogleMap map = AppRunner.field(details, "mMap");
        // Only the alert with numeric coordinates gets a marker; the two without coordinates stay
        // listed but unmarked.
        assertEquals(1, map.getMarkers().size());
        // Tapping row 2, the alert with no coordinates, must neither add nor remove a marker.
        row(details.recyclerView, 2).performClick();
        assertEquals(1, map.getMarkers().size());
    }

    @Test
    public void aFleetAlertNotificationOpensItsResultsAndFlagsTheAlertsIcon() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        // A notification tap arrives through Splash, carrying type 0 and the item to search for.
        Intent tap = new Intent(AppRunner.app(), Splash.class).putExtra("type", "0").putExtra("item", "Nakuru");
        // Splash leads to Fleet, which then starts the alert search results for that item.
        Fleet fleet = (Fleet) AppRunner.throughSplash(tap);
        SearchFleetAlertResults results = (SearchFleetAlertResults) AppRunner.next();
        waitUntil(() -> count(results.recyclerView) == 1);
        assertTrue(visibleText(row(results.recyclerView, 0)).contains("KCM 670L"));

        // While a new fleet alert is pending, the notifications action shows the new_notification
        // icon.
        assertEquals(R.drawable.new_notification, iconOf(fleet.menu.findItem(R.id.action_notifications).getIcon()));
        // Opening the alerts clears the flag. The icon goes back to notifications, and the session
        // no longer reports a new fleet alert.
        shadowOf(fleet).clickMenuItem(R.id.action_notifications);
        assertEquals(TripAlerts.class.getName(), shadowOf(fleet).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.notifications, iconOf(fleet.menu.findItem(R.id.action_notifications).getIcon()));
        assertFalse(new Session_Manager(fleet).isNewFleetAlert());
    }
}
