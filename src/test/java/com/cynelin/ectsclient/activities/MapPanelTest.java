/*
 * Checks the map screen that opens after sign-in. It covers how the vehicles and locks the backend
 * serves become clustered items, how a device report moves a vehicle's marker, and how the map
 * type menu, the bottom bar and the more menu behave. Before each test the admin signs in and the
 * map is launched. The test waits until the private cluster manager exists and then reads it,
 * along with the GoogleMap, from private fields.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.clickPopupItem;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.MyItem;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The map after log-in: markers, map type, live updates, the bottom bar and the more menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapPanelTest {
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    MapPanel map;
    GoogleMap googleMap;
    ClusterManager<MyItem> clusters;

    @Before
    public void openTheMap() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        map = (MapPanel) AppRunner.launch();
        // Waiting on the field first means the reads below never see it still null.
        waitUntil(() -> field(map, "mClusterManager") != null);
        clusters = field(map, "mClusterManager");
        googleMap = field(map, "mMap");
    }

    @Test
    public void vehiclesAndLocksBecomeMarkersThatLiveReportsMove() throws Exception {
        // Twelve vehicles plus four locks, the same counts the Fleet tabs load.
        assertEquals(12 + 4, clusters.getAlgorithm().getItems().size());
        waitUntil(() -> !googleMap.getMarkers().isEmpty());
        AppRunner.screenshot(map, "map");
        MyItem item = null;
        // The loop keeps the last vehicle item (caller 0) that has its own marker.
        for (MyItem candidate : clusters.getAlgorithm().getItems()) {
            if (candidate.getCaller() == 0 && candidate.getMarker() != null) {
                item = candidate;
            }
        }
        assertNotNull("a vehicle with its own marker", item);
        // A vehicle's marker carries its registration as the title and its current location as the
        // snippet.
        assertEquals(item.getVehicleModel().getREGNO(), item.getMarker().getTitle());
        assertEquals(item.getVehicleModel().getCURRENTLOCATION(), item.getMarker().getSnippet());
        AppRunner.report(item.getVehicleModel().getUNITID(), -0.5, 37.0, 60, "Sagana");
        // The copy is effectively final so the lambda below can capture it, because item is
        // reassigned inside the loop.
        MyItem moved = item;
        AppRunner.waitSettling(() -> moved.getMarker().getPosition().equals(new LatLng(-0.5, 37.0)));
        assertEquals("Sagana", moved.getMarker().getSnippet());
    }

    /** The map shows what the user may see when one of vehicles and locks, or both, are denied. */
    @Test
    public void aUserDeniedVehiclesOrLocksSeesTheRestOnTheMap() throws Exception {
        // Each entry is the whole permission set granted: vehicles alone gives twelve items, locks
        // alone gives four, and an empty set gives none.
        String[] permissions = {"FT_VEHICLES", "FT_LOCKS", ""};
        int[] items = {12, 4, 0};
        for (int i = 0; i < permissions.length; i++) {
            AppRunner.setPermissions(permissions[i]);
            MapPanel denied = (MapPanel) AppRunner.launch();
            waitUntil(() -> field(denied, "mClusterManager") != null);
            ClusterManager<MyItem> shown = field(denied, "mClusterManager");
            // The permission string labels the assertion, so a failure shows which case broke.
            assertEquals(permissions[i], items[i], shown.getAlgorithm().getItems().size());
        }
    }

    @Test
    public void theMapTypeMenuChangesTheMapType() {
        map.findViewById(R.id.map_type).performClick();
        clickPopupItem("Satellite");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());
    }

    @Test
    public void theBottomBarOpensEachSection() {
        // Each bottom bar button must open its section's activity, paired by position in the two
        // arrays.
        AppRunner.assertButtonsOpen(map, new int[] {R.id.fleet, R.id.trips, R.id.drivers, R.id.assets, R.id.missions},
                new Class<?>[] {Fleet.class, Trips.class, Drivers.class, Assets.class, Missions.class});
    }

    @Test
    public void theMoreMenuOpensTheOtherScreensSharesAndLogsOut() {
        AppRunner.assertMoreItemsOpen(map, new String[] {"Account", "Settings", "Profile", "About"},
                new Class<?>[] {Account.class, Settings.class, Profile.class, About.class});
        map.findViewById(R.id.more).performClick();
        // Share starts an ACTION_SEND intent.
        clickPopupItem("Share");
        assertEquals(Intent.ACTION_SEND, shadowOf(map).getNextStartedActivity().getAction());

        map.findViewById(R.id.more).performClick();
        clickPopupItem("Log out");
        // Log out first shows a dialog. Confirming it ends the session and starts LogIn.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRunner.confirm();
        assertFalse(new Session_Manager(map).isLoggedIn());
        assertEquals(LogIn.class.getName(), shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
