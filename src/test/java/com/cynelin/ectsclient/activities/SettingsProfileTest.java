/*
 * Tests Settings, Profile, About and the help desk against the per-test backend, with the admin
 * signed in before each test. The switch test follows one vehicle marker and asks whether device
 * reports move it, while waitForSocket watches the backend's socket server for a connection from
 * the app. Notification changes are checked through toasts, the session and, finally, a server
 * context that refuses and counts the calls. Profile is checked by the text it shows and by its
 * bottom bar and more menu, which lead on to About and the help desk.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.BuildConfig;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.MyItem;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;

import com.sun.net.httpserver.HttpServer;

import org.java_websocket.server.WebSocketServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Settings (notifications and real-time updates), Profile, About and the help desk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsProfileTest {
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    @Before
    public void signIn() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
    }

    @Test
    public void theSwitchesReachTheServerAndTheSocketAndSurviveARestart() throws Exception {
        // A device token is stored in the session preferences before the map launches.
        AppRunner.app().getSharedPreferences("ects_session", Context.MODE_PRIVATE).edit().putString("fcm_token", "device-token-1").apply();
        MapPanel map = (MapPanel) AppRunner.launch();
        MyItem vehicle = vehicleOnTheMap(map);
        // Real-time updates start on: the socket opens and reports move the marker.
        waitForSocket(true);
        assertTrue(moves(vehicle, -0.4, 36.9));
        Settings settings = (Settings) AppRunner.openFromMore(map, "Settings");
        // At first, notifications are off and real-time updates are on.
        assertFalse(settings.notificationSwitch.isChecked());
        assertTrue(settings.realTimeSwitch.isChecked());

        // Turning notifications on goes through the server. Once the spinner stops, a toast
        // confirms the change.
        settings.notificationSwitch.performClick();
        waitUntil(() -> !settings.swipeRefreshLayout.isRefreshing());
        assertEquals("Notifications are on for this device", ShadowToast.getTextOfLatestToast());
        // Turning real-time updates off changes the label at once and closes the socket, after
        // which reports leave the marker where it was.
        settings.realTimeSwitch.performClick();
        assertEquals("Real-time updates are off", settings.realTimeSwitch.getText().toString());
        waitForSocket(false);
        assertFalse(moves(vehicle, -0.5, 37.0));
        AppRunner.screenshot(settings, "settings");

        // A fresh map and Settings screen read both switches back from the session.
        map = (MapPanel) AppRunner.launch();
        vehicle = vehicleOnTheMap(map);
        Settings restarted = (Settings) AppRunner.start(new Intent(AppRunner.app(), Settings.class));
        assertTrue(restarted.notificationSwitch.isChecked());
        assertFalse(restarted.realTimeSwitch.isChecked());
        assertFalse(moves(vehicle, -0.6, 37.1));
        // Turning real-time updates back on is saved in the session and reopens the socket.
        restarted.realTimeSwitch.performClick();
        assertTrue(new Session_Manager(restarted).getRealTimeUpdates());
        waitForSocket(true);
        assertTrue(moves(vehicle, -0.7, 37.2));

        restarted.notificationSwitch.performClick();
        waitUntil(() -> !restarted.swipeRefreshLayout.isRefreshing());
        assertEquals("Notifications are off for this device", ShadowToast.getTextOfLatestToast());
        assertFalse(new Session_Manager(restarted).isNotificationsReceive());
        backend.server.stop();
        // With the server stopped the request fails, so the switch returns to off.
        restarted.notificationSwitch.performClick();
        waitUntil(() -> !restarted.swipeRefreshLayout.isRefreshing());
        assertFalse(restarted.notificationSwitch.isChecked());
        // A new backend takes the place of the stopped one for the rest of the test.
        backend.server = AppRunner.startBackend();
        // the stopped server closed the live socket: the next start opens a new one
        vehicle = vehicleOnTheMap((MapPanel) AppRunner.launch());
        waitForSocket(true);
        assertTrue(moves(vehicle, -0.8, 37.3));

        // a refused change puts the switch back without sending the opposite change
        int[] sent = {0};
        ((HttpServer) field(backend.server, "http")).createContext("/Login/updateFMCToken", exchange -> {
            sent[0]++;
            AppRunner.answer(exchange, "{\"type\":\"error\",\"message\":\"Refused\"}");
        });
        restarted.notificationSwitch.performClick();
        waitUntil(() -> !restarted.swipeRefreshLayout.isRefreshing());
        // Exactly one call was made, so putting the switch back did not send the opposite change.
        assertEquals(1, sent[0]);
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
        assertFalse(restarted.notificationSwitch.isChecked());
    }

    @Test
    public void profileShowsTheSessionUserAndLeadsToAboutAndTheHelpDesk() throws Exception {
        MapPanel map = (MapPanel) AppRunner.launch();
        Profile profile = (Profile) AppRunner.openFromMore(map, "Profile");
        // All text on the screen is joined into one string, so each expected value is searched for
        // in it.
        String text = AppRunner.visibleText(profile.getWindow().getDecorView());
        // The signed-in user's name, phone, email and company must all appear.
        for (String shown : new String[] {"Amina Odhiambo", "254722100001", "admin@fleet.test", "Savanna Haulage Ltd"}) {
            assertTrue(text, text.contains(shown));
        }
        AppRunner.screenshot(profile, "profile");
        AppRunner.assertButtonsOpen(profile, new int[] {R.id.fleet, R.id.trips, R.id.drivers, R.id.assets, R.id.missions},
                new Class<?>[] {Fleet.class, Trips.class, Drivers.class, Assets.class, Missions.class});
        // About is left out here because it is opened below to go on to the help desk.
        AppRunner.assertMoreItemsOpen(profile, new String[] {"Account", "Settings", "Profile"},
                new Class<?>[] {Account.class, Settings.class, Profile.class});
        About about = (About) AppRunner.openFromMore(profile, "About");
        // About shows the build's version name.
        assertTrue(AppRunner.visibleText(about.getWindow().getDecorView()).contains("Version " + BuildConfig.VERSION_NAME));
        about.helpDesk.performClick();
        HelpDesk helpDesk = (HelpDesk) AppRunner.next();
        assertTrue(AppRunner.visibleText(helpDesk.getWindow().getDecorView()).contains("Help desk"));
        AppRunner.screenshot(about, "about");
        AppRunner.screenshot(helpDesk, "help_desk");
    }

    private static MyItem vehicleOnTheMap(MapPanel map) throws Exception {
        // Waits for both the cluster manager and at least one marker.
        waitUntil(() -> field(map, "mClusterManager") != null && !((GoogleMap) field(map, "mMap")).getMarkers().isEmpty());
        ClusterManager<MyItem> clusters = field(map, "mClusterManager");
        for (MyItem item : clusters.getAlgorithm().getItems()) {
            // Returns the first vehicle item (caller 0) that has its own marker.
            if (item.getCaller() == 0 && item.getMarker() != null) {
                return item;
            }
        }
        throw new AssertionError("no vehicle with its own marker");
    }

    /** Whether a device report for this vehicle moves its marker on the map within two seconds. */
    private static boolean moves(MyItem vehicle, double latitude, double longitude) throws Exception {
        AppRunner.report(vehicle.getVehicleModel().getUNITID(), latitude, longitude, 40, "Report");
        // Polls for up to 2000 ms, calling settle each round and sleeping 20 ms between rounds;
        // false means the marker never reached the point.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            AppRunner.settle();
            // LatLng equality compares the exact coordinates, so the reported values must arrive
            // unchanged.
            if (vehicle.getMarker().getPosition().equals(new LatLng(latitude, longitude))) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until the backend holds an open live socket from the app, or holds none. */
    private void waitForSocket(boolean open) throws InterruptedException {
        // The condition holds when the connection state matches: at least one connection when open
        // is true, and none when it is false.
        waitUntil(() -> ((WebSocketServer) field(backend.server, "socket")).getConnections().isEmpty() != open);
    }
}
