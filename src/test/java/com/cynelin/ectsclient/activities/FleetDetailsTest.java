/*
 * Robolectric tests for the details screens opened from Fleet's Vehicles and Locks tabs, and for
 * FleetVehiclePlayback, run against the rule's backend. The tests check each card's text, its
 * route polyline and markers, and how a reported position moves the start marker and adds a point
 * to the route. They also cover the vehicle screen's map actions, a refresh that clears and
 * redraws the map, and a lock screen whose mapping request is held until after its map loads. The
 * playback test draws the route between two picked dates. One test moves the default time zone,
 * and the @After method sets it back to the zone that this test instance saved when it was built.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.count;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.page;
import static com.cynelin.ectsclient.AppRunner.row;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitSettling;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/** A vehicle's and a lock's details from their Fleet rows, and the playback between two dates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetDetailsTest {
    /**
     * Every report in these tests goes to this position. The navigate link, the street view and
     * the camera checks all compare against it.
     */
    static final LatLng MAUNGU = new LatLng(-3.2, 38.3);
    /**
     * JUnit builds a new instance for each test, so this holds the zone as it was before that test
     * ran.
     */
    TimeZone zone = TimeZone.getDefault();

    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /** The tab's first row, tapped once the list has loaded; the details it opens. */
    static <T> T openFirstRow(Fleet fleet, int tab, int list) throws Exception {
        // The pager must switch to the tab before page can return that tab's fragment and view.
        fleet.viewPager.setCurrentItem(tab);
        RecyclerView rows = page(fleet.viewPager, tab).getView().findViewById(list);
        waitUntil(() -> count(rows) > 0);
        // Here the row view itself takes the tap, not a container inside it.
        row(rows, 0).performClick();
        // The cast isn't checked here. A wrong type only fails when the caller assigns the result.
        @SuppressWarnings("unchecked") T details = (T) AppRunner.next();
        return details;
    }

    /** A report moves the marker to Maungu; the polyline gains the point. */
    static void reportMovesTo(String unit, Supplier<Marker> marker, Supplier<Polyline> route, int points) throws Exception {
        // The report's speed is 70, and its place name shows on the card.
        AppRunner.report(unit, MAUNGU.latitude, MAUNGU.longitude, 70, "Maungu");
        // waitSettling waits until the marker reaches MAUNGU.
        waitSettling(() -> marker.get().getPosition().equals(MAUNGU));
        assertEquals(points, route.get().getPoints().size());
        // The new point is at index 0, so the route lists its newest point first.
        assertEquals(MAUNGU, route.get().getPoints().get(0));
    }

    @Test
    public void aVehicleRowOpensItsCardAndRouteThatReportsExtendWithItsMapActions() throws Exception {
        FleetVehicleDetails details = openFirstRow(FleetTest.openFleet(AppRunner.ADMIN), 0, R.id.vehicles_recycler);
        // The polyline only exists once the mapping data has been drawn.
        waitUntil(() -> details.polyline != null);
        GoogleMap map = field(details, "mMap");
        // The route starts with 5 points and 2 markers.
        assertEquals(5, details.polyline.getPoints().size());
        assertEquals(2, map.getMarkers().size());
        String card = visibleText(details.container);
        for (String shown : new String[]{"KCQ 214M", "Joseph Kamau 254712300101", "62 Km/h", "Voi", "62% (248.0L)"}) {
            assertTrue(card, card.contains(shown));
        }
        AppRunner.screenshot(details, "fleet-vehicle-details");

        // The report grows the route from 5 to 6 points.
        reportMovesTo("358480081523001", () -> details.start, () -> details.polyline, 6);
        assertTrue(visibleText(details.container).contains("Maungu"));

        details.mapType.performClick();
        AppRunner.clickPopupItem("Satellite");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        details.navigate.performClick();
        Intent navigation = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation link starts from the reported position, not from the first position
        // loaded.
        assertEquals("http://maps.google.com/maps?saddr=-3.2,38.3&mode=d", navigation.getDataString());
        details.playbackBtn.performClick();
        Intent playback = shadowOf(details).getNextStartedActivity();
        assertEquals(FleetVehiclePlayback.class.getName(), playback.getComponent().getClassName());
        // The playback screen gets the unit's identifier under search_key_id.
        assertEquals("358480081523001", playback.getStringExtra("search_key_id"));
        details.streetView.performClick();
        StreetView street = (StreetView) AppRunner.next();
        StreetViewPanorama panorama = field(street.getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama), "panorama");
        // Street view opens at the reported position.
        assertEquals(MAUNGU, panorama.getPosition());
    }

    @Test
    public void aLockRowOpensItsCardWithBatteryFollowsReportsAndRefreshReloadsIt() throws Exception {
        // The lock card opens from tab 1 as LIMITED.
        FleetLockDetails details = openFirstRow(FleetTest.openFleet(AppRunner.LIMITED), 1, R.id.locks_recycler);
        waitUntil(() -> details.polyline != null);
        GoogleMap map = field(details, "mMap");
        assertEquals(5, details.polyline.getPoints().size());
        String card = visibleText(details.container);
        assertTrue(card, card.contains("EL2101445") && card.contains("82% (3.9v)") && card.contains("62 Km/h"));
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the battery icon sits.
        assertEquals(R.drawable.battery_90, AppRunner.iconOf(details.batteryPercentage.getCompoundDrawables()[2]));
        AppRunner.screenshot(details, "fleet-lock-details");

        reportMovesTo("EL2101445", () -> details.start, () -> details.polyline, 6);

        // The refresh clears the map at once, so there are no markers until the reload arrives.
        shadowOf(details).clickMenuItem(R.id.action_refresh);
        assertEquals(0, map.getMarkers().size());
        waitUntil(() -> map.getMarkers().size() == 2 && map.getPolylines().size() == 1);
        // The reloaded route still has 6 points, the reported one included, and the card keeps the
        // reported place.
        assertEquals(6, map.getPolylines().get(0).getPoints().size());
        assertEquals("Maungu", details.location.getText().toString());
    }

    /** The screen shown and resumed while its map is still loading: the map's callback waits for the next idle. */
    static <T extends Activity> ActivityController<T> beforeMap(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
    }

    /** Requests under this path stay pending, as on a slow network; the held exchanges, to answer later. */
    static List<HttpExchange> hold(AppRunner.Backend backend, String path) {
        // The server's thread adds the exchanges while the test thread may read them, hence a
        // copy-on-write list. The new context takes every request under this path, since
        // HttpServer sends each request to the longest matching context path. The exchanges are
        // never answered.
        List<HttpExchange> held = new CopyOnWriteArrayList<>();
        ((HttpServer) field(backend.server, "http")).createContext(path, held::add);
        return held;
    }

    @Test
    public void aLockWhoseDetailsArePendingTakesRefreshStreetViewAndReportsAndIsLetGoOnDestroy() throws Exception {
        // The mapping request is held, so the lock screen never gets its route.
        hold(backend, "/Fleet/getFleetDailyMovementMappingData");
        Fleet fleet = FleetTest.openFleet(AppRunner.LIMITED);
        fleet.viewPager.setCurrentItem(1);
        RecyclerView rows = page(fleet.viewPager, 1).getView().findViewById(R.id.locks_recycler);
        waitUntil(() -> count(rows) > 0);
        row(rows, 0).performClick();
        // The lock screen is built from the intent the row tap started, but without visible(), so
        // its map isn't ready yet.
        ActivityController<FleetLockDetails> screen = beforeMap(FleetLockDetails.class, shadowOf(AppRunner.app()).getNextStartedActivity());
        FleetLockDetails details = screen.get();
        // Refresh is pressed before the map is ready and must not fail the screen.
        shadowOf(details).clickMenuItem(R.id.action_refresh);
        screen.visible();
        // Making the screen visible and idling lets the map's callback run.
        AppRunner.idle();
        details.streetView.performClick();
        // Street view with no known position starts nothing.
        assertNull(shadowOf(details).getNextStartedActivity());

        AppRunner.report("EL2101445", MAUNGU.latitude, MAUNGU.longitude, 70, "Maungu");
        // Even with the details still pending, a report updates the place and moves the camera to
        // the reported position.
        waitSettling(() -> details.location.getText().toString().equals("Maungu"));
        assertEquals(MAUNGU, ((GoogleMap) field(details, "mMap")).getCameraPosition().target);
        screen.pause().stop().destroy();
        // Destroying the screen must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(details));
    }

    /** Picks a date in the dialog the field opens. */
    static void pick(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so the 2 passed in by the tests means March.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
    }

    @Test
    public void playbackDrawsTheRouteBetweenTwoPickedDatesAndANewSubmitReplacesIt() throws Exception {
        // An afternoon clock, which a 12-hour pattern would send as a morning time.
        int offset = Math.floorMod(16 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d writes the sign and two digits, for example +06 or -04.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        AppRunner.signIn(AppRunner.ADMIN);
        Intent intent = new Intent(AppRunner.app(), FleetVehiclePlayback.class).putExtra("search_key", "KCQ 214M (358480081523001)")
                .putExtra("search_key_id", "358480081523001").putExtra("caller", 0);
        FleetVehiclePlayback playback = (FleetVehiclePlayback) AppRunner.start(intent);
        GoogleMap map = field(playback, "mMap");

        pick(playback.startDate, 2025, 2, 8);
        pick(playback.endDate, 2025, 2, 11);
        // The end date shows the picked day with the current local time: hour 16, or 17 if the
        // hour rolls over during the test.
        assertTrue(playback.endDate.getText().toString(), playback.endDate.getText().toString().matches("2025-03-11 1[67]:..:.."));
        playback.submit.performClick();
        waitUntil(() -> playback.polyline != null);
        // 2025-03-08 19:05 and the five points of 2025-03-11 before 16:00, newest first.
        assertEquals(6, playback.polyline.getPoints().size());
        assertEquals(new LatLng(-3.3961, 38.5561), playback.start.getPosition());
        // The start and position markers sit on the route's two ends.
        assertEquals(new LatLng(-4.0545, 39.6553), playback.position.getPosition());
        AppRunner.screenshot(playback, "fleet-playback");

        // The first polyline is kept so the wait below can tell when a new one has replaced it.
        Polyline first = playback.polyline;
        pick(playback.startDate, 2025, 2, 7);
        pick(playback.endDate, 2025, 2, 9);
        playback.submit.performClick();
        waitUntil(() -> playback.polyline != first);
        // Only one polyline stays on the map, so the old route was removed.
        assertEquals(1, map.getPolylines().size());
        // The narrower second range draws 4 points and keeps the two markers.
        assertEquals(4, playback.polyline.getPoints().size());
        assertEquals(2, map.getMarkers().size());
    }
}
