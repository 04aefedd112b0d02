/*
 * Covers the Trips screen's two ViewPager pages, ongoing at index 0 and ended at index 1, and
 * their searches. It also covers the TripAlerts and TripAlertDetails screens and a trip alert that
 * arrives through Splash. openTrips signs in and reaches Trips from the map, then most tests read
 * rows as text with AppRunner.rows, push device reports and wait for rows to change. Some tests
 * reach private fields with AppRunner.field, such as adapter data, a scroll listener or the map,
 * rebind view holders by hand or add handlers to the HTTP server. Permissions set with
 * setPermissions decide which parts answer with an access denied dialog.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.ADMIN;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.iconOf;
import static com.cynelin.ectsclient.AppRunner.menu;
import static com.cynelin.ectsclient.AppRunner.next;
import static com.cynelin.ectsclient.AppRunner.page;
import static com.cynelin.ectsclient.AppRunner.row;
import static com.cynelin.ectsclient.AppRunner.rows;
import static com.cynelin.ectsclient.AppRunner.search;
import static com.cynelin.ectsclient.AppRunner.shown;
import static com.cynelin.ectsclient.AppRunner.waitSettling;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.OngoingTripsModel;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.android.gms.maps.GoogleMap;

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
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Trips: the ongoing and ended tabs, their search, trip alerts and the trip alert notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripsTest {
    /**
     * JUnit builds a new test instance per test, so each test has its own Backend rule.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    /** Signs in and reaches Trips from the map's bottom bar. */
    static Trips openTrips(String user) throws Exception {
        return (Trips) AppRunner.openFromMap(user, R.id.trips);
    }

    @Test
    public void theTabsListTheTripsPageByPageAndReportsUpdateOngoingRows() throws Exception {
        Trips trips = openTrips(ADMIN);
        // Both page views are taken before the ended tab is ever selected.
        View ongoing = page(trips.viewPager, 0).getView(), ended = page(trips.viewPager, 1).getView();
        RecyclerView list = ongoing.findViewById(R.id.on_going_trips_recycler);
        SwipeRefreshLayout spinner = ongoing.findViewById(R.id.scrollView);
        String shown = rows(ongoing, R.id.on_going_trips_recycler, 3);
        // Each row reads as newline-joined text: plate, speed, lock id and place.
        assertTrue(shown, shown.contains("KCQ 214M\n62 Km/h\nEL2101445\nVoi") && shown.contains("KCR 881A") && shown.contains("KDA 507K"));
        // The url log tag records each icon address in load order. The first row gets a green
        // truck icon and the second a green tanker icon.
        List<ShadowLog.LogItem> icons = ShadowLog.getLogsForTag("url");
        assertTrue(icons.get(0).msg.endsWith("/trucks/green/3.png"));
        assertTrue(icons.get(1).msg.endsWith("/tankers/green/3.png"));
        // the end of the list shows: the next page is asked for after the three rows, and adds none
        ((RecyclerView.OnScrollListener) field(page(trips.viewPager, 0), "scrollListener")).onScrolled(list, 0, 10);
        // Waiting for the spinner to stop lets the page request finish before the count is
        // checked, and it must still be 3.
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        // The ended tab also lists KCQ 214M, with CL3300120 shown on one of its rows.
        shown = rows(ended, R.id.on_going_trips_recycler, 3);
        assertTrue(shown, shown.contains("KCQ 214M") && shown.contains("KCU 455D") && shown.contains("KDB 119T") && shown.contains("CL3300120"));
        trips.tabs.getTabAt(1).select();
        AppRunner.idle();
        AppRunner.screenshot(trips, "trips-ended");
        ((SwipeRefreshLayout.OnRefreshListener) page(trips.viewPager, 1)).onRefresh();
        rows(ended, R.id.on_going_trips_recycler, 3);

        // trip 5001's lock reports a slow move with the ignition on: its row shows the place and a yellow icon
        AppRunner.report("EL2101445", -3.3, 38.4, 5, "Maungu");
        waitSettling(() -> shown(list).contains("KCQ 214M\n5 Km/h\nEL2101445\nMaungu"));
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("url");
        // The newest url log entry is the icon of the row just rebound after the report.
        assertTrue(all.get(all.size() - 1).msg.endsWith("/trucks/yellow/3.png"));
        // trip 5002's truck reports
        AppRunner.report("358480081523002", -1.4, 36.9, 40, "Mlolongo");
        // This report names the truck's device rather than the lock, and the KCR 881A row still
        // updates from it.
        waitSettling(() -> shown(list).contains("KCR 881A\n40 Km/h\nJT7030218\nMlolongo"));
    }

    @Test
    public void aReusedTripRowShowsItsOwnMotionAndSeal() throws Exception {
        Trips trips = openTrips(ADMIN);
        RecyclerView ongoing = page(trips.viewPager, 0).getView().findViewById(R.id.on_going_trips_recycler);
        rows(page(trips.viewPager, 0).getView(), R.id.on_going_trips_recycler, 3);
        // the moving sealed row of KCQ 214M is bound to KCR 881A, stopped with the ignition off and unlocked
        List<OngoingTripsModel> data = field(ongoing.getAdapter(), "data");
        data.get(1).setGROUNDSPEED("0");
        data.get(1).setIGNITIONSTATUS(0);
        data.get(1).setSEALSTATUS(1);
        // The holder of the first visible row is rebound to position 1, so any view left over from
        // KCQ 214M would show.
        RecyclerView.ViewHolder holder = ongoing.getChildViewHolder(row(ongoing, 0));
        ongoing.getAdapter().onBindViewHolder(holder, 1);
        assertFalse(AppRunner.visibleText(holder.itemView).contains("Km/h"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.stopped).getVisibility());
        // Binding the same holder back to position 0 must restore the lock_blue icon.
        ongoing.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(R.drawable.lock_blue, iconOf(((ImageView) holder.itemView.findViewById(R.id.lock_status)).getDrawable()));

        // an ended trip whose seal is locked, in a row that showed an unlocked one
        RecyclerView ended = page(trips.viewPager, 1).getView().findViewById(R.id.on_going_trips_recycler);
        rows(page(trips.viewPager, 1).getView(), R.id.on_going_trips_recycler, 3);
        ((List<OngoingTripsModel>) field(ended.getAdapter(), "data")).get(1).setSEALSTATUS(0);
        holder = ended.getChildViewHolder(row(ended, 0));
        ended.getAdapter().onBindViewHolder(holder, 1);
        assertEquals(R.drawable.lock_blue, iconOf(((ImageView) holder.itemView.findViewById(R.id.lock_status)).getDrawable()));
    }

    @Test
    public void aSearchOnEitherTabOpensTheMatchingTrips() throws Exception {
        Trips trips = openTrips(ADMIN);
        search(trips, "KCQ");
        // The first result screen is built with setup from the started intent, so the test holds
        // its controller and can destroy it later.
        ActivityController<SearchTripsResult> ongoingSearch = Robolectric.buildActivity(SearchTripsResult.class, shadowOf(AppRunner.app()).getNextStartedActivity()).setup();
        SearchTripsResult ongoing = ongoingSearch.get();
        String shown = rows(ongoing.getWindow().getDecorView(), R.id.on_going_trips_recycler, 1);
        assertTrue(shown, shown.contains("KCQ 214M\n62 Km/h\nEL2101445\nVoi"));

        trips.tabs.getTabAt(1).select();
        search(trips, "KCQ");
        // A result from the ended tab shows no speed, only plate, lock id and place.
        SearchTripsResult ended = (SearchTripsResult) next();
        shown = rows(ended.getWindow().getDecorView(), R.id.on_going_trips_recycler, 1);
        assertTrue(shown, shown.contains("KCQ 214M\nEL2101445\nKilindini Port"));
        row(ended.findViewById(R.id.on_going_trips_recycler), 0).findViewById(R.id.container).performClick();
        Intent opened = shadowOf(ended).getNextStartedActivity();
        assertEquals(TripDetails.class.getName(), opened.getComponent().getClassName());
        // A default of -1 makes a missing caller extra fail, so the ended result must pass caller
        // 0 to TripDetails.
        assertEquals(0, opened.getIntExtra("caller", -1));
        // Destroying the ongoing result screen must unregister it from EventBus.
        ongoingSearch.destroy();
        assertFalse(EventBus.getDefault().isRegistered(ongoing));

        // a reply with no data array is an empty result
        ((HttpServer) field(backend.server, "http")).createContext("/CargoTracking/getOngoingTripsDT", exchange -> AppRunner.answer(exchange, "{}"));
        trips.tabs.getTabAt(0).select();
        search(trips, "KCQ");
        SearchTripsResult none = (SearchTripsResult) next();
        // noData turns visible once the empty reply has been handled.
        waitUntil(() -> none.noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutTheTripPermissionsEachPartShowsAccessDenied() throws Exception {
        // The limited user holds only FT_LOCKS, so opening Trips shows one denied dialog per list
        // page, two in all, and neither page gets an adapter.
        AppRunner.signIn(AppRunner.LIMITED);
        AppRunner.setPermissions("FT_LOCKS");
        Trips trips = (Trips) AppRunner.start(new Intent(AppRunner.app(), Trips.class));
        assertEquals("ACCESS DENIED!!!", message());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNull(field(page(trips.viewPager, 0), "adapter"));
        assertNull(field(page(trips.viewPager, 1), "adapter"));

        // The alerts action is refused the same way, and no activity is started.
        trips.onOptionsItemSelected(menu(trips).findItem(R.id.action_notifications));
        assertEquals("ACCESS DENIED!!!", message());
        assertNull(shadowOf(trips).getNextStartedActivity());

        // a pull on a denied trip search loads nothing
        search(trips, "KCQ");
        SearchTripsResult denied = (SearchTripsResult) next();
        AppRunner.pull(denied.swipeRefreshLayout);
        waitUntil(() -> !denied.swipeRefreshLayout.isRefreshing());
        // The denied result stops its spinner and leaves its adapter with zero items.
        assertEquals(0, denied.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void offlineOrWithoutTheRightsAPullOnEachListStopsItsSpinner() throws Exception {
        AppRunner.signIn(AppRunner.LIMITED);
        // With only CT_ENDED_TRIPS, the ended trips page and the first alerts page load their rows
        // before the app goes offline. Each pull's result is checked at once with no wait, so its
        // spinner must stop without waiting for a request.
        AppRunner.setPermissions("CT_ENDED_TRIPS");
        Trips trips = (Trips) AppRunner.start(new Intent(AppRunner.app(), Trips.class));
        TripAlerts alerts = (TripAlerts) AppRunner.start(new Intent(AppRunner.app(), TripAlerts.class));
        rows(page(trips.viewPager, 1).getView(), R.id.on_going_trips_recycler, 3);
        rows(page(alerts.viewPager, 0).getView(), R.id.sims_recycler, 2);
        AppRunner.offline();
        assertFalse(AssetsTest.pull(page(trips.viewPager, 0)).isRefreshing());
        assertFalse(AssetsTest.pull(page(trips.viewPager, 1)).isRefreshing());
        assertFalse(AssetsTest.pull(page(alerts.viewPager, 0)).isRefreshing());
    }

    @Test
    public void theAlertsActionOpensTripAlertsAndARowShowsItsTripsAlertsOnTheMap() throws Exception {
        // A stored new-alert flag makes the bell show new_notification. Selecting the bell clears
        // the flag and resets the icon to notifications.
        new Session_Manager(AppRunner.app()).saveNewTripAlert(true);
        Trips trips = openTrips(ADMIN);
        MenuItem bell = menu(trips).findItem(R.id.action_notifications);
        assertEquals(R.drawable.new_notification, iconOf(bell.getIcon()));
        trips.onOptionsItemSelected(bell);
        assertFalse(new Session_Manager(trips).isNewTripAlert());
        assertEquals(R.drawable.notifications, iconOf(bell.getIcon()));

        TripAlerts alerts = (TripAlerts) next();
        // Fresh alerts on page 0 hold two rows and viewed alerts on page 1 hold four. Each row
        // reads plate, alert type, place, date and a number.
        String fresh = rows(page(alerts.viewPager, 0).getView(), R.id.sims_recycler, 2);
        assertTrue(fresh, fresh.contains("KCQ 214M\nSTOPPAGE\nMackinnon Road\nMar 11, 2025\n2") && fresh.contains("KCR 881A\nSEAL\nMtito Andei\nMar 11, 2025\n1"));
        String viewed = rows(page(alerts.viewPager, 1).getView(), R.id.sims_recycler, 4);
        assertTrue(viewed, viewed.contains("KCQ 214M\nSEAL\nKilindini Port, Mombasa\nMar 11, 2025\n1") && viewed.contains("KDA 507K\nGEOFENCE"));
        AppRunner.screenshot(alerts, "trip-alerts");

        RecyclerView list = page(alerts.viewPager, 0).getView().findViewById(R.id.sims_recycler);
        row(list, 0).findViewById(R.id.container).performClick();
        TripAlertDetails details = (TripAlertDetails) next();
        String sheet = rows(details.getWindow().getDecorView(), R.id.alert_recycler, 3);
        assertTrue(sheet, sheet.contains("Unscheduled stop 45 min") && sheet.contains("Lock armed"));
        GoogleMap googleMap = field(details, "mMap");
        // The three alerts in the sheet each get one map marker.
        assertEquals(3, googleMap.getMarkers().size());
        AppRunner.screenshot(details, "trip-alert-details");
        RecyclerView sheetList = details.findViewById(R.id.alert_recycler);
        // Tapping the second sheet row leaves only its marker on the map, with the alert text as
        // snippet and its info window open.
        row(sheetList, 1).findViewById(R.id.container).performClick();
        assertEquals(1, googleMap.getMarkers().size());
        assertEquals("Overspeed 92 km/h", googleMap.getMarkers().get(0).getSnippet());
        assertTrue(googleMap.getMarkers().get(0).isInfoWindowShown());

        search(alerts, "KCR");
        SearchTripALertsResult found = (SearchTripALertsResult) next();
        fresh = rows(found.getWindow().getDecorView(), R.id.sims_recycler, 1);
        assertTrue(fresh, fresh.contains("KCR 881A\nSEAL\nMtito Andei"));
        // Offline, a pull on the result must stop its spinner at once.
        AppRunner.offline();
        AppRunner.pull(found.swipeRefreshLayout);
        assertFalse(found.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void tripAlertDetailsRefreshedBeforeTheMapLoadsShowTheAlertsOnce() throws Exception {
        AppRunner.signIn(ADMIN);
        // The intent carries the trip serial and a JSON data string holding the plate.
        Intent tap = new Intent(AppRunner.app(), TripAlertDetails.class).putExtra("serial", "5001").putExtra("data", "{\"VEHICLE_REG\":\"KCQ 214M\"}");
        ActivityController<TripAlertDetails> screen = FleetDetailsTest.beforeMap(TripAlertDetails.class, tap);
        // A refresh before the screen is visible must not double the markers: after both loads the
        // map holds 3, the same as the sheet.
        shadowOf(screen.get()).clickMenuItem(R.id.action_refresh);
        screen.visible();
        rows(screen.get().getWindow().getDecorView(), R.id.alert_recycler, 3);
        assertEquals(3, ((GoogleMap) field(screen.get(), "mMap")).getMarkers().size());
    }

    @Test
    public void aTripAlertNotificationOpensItsAlertsAndFlagsTheTripsIcon() throws Exception {
        AppRunner.signIn(ADMIN);
        // an alert that comes before Trips has made its menu changes nothing
        Robolectric.buildActivity(Trips.class).create();
        AppRunner.app().sendBroadcast(new Intent("TRIP_ALERT"));
        AppRunner.idle();
        // Splash with type 1 and a plate as item leads to Fleet, and then opens the trip alert
        // search for that plate.
        Fleet fleet = (Fleet) AppRunner.throughSplash(new Intent(AppRunner.app(), Splash.class).putExtra("type", "1").putExtra("item", "KCQ 214M"));
        SearchTripALertsResult found = (SearchTripALertsResult) next();
        String shown = rows(found.getWindow().getDecorView(), R.id.sims_recycler, 1);
        assertTrue(shown, shown.contains("KCQ 214M\nSTOPPAGE\nMackinnon Road\nMar 11, 2025\n2"));

        fleet.findViewById(R.id.trips).performClick();
        Trips trips = (Trips) next();
        // The Trips reached through Fleet's trips button shows the new alert icon on its bell.
        assertEquals(R.drawable.new_notification, iconOf(menu(trips).findItem(R.id.action_notifications).getIcon()));
    }

    /**
     * Requires the latest dialog to be an AlertDialog that is still showing, and returns its
     * message text.
     */
    static String message() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return AppRunner.message(dialog);
    }
}
