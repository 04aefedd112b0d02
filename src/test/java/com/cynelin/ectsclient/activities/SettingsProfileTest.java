package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.clickPopupItem;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Settings (notifications and real-time updates), Profile, About and the help desk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsProfileTest {
    BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.signIn(AppRunner.ADMIN);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theSwitchesReachTheServerAndTheSocketAndSurviveARestart() throws Exception {
        AppRunner.app().getSharedPreferences("ects_session", Context.MODE_PRIVATE).edit().putString("fcm_token", "device-token-1").apply();
        MapPanel map = (MapPanel) AppRunner.launch();
        MyItem vehicle = vehicleOnTheMap(map);
        assertTrue(moves(vehicle, -0.4, 36.9, map));
        map.findViewById(R.id.more).performClick();
        clickPopupItem("Settings");
        Settings settings = (Settings) AppRunner.next();
        assertFalse(settings.notificationSwitch.isChecked());
        assertTrue(settings.realTimeSwitch.isChecked());

        settings.notificationSwitch.performClick();
        waitUntil(() -> !settings.swipeRefreshLayout.isRefreshing());
        assertEquals("Notifications are on for this device", ShadowToast.getTextOfLatestToast());
        settings.realTimeSwitch.performClick();
        assertEquals("Real-time updates are off", settings.realTimeSwitch.getText().toString());
        assertFalse(moves(vehicle, -0.5, 37.0, map));
        AppRunner.screenshot(settings, "settings");

        map = (MapPanel) AppRunner.launch();
        vehicle = vehicleOnTheMap(map);
        Settings restarted = (Settings) AppRunner.start(new Intent(AppRunner.app(), Settings.class));
        assertTrue(restarted.notificationSwitch.isChecked());
        assertFalse(restarted.realTimeSwitch.isChecked());
        assertFalse(moves(vehicle, -0.6, 37.1, map));
        restarted.realTimeSwitch.performClick();
        assertTrue(new Session_Manager(restarted).getRealTimeUpdates());
        assertTrue(moves(vehicle, -0.7, 37.2, map));

        restarted.notificationSwitch.performClick();
        waitUntil(() -> !restarted.swipeRefreshLayout.isRefreshing());
        assertEquals("Notifications are off for this device", ShadowToast.getTextOfLatestToast());
        assertFalse(new Session_Manager(restarted).isNotificationsReceive());
        backend.stop();
        restarted.notificationSwitch.performClick();
        waitUntil(() -> !restarted.swipeRefreshLayout.isRefreshing());
        assertFalse(restarted.notificationSwitch.isChecked());
        backend = AppRunner.startBackend();
    }

    @Test
    public void profileShowsTheSessionUserAndLeadsToAboutAndTheHelpDesk() throws Exception {
        MapPanel map = (MapPanel) AppRunner.launch();
        map.findViewById(R.id.more).performClick();
        clickPopupItem("Profile");
        Profile profile = (Profile) AppRunner.next();
        String text = AppRunner.visibleText(profile.getWindow().getDecorView());
        for (String shown : new String[] {"Amina Odhiambo", "254722100001", "admin@fleet.test", "Savanna Haulage Ltd"}) {
            assertTrue(text, text.contains(shown));
        }
        AppRunner.screenshot(profile, "profile");
        int[] buttons = {R.id.fleet, R.id.trips, R.id.drivers, R.id.assets, R.id.missions};
        Class<?>[] screens = {Fleet.class, Trips.class, Drivers.class, Assets.class, Missions.class};
        for (int i = 0; i < buttons.length; i++) {
            profile.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
        String[] items = {"Account", "Settings", "Profile"};
        Class<?>[] more = {Account.class, Settings.class, Profile.class};
        for (int i = 0; i < items.length; i++) {
            profile.findViewById(R.id.more).performClick();
            clickPopupItem(items[i]);
            assertEquals(more[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
        profile.findViewById(R.id.more).performClick();
        clickPopupItem("About");
        About about = (About) AppRunner.next();
        assertTrue(AppRunner.visibleText(about.getWindow().getDecorView()).contains("Version " + BuildConfig.VERSION_NAME));
        about.helpDesk.performClick();
        HelpDesk helpDesk = (HelpDesk) AppRunner.next();
        assertTrue(AppRunner.visibleText(helpDesk.getWindow().getDecorView()).contains("Help desk"));
        AppRunner.screenshot(about, "about");
        AppRunner.screenshot(helpDesk, "help_desk");
    }

    private static MyItem vehicleOnTheMap(MapPanel map) throws Exception {
        waitUntil(() -> field(map, "mClusterManager") != null && !((GoogleMap) field(map, "mMap")).getMarkers().isEmpty());
        ClusterManager<MyItem> clusters = field(map, "mClusterManager");
        for (MyItem item : clusters.getAlgorithm().getItems()) {
            if (item.getCaller() == 0 && item.getMarker() != null) {
                return item;
            }
        }
        throw new AssertionError("no vehicle with its own marker");
    }

    /** Whether a device report for this vehicle moves its marker on the map within two seconds. */
    private static boolean moves(MyItem vehicle, double latitude, double longitude, MapPanel map) throws Exception {
        Thread.sleep(300);
        AppRunner.report(vehicle.getVehicleModel().getUNITID(), latitude, longitude, 40, "Report");
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(map.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (vehicle.getMarker().getPosition().equals(new LatLng(latitude, longitude))) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
