/*
 * Opens a trip's details from the first row of the ongoing tab and checks its text fields and map
 * objects. It then pushes location reports with AppRunner.report and waits for the start marker,
 * route polyline and speed text to follow. The second test holds the route request with
 * FleetDetailsTest.hold and builds the screen with FleetDetailsTest.beforeMap, so a refresh and a
 * report both come before the route reply, which is answered last. Map state is read from the
 * private mMap field through AppRunner.field. Finally the activity is destroyed to check that it
 * has left the default EventBus.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.ADMIN;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.sun.net.httpserver.HttpExchange;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** An ongoing trip's details: its fields, its route, live reports and the map buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDetailsTest {
    /**
     * JUnit builds a new test instance per test, so each test has its own Backend rule.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    @Test
    public void anOngoingTripShowsItsFieldsAndRouteAndFollowsReports() throws Exception {
        Trips trips = TripsTest.openTrips(ADMIN);
        View ongoing = AppRunner.page(trips.viewPager, 0).getView();
        AppRunner.rows(ongoing, R.id.on_going_trips_recycler, 3);
        AppRunner.row(ongoing.findViewById(R.id.on_going_trips_recycler), 0).findViewById(R.id.container).performClick();
        TripDetails details = (TripDetails) AppRunner.next();
        // The polyline is set only once the route reply is handled, so waiting for it means the
        // screen is fully bound.
        waitUntil(() -> details.polyline != null);
        String shown = visibleText(details.findViewById(R.id.container));
        // Each value is asserted on its own, so a failure names the missing value and prints the
        // whole visible text.
        for (String value : new String[] {"KCQ 214M", "62 Km/h", "5001", "EL2101445", "SS-448120", "MSKU7183420", "single container",
                "2025MSA0045712", "MSA-NBO-01", "Mombasa Port", "Nairobi ICD", "YC-88120", "RCTG-10451", "admin@fleet.test",
                "2025-03-11 06:00:00", "Transit", "P051234567X"}) {
            assertTrue(value + " in\n" + shown, shown.contains(value));
        }
        GoogleMap googleMap = field(details, "mMap");
        // Before any report, the route has five points and both markers sit at fixed coordinates
        // from the trip data.
        assertEquals(5, details.polyline.getPoints().size());
        assertEquals(new LatLng(-3.3961, 38.5561), details.start.getPosition());
        assertEquals(new LatLng(-4.0545, 39.6553), details.position.getPosition());
        AppRunner.screenshot(details, "trip-details");

        // A report for this trip's device moves the start marker to (-3.2, 38.3) and adds that
        // point at index 0. The route grows from 5 to 6 points, and the speed text becomes 70
        // Km/h.
        AppRunner.report("358480081523001", -3.2, 38.3, 70, "Maungu");
        // The marker is captured before the wait, so the wait proves this same marker was moved
        // rather than a new one drawn.
        Marker start = details.start;
        AppRunner.waitSettling(() -> start.getPosition().equals(new LatLng(-3.2, 38.3)));
        Polyline route = details.polyline;
        assertEquals(6, route.getPoints().size());
        assertEquals(new LatLng(-3.2, 38.3), route.getPoints().get(0));
        assertTrue(visibleText(details.findViewById(R.id.container)).contains("70 Km/h"));

        // Picking Satellite in the map type popup switches the map. Navigate starts an ACTION_VIEW
        // intent carrying the latest reported coordinates, and street view starts StreetView with
        // them as the lat and long extras.
        details.findViewById(R.id.map_type).performClick();
        AppRunner.clickPopupItem("Satellite");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());
        details.findViewById(R.id.navigate).performClick();
        Intent navigate = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("-3.2,38.3"));
        details.findViewById(R.id.street_view).performClick();
        Intent street = shadowOf(details).getNextStartedActivity();
        assertEquals(StreetView.class.getName(), street.getComponent().getClassName());
        // A delta of 0 demands an exact match, so the extras carry the reported doubles unchanged.
        assertEquals(-3.2, street.getDoubleExtra("lat", 0), 0);
        assertEquals(38.3, street.getDoubleExtra("long", 0), 0);
    }

    @Test
    public void anOngoingTripTakesRefreshAndReportsBeforeItsRouteAndWithoutOneAndIsLetGoOnDestroy() throws Exception {
        // Requests to the route endpoint are kept in this list unanswered, so the route stays
        // loading until the test replies.
        List<HttpExchange> held = FleetDetailsTest.hold(backend, "/CargoTracking/getTripMovementMappingData");
        Trips trips = TripsTest.openTrips(ADMIN);
        View ongoing = AppRunner.page(trips.viewPager, 0).getView();
        AppRunner.rows(ongoing, R.id.on_going_trips_recycler, 3);
        AppRunner.row(ongoing.findViewById(R.id.on_going_trips_recycler), 0).findViewById(R.id.container).performClick();
        // The screen is built from the intent Trips started. The refresh menu click therefore
        // happens before visible() is called.
        ActivityController<TripDetails> screen = FleetDetailsTest.beforeMap(TripDetails.class, shadowOf(AppRunner.app()).getNextStartedActivity());
        TripDetails details = screen.get();
        shadowOf(details).clickMenuItem(R.id.action_refresh);
        screen.visible();
        // Waits until the route request has reached the backend and is being held.
        waitUntil(() -> held.size() == 1);
        GoogleMap googleMap = field(details, "mMap");
        AppRunner.report("358480081523001", -3.2, 38.3, 70, "Maungu");
        // With the route still unanswered, a report already moves the camera to the reported
        // point.
        AppRunner.waitSettling(() -> new LatLng(-3.2, 38.3).equals(googleMap.getCameraPosition().target));

        // no route points: the trip's own last position shows, and reports move it
        AppRunner.answer(held.get(0), "[]");
        waitUntil(() -> details.start != null);
        AppRunner.report("358480081523001", -3.1, 38.2, 60, "Maungu");
        AppRunner.waitSettling(() -> details.start.getPosition().equals(new LatLng(-3.1, 38.2)));
        // Any EventBus log line naming TripDetails fails the test, so every report must reach the
        // screen without an error being logged.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.contains("TripDetails")));
        // Taking the screen down through pause, stop and destroy must leave it unregistered from
        // the default EventBus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(details));
    }
}
